/*
 * Tracks one quick-login attempt through a small state machine that the token request callbacks
 * and the login page click handler share. The inner UiClickHandler moves the state from IDLE to
 * FETCHING_TOKEN on a login click, from IDLE to SWITCHED_MANUAL on a switch click, and to CANCEL
 * on back from any state. The callbacks set up in requestToken forward results to the caller's
 * listener, and a success is passed on only while the state is FETCHING_TOKEN. Subclasses supply
 * SDK setup, and closeAuthPage() runs before each request and after a switch to manual login.
 */
package com.calteno.open.account.method.aliauth;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.calteno.open.aliauth.AliAuthWrapper;
import com.calteno.open.foundation.utils.toast.ToastManager;

import org.json.JSONObject;

import unnamed.ActivityParams;
import unnamed.JsonUtils2;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResources3;
import unnamed.TopActivityTracker;

/**
 * 一键登录基础类
 */
public abstract class BaseAliAuthStatefulModel {
    private static transient IpChange $ipChange;

    public static final String TAG = "BaseAliAuthStatefulModel";

    /**
     * Only IDLE lets a switch click or login click take effect; leaving SWITCHED_MANUAL or CANCEL
     * for IDLE takes resetState() or a user-cancel callback.
     */
    public enum State {
        IDLE, FETCHING_TOKEN, SWITCHED_MANUAL, CANCEL
    }

    public State state = State.IDLE;

    /**
     * Holds the last isChecked value from a checkbox event and stays false until one arrives; the
     * login branch reads isChecked from its own payload, not from this field.
     */
    public boolean privacyChecked;

    /**
     * 初始化
     */
    public abstract void initAuthSdk(@NonNull Context context);

