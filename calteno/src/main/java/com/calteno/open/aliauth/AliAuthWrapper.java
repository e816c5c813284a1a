/*
 * Wraps the gateway phone-number auth helper behind one shared instance. init builds the helper
 * with a single result listener, and requestToken starts a login-token request on the main thread
 * with a main-thread timer that feeds a fake 600015 failure into that same listener if no result
 * arrives. The listener cancels the timer, hides the login loading view, parses the JSON result
 * and routes it to the caller's TokenListener as a success, a failure or a user cancel.
 * prepareLogin pre-warms the login page with retries. A secret error seen there or in a result
 * sets secretFailed, which makes later requestToken calls fail at once. init must run first,
 * because until then authHelper is null.
 */
package com.calteno.open.aliauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.manager.FeatureManager;
import com.mobile.auth.gatewayauth.model.TokenRet;

import unnamed.DeviceNetworkUtil;

/**
 * 阿里云onelogin封装
 */
public class AliAuthWrapper {

    /**
     * Set by init; only gates the failure log in preLogin.
     */
    public boolean debugEnabled = false;
    public static final String TAG = AliAuthWrapper.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Bound to the main looper, so the timeout runs on the same thread that requestToken insists
     * on.
     */
    public final Handler mainHandler;
    /**
     * The armed timeout; null when none is pending.
     */
    public Runnable timeoutTask;

    public static AliAuthWrapper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 模拟超时回调
     */
    private void onTimeout() {
        // Cleared first so the cancelTimeout call inside the listener finds nothing left to
        // remove.
        timeoutTask = null;
        if (resultListener != null) {
            // Routed through resultListener so a timeout takes the SDK failure path: code 600015
            // clears tokenListener and reports onTokenFailed("600015", "").
            JSONObject obj = new JSONObject();
            obj.put("code", "600015");
            obj.put("msg", "");
            resultListener.onTokenFailed(obj.toString());
        }
    }

    public AliAuthWrapper() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public PhoneNumberAuthHelper authHelper;

    public static class SingletonHolder {
        public static final AliAuthWrapper instance = new AliAuthWrapper();

        private SingletonHolder() {
        }

        public static AliAuthWrapper getInstance() {
            return instance;
        }
    }

    /**
     * 获取该对象
     */
    public PhoneNumberAuthHelper getAuthHelper() {
        return authHelper;
    }

    /**
     * 登录成功，返回的Token:用来验证手机号码
     */
    public interface TokenListener {

        void onTokenSuccess(String token);

        void onTokenFailed(String code, String msg);

        void onUserCancel();
    }


    /**
     * Read by the result listener at callback time, so a newer request replaces the listener that
     * is answered. Cleared after a cancel, a timeout or a secret failure.
     */
    public TokenListener tokenListener;

    public final TokenListener getTokenListener() {
        return tokenListener;
    }

    /**
     * 登录请求
     *
     * @param timeout  超时时间(单位:ms)
     * @param listener 回调
     */
    @UiThread
    public void requestToken(Context context, int timeout, final TokenListener listener) {
        // Calls made off the main thread, without a listener or before init return with no
        // callback at all.
        if (listener == null || authHelper == null || Looper.myLooper() != Looper.getMainLooper())
            return;
        // secretFailed stays set until the next init.
        if (isSecretFailed()) {
            listener.onTokenFailed("600017", "AppID Secret解析失败");
            return;
        }
        // Uses the context stored by init, not the parameter. If the SIM is not ready, that
        // message wins over the mobile-data one. Otherwise the message is empty, and the code is
        // always empty here.
        if (!authHelper.checkEnvAvailable()) {
            String msg = "";
            if (!DeviceNetworkUtil.isSimReady(this.context))
                msg = "未发现sim卡";
            else if (!DeviceNetworkUtil.isMobileDataEnabled(this.context))
                msg = "未开启移动数据";
            listener.onTokenFailed("", msg);
            return;
        }
        tokenListener = listener;
        // Floor of one second: 500 becomes 1000, while 3000 stays 3000.
        timeout = Math.max(1000, timeout);
        authHelper.getLoginToken(context, timeout);
        // Drops a previous request's timer so only one timeout is ever pending.
        cancelTimeout();
        timeoutTask = this::onTimeout;
        mainHandler.postDelayed(timeoutTask, timeout);
    }

