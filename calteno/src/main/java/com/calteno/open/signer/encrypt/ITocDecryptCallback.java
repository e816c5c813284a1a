package com.calteno.open.signer.encrypt;

import com.calteno.open.signer.utils.Keep;

import unnamed.KeepSigner;

/**
 * @Description: 解密结果回调
 */
@Keep
public interface ITocDecryptCallback {

    /**
     * 解密结果
     *
     * @param result 解密结果
     */
    void onDecryptResult(KeepSigner result);
}
