package com.calteno.open.account.safety;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;

/**
 * 验证码页面的依赖：请求验证码，确认验证码
 */
public interface IVerifyCodeDependency {

    Observable<Boolean> requestVerifyCode(@NonNull String phone, Bundle extraData);

    Observable onVerifyCodeConfirm(@NonNull String phone, @NonNull String verifyCode, Bundle extraData);
}