    /**
     * 超时时间, 默认5000ms
     */
    public int getTimeout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21663")) {
            return (Integer) change.ipc$dispatch("21663", new Object[]{this});
        }

        return 5000;
    }

    /**
     * 请求Token
     */
    public void requestToken(@NonNull Context context, @NonNull AliAuthWrapper.TokenListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21675")) {
            change.ipc$dispatch("21675", new Object[]{this, context, listener});
            return;
        }

        // An auth page still open from an earlier attempt is closed before the SDK is set up
        // again; this method leaves the state as it is, because the move to FETCHING_TOKEN comes
        // from the login click.
        closeAuthPage();
        initAuthSdk(context);
        Logger4.debug(TAG, "发起一键授权请求");
        int timeout = getTimeout();
        AliAuthWrapper.getInstance().requestToken(context, timeout, new AliAuthWrapper.TokenListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onTokenSuccess(String token) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "21507")) {
                    change1.ipc$dispatch("21507", new Object[]{this, token});
                    return;
                }

                // For example, if the user tapped login and then pressed back, the state is
                // CANCEL, so the token is dropped here with a warning.
                if (getState(BaseAliAuthStatefulModel.this) == State.FETCHING_TOKEN) {
                    listener.onTokenSuccess(token);
                } else {
                    Logger4.warn(getTag(), "Skip token success callback, current state:" + getState(BaseAliAuthStatefulModel.this));
                }
            }

            @Override
            public void onTokenFailed(String code, String message) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "21459")) {
                    change1.ipc$dispatch("21459", new Object[]{this, code, message});
                    return;
                }

                // A failure is always forwarded first, but only an attempt still in FETCHING_TOKEN
                // goes back to IDLE; a failure that arrives after a switch to manual leaves
                // SWITCHED_MANUAL in place.
                listener.onTokenFailed(code, message);
                if (getState(BaseAliAuthStatefulModel.this) == State.FETCHING_TOKEN) {
                    setState( BaseAliAuthStatefulModel.this,State.IDLE);
                } else {
                    Logger4.warn(getTag(), "Skip token failed callback, current state:" + getState(BaseAliAuthStatefulModel.this));
                }
            }

            @Override
            public void onUserCancel() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "21513")) {
                    change1.ipc$dispatch("21513", new Object[]{this});
                    return;
                }

                // Unlike the other two callbacks, a user cancel resets the state to IDLE from any
                // state.
                listener.onUserCancel();
                setState(BaseAliAuthStatefulModel.this, State.IDLE);
            }
        });
    }

    /**
     * 关闭
     */
    public static void closeAuthPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21752")) {
            change.ipc$dispatch("21752", new Object[0]);
            return;
        }

        // quitLogin runs first; the finish below affects only a LoginAuthActivity that is on top
        // and not yet destroyed, and any Throwable from that lookup or finish is ignored, so it
        // never reaches the caller.
        AliAuthWrapper.getInstance().quitLogin();
        // 关闭仍停留在前台的运营商授权页
        try {
            Activity activity = TopActivityTracker.getCurrentActivity();
            if (activity instanceof LoginAuthActivity && !ActivityParams.isActivityDestroyed(activity)) {
                activity.finish();
            }
        } catch (Throwable e) {

        }
    }

    public boolean isIdle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21706")) {
            return (Boolean) change.ipc$dispatch("21706", new Object[]{this});
        }

        return state == State.IDLE;
    }

    /**
     * 是否正在获取Token
     */
    public boolean isFetchingToken() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21745")) {
            return (Boolean) change.ipc$dispatch("21745", new Object[]{this});
        }

        return state == State.FETCHING_TOKEN;
    }

    public void resetState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21835")) {
            change.ipc$dispatch("21835", new Object[]{this});
            return;
        }

        this.state = State.IDLE;
    }

    /**
     * The anonymous listener and UiClickHandler use these static accessors to reach the outer
     * instance's state; setState returns the state it stored.
     */
    public static State getState(BaseAliAuthStatefulModel baseAliAuthModel) {
        return baseAliAuthModel.state;
    }

    public static State setState( BaseAliAuthStatefulModel baseAliAuthModel, State state) {
        baseAliAuthModel.state = state;
        return state;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 一键登录页面按钮点击事件
     */
    public abstract class UiClickHandler implements AuthUIControlClickListener {
        private static transient IpChange $ipChange;

        /**
         * Subclasses supply these three reactions; as an inner class, each handler is bound to one
         * model and changes that model's state before calling them.
         */
        public abstract void onSwitchManual();

        public abstract void onQuickLogin(@NonNull JSONObject object);

        public abstract void onCancel();

        @Override
        public void onClick(String code, Context context, String jsonString) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "21585")) {
                change.ipc$dispatch("21585", new Object[]{this, code, context, jsonString});
                return;
            }

            // Codes are compared ignoring case and each branch reads the current state itself; an
            // unknown code only produces this log line.
            Logger4.debug(getTag(), "Current state:" + getState(BaseAliAuthStatefulModel.this));
            // 点击切换到手动登录回调
            if ("700001".equalsIgnoreCase(code)) {
                Logger4.debug(getTag(), "Click switch.");
                // A switch tap during a token fetch is ignored here; onSwitchManual runs before
                // the auth page is closed.
                if (State.IDLE == getState(BaseAliAuthStatefulModel.this)) {
                    setState( BaseAliAuthStatefulModel.this,State.SWITCHED_MANUAL);
                    onSwitchManual();
                    closeAuthPage();
                }
            }
            // 勾选条款框
            else if ("700003".equalsIgnoreCase(code)) {
                // JSON that cannot be parsed leaves privacyChecked unchanged, and a parsed object
                // without isChecked sets it to false.
                JSONObject jsonObject = JsonUtils2.parseJsonObject(jsonString);
                if (jsonObject != null) {
                    privacyChecked = jsonObject.optBoolean("isChecked", false);
                }
            }
            // 点击登录按钮
            else if ("700002".equalsIgnoreCase(code)) {
                Logger4.debug(getTag(), "Click quick get auth token.");
                JSONObject jsonObject = JsonUtils2.parseJsonObject(jsonString);
                // A null parse ignores the click, and here a missing isChecked counts as true. For
                // example, {"isChecked":false} only shows the privacy toast, while {} in IDLE
                // moves to FETCHING_TOKEN and calls onQuickLogin once; later taps during the fetch
                // are ignored.
                if (jsonObject != null) {
                    // 默认勾选
                    if (!jsonObject.optBoolean("isChecked", true)) {
                        ToastManager.getInstance().showText(ResHelper.getString3(StringResources3.please_check_privacy), 0);
                    } else {
                        if (State.IDLE == getState(BaseAliAuthStatefulModel.this)) {
                            setState(BaseAliAuthStatefulModel.this,State.FETCHING_TOKEN);
                            onQuickLogin(jsonObject);
                        }
                    }
                }
            }
            // 点击返回
            else if ("700000".equalsIgnoreCase(code)) {
                Logger4.debug(getTag(), "Click cancel.");
                // CANCEL is set from any state, including FETCHING_TOKEN, so a token that arrives
                // later is dropped by onTokenSuccess.
                setState( BaseAliAuthStatefulModel.this,State.CANCEL);
                onCancel();
            }
        }
    }
}
