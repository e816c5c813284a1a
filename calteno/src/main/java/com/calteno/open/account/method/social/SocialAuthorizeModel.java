/*
 * Runs WeChat, QQ or Weibo authorization, then either binds the authorized account to the current
 * account or logs in with it. Each flow first registers a platform auth plugin. It then wraps the
 * framework's callback-based authorize in an Observable that emits one AuthResultInfo or an error,
 * and chains the server request with flatMap. Finally it unregisters the plugin in doFinally. The
 * latest authorization result is kept in authInfo, which the login error handling reuses to open
 * phone binding or new-device verification. authResult tracks the outcome of the latest authorize
 * subscription, and handleActivityResult forwards the host activity's results to the auth
 * framework.
 */
package com.calteno.open.account.method.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.account.method.aliauth.BaseAliAuthStatefulModel;
import com.calteno.open.account.method.social.exception.SocialAuthCancelException;
import com.calteno.open.account.method.social.exception.SocialAuthFailException;
import com.calteno.open.account.method.social.exception.WechatNotInstallException;
import com.calteno.open.authshareframework.auth.AuthFrameworkService;
import com.calteno.open.authshareframework.auth.data.AuthResultInfo;
import com.calteno.open.authshareframework.auth.plugin.IAuthListener;
import com.calteno.open.authshareframework.auth.plugin.IAuthPlugin;
import com.calteno.open.authshareframework.auth.plugin.qq.QQAuthPlugin;
import com.calteno.open.authshareframework.auth.plugin.wechat.WeChatAuthPlugin;
import com.calteno.open.authshareframework.auth.plugin.weibo.WeiboAuthPlugin;
import com.calteno.open.authshareframework.exception.AppNotInstallException;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.LoginApi;
import unnamed.AccountConfig;
import unnamed.AccountFacade;
import unnamed.DebugLog;
import unnamed.DeviceNetworkUtil;
import unnamed.LoginKeys;
import unnamed.LoginManager;
import unnamed.LoginTracker;
import io.reactivex.rxjava3.core.Observable;
import unnamed.OneKeyBindModel;
import unnamed.RxSchedulers;
import unnamed.StringUtils;

/**
 * 三方授权入口
 */
public class SocialAuthorizeModel {

    /**
     * Reset to null at each authorize subscription, then set to true on success and false on
     * cancel or failure. It stays null while the other app is still open.
     */
    @Nullable
    public Boolean authResult;

    /**
     * A source-only annotation used as a string enumeration; these values are the only keys that
     * registerAuthPlugin and toOpenType recognise.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
        String wechat = "wechat";
        String qq = "qq";
        String weibo = "weibo";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenType {
        int INVALID = -1;
        int wechat = 1;
        int qq = 2;
        int weibo = 3;
    }

    /**
     * The result of the latest successful authorization in this instance. It is set just before
     * the bind or login request and read later by handleAuthError and openBindPage.
     */
    public AuthResultInfo authInfo;

    /**
     * 授权并绑定
     * <p>
     * 1.通过三方app进行授权 -->移动端授权结果
     * 2.调用绑定接口,将当前帐号与三方帐号绑定 -->绑定结果
     *
     * @param activity 所在页面
     * @param platform 具体三方平台
     */
    public Observable<Boolean> authorizeAndBind(@NonNull Activity activity,
                                                 @NonNull @Platform String platform) {
        // An empty name means the platform string was not recognised, so the flow fails at once
        // without opening another app.
        String pluginName = registerAuthPlugin(platform);
        if (TextUtils.isEmpty(pluginName)) {
            DebugLog.error("注册三方APP授权插件失败," + platform);
            return Observable.error(new IllegalStateException("注册社媒插件失败,platform:" + platform));
        }

        // authorize emits one info, flatMap swaps it for the bind request, and map turns any
        // response into true. Errors reach the subscriber unchanged. doFinally unregisters the
        // plugin on success, error or disposal.
        return authorize(activity, platform, pluginName)
                .flatMap(info -> bindThirdPartyAccount(platform, info))
                .map(response -> true)
                .doFinally(() -> {
                    //完成后注销授权插件
                    IAuthPlugin plugin = AuthFrameworkService.getInstance().unRegisterPlugin(pluginName);
                });
    }

