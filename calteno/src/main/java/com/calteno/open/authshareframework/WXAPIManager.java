/*
 * Holds the single WeChat SDK handle for the app in a static field shared by all callers.
 * registerApp creates it once from an app id, and the other methods read it, so getWxApi returns
 * null until registration succeeds.
 */
package com.calteno.open.authshareframework;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calteno.open.authshareframework.util.SocialFrameworkUtil;

/**
 * 微信模块api管理器
 */

public class WXAPIManager {

    private static WXAPIManager instance;
    public static IWXAPI wxApi;

    private WXAPIManager() {
        //no instance
    }

    public static WXAPIManager getInstance() {
        if (instance == null) {
            instance = new WXAPIManager();
        }
        return instance;
    }

    @Nullable
    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * 检查微信应用是否安装
     */
    public boolean isWxAppInstalled(Context context) {
        // Before registration, installation is judged by looking up the WeChat package name rather
        // than by asking the SDK.
        if (wxApi != null) {
            return wxApi.isWXAppInstalled();
        }
        return SocialFrameworkUtil.isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 是否注册微信
     */
    public boolean isWxApiRegistered() {
        return wxApi != null;
    }

    /**
     * 通过appId创建微信api实例
     */
    public boolean registerApp(Context context, String appId) {
        // A second call returns true and keeps the first handle, even if a different appId is
        // passed.
        if (isWxApiRegistered()) {
            return true;
        }

        if (TextUtils.isEmpty(appId) || context == null) {
            return false;
        }

        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        if (wxApi != null) {
            return true;
        }
        return false;
    }

    public void release() {
    }
}
