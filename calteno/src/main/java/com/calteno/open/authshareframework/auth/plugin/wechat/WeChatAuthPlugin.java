/*
 * Runs WeChat authorization for the framework. initializeApi registers appId with the shared
 * WXAPIManager singleton, and checkCustomCriteriaBeforeAuth stops the flow when WeChat is not
 * installed. authorizeImpl then sends a SendAuth request that carries scope and state. The outcome
 * arrives later through onAuthCallback, which maps the response to the success, cancel or failure
 * notifications inherited from BaseAuthPlugin. Registration has to happen before authorizeImpl,
 * and clean releases the shared manager.
 */
package com.calteno.open.authshareframework.auth.plugin.wechat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.WXAPIManager;
import com.calteno.open.authshareframework.auth.data.AuthResultInfo;
import com.calteno.open.authshareframework.auth.plugin.BaseAuthPlugin;
import com.calteno.open.authshareframework.exception.AppNotInstallException;

import unnamed.DrawableIds7;
import unnamed.ResHelper;
import unnamed.ResourceIds7;

public class WeChatAuthPlugin extends BaseAuthPlugin {

    public static final String PLUGIN_KEY = "wechat_auth_plugin";

    public String appId;

    /**
     * Copied into every request's state field; it stays "none" unless the three-argument
     * constructor sets it.
     */
    public String state = "none";

    /**
     * Copied into every request's scope field; neither constructor changes it.
     */
    public String scope = "snsapi_userinfo";

    @Deprecated
    public String deprecatedValue;

    public WeChatAuthPlugin(String appId, String deprecatedValue) {
        this.appId = appId;
        this.deprecatedValue = deprecatedValue;
    }

    public WeChatAuthPlugin(String appId, String state, @Deprecated String deprecatedValue) {
        this.appId = appId;
        this.state = state;
        this.deprecatedValue = deprecatedValue;
    }

    @Override
    public boolean initializeApi(Activity activity) {
        return WXAPIManager.getInstance().registerApp(activity, appId);
    }

    @Override
    public boolean isAppInstalled(Context context) {
        return WXAPIManager.getInstance().isWxAppInstalled(context);
    }

    @Override
    public void checkCustomCriteriaBeforeAuth(Context context) throws Exception {
        if (!isAppInstalled(context)) {
            throw new AppNotInstallException();
        }
    }

    @Override
    public void authorizeImpl(Context context) {
        // If initializeApi never registered the app, fail through notifyAuthFailure and send
        // nothing.
        if (!WXAPIManager.getInstance().isWxApiRegistered()) {
            notifyAuthFailure(new Exception("WXAPI has not been registered"));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        IWXAPI wxApi = WXAPIManager.getInstance().getWxApi();
        // Registration alone does not guarantee an API instance, so a null instance is reported as
        // a failure rather than dereferenced.
        if (wxApi == null) {
            notifyAuthFailure(new Exception("WXAPI is null"));
            return;
        }
        // sendReq only dispatches the request; the result is delivered separately to
        // onAuthCallback.
        wxApi.sendReq(req);
    }

    @Override
    public void clean() {
        super.clean();
        // Releases the manager shared by all WeChat calls, so authorizing again needs
        // initializeApi first.
        WXAPIManager.getInstance().release();
    }

    @Override
    public PluginInfo getPluginInfo() {
        // Built once and cached in mPluginInfo; later calls return the same object.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResHelper.getString(ResourceIds7.authshareframework_wechat_plugin_name);
            mPluginInfo.iconResource = DrawableIds7.ic_authshareframework_wechat;
        }
        return mPluginInfo;
    }

    public void onAuthCallback(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                AuthResultInfo info = new AuthResultInfo();
                // Only the authorization code is put into the result.
                info.code = resp.code;
                notifyAuthSuccess(info);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                notifyAuthCancel();
                break;
            default:
                // Example: errCode -4 with errStr "denied" produces the message "weixin auth error
                // (-4):denied".
                CharSequence sb = TextUtils.concat("weixin auth error (", String.valueOf(resp.errCode), "):", resp.errStr);
                notifyAuthFailure(new Exception(sb.toString()));
                break;
        }
    }

}
