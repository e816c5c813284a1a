/*
 * Starts face verification for an ID card name and number, and delivers the result as an RxJava
 * Observable of RPVerifyResult.
 */
package com.calteno.open.service.module.services.verify;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
public interface ISecurityAuthService {

    /**
     * 开始人脸认证
     */
    Observable<RPVerifyResult> startRPVerify(@NonNull String idCardName, @NonNull String idCardNum);

}
