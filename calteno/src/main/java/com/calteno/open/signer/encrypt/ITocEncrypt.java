package com.calteno.open.signer.encrypt;

import com.calteno.open.signer.utils.Keep;

import unnamed.EncryptResult;
import unnamed.KeepSigner;

/**
 * @Description: toc加密相关能力调用
 */
@Keep
public interface ITocEncrypt {

    /**
     * 加密
     *
     * @param plainText 待加密文本
     */
    EncryptResult encrypt(String plainText);

    /**
     * 加密
     *
     * @param algorithm 加密算法
     * @param plainText 待加密文本
     */
    EncryptResult encrypt(TocAlgorithm algorithm, String plainText);

    /**
     * 加密
     *
     * @param plainText       待加密文本
     * @param encryptCallback 结果回调
     */
    void encrypt(String plainText, ITocEncryptCallback encryptCallback);

    /**
     * 加密
     *
     * @param algorithm       加密算法
     * @param plainText       待加密文本
     * @param encryptCallback 结果回调
     */
    void encrypt(TocAlgorithm algorithm, String plainText, ITocEncryptCallback encryptCallback);

    /**
     * 解密
     *
     * @param cipherText 密文
     */
    KeepSigner decrypt(String cipherText);

    /**
     * 解密
     *
     * @param algorithm  加密算法
     * @param cipherText 密文
     */
    KeepSigner decrypt(TocAlgorithm algorithm, String cipherText);

    /**
     * 解密
     *
     * @param cipherText      密文
     * @param decryptCallback 解密结果回调
     */
    void decrypt(String cipherText, ITocDecryptCallback decryptCallback);

    /**
     * 解密
     *
     * @param algorithm       解密协议
     * @param cipherText      待解密文本
     * @param decryptCallback 结果回调
     */
    void decrypt(TocAlgorithm algorithm, String cipherText, ITocDecryptCallback decryptCallback);
}
