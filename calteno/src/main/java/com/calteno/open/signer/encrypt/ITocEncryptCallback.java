package com.calteno.open.signer.encrypt;

import com.calteno.open.signer.utils.Keep;

import unnamed.EncryptResult;

/**
 * @Description: 加密结果回调
 */
@Keep
public interface ITocEncryptCallback {

    /**
     * 加密结果
     *
     * @param result 加密结果
     */
    void onEncryptResult(EncryptResult result);
}
