package com.calteno.open.authshareframework.auth.plugin;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.ISocialPlugin;

/**
 * 第三方登录插件
 */
public interface IAuthPlugin extends ISocialPlugin {

    /**
     * 发起认证（登录）
     * @param activity 发起认证所在的Activity
     * @param callback 认证回调
     */
    void authorize(@NonNull Activity activity, @Nullable IAuthListener callback);
}
