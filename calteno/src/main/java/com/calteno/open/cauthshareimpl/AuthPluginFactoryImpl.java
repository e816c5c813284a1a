/*
 * Builds login-authorization plugins for a platform code, reading each platform's app credentials
 * from the application's manifest meta-data through the Application held by AppContextHolder3.
 */
package com.calteno.open.cauthshareimpl;

import android.app.Application;

import com.calteno.open.authshareframework.auth.plugin.BaseAuthPlugin;
import com.calteno.open.authshareframework.auth.plugin.IAuthPlugin;
import com.calteno.open.authshareframework.auth.plugin.wechat.WeChatAuthPlugin;
import com.calteno.open.authshareframework.auth.plugin.weibo.WeiboAuthPlugin;
import com.calteno.open.foundation.utils.app.AppUtils;

import unnamed.AppContextHolder3;

/**
 * 授权分享插件工厂
 */

public class AuthPluginFactoryImpl implements IPluginFactory<IAuthPlugin> {

    @Override
    public IAuthPlugin getPlugin(@PluginPlatform int platform, int resId) {
        Application context = AppContextHolder3.getApplication();
        BaseAuthPlugin plugin = null;

        // Only wechat and weibo are handled, so any other code, such as qq, copy or poster, falls
        // through and returns null; resId is never read.
        switch (platform) {
            case PluginPlatform.wechat:
                String wechatAppId = AppUtils.getMetaData(context, "account_wechat_appid"); // 微信申请的appid
                plugin = new WeChatAuthPlugin(wechatAppId, "");
                break;
            case PluginPlatform.weibo:
                String weiboAppKey = AppUtils.getMetaData(context, "account_weibo_appKey");
                String redirectUrl = AppUtils.getMetaData(context, "com.calteno.open.account.weibo.redirectUrl"); // 微博授权的回调域名
                plugin = new WeiboAuthPlugin(weiboAppKey, redirectUrl, "");
                break;
        }

        // Callers must handle a null result for platforms this factory does not build.
        return plugin;
    }
}
