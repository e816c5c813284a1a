/*
 * Implements the base authorization flow for QQ. initializeApi remembers the activity and sets up
 * the shared Tencent instance via QQAPIManager. authorizeImpl starts the SDK login with that
 * activity, and uiListener turns the SDK's result into the base class's success, failure or cancel
 * events. Results delivered through onActivityResult with the login request code reach the same
 * listener. clean() releases the listener, the Tencent instance and the stored activity.
 */
package com.calteno.open.authshareframework.auth.plugin.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.QQAPIManager;
import com.calteno.open.authshareframework.auth.data.AuthResultInfo;
import com.calteno.open.authshareframework.auth.plugin.BaseAuthPlugin;

import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.DrawableIds;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.StringResourceIds;

public class QQAuthPlugin extends BaseAuthPlugin {

    public static final String TAG = "QQAuthPlugin";

    public static final String PLUGIN_KEY = "qq_auth_plugin";

    /**
     * Set by initializeApi and passed to login, so checkEnvironment must run before authorizeImpl;
     * cleared by clean().
     */
    public Activity mActivity;
    public String appId;
    /**
     * Scope requested at login; the single-argument constructor keeps the default "all".
     */
    public String scope = "all";
    /**
     * Passed as the last login argument; supportQR below does not read it.
     */
    public boolean isSupportRQ = true;

    public QQAuthPlugin(String appId) {
        this.appId = appId;
    }

    public QQAuthPlugin(String appId, String scope) {
        this.appId = appId;
        this.scope = scope;
    }

    @Override
    public boolean initializeApi(Activity activity) {
        mActivity = activity;
        return QQAPIManager.getInstance().initTencent(activity, appId);
    }

    @Override
    public boolean isAppInstalled(Context context) {
        return QQAPIManager.getInstance().isQQInstalled(context);
    }

    @Override
    public void authorizeImpl(Context context) {
        // Reports failure instead of calling login when QQAPIManager says no Tencent instance is
        // initialized.
        if (!QQAPIManager.getInstance().isTencentInitialized()) {
            notifyAuthFailure(new Exception("QQAPI has not been registered"));
            return;
        }
        QQAPIManager.getInstance().getTencent().login(mActivity, scope, uiListener, isSupportRQ);
    }

    public IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (!QQAPIManager.getInstance().isTencentInitialized()) {
                reportFailure(QQAuthPlugin.this, new Exception("QQAPI has not been registered"));
                return;
            }
            JSONObject jsonObj = (JSONObject) o;
            try {
                // optString yields empty strings for missing keys, so an incomplete response still
                // produces an AuthResultInfo rather than an exception.
                String accessToken = jsonObj.optString("access_token");
                String expiresIn = jsonObj.optString("expires_in");
                String openid = jsonObj.optString("openid");
                QQAPIManager.getInstance().getTencent().setAccessToken(accessToken, expiresIn);
                QQAPIManager.getInstance().getTencent().setOpenId(openid);
                // Success is reported before logout; when this runs on the main thread, the
                // listener's onAuthSuccess returns before logout is called.
                reportLoginSuccess(QQAuthPlugin.this, new AuthResultInfo(openid, accessToken));
                QQAPIManager.getInstance().getTencent().logout(AppContextHolder.getContext());
            } catch (Exception e) {
                // Any exception from the Tencent calls above is turned into a failure event.
                reportFailureFromCatch(QQAuthPlugin.this, e);
            }
        }

        @Override
        public void onError(UiError e) {
            // Combines the three UiError fields into one exception message.
            String msg = "errCode=" + e.errorCode + " errMsg=" + e.errorMessage + " errDetail=" + e.errorDetail;
            reportFailureFromError(QQAuthPlugin.this, new Exception(msg));
        }

        @Override
        public void onCancel() {
            reportCancel(QQAuthPlugin.this);
        }

        @Override
        public void onWarning(int i) {
            Logger.i(TAG, "onWaring: " + i);
        }
    };

    public boolean supportQR() {
        return true;
    }

    @Override
    public void clean() {
        super.clean();
        // Besides dropping the listener, this releases the shared Tencent instance and the
        // activity, so a later authorize must pass through initializeApi again before login.
        QQAPIManager.getInstance().clearTencent();
        mActivity = null;
    }

    @Override
    public PluginInfo getPluginInfo() {
        // Built once and cached; later calls return the same PluginInfo.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResHelper.getString(StringResourceIds.authshareframework_qq_plugin_name);
            mPluginInfo.iconResource = DrawableIds.ic_authshareframework_qq;
        }
        return mPluginInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the QQ login result to the SDK
        if (requestCode == 11101) {
            // Other request codes are ignored; matching results go to uiListener, so they end in
            // the same events as a direct login callback.
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * Each static helper here forwards straight to the matching notify method and shares its
     * threading and null-listener handling; the three success helpers make the same call.
     */
    public static void reportFailure(QQAuthPlugin plugin, Exception e) {
        plugin.notifyAuthFailure(e);
    }

    public static void reportLoginSuccess(QQAuthPlugin plugin, AuthResultInfo result) {
        plugin.notifyAuthSuccess(result);
    }

    public static void reportFailureFromCatch(QQAuthPlugin plugin, Exception e) {
        plugin.notifyAuthFailure(e);
    }

    public static void reportFailureFromError(QQAuthPlugin plugin, Exception e) {
        plugin.notifyAuthFailure(e);
    }

    public static void reportCancel(QQAuthPlugin plugin) {
        plugin.notifyAuthCancel();
    }

    public static String getTag() {
        return TAG;
    }

    public static void reportUserInfoSuccess(QQAuthPlugin plugin, AuthResultInfo result) {
        plugin.notifyAuthSuccess(result);
    }

    public static void reportSuccessAfterError(QQAuthPlugin plugin, AuthResultInfo result) {
        plugin.notifyAuthSuccess(result);
    }

    public static void reportSuccessAfterCancel(QQAuthPlugin plugin, AuthResultInfo result) {
        plugin.notifyAuthSuccess(result);
    }
}