    /**
     * 请求服务端，将授权账号和当前帐号进行绑定。
     *
     * @param platform social platform
     * @param info     auth result info
     * @return bind response
     */
    private ObservableSource<?> bindThirdPartyAccount(@Platform String platform, AuthResultInfo info) throws Throwable {
        // Stored before the request is sent, so the auth data is kept even if binding fails.
        this.authInfo = info;
        DebugLog.debug("执行三方授权后绑定请求," + platform);
        return LoginApi.getInstance()
                .bindCenterThirdParty(info.openId,
                        toOpenType(platform),
                        info.accessToken,
                        authInfo.nickname,
                        authInfo.avatarUrl,
                        authInfo.code)
                .subscribeOn(RxSchedulers.getNewThread());

    }

    /**
     * Maps a Platform string to its OpenType; for example "qq" gives 2 and an unknown string such
     * as "line" gives -1. A switch on a null string throws NullPointerException.
     */
    public final int toOpenType(@Platform String platform) {
        switch (platform) {
            case Platform.wechat:
                return OpenType.wechat;
            case Platform.qq:
                return OpenType.qq;
            case Platform.weibo:
                return OpenType.weibo;
            default:
                return OpenType.INVALID;
        }
    }

    /**
     * 注册三方授权插件
     *
     * @param platform 三方平台类型
     * @return 插件名
     */
    public final String registerAuthPlugin(@NonNull @Platform String platform) {
        // Each case builds its plugin from different config credentials and registers it. It then
        // returns the name that authorize and unRegisterPlugin use for that plugin.
        AccountConfig config = AccountFacade.getConfig();
        switch (platform) {
            case Platform.wechat:
                AccountConfig.AccountInfo accountInfo = config.getAccountInfo();
                WeChatAuthPlugin weChatAuthPlugin = new WeChatAuthPlugin(accountInfo.accountKey, accountInfo.accountSecret);
                AuthFrameworkService.getInstance().registerPlugin(weChatAuthPlugin);
                return "wechat_auth_plugin";
            case Platform.qq:
                QQAuthPlugin qqPlugin = new QQAuthPlugin(config.getTenantId());
                AuthFrameworkService.getInstance().registerPlugin(qqPlugin);
                return "qq_auth_plugin";
            case Platform.weibo:
                AccountConfig.SessionInfo sessionInfo = config.getSessionInfo();
                WeiboAuthPlugin weiboAuthPlugin = new WeiboAuthPlugin(sessionInfo.sessionKey, sessionInfo.sessionValue, sessionInfo.sessionExtra);
                AuthFrameworkService.getInstance().registerPlugin(weiboAuthPlugin);
                return "weibo_auth_plugin";
            // An unrecognised platform registers nothing and returns an empty name.
            default:
                return "";
        }
    }

    /**
     * 通过三方平台授权登录。
     *
     * @param activity 所在页面
     * @param platform 具体三方平台
     */
    public Observable<Boolean> loginWithPlatform(@NonNull Activity activity,
                                                  @NonNull @Platform String platform) {
        String pluginName = registerAuthPlugin(platform);
        // authorize runs, then the login request. On success the auth page is closed, the success
        // is tracked and login listeners are notified. Any error goes to handleAuthError, which
        // may start a follow-up flow. The subscribeOn below moves the subscription, and so the
        // authorize call, onto a new thread.
        return authorize(activity, platform, pluginName)
                .flatMap(info -> loginWithThirdParty(platform, info))
                .map(response -> true)
                .subscribeOn(RxSchedulers.getNewThread())
                .doOnNext(result -> {
                    //登录成功后关闭授权页
                    BaseAliAuthStatefulModel.closeAuthPage();
                    // A successful login is tracked with an empty message.
                    LoginTracker.trackLoginResult(platform, true, "");
                    // Login listeners are notified only after the auth page is closed and the
                    // success is tracked.
                    LoginManager.getInstance().notifyLoginSuccess();
                })
                .doOnError(error -> handleAuthError(platform, activity, error))
                .doFinally(() -> {
                    // Runs once the stream ends with success or error, or is disposed, so the
                    // plugin registered at the start is removed again.
                    IAuthPlugin plugin = AuthFrameworkService.getInstance().unRegisterPlugin(pluginName);
                });
    }

