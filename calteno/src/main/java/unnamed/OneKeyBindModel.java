/*
 * Runs a one-key phone binding for a third-party account: startBind stores the open type, id,
 * token and code, then a posted task shows a loading activity and requests a token through
 * requestToken, and a received token is sent to the backend in a bind request. An activity
 * lifecycle callback watches for the loading activity and the SDK's auth page; when the auth page
 * appears it unregisters itself, sends tracking, starts reading the shown number from the layout
 * and schedules the loading page to close. The nullable fields hold the live loading activity, the
 * callback, the request handle and the pending dismiss task, and each is set back to null as its
 * part ends. initAuthSdk styles the auth page and installs BindPhoneClickListener. The verify-code
 * methods serve the manual fallback and choose an API by the "verifyCodeFor" extra.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.calteno.open.account.method.aliauth.AliAuthLoadingActivity;
import com.calteno.open.account.method.aliauth.BaseAliAuthStatefulModel;
import com.calteno.open.account.safety.IVerifyCodeDependency;
import com.calteno.open.aliauth.AliAuthWrapper;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.util.GsonUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 一次绑定请求的模型
 */
public class OneKeyBindModel extends BaseAliAuthStatefulModel implements IVerifyCodeDependency {

    /**
     * 第三方绑定的类型
     */
    public int openType;
    /**
     * 第三方账号的id
     */
    public String openId;
    /**
     * 第三方token
     */
    public String accessToken;
    /**
     * 额外参数
     */
    public String code;

    /**
     * Captured by the lifecycle callback when the loading activity is created, and nulled when
     * closeAuthPage2 or dismissLoading finishes it.
     */
    @Nullable
    public AliAuthLoadingActivity loadingActivity;
    /**
     * Read from the auth page layout by fillPhoneNumber, and saved to the account after a
     * successful bind only if it is non-empty.
     */
    @Nullable
    public String phoneNumber;

    /**
     * Non-null while the watcher registered by openLoadingPage is active. Nulling it without
     * unregistering makes the still-registered callback remove itself on the next activity
     * creation.
     */
    @Nullable
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Handle of the in-flight bind request; a cancel click disposes it and doFinally clears it.
     */
    @Nullable
    public Disposable disposable;
    /**
     * Non-null while a dismiss is queued, so scheduleLoadingDismiss does not post a second one.
     */
    @Nullable
    public Runnable dismissTask;

    /**
     * 启动一键绑定的流程
     */
    public void startBind(Context context, int openType, String openId, String accessToken, String code) {
        // [1] 状态检测
        if (!isIdle()) {
            // A model runs a single bind. isIdle comes from the base state, and a second call
            // reports through AssertUtil and returns without overwriting the stored parameters.
            AssertUtil.failWith("DO NOT RE-USE this object.");
            return;
        }
        // [2] 暂存参数
        this.openType = openType;
        this.openId = openId;
        this.accessToken = accessToken;
        this.code = code;
        // [3] 启动授权流程
        ThreadManager.postTo(2, () -> {
            // The auth flow starts from a task posted through ThreadManager rather than on the
            // caller's stack.
            startAuth(context);
        });
    }

