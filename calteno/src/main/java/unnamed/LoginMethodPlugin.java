/*
 * Connects the Flutter "app/login_method" channel to the native account and login services.
 * onMethodCall sends each method name to a handler that reads the call's arguments, usually starts
 * a LoginApi or IAccountService observable, and later replies on the same MethodChannel.Result.
 * Successful login, registration and phone binding call refreshUserCache before replying. Native
 * code can also push events to Dart through the shared EventStreamHandler sink as maps keyed by
 * "event", sent through runOnMainThread. One instance is shared through InstanceHolder, so every
 * caller works on the same plugin object.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.containers.FlutterViewContainer;
import com.calteno.open.account.method.aliauth.BaseAliAuthStatefulModel;
import com.calteno.open.account.method.social.BindSocialAccountHelper;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.account.LoginCancelException;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * @description 登录的method channel处理
 */
public class LoginMethodPlugin extends BaseFlutterPlugin {

    /**
     * Log tag shared by every Logger4 call in this class.
     */
    @NonNull
    public static final String TAG = "jn0";

    /**
     * closeLoginPages compares the top container's URL against these paths by exact match. They
     * are the same routes switchLoginMethod opens, so a new login route must be added here as well
     * or it will not be finished on cancel.
     */
    public static final String[] LOGIN_PAGES = new String[]{"/mine/login_main", "/mine/login_phone", "/mine/login_account"};

