/*
 * Keeps one static Weibo SDK handle for the app; registerApp creates it and registers it with the
 * app credentials, and getWbApi reads it. Callers should register first. Until then getWbApi
 * returns null, and isWbAppInstalled builds a throwaway handle just to ask about installation.
 */
package com.calteno.open.authshareframework;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * 微博模块api管理器
 */

public class WeiboAPIManager {

    private static WeiboAPIManager instance;
    public static IWBAPI wbApi;

    private WeiboAPIManager() {
        //no instance
    }

    public static WeiboAPIManager getInstance() {
        if (instance == null) {
            instance = new WeiboAPIManager();
        }
        return instance;
    }

    @Nullable
    public IWBAPI getWbApi() {
        return wbApi;
    }

    /**
     * 检查微博应用是否安装
     */
    public boolean isWbAppInstalled(Context context) {
        if (wbApi == null) {
            AssertUtil.assertNotNull(wbApi);
            // The temporary handle is not stored, so the app still counts as unregistered
            // afterwards.
            return WBAPIFactory.createWBAPI(context.getApplicationContext()).isWBAppInstalled();
        }
        return wbApi.isWBAppInstalled();
    }

    /**
     * 是否注册微博
     */
    public boolean isWbApiRegistered() {
        return wbApi != null;
    }

    /**
     * 通过appId将应用注册到微博
     */
    public boolean registerApp(@NonNull Context context, String appId, String redirectUrl, String authScope) {
        // Once registered, later calls return true without using the new appId, redirectUrl or
        // authScope.
        if (isWbApiRegistered()) {
            return true;
        }

        // authScope is not checked here and is passed to AuthInfo as given.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(redirectUrl)) {
            return false;
        }

        wbApi = WBAPIFactory.createWBAPI(context.getApplicationContext());
        AuthInfo authInfo = new AuthInfo(context.getApplicationContext(), appId, redirectUrl, authScope);
        wbApi.registerApp(context, authInfo);
        return wbApi != null;
    }
}
