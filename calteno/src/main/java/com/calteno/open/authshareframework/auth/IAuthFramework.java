package com.calteno.open.authshareframework.auth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.auth.plugin.IAuthListener;

/**
 * 授权框架接口条约
 */

public interface IAuthFramework {

    /**
     * 授权登录
     *
     * @param authActivity 授权Activity
     * @param pluginKey    插件key
     * @param listener     授权监听器，监听三方授权结果
     */
    void authorize(@NonNull Activity authActivity, @NonNull String pluginKey, @Nullable IAuthListener listener);
}
