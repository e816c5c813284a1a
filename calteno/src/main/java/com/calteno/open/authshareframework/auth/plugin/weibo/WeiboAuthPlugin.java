/*
 * Runs Weibo authorization through the shared WeiboAPIManager singleton. The constructor registers
 * the app key, redirect URL and scope using the application context. initializeApi registers them
 * again with an activity and stores that activity. authorizeImpl calls startAuthorize, which
 * passes the activity and a listener to the SDK. The listener sends each result through static
 * dispatch helpers to the base notify methods, while onActivityResult forwards activity results to
 * authorizeCallback to finish the flow.
 */
package com.calteno.open.authshareframework.auth.plugin.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.WeiboAPIManager;
import com.calteno.open.authshareframework.auth.data.AuthResultInfo;
import com.calteno.open.authshareframework.auth.plugin.BaseAuthPlugin;

import unnamed.AppContextHolder;
import unnamed.ResHelper;
import unnamed.ResourceIds8;
import unnamed.ResourceIds9;

public class WeiboAuthPlugin extends BaseAuthPlugin {

    public static final String PLUGIN_KEY = "weibo_auth_plugin";

    /**
     * Set by initializeApi and cleared by clean, then passed to both authorize and
     * authorizeCallback. It is null if initializeApi has not run since the last clean.
     */
    @Nullable
    public Activity activity;

    public String appKey;

    public String redirectUrl;

    /**
     * Null when the two-argument constructor is used; it is passed to registerApp either way.
     */
    public String scope;

    public WeiboAuthPlugin(String appKey, String redirectUrl) {
        this(appKey, redirectUrl, null);
    }

    public WeiboAuthPlugin(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;

        // Registering with the application context sets up the manager before any activity is
        // known.
        WeiboAPIManager.getInstance().registerApp(AppContextHolder.getContext(), appKey, redirectUrl, scope);
    }

    @Override
    public boolean initializeApi(Activity activity) {
        this.activity = activity;
        // Registers again, this time with the activity, and keeps that activity for the later SDK
        // calls.
        return WeiboAPIManager.getInstance().registerApp(activity, appKey, redirectUrl, scope);
    }

    @Override
    public boolean isAppInstalled(Context context) {
        return WeiboAPIManager.getInstance().isWbAppInstalled(context);
    }

    @Override
    public void authorizeImpl(Context context) {
        startAuthorize();
    }

    public final void startAuthorize() {
        // Fails without touching the SDK when registration has not happened.
        if (!WeiboAPIManager.getInstance().isWbApiRegistered()) {
            notifyAuthFailure(new Exception("WBAPI has not been registered"));
            return;
        }
        WeiboAPIManager.getInstance().getWbApi().authorize(activity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken accessToken) {
                // On success the result carries both the uid and the access token from the SDK
                // token.
                AuthResultInfo resultInfo = new AuthResultInfo(accessToken.getUid(), accessToken.getAccessToken());
                dispatchAuthSuccess(WeiboAuthPlugin.this, resultInfo);
            }

            @Override
            public void onError(UiError error) {
                // Example: errorCode 1, errorMessage "m" and errorDetail "d" give "Error code: 1 ,
                // error message: m , detail: d".
                Exception exception = new Exception("Error code: " + error.errorCode
                        + " , error message: " + error.errorMessage + " , detail: " + error.errorDetail);
                dispatchAuthFailure(WeiboAuthPlugin.this, exception);
            }

            @Override
            public void onCancel() {
                dispatchAuthCancel(WeiboAuthPlugin.this);
            }
        });
    }

    @Override
    public void clean() {
        super.clean();
        // Drops the activity reference after base cleanup; authorizing again needs initializeApi
        // to supply a new one.
        activity = null;
    }

    @Override
    public PluginInfo getPluginInfo() {
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResHelper.getString(ResourceIds9.authshareframework_weibo_plugin_name);
            mPluginInfo.iconResource = ResourceIds8.ic_authshareframework_weibo;
        }
        return mPluginInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first; if the API is not registered, a failure is reported instead of
        // forwarding.
        super.onActivityResult(requestCode, resultCode, data);
        if (!WeiboAPIManager.getInstance().isWbApiRegistered()) {
            notifyAuthFailure(new Exception("WBAPI has not been registered"));
            return;
        }
        // Hands the result to the SDK, which then calls the listener created in startAuthorize.
        WeiboAPIManager.getInstance().getWbApi().authorizeCallback(activity, requestCode, resultCode, data);
    }

    /**
     * The anonymous listener calls these helpers with WeiboAuthPlugin.this to reach the plugin's
     * notify methods.
     */
    public static void dispatchAuthSuccess(WeiboAuthPlugin plugin, AuthResultInfo resultInfo) {
        plugin.notifyAuthSuccess(resultInfo);
    }

    public static void dispatchAuthFailure(WeiboAuthPlugin plugin, Exception exception) {
        plugin.notifyAuthFailure(exception);
    }

    public static void dispatchAuthCancel(WeiboAuthPlugin plugin) {
        plugin.notifyAuthCancel();
    }

}
