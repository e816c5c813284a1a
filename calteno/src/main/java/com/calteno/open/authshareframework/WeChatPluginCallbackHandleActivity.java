/*
 * Receives WeChat's callback intents, hands each response to the matching auth or share plugin,
 * then closes itself. Both onCreate and onNewIntent pass their intent to handleIntent2.
 * handleIntent2 lets the SDK handle registered in WXAPIManager parse the intent and call onResp on
 * this activity. Plugins are looked up by fixed keys in the auth and share services, so they must
 * be registered there under those keys for a result to be delivered.
 */
package com.calteno.open.authshareframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.calteno.open.authshareframework.auth.AuthFrameworkService;
import com.calteno.open.authshareframework.auth.plugin.wechat.WeChatAuthPlugin;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.plugin.wechat.WeChatSharePlugin;

/**
 * 微信插件回调处理 Activity
 */

public class WeChatPluginCallbackHandleActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 获取授权插件
     */
    public final WeChatAuthPlugin getAuthPlugin() {
        return (WeChatAuthPlugin) AuthFrameworkService.getInstance().getPlugin("wechat_auth_plugin");
    }

    /**
     * 获取分享插件
     */
    public final WeChatSharePlugin getSharePlugin() {
        return (WeChatSharePlugin) ShareFrameworkService.getInstance().getPlugin("wechat_share_plugin");
    }

    public final void handleIntent2(Intent intent) {
        // Without a registered SDK handle the intent is dropped and no response is dispatched.
        if (!WXAPIManager.getInstance().isWxApiRegistered()) {
            return;
        }

        WXAPIManager.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent2(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent2(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Type 1 responses are cast to SendAuth.Resp for the auth plugin, and type 2 responses go
        // to the share plugin unchanged; if the plugin is not registered, delivery is skipped.
        switch (resp.getType()) {
            case 1:
                //授权回调
                WeChatAuthPlugin authPlugin = getAuthPlugin();
                if (authPlugin != null) {
                    authPlugin.onAuthCallback((SendAuth.Resp) resp);
                }
                break;
            case 2:
                //分享回调
                WeChatSharePlugin weChatSharePlugin = getSharePlugin();
                if (weChatSharePlugin != null) {
                    weChatSharePlugin.onShareCallback(resp);
                }

                break;
            default:
                break;
        }
        // Runs for every response type, including unhandled ones, so the activity closes once the
        // result has been passed on.
        finish();
    }
}