    /**
     * 将token发送至服务端登录
     *
     * @param platform 三方
     * @param info     授权信息
     * @return 业务接口响应
     */
    private ObservableSource<?> loginWithThirdParty(@Platform String platform, AuthResultInfo info) throws Throwable {
        // Kept so that handleAuthError can reuse the openId, token, profile and code when the
        // server answers 422 or 437.
        this.authInfo = info;
        DebugLog.debug("执行三方授权后登录请求," + platform);
        // The same fields as the bind request, plus an empty string passed before the code.
        return LoginApi.getInstance()
                .loginFromThirdParty(info.openId,
                        toOpenType(platform),
                        info.accessToken,
                        info.nickname,
                        info.avatarUrl,
                        "",
                        info.code)
                .subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * 处理授权后的登录异常逻辑
     */
    private void handleAuthError(@Platform String platform, Activity activity, Throwable error) throws Throwable {
        // Only RpcFailedException carries server codes. Codes 422 and 437 start a follow-up flow
        // and return without tracking a failure. Auth cancels and failures are already tracked in
        // authorize; every other error is tracked as a failed login.
        if (error instanceof RpcFailedException) {
            int failedCode = ((RpcFailedException) error).getFailedCode();
            //登录错误,三方账号未与当前帐号绑定
            if (failedCode == 422) {
                // openBindPage does nothing if authInfo is null, so this branch relies on
                // loginWithThirdParty having stored it.
                DebugLog.debug("三方账号登录请求成功,需要绑定手机," + platform);
                openBindPage(activity, platform);
                return;
            }
            // A 437 with no stored authInfo falls through and is tracked as a failed login.
            if (failedCode == 437 && authInfo != null) {
                //需要二次验证时直接关闭授权页
                BaseAliAuthStatefulModel.closeAuthPage();
                // For this code the exception message is passed as the phone number to the
                // verification route. Null or empty auth fields are sent as empty strings.
                String phoneNumber = error.getMessage();
                ARouter.getInstance().build("/login/new_device_login_verify")
                        .withString("key_phone_number",phoneNumber)
                        .withString("openId", TextUtils.isEmpty(authInfo.openId) ? "" : authInfo.openId)
                        .withInt("openType", toOpenType(platform))
                        .withString("accessToken", TextUtils.isEmpty(authInfo.accessToken) ? "" : authInfo.accessToken)
                        .withString(LoginKeys.nickNameKey, TextUtils.isEmpty(authInfo.nickname) ? "" : authInfo.nickname)
                        .withString(LoginKeys.avatarUrlKey, TextUtils.isEmpty(authInfo.avatarUrl) ? "" : authInfo.avatarUrl)
                        .withString(LoginKeys.codeKey, TextUtils.isEmpty(authInfo.code) ? "" : authInfo.code)
                        .navigation(activity);
                return;
            }
        }
        // A cancel in the other app, for example, produces SocialAuthCancelException, which ends
        // here with only the tracking already done in onAuthCancel.
        if (error instanceof SocialAuthCancelException || error instanceof SocialAuthFailException
                || error instanceof WechatNotInstallException) {
            return;
        }
        // For example, an RpcFailedException with code 500 or a network error reaches this line
        // and is tracked as a failed login with its message.
        LoginTracker.trackLoginResult(platform, false, error.getMessage());
    }

    /**
     * 在登录中跳转手机绑定
     */
    public final void openBindPage(Context context, String bundle) {
        // Without a stored authorization result, no bind flow is started.
        if (authInfo != null) {
            // bundle holds a Platform string here; handleAuthError passes the platform.
            int type = toOpenType(bundle);
            // One-key bind is used only when the SIM is ready and mobile data is enabled.
            // Otherwise the phone-binding page is opened with the same openId, token and code.
            if (DeviceNetworkUtil.isSimReady(context) && DeviceNetworkUtil.isMobileDataEnabled(context)) {
                //网络条件允许时直接进行一键绑定
                OneKeyBindModel bindModel = new OneKeyBindModel();
                bindModel.startBind(context,
                        type,
                        authInfo.openId,
                        authInfo.accessToken,
                        authInfo.code);
            } else {
                OneKeyBindModel bindModel = new OneKeyBindModel();
                bindModel.navigateToBindPhone(type, authInfo.openId, authInfo.accessToken, authInfo.code);
            }
        }
    }

    /**
     * social plugin auth start
     *
     * @param activity social login host activity
     * @param platform platform type
     * @param pluginName register plugin name
     * @return auth result
     */
    public Observable<AuthResultInfo> authorize(@NonNull Activity activity,
                                                 @Platform String platform,
                                                 String pluginName) {
        // A cold Observable: the other app is opened only on subscription, and each subscription
        // starts a new authorization through the same plugin name.
        return Observable.create(new ObservableOnSubscribe<AuthResultInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AuthResultInfo> emitter) throws Throwable {
                DebugLog.debug("打开三方APP进行授权" + pluginName);
                // Cleared so that getAuthResult returns null while this authorization is pending.
                authResult = null;
                AuthFrameworkService.getInstance()
                        .authorize(activity,
                                pluginName,
                                new IAuthListener() {
                                    @Override
                                    public void onAuthCancel() {
                                        DebugLog.info("Account-Social", "onAuthCancel");
                                        authResult = false;
                                        LoginTracker.trackLoginCancel(platform);
                                        // Once onError has been delivered, the emitter ignores the
                                        // following onComplete, so the stream ends with the cancel
                                        // error.
                                        emitter.onError(new SocialAuthCancelException());
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onAuthFailure(Exception e) {
                                        DebugLog.warn(e.getMessage());
                                        // The failure is tracked here, before the error is
                                        // emitted, which is why handleAuthError skips these
                                        // exception types.
                                        LoginTracker.trackLoginResult(platform, false, e.getMessage());
                                        Exception socialAuthFailException;
                                        // Only a WeChat AppNotInstallException becomes
                                        // WechatNotInstallException. Every other failure,
                                        // including QQ or Weibo not being installed, becomes
                                        // SocialAuthFailException.
                                        if (StringUtils.isEqual(platform, Platform.wechat) && e instanceof AppNotInstallException) {
                                            socialAuthFailException = new WechatNotInstallException();
                                        } else {
                                            socialAuthFailException = new SocialAuthFailException();
                                        }
                                        authResult = false;
                                        emitter.onError(socialAuthFailException);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onAuthStart() {
                                        // no op
                                    }

                                    @Override
                                    public void onAuthSuccess(AuthResultInfo info) {
                                        // A null info is logged as an empty string. RxJava does
                                        // not accept a null onNext value and reports a
                                        // NullPointerException error instead.
                                        DebugLog.info(info != null ? info.toString() : "");
                                        authResult = true;
                                        // Emits exactly one value, which the flatMap in
                                        // authorizeAndBind or loginWithPlatform turns into the
                                        // server request.
                                        emitter.onNext(info);
                                        emitter.onComplete();
                                    }
                                });
            }
        });
    }

    /**
     * Returns null when no callback has arrived since the last authorize subscription, true after
     * success and false after cancel or failure.
     */
    @Nullable
    public Boolean getAuthResult() {
        return authResult;
    }

    /**
     * Passes the host activity's result data unchanged to the auth framework's onActivityResult.
     */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AuthFrameworkService.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