    @UiThread
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        Logger4.info(TAG, "onMethodCall=" + method);
        // Names match exactly and are case-sensitive. For example "isLogin" reaches isLoggedIn,
        // but "isLoggedIn" falls to default and gets notImplemented. Each branch hands the result
        // to its handler, which is then responsible for replying.
        switch (method) {
            case "getAccountId":
                getAccountId(result);
                break;
            case "isLogin":
                isLoggedIn(result);
                break;
            case "openNativeLoginPage": // 打开登录页面
                openNativeLoginPage(result);
                break;
            case "cancelLogin":
                cancelLogin(result);
                break;
            case "doAccountLoginAction": // 帐号登录
                doAccountLogin(call, result);
                break;
            case "doPhoneCodeAction": // 获取手机登录的验证码
                sendPhoneCode(call, result);
                break;
            case "doVerifyCodeForForgetPassword": // 获取忘记密码验证码
                requestForgetPasswordCode(call, result);
                break;
            case "doCheckVerifyCodeForForgetPassword": // 校验找回密码验证码
                doCheckVerifyCodeForForgetPassword(call, result);
                break;
            case "doSocialLoginPageAction": // 跳转Social登录页面
                doSocialLoginPage(call, result);
                break;
            case "doSocialLoginAction": // Social登录
                doSocialLogin(call, result);
                break;
            case "doLogoutAction": // 退出登录
                doLogout(result);
                break;
            case "doUnregisterAction": // 账户注销
                doUnregister(call, result);
                break;
            case "doVerifyCodeAction":// 使用已有的验证码直接登录
                verifyCode(call, result);
                break;
            case "openPageFromNative":// 通用方式打开原生页面
                openRoutePage(call, result);
                break;
            case "doReturnUserRegisterByPassword":
                registerByPassword(call, result);
                break;
            case "doResetPassword":
                doResetPassword(call, result);
                break;
            case "doBindSocialAccount":
                bindSocialAccount(call, result);
                break;
            case "doBindPhoneNum":
                handleBindPhoneNum(call, result);
                break;
            case "doOpenAreaCodePicker":
                openAreaCodePicker(call, result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        super.onAttachedToEngine(binding);
    }

    @NonNull
    @Override
    public String getChannelName() {
        // The Dart side must build its MethodChannel with this exact name, or calls never reach
        // onMethodCall.
        return "app/login_method";
    }


    public final void getAccountId(@NonNull MethodChannel.Result result) {
        // String.valueOf turns the id into text, so Dart receives a String whatever type the
        // account id has.
        result.success(String.valueOf(AccountFacade.getAccountId()));
    }

    /**
     * 是否登录
     */
    public final void isLoggedIn(@NonNull MethodChannel.Result result) {
        // Answers synchronously with the account service's current state; no request is made.
        result.success(ServiceManager.instance.getService(IAccountService.class).isLogined());
    }

    /**
     * 清除用户缓存
     */
    public final void clearUserCache() {
        // Its only action is LoginManager.notifyLoginCancel; cancelLogin relies on it to signal
        // cancellation.
        LoginManager.getInstance().notifyLoginCancel();
    }

    /**
     * 刷新用户缓存
     */
    public final void refreshUserCache() {
        // Its only action is LoginManager.notifyLoginSuccess. Every login, registration and
        // phone-bind success handler below calls it before replying to Dart.
        LoginManager.getInstance().notifyLoginSuccess();
    }

    /**
     * 通知登录取消
     */
    public void notifyLoginCancelled() {
        // With no event listener the event is dropped, not queued. The sink is fetched and checked
        // again inside the posted runnable.
        if (EventStreamHandler.getInstance().getEventSink() != null) {
            final Map<String, Object> map = new HashMap<>(1);
            map.put("event", "loginCancel");
            runOnMainThread(() -> sendIfListened(map));
        }
        // Runs whether or not a sink exists, so native and Flutter login pages close even when
        // Dart is not listening.
        closeLoginPages();
    }

    /**
     * 通知登录成功
     */
    public void notifyLoginSuccess() {
        // Unlike notifyLoginCancelled, this only emits the event and leaves any open login pages
        // in place.
        if (EventStreamHandler.getInstance().getEventSink() != null) {
            final Map<String, Object> map = new HashMap<>(1);
            map.put("event", "loginSuccess");
            runOnMainThread(() -> sendIfListened(map));
        }
    }

    /**
     * 通知账号退出
     */
    public void notifyLogout() {
        // Same pattern as the other notifiers; the payload is just {"event": "logout"}.
        if (EventStreamHandler.getInstance().getEventSink() != null) {
            final Map<String, Object> map = new HashMap<>(1);
            map.put("event", "logout");
            runOnMainThread(() -> sendIfListened(map));
        }
    }

    /**
     * Sends the event to the sink found when this runs; with no listener by then, it is dropped.
     */
    private static void sendIfListened(Map<String, Object> map) {
        if (EventStreamHandler.getInstance().getEventSink() != null) {
            EventStreamHandler.getInstance().getEventSink().success(map);
        }
    }

    /**
     * 在主线程上执行
     */
    public static void runOnMainThread(@NonNull Runnable runnable) {
        // On the main thread the runnable runs inline, so the event is delivered before the notify
        // method returns. Otherwise it is handed to ThreadManager.postTo instead of running here.
        if (ThreadManager.isMainThread()) {
            runnable.run();
        } else {
            ThreadManager.postTo(2, runnable);
        }
    }


    /**
     * 打开原生登录页面
     */
    public final void openNativeLoginPage(@NonNull MethodChannel.Result result) {
        Logger4.info(TAG, "openLoginPage");
        // Sends the cancel notification before a new login flow starts. The null result makes
        // cancelLogin skip its reply, leaving the single reply to the end of this method.
        cancelLogin(null);
        // The login outcome is only logged here. LoginCancelException separates a user cancel from
        // other failures in the log, and neither case changes what Dart is told.
        ServiceManager.instance.getService(IAccountService.class)
                .login(AppContextHolder.getContext()).subscribe(
                        account -> {
                            Logger4.info(TAG, "登录成功=" + account);
                        },
                        error -> {
                            boolean isCancelled = error instanceof LoginCancelException;
                            Logger4.warn(TAG, "登录失败 cancelled=" + isCancelled + ", " + error.getMessage());
                        }
                );

        // Dart is answered right after the login flow is subscribed, so the reply means the page
        // was opened, not that login succeeded.
        sendSuccess(result);
    }

    /**
     * 通用方式打开原生页面
     */
    public final void openRoutePage(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String url = call.argument("url");
        Map urlParams = call.argument("urlParams");
        // url and urlParams are forwarded unchanged and the inherited context is used.
        // switchLoginMethod uses AppContextHolder's context instead.
        FlutterRouter.getInstance17().openUrlSimple(context, url, urlParams);
        // The reply does not wait for the opened page to close.
        sendSuccess(result);
    }

    public void notifyPopRouteName(String routeName) {
        if (EventStreamHandler.getInstance().getEventSink() != null) {
            final Map<String, Object> map = new HashMap<>(1);
            map.put("event", "popRouteName");
            // routeName is sent as given, including null.
            map.put("routeName", routeName);
            runOnMainThread(() -> sendIfListened(map));
        }
    }

    public void notifySubscribeStatusChanged(boolean isFollowed, String wmId, String wmName, int wmType){
        if(EventStreamHandler.getInstance().getEventSink() != null){
            final Map<String, Object> map = new HashMap<>(1);
            map.put("event","subscribeStatusChanged");
            map.put("wmId", wmId);
            map.put("wmName", wmName);
            // The map grows past its initial capacity of 1 to hold five entries, for example
            // {"event":"subscribeStatusChanged","wmId":..,"wmName":..,"wmType":2,"isFollowed":true}.
            map.put("wmType", wmType);
            map.put("isFollowed", isFollowed);
            runOnMainThread(() -> sendIfListened(map));
        }
    }

    public void switchLoginMethod(String method) {
        Logger4.info(TAG, "switchLoginMethod:" + method);
        // "password", "phone_simple" and "phone" open native login routes directly, while "qq",
        // "wechat" and "weibo" are forwarded to Dart as an event. Any other string does nothing,
        // and a null method throws NullPointerException from the String switch.
        switch (method) {
            case "password": {
                FlutterRouter.getInstance17().openUrlSimple(AppContextHolder.getContext(), "/mine/login_account", null);
                break;
            }
            case "phone_simple": {
                FlutterRouter.getInstance17().openUrlSimple(AppContextHolder.getContext(), "/mine/login_phone", null);
                break;
            }
            case "qq":
            case "wechat":
            case "weibo": {
                if (EventStreamHandler.getInstance().getEventSink() != null) {
                    final Map<String, Object> map = new HashMap<>(2);
                    map.put("event", "switchLoginMethod");
                    map.put("method", method);
                    runOnMainThread(() -> sendIfListened(map));
                }
                break;
            }
            case "phone": {
                FlutterRouter.getInstance17().openUrlSimple(AppContextHolder.getContext(), "/mine/login_main", null);
                break;
            }
        }
    }

    public final void handleBindPhoneNum(MethodCall call, MethodChannel.Result result) {
        String phone = (String) call.argument("phone");
        String verifyCode = (String) call.argument("verifyCode");
        // The value is unboxed directly, so a missing openType throws NullPointerException before
        // any request is made. doSocialLogin instead defaults a null openType to -1.
        int openType = (Integer) call.argument("openType");
        String openId = (String) call.argument("openId");
        String accessToken = (String) call.argument("accessToken");
        String code = (String) call.argument("code");
        // The request runs on a new thread and its callbacks are observed on the Android main
        // thread, where Flutter expects channel replies. bindThirdParty takes openId before
        // openType, unlike the order the arguments are read above.
        LoginApi.getInstance().bindThirdParty(phone, verifyCode, openId, openType, accessToken, code).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((accountInfo) -> {
            this.onBindPhoneSuccess(result, accountInfo);
        }, (error) -> {
            this.onBindPhoneError(result, error);
        });
    }


    private void onBindPhoneSuccess(MethodChannel.Result result, AccountInfo accountInfo) throws Throwable {
        DebugLog.log("绑定号码成功");
        // Runs before the reply, so login listeners are notified before Dart's call completes.
        this.refreshUserCache();
        this.sendSuccess(result);
    }

    private void onBindPhoneError(MethodChannel.Result result, Throwable thr) throws Throwable {
        // Only the message is sent; an RpcFailedException's failed code is not forwarded here,
        // unlike in the login error handlers.
        this.sendError(result, thr.getMessage());
    }

    /**
     * 关闭登录相关页面
     */
    public void closeLoginPages() {
        // 关闭阿里登录页面
        BaseAliAuthStatefulModel.closeAuthPage();
        // 关闭flutter登录页面
        FlutterViewContainer curContainer = FlutterContainerManager.getInstance().getTopActivityContainer();
        // A missing top container, or one with an empty URL, means there is nothing to close on
        // the Flutter side.
        if (curContainer == null || TextUtils.isEmpty(curContainer.getUrl())) {
            Logger4.info(TAG, "none login page is opened");
            return;
        }
        // Only the top container is checked, by exact equality. For example "/mine/login_phone" is
        // finished, while "/mine/login_phone?x=1" or a login page lying under another page stays
        // open.
        if (Arrays.asList(LOGIN_PAGES).contains(curContainer.getUrl())) {
            curContainer.getContextActivity().finish();
        } else {
            Logger4.info(TAG, "top page is not login page");
        }
    }

    public final void cancelLogin(MethodChannel.Result result) {
        clearUserCache();
        // A null result is allowed so that internal callers such as openNativeLoginPage can cancel
        // without replying.
        if (result != null) {
            sendSuccess(result);
        }
    }

    /**
     * 登录——帐号登录方式
     */
    public final void doAccountLogin(MethodCall call, MethodChannel.Result result) {
        // The channel arguments are copied into a new map before they are handed to
        // loginWithPassword.
        Map<String, String> arguments = new HashMap<>((Map<String, String>) call.arguments());
        // flatMap makes the password login start only after fetchToken emits, and it receives that
        // token. A failure in either step ends up in onLoginError.
        LoginApi.getInstance().fetchToken().flatMap((token) -> {
            return LoginApi.getInstance().loginWithPassword(arguments, token);
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((accountInfo) -> {
            this.onLoginSuccess(result, accountInfo);
        }, (error) -> {
            this.onLoginError(result, error);
        });
    }

    private void onLoginError(MethodChannel.Result result, Throwable thr) throws Throwable {
        Logger4.info(TAG, "手机登录失败：" + thr.getMessage());
        Logger4.warn(TAG, thr.getMessage());
        // Failures go back through result.success with an error map, not as a channel error, so
        // Dart must inspect the map. For an RpcFailedException the map also gains a "code" entry
        // holding getFailedCode().
        Map resultMap = this.createErrorMap(3, thr.getMessage());
        if (thr instanceof RpcFailedException) {
            resultMap.put("code", ((RpcFailedException) thr).getFailedCode());
        }

        result.success(resultMap);
    }

    /**
     * 登录成功后的回调逻辑处理
     */
    private void onLoginSuccess(MethodChannel.Result result, AccountInfo accountInfo) throws Throwable {
        refreshUserCache();
        sendSuccess(result);
    }

    /**
     * 使用验证码登录
     */
    public final void verifyCode(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String phoneNum = call.argument("phone");
        String verifyCode = call.argument("verifyCode");
        String cSessionId = call.argument("cSessionId");
        String cSign = call.argument("cSign");
        String cToken = call.argument("cToken");

        // Same thread pattern as the other LoginApi calls. The cSessionId, cSign and cToken values
        // are passed through unchanged alongside phone and code.
        LoginApi.getInstance().loginWithVerifyCode(phoneNum, verifyCode, cSessionId, cSign, cToken).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(accountInfo -> {
            onVerifyCodeCheckSuccess(result, accountInfo);
        }, error -> {
            onVerifyCodeCheckError(result, error);
        });
    }

    private void onVerifyCodeCheckSuccess(MethodChannel.Result result, AccountInfo accountInfo) throws Throwable {
        refreshUserCache();
        Logger4.info(TAG, "校验验证码成功");
        sendSuccess(result);
    }

    private void onVerifyCodeCheckError(MethodChannel.Result result, Throwable thr) throws Throwable {
        Logger4.warn(TAG, thr.getMessage());
        // The reply has the same shape as onLoginError: an error map sent through success, with
        // "code" added for an RpcFailedException.
        Map resultMap = createErrorMap(3, thr.getMessage());
        if (thr instanceof RpcFailedException) {
            resultMap.put("code", ((RpcFailedException) thr).getFailedCode());
        }
        result.success(resultMap);
    }

    /**
     * 发送验证码
     */
    public final void sendPhoneCode(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String phoneNum = call.argument("phone");
        String cSessionId = call.argument("cSessionId");
        String cSign = call.argument("cSign");
        String cToken = call.argument("cToken");
        Logger4.warn(TAG, "cSessionId=" + cSessionId + ",cSign=" + cSign + ",cToken=" + cToken);

        // The response body is dropped, and any emission is reported as TRUE, so a completed
        // request always counts as sent.
        LoginApi.getInstance().getLoginVerifyCode(phoneNum, cSessionId, cSign, cToken).map((loginCommonProxy) -> {
            return Boolean.TRUE;
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((sent) -> {
            this.onVerifyCodeSent(result, sent);
        }, (error) -> {
            this.onVerifyCodeSendError(result, error);
        });
    }

    private void onVerifyCodeSent(MethodChannel.Result result, Boolean sent) throws Throwable {
        Logger4.info(TAG, "打开页面并发送验证码" + sent);
        // sent is always TRUE here because of the map above, and the reply ignores it.
        sendSuccess(result);
    }

    private void onVerifyCodeSendError(MethodChannel.Result result, Throwable thr) throws Throwable {
        Logger4.info(TAG, "获取验证码失败：" + thr.getMessage());
        // Same error-map reply as the login handlers, with "code" added for an RpcFailedException.
        Map resultMap = createErrorMap(3, thr.getMessage());
        if (thr instanceof RpcFailedException) {
            resultMap.put("code", ((RpcFailedException) thr).getFailedCode());
        }
        result.success(resultMap);
    }

    /**
     * 获取忘记密码的验证码
     */
    public final void requestForgetPasswordCode(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        HashMap<String, String> map = new HashMap<>((Map<String, String>) call.arguments());
        LoginApi.getInstance().getForgotPasswordVerifyCode(map).flatMap((proxy) -> {
            // The response code becomes a Boolean (code 0 gives true, any other gives false).
            return Observable.just(proxy.getCode() == 0);
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext((success) -> {
            // The reply is sent from doOnNext and the subscribe onNext does nothing.
            // onForgetPasswordCodeRequested replies success for either Boolean, so a response code
            // of 5 still yields sendSuccess.
            this.onForgetPasswordCodeRequested(result, success);
        }).subscribe((success) -> {
        }, (error) -> {
            this.onForgetPasswordCodeRequestError(result, error);
        });
    }

    private void onForgetPasswordCodeRequested(MethodChannel.Result result, Boolean success) throws Throwable {
        Logger4.info(TAG, "找回密码请求验证码:" + success);
        sendSuccess(result);
    }

    private void onForgetPasswordCodeRequestError(MethodChannel.Result result, Throwable thr) throws Throwable {
        // Unlike the login handlers, this reports through sendError or sendErrorWithCode rather
        // than through an error map sent via success.
        if (thr instanceof RpcFailedException) {
            sendErrorWithCode(result, ((RpcFailedException) thr).getFailedCode(), thr.getMessage());
        } else {
            sendError(result, thr.getMessage());
        }
    }

    /**
     * 账户注销
     */
    public final void doUnregister(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String verifyCode = call.argument("verifyCode");
        // There is no subscribeOn or observeOn here, so the callbacks run on whatever thread
        // unregister's observable emits on.
        ServiceManager.instance.getService(IAccountService.class).unregister(verifyCode).subscribe(
                isUnregisterSuccess -> {
                    onUnregisterSuccess(result, isUnregisterSuccess);
                },
                error -> {
                    onUnregisterError(result, error);
                }
        );
    }

    private void onUnregisterSuccess(MethodChannel.Result result, Boolean unregistered) throws Throwable {
        Logger4.info(TAG, "注销成功：" + unregistered);
        // The reply is success whatever Boolean unregister emitted; the value is only logged.
        sendSuccess(result);
    }

    private void onUnregisterError(MethodChannel.Result result, Throwable thr) throws Throwable {
        if (thr instanceof RpcFailedException) {
            int failedCode = ((RpcFailedException) thr).getFailedCode();
            String message = thr.getMessage();
            Logger4.info(TAG, "注销失败， 错误信息" + message + "   错误码 " + failedCode);
            sendErrorWithCode(result, failedCode, message);
        } else {
            // A null Throwable becomes an empty message instead of being dereferenced.
            String message = thr == null ? "" : thr.getMessage();
            Logger4.info(TAG, "注销失败， 错误信息" + message);
            sendError(result, message);
        }
    }

    /**
     * 退出登录
     */
    public final void doLogout(@NonNull MethodChannel.Result channelResult) {
        // As with doUnregister, the callback thread is left to the account service's observable.
        ServiceManager.instance.getService(IAccountService.class).logout().subscribe(
                isLoginOut -> {
                    onLogoutSuccess(channelResult, isLoginOut);
                },
                error -> {
                    onLogoutError(channelResult, error);
                });
    }

    private void onLogoutSuccess(MethodChannel.Result result, Boolean loggedOut) throws Throwable {
        Logger4.info(TAG, "退出登录状态：" + loggedOut);
        // loggedOut is only logged; Dart gets success for either value.
        sendSuccess(result);
    }

    private void onLogoutError(MethodChannel.Result result, Throwable thr) throws Throwable {
        Logger4.info(TAG, "退出登录：" + thr.getMessage());
        sendError(result, thr.getMessage());
    }

    /**
     * 找回密码，校验验证码
     */
    public final void doCheckVerifyCodeForForgetPassword(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String account = call.argument("account");
        String verifyCode = call.argument("verifyCode");
        // The response body is only logged on success.
        LoginApi.getInstance().checkRecoveryVerifyCode(account, verifyCode).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                proxy -> {
                    onForgetPasswordCodeChecked(result, proxy);
                },
                error -> {
                    onForgetPasswordCodeCheckError(result, error);
                });
    }

    private void onForgetPasswordCodeChecked(MethodChannel.Result result, CommonCallback.Response response) throws Throwable {
        Logger4.info(TAG, "找回密码校验验证码:" + response);
        sendSuccess(result);
    }

    private void onForgetPasswordCodeCheckError(MethodChannel.Result result, Throwable thr) throws Throwable {
        // The failed code is not forwarded, even for an RpcFailedException.
        sendError(result, thr.getMessage());
    }

    /**
     * 通过各个平台，登录服务器
     */
    public final void doSocialLogin(@NonNull MethodCall call, @NonNull MethodChannel.Result channelResult) {
        Logger4.info(TAG, "doSocialLogin");
        //平台类型
        Integer openType = call.argument("openType");
        // A missing openType becomes -1 so the comparison below cannot unbox null; -1 then takes
        // the non-1 branch.
        openType = openType == null ? -1 : openType;
        //第三方登录成功后,返回的openId
        String openId = call.argument("openId");
        //第三方登录成功后,返回的accessToken
        String accessToken = call.argument("accessToken");
        //第三方登录成功后,返回的privateAccessToken
        String privateAccessToken = call.argument("verifyCode");
        //第三方登录成功后,返回的nickName
        String nickName = call.argument(LoginKeys.nickNameKey);
        //第三方登录成功后,返回的avatarUrl
        String avatarUrl = call.argument(LoginKeys.avatarUrlKey);
        //第三方登录成功后,返回的code
        String code = call.argument(LoginKeys.codeKey);

        // 参数检测
        if (openType == 1) {
            // openType 1 needs only code. Every other type needs openId, accessToken and the
            // "verifyCode" argument, so for example openType 2 with an empty accessToken gets an
            // error map built with 3. The reply is sent before AssertUtil.fail, so Dart already
            // has its answer whatever that call does.
            if (TextUtils.isEmpty(code)) {
                channelResult.success(createErrorMap(1, "参数错误"));
                AssertUtil.fail("参数错误");
                return;
            }
        } else if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(privateAccessToken)) {
            channelResult.success(createErrorMap(3, "参数错误"));
            AssertUtil.fail("参数错误");
            return;
        }

        // privateAccessToken is read from the "verifyCode" argument key, while nickName, avatarUrl
        // and code come from LoginKeys key names.
        LoginApi.getInstance().loginFromThirdParty(openId, openType, accessToken, nickName, avatarUrl, privateAccessToken, code).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                accountInfo -> {
                    onSocialLoginSuccess(channelResult, accountInfo);
                },
                error -> {
                    onSocialLoginError(channelResult, error);
                });
    }

    private void onSocialLoginSuccess(MethodChannel.Result result, AccountInfo accountInfo) throws Throwable {
        Logger4.info(TAG, "三方登录成功");
        // Login listeners are notified before Dart is answered, as in the other login paths.
        refreshUserCache();
        sendSuccess(result);
    }

    private void onSocialLoginError(MethodChannel.Result result, Throwable thr) throws Throwable {
        Logger4.info(TAG, "三方登录失败：" + thr.getMessage());
        // Reported through sendError with the message only.
        sendError(result, thr.getMessage());
    }


    /**
     * 跳转到Social登录页面
     */
    public final void doSocialLoginPage(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Logger4.info(TAG, "doOpenSocialLoginPage");
        String platform = call.argument("platform");
        // An empty or missing platform is answered with false, so Dart sees a plain Boolean rather
        // than an error.
        if (StringUtils.isEmpty(platform)) {
            result.success(false);
            return;
        }
        // The social page receives the platform only. bindSocialAccount opens the same path with
        // method "bindAccount".
        CRouter.postcardForPath("/mine/social")
                .withString("platform", platform)
                .navigation();

        final Map<String, String> map = new HashMap<>(2);
        map.put("event", "socialLoginEvent");
        map.put("value", "login success.");
        // Success means the social page was requested, not that a social login finished.
        sendSuccess(result);
    }

    /**
     * 找回密码，发送新的密码
     */
    public final void doResetPassword(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        HashMap<String, String> map = new HashMap<>((Map<String, String>) call.arguments());
        // Any emission from recoverPassword is reported as TRUE, whatever the response holds.
        LoginApi.getInstance().recoverPassword(map).flatMap(proxy -> {
            return Observable.just(Boolean.TRUE);
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            onResetPasswordSuccess(result, success);
        }, error -> {
            onResetPasswordError(result, error);
        });
    }

    private void onResetPasswordSuccess(MethodChannel.Result result, Boolean success) throws Throwable {
        Logger4.info(TAG, "忘记密码重置密码:" + success);
        sendSuccess(result);
    }

    private void onResetPasswordError(MethodChannel.Result result, Throwable thr) throws Throwable {
        // RpcFailedException keeps its failed code through sendErrorWithCode; other errors send
        // only the message.
        if (thr instanceof RpcFailedException) {
            sendErrorWithCode(result, ((RpcFailedException) thr).getFailedCode(), thr.getMessage());
        } else {
            sendError(result, thr.getMessage());
        }
    }

    /**
     * 注册
     */
    public final void registerByPassword(MethodCall call, MethodChannel.Result result) {
        // The channel's argument map is passed as is, without the copy that doAccountLogin makes.
        LoginApi.getInstance().register((Map<String, String>) call.arguments()).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(accountInfo -> {
            onRegisterSuccess(result, accountInfo);
        }, error -> {
            onRegisterError(result, error);
        });
    }

    private void onRegisterSuccess(MethodChannel.Result result, AccountInfo accountInfo) throws Throwable {
        // Registration is treated like a login: listeners are notified before the reply.
        refreshUserCache();
        sendSuccess(result);
    }

    private void onRegisterError(MethodChannel.Result result, Throwable thr) throws Throwable {
        Logger4.warn(TAG, thr.getMessage());
        // Same error-map reply shape as onLoginError.
        Map resultMap = createErrorMap(3, thr.getMessage());
        if (thr instanceof RpcFailedException) {
            resultMap.put("code", ((RpcFailedException) thr).getFailedCode());
        }
        result.success(resultMap);
    }

    public final void bindSocialAccount(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String platform = call.argument("platform");
        // An empty platform is answered with false and no page is opened.
        if (StringUtils.isEmpty(platform)) {
            result.success(false);
            return;
        }
        // The callback is set before navigating, so a result fired by the opened page has a
        // target. This method does not reply; the reply happens whenever BindSocialAccountHelper
        // invokes the callback.
        BindSocialAccountHelper.setBindCallback((success, msg) -> {
            onBindSocialResult(result, success, msg);
        });
        // Goes through ARouter directly with method "bindAccount", which marks this as binding
        // rather than the plain login opened by doSocialLoginPage.
        ARouter.getInstance()
                .build("/mine/social")
                .withString("platform", platform)
                .withString("method", "bindAccount")
                .navigation();
    }

    private void onBindSocialResult(MethodChannel.Result result, boolean success, String msg) {
        // A failed bind is sent as a channel error carrying the message the helper supplied.
        if (success) {
            sendSuccess(result);
        } else {
            sendError(result, msg);
        }
    }

    /**
     * 打开地区选择器
     */
    public final void openAreaCodePicker(MethodCall call, MethodChannel.Result result) {
        CRouter.postcardForPath("/account/country_code").navigation();
        // Replies true immediately; the chosen area code does not come back through this result.
        result.success(true);
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first initialized, which is on the
     * first getInstance call. The JVM runs that initialization once.
     */
    public static class InstanceHolder {

        public static LoginMethodPlugin getInstance() {
            return InstanceHolder.INSTANCE;
        }

        /**
         * getInstance returns whatever this field holds at the moment of the call.
         */
        public static LoginMethodPlugin INSTANCE = new LoginMethodPlugin();

        private InstanceHolder() {
        }
    }

    /**
     * The class-level lock adds no need for creation safety, since holder initialization is
     * already serialized by the JVM; it only serializes the field read.
     */
    public static synchronized LoginMethodPlugin getInstance() {
        return LoginMethodPlugin.InstanceHolder.getInstance();
    }

    /**
     * Being private, the only instance is the one created by InstanceHolder.
     */
    private LoginMethodPlugin() {
    }
}
