/*
 * One login route, named by the METHOD_ constants, that can run a login and cancel it; login may
 * receive a null IAccount as the next link in a chain.
 */
package com.calteno.open.account;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ILoginMethod {

    String METHOD_WECHAT = "wechat";
    String METHOD_QQ = "qq";
    String METHOD_WEIBO = "weibo";
    String METHOD_PHONE = "phone";
    String METHOD_PHONE_SIMPLE = "phone_simple";
    String METHOD_PASSWORD = "password";
    String METHOD_ALIAUTH = "aliauth";


    /**
     * 执行登录
     *
     * @param context 上下文
     * @param next    链式回调调用
     *                {@code next} 可能为null.
     */
    void login(@NonNull Context context, @Nullable IAccount next);

    /**
     * 取消登录
     */
    void cancelLogin();

}