    /**
     * Opens the loading page first, so its lifecycle watcher is registered before requestToken
     * runs.
     */
    private void startAuth(Context context) {
        // 开启全屏界面，显示Loading
        openLoadingPage(context);
        // 请求Token
        requestToken(context, new AliAuthWrapper.TokenListener() {

            /**
             * 拿到Token之后的回调
             */
            @Override
            public void onTokenSuccess(String token) {
                Logger4.debug("AliAuth", "拿到token, 执行一键绑定请求");
                // Sends the token from the SDK with the stored open id, type, access token and
                // code. The request subscribes on a new thread and delivers on the main thread,
                // and the handle is kept so a cancel click can dispose it.
                disposable = LoginApi.getInstance()
                    .bindThirdPartyByToken(openId, openType, token, accessToken, code)
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // 3. 完成以后，清除disposable
                        disposable = null;

                    })
                    .subscribe(loginResult -> {
                        // 4. 登录成功
                        onBindSuccess(loginResult);

                    }, error -> {
                        // 5. 第三方绑定失败, 关闭Loading，恢复界面
                        onBindError(context, error);
                    });
            }

            // Failure resets the base state through resetState and shows the error as a long
            // toast.
            private void onBindError(Context context, Throwable error) {
                // 第三方绑定失败，恢复界面，显示toast
                resetState();
                ToastUtils.showLongErrorToast(context, error);
            }

            // Saves the extracted number first, then clears the token listener held by
            // AliAuthWrapper, closes the auth page and notifies LoginManager of success.
            private void onBindSuccess(AccountInfo loginResult) {

                // 0. 登录成功， 存储手机号
                if (!TextUtils.isEmpty(phoneNumber)) {
                    AccountManager2.getInstance().savePhoneNumber(phoneNumber);
                }

                Logger4.debug("AliAuth", "一键绑定接口请求成功");

                // 1. 清理AliAuthToken回调
                AliAuthWrapper.getInstance().clearTokenListener();

                // 2. 关闭授权页
                BaseAliAuthStatefulModel.closeAuthPage();

                // 4.通知登录成功
                LoginManager.getInstance().notifyLoginSuccess();
            }

            /**
             * 获取Token失败
             */
            @Override
            public void onTokenFailed(String code, String msg) {
                // A token failure only closes the loading page; unlike onUserCancel it does not
                // notify LoginManager.
                closeAuthPage2();
            }

            @Override
            public void onUserCancel() {
                // The loading page is closed first, then the whole login flow is ended through
                // LoginManager.
                closeAuthPage2();

                // 关闭整个登录流程
                LoginManager.getInstance().notifyLoginCancel();
            }
        });
    }

    /**
     * 关闭Loading页面
     */
    public void closeAuthPage2() {
        // 移除弹窗回调
        lifecycleCallbacks = null;
        // lifecycleCallbacks is nulled first so that a callback still registered finishes any
        // loading activity created later. A failing finish is swallowed, so the reference is
        // cleared in every case.
        if (loadingActivity != null) {
            try {
                loadingActivity.finish();
            } catch (Throwable ignore) {
            }
            loadingActivity = null;
        }
    }

    /**
     * 安排隐藏Loading页面
     */
    public final void scheduleLoadingDismiss() {
        // Nothing to hide if the loading activity was never captured or has already been finished.
        if (loadingActivity == null) {
            return;
        }
        // 如果正在销毁，则不做任何事情
        if (dismissTask != null) {
            return;
        }
        // The task is stored in dismissTask in the same expression that posts it, so calls within
        // the 100 ms delay see it and return. dismissLoading clears it when it runs.
        ThreadManager.postToDelayed(2, dismissTask = () -> {
            dismissLoading();
        }, 100L);

    }

    /**
     * 销毁Loading界面
     */
    private void dismissLoading() {

        // dismissTask is cleared first so that a later scheduleLoadingDismiss can post again. The
        // field is read into a local before finish and nulled whether or not it was set.
        Logger4.info("AliAuth", "销毁Loading界面:" + loadingActivity);

        // 结束任务
        dismissTask = null;

        // 结束Activity
        AliAuthLoadingActivity activity = loadingActivity;
        if (activity != null) {
            activity.finish();
        }
        loadingActivity = null;
    }

    public void openLoadingPage(Context context) {
        if (context == null) {
            // A null context falls back to the application context.
            context = AppContextHolder.getApplication();
        }

        Intent intent = new Intent(context, AliAuthLoadingActivity.class);
        // 非Activity用Application打开Activity，会增加FLAG_ACTIVITY_NEW_TASK
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);

        // The callback sees every activity in the app and acts only on the loading activity and
        // the SDK's LoginAuthActivity.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                // 如果loading已经取消了，这里就不打开了
                if (lifecycleCallbacks == null) {
                    // Reached after closeAuthPage2 has nulled the field: the callback removes
                    // itself, and a loading activity created this late is finished on a posted
                    // task instead of being shown.
                    AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // 取消展示Loading动画
                    if (activity instanceof AliAuthLoadingActivity) {
                        ThreadManager.postTo(2, () -> {
                            activity.finish();

                        });

                    }

                    return;
                }

                if (activity instanceof AliAuthLoadingActivity) {
                    // Kept so that scheduleLoadingDismiss or closeAuthPage2 can finish it later.
                    loadingActivity = (AliAuthLoadingActivity) activity;

                    Logger4.info("AliAuth", "展示一键绑定Loading:" + activity);

                } else if (activity instanceof LoginAuthActivity) {
                    // The create path also hides the methods container. The resume path below only
                    // calls showBindPage, which handles an auth page created before this callback
                    // saw it.
                    showBindPage(activity);

                    // 隐藏切换其他登录方式的区域
                    hideMethodsContainer(activity);

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof LoginAuthActivity) {
                    // After either path runs showBindPage, the callback is unregistered, so
                    // tracking and number extraction happen once per watcher.
                    showBindPage(activity);
                }
            }

            // Unregistering comes before tracking, so a later resume of the auth page cannot
            // repeat onBindPageShown.
            private void showBindPage(@Nullable Activity activity) {
                Logger4.info("AliAuth", "展示一键绑定界面:" + activity);

                // 浮出绑定页面以后，需要反注册生命周期
                unregisterActivityCallbacks();

                // 发送追踪事件
                onBindPageShown(activity);

                // 隐藏Loading界面
                scheduleLoadingDismiss();

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    /**
     * Safe to call twice: the first call nulls the field and the second finds nothing to
     * unregister.
     */
    public final void unregisterActivityCallbacks() {
        if (lifecycleCallbacks != null) {
            AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    /**
     * 布局完成后隐藏切换其他登录方式的区域
     */
    public final void hideMethodsContainer(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The lookup waits for a global layout because the container may not be attached yet. The
        // listener removes itself after one pass, so if the view is absent on that pass it stays
        // visible.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                View container = decorView.findViewById(ViewIds.ll_methods_container);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 从授权页中提取手机号码
     */
    public final void fillPhoneNumber(Activity activity) {
        // Any failure while attaching the listener is ignored; phoneNumber then stays empty and
        // onBindSuccess skips saving it.
        try {
            // 等待UI加载好后再提取
            View decorView = activity.getWindow().getDecorView();

            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // 避免重复提取手机号码
                    if (TextUtils.isEmpty(phoneNumber)) {
                        // Runs on every layout pass until a non-empty number is found, so an empty
                        // result from AuthNumberExtractor is retried on the next layout.
                        phoneNumber = AuthNumberExtractor.extractAuthNumber(activity);
                    }

                    // 提取到手机号码后，接下来不需要再查找
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Removal happens only after a number is found; until then the listener
                        // stays attached.
                        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                }
            });

        } catch (Throwable ignore) {

        }

    }

    /**
     * 配置阿里云SDK的授权页界面
     */
    @Override
    public void initAuthSdk(@NonNull Context context) {
        // Earlier XML and view configs registered on the shared helper are removed before this
        // configuration is applied.
        PhoneNumberAuthHelper mAlicomAuthHelper = AliAuthWrapper.getInstance().getAuthHelper();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();

        // 自定义控制屏幕方向的参数
        int screenOrientation = 7;
        // 如果是android 8.0，改用另一种屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = 3;

        }

        // 弹出式授权页的宽度
        int authWidth = ResHelper.pxToDp(DisplayUtils.getResourcesWidth());

        // 获得隐私协议地址
        String privacyUrl = AgreementConfig.privacyAgreementUrl;
        String userAndSoftLicense = AgreementConfig.userAgreementUrl;
        // The built-in agreement URLs are the defaults. A config parsed from the
        // "userInfoNameSpace" value replaces each URL only when its own field is non-empty, and a
        // null parse keeps both defaults.
        AgreementConfig agreementConfig = GsonUtil
            .parse(AguaEntry.getInstance().getValue("userInfoNameSpace"), AgreementConfig.class);
        if (agreementConfig != null) {
            if (!TextUtils.isEmpty(agreementConfig.mPrivacyPolicy)) {
                privacyUrl = agreementConfig.mPrivacyPolicy;
            }
            if (!TextUtils.isEmpty(agreementConfig.mUserAndSoftLicense)) {
                userAndSoftLicense = agreementConfig.mUserAndSoftLicense;
            }
        }

        // The vertical offsets below run top to bottom inside the 348 dialog height: slogan 12,
        // number 28, privacy 98, bind button 177, switch link 241.
        int numFieldOffsetY = 28;

        // 阿里云一键登录SDK配置
        AuthUIConfig.Builder configBuilder = new AuthUIConfig.Builder()

            // 状态栏设置成透明
            .setStatusBarColor(Color.TRANSPARENT)
            // 白色背面，黑色状态栏字体
            .setLightColor(true)

            // 授权页的入场动画
            .setAuthPageActIn("login_pop_enter_anim", "login_no_anim")
            // 授权页的出场动画
            .setAuthPageActOut("login_pop_enter_anim", "login_pop_exit_anim")

            // 屏幕方向
            .setScreenOrientation(screenOrientation)

            // 弹窗窗口的宽高
            .setDialogWidth(authWidth)
            .setDialogHeight(348)

            // 导航栏标题
            .setNavText("请绑定手机，完成登录")
            .setNavTextSize(18)

            // 导航栏， 修改导航栏背景为白色，修改文字为黑色
            .setNavColor(0xFFFFFFFF)
            .setNavTextColor(Color.parseColor("#0D141E"))

            // 导航栏，返回按钮图片
            .setNavReturnImgPath("ic_login_cancel")

            // 导航栏，修改返回按钮的size
            .setNavReturnScaleType(ImageView.ScaleType.FIT_XY)
            .setNavReturnImgHeight(20)
            .setNavReturnImgWidth(20)

            // 中间部分：隐藏LOGO
            .setLogoHidden(true)
            .setSloganTextSize(12)
            .setSloganOffsetY(12)

            // 中间部分：手机号
            .setNumberSize(24)
            .setNumFieldOffsetY(numFieldOffsetY)
            .setNumberColor(Color.parseColor("#0D141E"))

            .setPrivacyOffsetY(98)
            .setPrivacyMargin(28)
            .setPrivacyTextSize(13)
            .setAppPrivacyColor(Color.parseColor("#99A0AA"), Color.parseColor("#1E2000"))
            .setAppPrivacyOne("《央视新闻用户协议》", userAndSoftLicense)
            .setAppPrivacyTwo("《隐私政策》", privacyUrl)

            // 协议页：导航栏颜色
            .setWebNavColor(ResHelper.getColor(ColorResources.common_bg_base_color))
            .setWebNavTextColor(ResHelper.getColor(ColorResources.common_level1_color))

            // 协议文字：左对齐
            .setProtocolGravity(Gravity.START)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            // 协议文字：前缀
            .setPrivacyBefore("已阅读并同意")

            // 登录按钮
            .setLogBtnText("绑定")
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setCheckBoxWidth(20)
            .setCheckBoxHeight(20)
            .setCheckedImgDrawable(ResHelper
                .getColoredDrawable(DrawableIds.icon_c_fill_check, ColorResources.common_primary1_color))
            .setUncheckedImgDrawable(ResHelper
                .getColoredDrawable(DrawableIds.icon_c_circle, ColorResources.constant_gray30));

        // 登录按钮的位置和样式
        configBuilder.setLogBtnOffsetY(177);
        configBuilder.setLogBtnTextSize(16);
        configBuilder.setLogBtnMarginLeftAndRight(28);
        configBuilder.setLogBtnBackgroundPath("ic_login_btn_bg");
        configBuilder.setLogBtnHeight(44);
        configBuilder.setLogBtnToastHidden(true);

        // 底部弹窗
        boolean dialogBottom = true;
        // 【切换账号】按钮
        if (dialogBottom) {
            // dialogBottom is a local set to true just above, so the switch-number link and
            // bottom-dialog mode are applied on every call.
            configBuilder.setSwitchOffsetY(241)
                .setSwitchAccText("使用其他手机号")
                .setSwitchAccTextColor(Color.parseColor("#153D9A"))
                .setSwitchAccTextSize(14);
            configBuilder.setDialogBottom(true);

        }

        // 应用的配置
        AuthUIConfig authUIConfig = configBuilder.create();

        // The click listener is installed after the UI config. Its cancel and switch-number clicks
        // call back into this model's disposable and navigateToBindPhone.
        mAlicomAuthHelper.setAuthUIConfig(authUIConfig);
        // 设置授权页回调
        mAlicomAuthHelper.setUIClickListener(new BindPhoneClickListener(this));
    }

    /**
     * 绑定界面被弹出时的回调
     */
    public void onBindPageShown(Activity activity) {
        // 发送“展示一键绑定界面”
        LoginTracker.trackLoginPage(activity);
        // 提取手机号
        fillPhoneNumber(activity);
    }

    /**
     * 点击“手动登录”，跳转到手动绑定手机号页面
     */
    public void navigateToBindPhone(int wechatOpenType, String wechatOpenId, String wechatAccessToken, String code) {
        // The auth page is closed before routing. A TextWrapper carrying the login main path is
        // posted on EventBus, then ARouter opens the manual bind page with the same four keys that
        // onVerifyCodeConfirm reads back from its extras.
        BaseAliAuthStatefulModel.closeAuthPage();

        EventBus.getDefault().post(new TextWrapper("/mine/login_main"));

        ARouter.getInstance().build("/mine/bind_phone_num")
            .withInt("openType", wechatOpenType)
            .withString("openId", wechatOpenId)
            .withString("accessToken", wechatAccessToken)
            .withString("code", code)
            .navigation();
    }

    /**
     * 输入手机号,请求验证码
     */
    @Override
    public Observable<Boolean> requestVerifyCode(@NonNull String phone, Bundle extraData) {
        if (extraData != null) {
            // A missing verifyCodeFor defaults to 1, the third-party binding case.
            int verifyCodeFor = extraData.getInt("verifyCodeFor", 1);

            switch (verifyCodeFor) {
                // 验证码用于第三方账号绑定手机
                case 1:
                    int wechatOpenType = extraData.getInt("openType", -1);
                    // A missing openType reads as -1, and a value of 0 also fails this check. For
                    // example, extras {verifyCodeFor: 1, openType: 0} break out of the switch and
                    // reach the error below.
                    if (wechatOpenType > 0) {
                        // A response maps to true only when its code is 0, so a non-zero server
                        // code emits false rather than an error.
                        return LoginApi.getInstance()
                            .getBindVerifyCode(phone, wechatOpenType)
                            .flatMap(response -> Observable
                                .just(response.getCode() == 0))
                            .subscribeOn(RxSchedulers.getNewThread());

                    }
                    break;
                // 验证码用于换绑手机
                case 2:
                    // The phone-change case needs no openType; only the phone is sent.
                    return LoginApi.getInstance().getNewPhoneVerifyCode(phone).flatMap(response -> Observable
                        .just(response.getCode() == 0))
                        .subscribeOn(RxSchedulers.getNewThread());
            }
        }
        // A null Bundle, an unknown verifyCodeFor, or a non-positive openType all end here as an
        // error Observable.
        return Observable.error(new IllegalArgumentException("绑定手机缺少必要参数"));
    }

    /**
     * 输入验证码, 用以换绑时验证
     */
    @Override
    public Observable onVerifyCodeConfirm(@NonNull String phone, @NonNull String verifyCode, Bundle extraData) {
        if (extraData != null) {
            // Dispatches the same way as requestVerifyCode: 1, the default, binds the third-party
            // account and 2 changes the bound phone.
            int verifyCodeFor = extraData.getInt("verifyCodeFor", 1);

            switch (verifyCodeFor) {
                // 验证码用于第三方账号绑定手机
                case 1:
                    int wechatOpenType = extraData.getInt("openType", -1);
                    if (wechatOpenType > 0) {

                        // Bundle.getString returns null for absent keys, and these values are
                        // passed on as read.
                        String wechatOpenId = extraData.getString("openId");
                        String wechatAccessToken = extraData.getString("accessToken");
                        String code = extraData.getString("code");

                        // The bind result is returned without mapping, unlike case 2, which maps
                        // to a Boolean. The raw Observable return type lets both branches share
                        // one signature.
                        return LoginApi.getInstance()
                            .bindThirdParty(phone, verifyCode, wechatOpenId, wechatOpenType, wechatAccessToken, code)
                            .subscribeOn(RxSchedulers.getNewThread());
                    }
                    break;
                // 验证码用于换绑手机
                case 2:
                    // A token is fetched first and passed as tokenMap to updatePhoneNumber.
                    return LoginApi.getInstance()
                        .fetchToken()
                        .flatMap(tokenMap -> LoginApi.getInstance()
                            .updatePhoneNumber(phone, verifyCode, tokenMap)
                            .flatMap(response -> Observable
                                .just(response.getCode() == 0))
                        )
                        .subscribeOn(RxSchedulers.getNewThread());
            }
        }
        // Reached for the same missing or invalid extras as in requestVerifyCode.
        return Observable.error(new IllegalArgumentException("绑定手机缺少必要参数"));
    }
}