    /**
     * 初始化配置
     */
    public boolean init(@NonNull final Context context, String appSecret, boolean debug) {
        this.context = context;
        this.debugEnabled = debug;
        // Resetting this lets a re-init with a new secret allow requests again.
        this.secretFailed = false;
        //获取授权回调监听
        if (resultListener == null) {
            resultListener = new TokenResultListener() {
                @Override
                public void onTokenFailed(String ret) {
                    cancelTimeout();
                    authHelper.hideLoginLoading();
                    TokenListener listener = getTokenListener();
                    try {
                        JSONObject jsonObj = JSON.parseObject(ret);
                        String code = jsonObj.getString("code");
                        if ("-72931".equalsIgnoreCase(code) || "700000".equalsIgnoreCase(code)) {
                            if (listener != null) listener.onUserCancel();
                            clearTokenListener();
                        } else if ("700001".equalsIgnoreCase(code) || "-72932".equalsIgnoreCase(code)) {
                            // 这些返回码不回调
                        } else {
                            // 600017 sets secretFailed and falls through into 600015, which clears
                            // tokenListener. Other codes keep it. The listener captured above
                            // still gets the failure. A null code makes the switch throw, which
                            // lands in the catch.
                            switch (code) {
                                case "600017":
                                    secretFailed = true;
                                case "600015":
                                    clearTokenListener();
                                    break;
                            }
                            if (listener != null)
                                listener.onTokenFailed(code, jsonObj.getString("msg"));
                        }
                    } catch (Throwable e) {
                        // Parse errors and a missing code are reported with an empty code and the
                        // exception message.
                        if (listener != null) listener.onTokenFailed("", e.getMessage());
                    }
                }

                @Override
                public void onTokenSuccess(String ret) {
                    cancelTimeout();
                    authHelper.hideLoginLoading();
                    TokenListener listener = getTokenListener();
                    if (listener != null) {
                        String code = "";
                        try {
                            TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                            // A result with a non-success code or an empty token produces no
                            // callback.
                            if (tokenRet != null && isSuccessCode(tokenRet.getCode()) && !TextUtils.isEmpty(tokenRet.getToken())) {
                                listener.onTokenSuccess(tokenRet.getToken());
                            }
                        } catch (Throwable e) {
                            // code is never assigned, so this failure always carries an empty
                            // code.
                            listener.onTokenFailed(code, "无效的Token");
                        }
                    }
                }
            };
        }
        //获取PhoneNumberAuthHelper对象实例
        authHelper = PhoneNumberAuthHelper.getInstance(context, resultListener);
        //设置鉴权信息
        authHelper.setAuthSDKInfo(appSecret);
        FeatureManager fm = FeatureManager.getInstance();
        fm.put("switchCellularEnable", false);
        // The result reports whether the environment is usable, not whether the setup worked.
        return authHelper.checkEnvAvailable();
    }

    public Context context;

    public TokenResultListener resultListener;

    public boolean isSecretFailed() {
        return secretFailed;
    }

    public boolean secretFailed;

    /**
     * True only for code 600017. Unparsable input or a missing code gives false.
     */
    public final boolean isSecretError(String vendorRet) {
        try {
            JSONObject jsonObject = JSON.parseObject(vendorRet);
            final String resultCode = jsonObject.getString("code");
            if ("600017".equalsIgnoreCase(resultCode))
                return true;
        } catch (Throwable e) {
        }
        return false;
    }


    /**
     * 重试次数条件
     */
    public static class AttemptLimit implements Predicate<Integer> {

        public int limit;

        public AttemptLimit(int limit) {
            this.limit = limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean test(@NonNull Integer retry) {
            // Inclusive: a limit of 2 allows attempt 2 and rejects attempt 3.
            return retry <= limit;
        }
    }

    /**
     * 用于评估给定对象的断言。
     */
    public interface Predicate<T> {

        boolean test(@NonNull T t);
    }

    /**
     * 8000 and 600000 are the only codes treated as success.
     */
    public final boolean isSuccessCode(String ret) {
        return "8000".equalsIgnoreCase(ret) ||
                "600000".equalsIgnoreCase(ret);
    }

    public void prepareLogin() {
        //判断当前终端环境是否可用
        if (authHelper.checkEnvAvailable()) {
            // Attempt 1, plus one retry under limit 2, unless a CTCC failure raises the limit.
            AttemptLimit limit = new AttemptLimit(2);
            preLogin(1, limit);
        }
    }

    public final void preLogin(final int attempt, final AttemptLimit limit) {
        // Each attempt waits up to 2000 ms. A success needs no action.
        authHelper.accelerateLoginPage(2000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                if (debugEnabled)
                    Log.e(TAG, String.format("preLogin failed, vendor = %s,ret = %s", vendor, ret));
                // A secret error stops the retries and blocks requestToken.
                if (isSecretError(ret)) {
                    secretFailed = true;
                    return;
                }
                int nextAttempt = attempt + 1;
                if (limit != null) {
                    // The same limit object is shared by every attempt, so a raised limit
                    // persists. With CTCC, attempts 1 to 5 run and the failure of attempt 5 gives
                    // 6 > 5, which stops. With another vendor, attempt 2's failure gives 3 > 2.
                    // Each retry starts at once inside the failure callback.
                    if ("CTCC".equalsIgnoreCase(vendor)) {
                        limit.setLimit(5);
                    }
                    if (limit.test(nextAttempt)) {
                        preLogin(nextAttempt, limit);
                    }
                }
            }
        });
    }

    /**
     * 退出当前认证页面
     */
    public void quitLogin() {
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    /**
     * 取消超时检测
     */
    public final void cancelTimeout() {
        // Does nothing when no timeout is armed.
        if (timeoutTask != null) {
            mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    public void clearTokenListener() {
        tokenListener = null;
    }
}
