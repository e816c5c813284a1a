package com.calteno.open.service.module.services.verify;

import androidx.annotation.NonNull;

import unnamed.Observable2;

/**
 * Callers read RPVerifyResult.code and compare it against SUCCESS, FAILURE and CANCEL.
 */
public interface ISecurityAuthService {

    /**
     * 开始人脸认证
     */
    Observable2<RPVerifyResult> startRPVerify(@NonNull String idCardName, @NonNull String idCardNum);

}
