package com.calteno.open.signer.sign;

import com.calteno.open.signer.utils.Keep;

import unnamed.DecryptResult;
import unnamed.SignResult;

@Keep
public interface ITocSignCheck {

    /**
     * 验签
     *
     * @param data 待验签数据
     * @param sign Base64 编码的签名
     */
    DecryptResult check(String data, String sign);

    /**
     * 异步验签
     *
     * @param data 待验签数据
     * @param sign Base64 编码的签名
     */
    void check(String data, String sign, ITocSignCheckCallback callback);


    /**
     * 用SDK内置的密钥做签名（白盒加密）
     *
     * @param json 待签名的字符串
     * @return 签名
     */
    SignResult whiteBoxSign(String json);


}
