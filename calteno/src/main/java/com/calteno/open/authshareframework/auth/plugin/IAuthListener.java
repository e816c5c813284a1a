package com.calteno.open.authshareframework.auth.plugin;

import com.calteno.open.authshareframework.auth.data.AuthResultInfo;

/**
 * 认证回调
 */
public interface IAuthListener {

    /**
     * 认证开始回调
     */
    void onAuthStart();

    /**
     * 认证成功回调
     */
    void onAuthSuccess(AuthResultInfo result);

    /**
     * 认证取消回调
     */
    void onAuthCancel();

    /**
     * 认证失败回调
     */
    void onAuthFailure(Exception e);
}
