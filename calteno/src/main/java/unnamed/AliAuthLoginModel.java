/*
 * Drives one-key phone-number login through the auth SDK's PhoneNumberAuthHelper. tryShowLoginPage
 * checks the SDK environment and posts startTokenLogin, which shows a loading activity, arms a
 * timeout and registers activity lifecycle callbacks before requesting a token. When the SDK's
 * LoginAuthActivity is created, the callbacks cancel the timeout, restyle and extend its views,
 * and dismiss the loading screen. A received token is verified with the server through an RxJava
 * chain whose success notifies LoginManager, while failures, timeouts and cancellations close the
 * page and reset state. Fields such as loginProcessFinished, skipNextClip and the pending tasks
 * are shared by these callbacks and by UiClickListener.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.calteno.open.account.ISwitchLoginMethodHandler;
import com.calteno.open.account.method.aliauth.AliAuthLoadingActivity;
import com.calteno.open.account.method.aliauth.BaseAliAuthStatefulModel;
import com.calteno.open.account.widgets.LoginMethodsView;
import com.calteno.open.aliauth.AliAuthWrapper;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.GsonUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 阿里一键登录方法
 *
 */
public class AliAuthLoginModel extends BaseAliAuthStatefulModel {

	/**
	 * Smallest and largest screen sides recorded when the methods view is built; a later change in
	 * either closes the auth page.
	 */
	public int windowWidth;
	public int windowHeight;
	/**
	 * Login button of the auth page, captured in styleLoginViews so its clickability can be
	 * toggled during the social-login lock; nulled whenever the page is closed.
	 */
	@Nullable public View loginView;
	/**
	 * Set by the lifecycle callback once the loading activity is created; finished and nulled by
	 * dismissLoadingActivity or resetState2.
	 */
	@Nullable public AliAuthLoadingActivity loadingActivity;
	
	/**
	 * Value pulled from the auth page by AuthNumberExtractor during layout; when non-empty it is
	 * saved as the phone number after a successful login. It is separate from the SDK token passed
	 * to verifyToken.
	 */
	@Nullable public String token;
	/**
	 * Pending server verification; disposed by cancelLogin or UiClickListener.onCancel, and nulled
	 * by doFinally once the chain ends.
	 */
	@Nullable public Disposable requestDisposable;

	/**
	 * 是否启用横屏样式
	 */
	public boolean landscape;
	/**
	 * 一键登录整个过程是否完成了，成功失败都算完成
	 */
	public boolean loginProcessFinished;
	
	/**
	 * 超时时，将会启动的任务，用来结束loading activity
	 */
	@Nullable public Runnable loadingTimeoutTask;
	/**
	 * Non-null while a dismissal of the loading activity is queued, which keeps
	 * scheduleLoadingCheck from queueing a second one.
	 */
	@Nullable public Runnable loadingCheckTask;
	/**
	 * 跳过下一次点击事件
	 */
	public boolean skipNextClip;

	/**
	 * Non-null only while the callbacks are registered with the Application; the callbacks test it
	 * themselves to detect that the flow was already reset.
	 */
	@Nullable public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

	/**
	 * Queues dismissLoadingActivity 100 ms later so the loading screen goes only after the auth
	 * page is up; does nothing when no loading activity is known or a check is already pending.
	 */
	public final void scheduleLoadingCheck() {
		if (loadingActivity != null && loadingCheckTask == null) {
			loadingCheckTask = () -> dismissLoadingActivity();
			ThreadManager.postToDelayed(2, loadingCheckTask, 100);
		}
	}

	/**
	 * 检测并关闭loading界面
	 */
	private void dismissLoadingActivity() {
		// Cleared first so a later call to scheduleLoadingCheck can queue a fresh check.
		loadingCheckTask = null;
		if (loadingActivity != null) {
			log("销毁Loading界面:" + loadingActivity);
			if (!loadingActivity.isFinishing()) {
				loadingActivity.finish();
			}
			loadingActivity = null;
		}
	}

	/**
	 * 启动验证本机号码流程
	 */
	private void startTokenLogin(Context context) {
		// The loading screen and its timeout start before the token request, so the timeout covers
		// the whole SDK call; landscape is read from the current configuration and used later by
		// initAuthSdk and UiClickListener.
		showLoadingActivity(context);
		landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		requestToken(context, new AliAuthWrapper.TokenListener() {

			// Per-request guard: the first token starts verification and duplicate callbacks are
			// ignored until a server error clears it.
			public boolean hasTokenReceived = false;

			@Override public void onTokenSuccess(String token) {

				log("onTokenSuccess, tokenHash:" + token.hashCode() +", skipNextClip:" + skipNextClip + ", loginProcessFinished:" + loginProcessFinished + ", tokenReceived:" + hasTokenReceived);
				// Tokens arriving during the social-click lock, after the flow ended, or while one
				// is already being verified are dropped.
				if(skipNextClip || loginProcessFinished || hasTokenReceived) {
					return;
				}

				LoginTracker.trackLoginResultSimple("get_token", true);
				hasTokenReceived = true;
				// Verification runs on a new thread and its result is handled on the main thread;
				// doFinally clears requestDisposable after success, error or disposal.
				requestDisposable = verifyToken(token)
						.observeOn(AndroidSchedulers.mainThread())
						.doFinally(AliAuthLoginModel.this::clearRequestDisposable)
						.subscribe(success -> onLoginResult(success), e -> onRequestError(context, e));
			}

			/**
			 * 请求服务器出错了
			 */
			private void onRequestError(Context context, Throwable e) throws Throwable {
				LoginTracker.trackLoginResultSimple("login_with_token", false);
				log("request server failed, " + e.getMessage());
				// The auth page is not closed here, so clearing the guard lets a later token from
				// the same page start a new verification.
				hasTokenReceived = false;
				resetState();
				LoginTracker.trackLoginResult("aliauth", false, e.getMessage());

				ToastUtils.showLongErrorToast(context, e);
			}

			/**
			 * 请求结果
			 */
			private void onLoginResult(Boolean success) throws Throwable {
				LoginTracker.trackLoginResultSimple("login_with_token", true);
				// A late server success after a cancel or timeout is ignored so the login is not
				// reported twice.
				if (loginProcessFinished) {
					log("request server succ, but loginProcessFinished.");
					return;
				}
				loginProcessFinished = true;

				//保存token
				if (!TextUtils.isEmpty(AliAuthLoginModel.this.token)) {
					AccountManager2.getInstance().savePhoneNumber(AliAuthLoginModel.this.token);
				}
				LoginTracker.trackLoginResult("aliauth", true, null);
				// loginView is nulled before closing so releaseSocialClick no longer touches a
				// view of the closed page.
				loginView = null;
				closeAuthPage();
				log("login request succ, notify login result.");
				LoginManager.getInstance().notifyLoginSuccess();
			}

			@Override public void onTokenFailed(String code, String msg) {

				String reason = "code:" + code + ", msg:" + msg + ", loginProcessFinished:" + loginProcessFinished + ", hasTokenReceived:" + hasTokenReceived;
				log("request token failed, " + reason);
				LoginTracker.trackLoginResult("aliauth", false, reason);
				
				// If the flow already ended or a token is under verification, only the loading
				// screen, timeout and callbacks are cleaned up; the page and the verification are
				// left alone.
				if (loginProcessFinished || hasTokenReceived) {
					resetState2();
					return;
				}

				// This branch returns before marking the flow finished or resetting, so the page
				// stays and the loading timeout remains armed.
				if ("600021".equals(code)) {
					//取token失败，手机中没有SIM卡
					ToastManager.getInstance()
							.showText(ResHelper.getString(StringResources3.toast_sim_card_pulled_out), Toast.LENGTH_SHORT);
					return;
				}

				// Any other failure code ends the flow: the page is closed and the user is handed
				// to the phone login method.
				LoginTracker.monitorLoginResult("get_token", false, code);

				//失败了，退出一键登录界面
				loginProcessFinished = true;
				loginView = null;
				closeAuthPage();

				ISwitchLoginMethodHandler handler = AccountFacade.getConfig().getSwitchLoginMethodHandler();
				AssertUtil.mustNotNull(handler);
				if (handler != null) {
					//进入非自动化方式
					log("request token failed, switch to phone login");
					handler.handleSwitch("phone");
				}
				resetState2();
			}

			/**
			 * 用户手动放弃
			 */
			@Override public void onUserCancel() {
				log("用户放弃一键登录");
				// Cleanup runs before loginProcessFinished is set and the cancel is notified; this
				// path does not close the auth page itself.
				loginView = null;
				resetState2();
				LoginTracker.trackLoginCancel("aliauth");
				loginProcessFinished = true;
				LoginManager.getInstance().notifyLoginCancel();
			}
		});
	}

	/**
	 * loading超时后，不管sdk怎么样了都直接关闭界面
	 */
	private void onLoadingTimeout(long timeout) {
		// Marking the flow finished first makes any SDK token callback arriving afterwards return
		// early, and a late failure callback only cleans up.
		loginProcessFinished = true;
		loadingTimeoutTask = null;

		// If getTimeout() returns 5000, this reports 7000ms, the same delay set in
		// showLoadingActivity.
		String reason = "loading超时了" + timeout + "ms,sdk还没有回调";
		log(reason);
		LoginTracker.trackLoginResult("aliauth", false, reason);
		resetState2();
		loginView = null;
		closeAuthPage();

		ISwitchLoginMethodHandler handler = AccountFacade.getConfig().getSwitchLoginMethodHandler();
		AssertUtil.mustNotNull(handler);
		if (handler != null) {
			//进入非自动化方式
			log("loading timeout, switch to phone login");
			handler.handleSwitch("phone");
		}
	}

	/**
	 * Does nothing once the task has run or been cancelled, because onLoadingTimeout and this
	 * method both null the field.
	 */
	public final void cancelLoadingTimeout() {
		if (loadingTimeoutTask != null) {
			log("cancel loading timeout handler.");
			ThreadManager.cancelTask(loadingTimeoutTask);
			loadingTimeoutTask = null;
		}
	}

	/**
	 * 取消loading超时、注销生命周期回调并关闭loading界面
	 */
	public void resetState2() {
		// Each step checks its field and nulls it after releasing, so a repeated call only
		// releases what remains.
		cancelLoadingTimeout();

		unregisterLifecycleCallbacks();

		if (loadingActivity != null) {
			try {
				log("cancel loading activity");
				// Errors from finish are swallowed so the field is still cleared.
				loadingActivity.finish();
			} catch (Throwable ignore) {}

			loadingActivity = null;
		}
	}

	/**
	 * Flags the flow finished so pending SDK and server callbacks are ignored, stops any
	 * verification, then tears down the loading state and the auth page.
	 */
	public void cancelLogin() {
		log("cancel login from outside.");
		loginProcessFinished = true;
		if (requestDisposable != null) {
			requestDisposable.dispose();
		}
		resetState2();
		closeAuthPage();
	}

	public final void log(@NonNull String msg) {
		TrackerLogger2.debug("account", "aliAuth")
				.message(msg)
				.commit();
	}

	@Override public void initAuthSdk(@NonNull Context context) {
		// Earlier xml and view registrations are removed first so repeated calls do not stack
		// duplicate custom views on the SDK page.
		PhoneNumberAuthHelper authHelper = AliAuthWrapper.getInstance().getAuthHelper();

		//移除xml配置
		authHelper.removeAuthRegisterXmlConfig();

		//先移除自定义View配置
		authHelper.removeAuthRegisterViewConfig();

		// 竖屏时添加自定义登录方式控件
		if (!landscape) {
			// In portrait the methods view is registered with the SDK here; adjustLayout may also
			// add one into the page later.
			View viewContainer = createLoginMethodsView(context);
			AuthRegisterViewConfig registerViewConfig = new AuthRegisterViewConfig.Builder()
					.setView(viewContainer)
					.setRootViewId(0)
					.build();

			authHelper.addAuthRegistViewConfig("switch_acc", registerViewConfig);
		}

		int orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		// On API level 26 the sensor orientation is replaced by SCREEN_ORIENTATION_BEHIND.
		if (Build.VERSION.SDK_INT == 26) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
		}

		// Full resource width in dp, cut in landscape; e.g. 800 dp becomes (int)(800 / 2.3) = 347.
		int dialogWidth = ResHelper.pxToDp(DisplayUtils.getResourcesWidth());
		if (landscape) {
			dialogWidth = (int) (dialogWidth / 2.3f);
		}

		// Agreement URLs default to AgreementConfig's static values and are overridden per field
		// only by non-empty values parsed as JSON from the userInfoNameSpace config; a null parse
		// keeps both defaults.
		String statement1 = AgreementConfig.privacyAgreementUrl;
		String statement2 = AgreementConfig.userAgreementUrl;
		String userCenterAguaInfo = AguaEntry.getInstance().getValue("userInfoNameSpace");
		Logger.debug("AliAuth", "userCenterAguaInfo = " + userCenterAguaInfo);
		AgreementConfig agreementConfig = GsonUtil.parse(userCenterAguaInfo, AgreementConfig.class);
		if (agreementConfig != null) {
			if (!TextUtils.isEmpty(agreementConfig.mPrivacyPolicy)) {
				statement1 = agreementConfig.mPrivacyPolicy;
			}
			if (!TextUtils.isEmpty(agreementConfig.mUserAndSoftLicense)) {
				statement2 = agreementConfig.mUserAndSoftLicense;
			}
		}

		// Landscape gets a fixed height of 320 and the reduced width; portrait uses
		// getDialogHeight and, below, a bottom-anchored dialog with a background image.
		final AuthUIConfig.Builder uiConfig = new AuthUIConfig.Builder()
				//设置状态栏颜色全透明
				.setStatusBarColor(Color.TRANSPARENT)
				.setLightColor(true)
				.setAuthPageActIn("login_pop_enter_anim", "login_no_anim")
				.setAuthPageActOut("login_pop_enter_anim", "login_pop_exit_anim")
				.setScreenOrientation(orientation)
				.setDialogWidth(dialogWidth)
				.setDialogHeight(landscape ? 320 : getDialogHeight(context))
				.setNavText("登录示例应用")
				.setNavColor(Color.WHITE)
				.setNavTextColor(Color.BLACK)
				.setNavReturnImgPath("ic_login_cancel")
				.setNavReturnScaleType(ImageView.ScaleType.FIT_XY)
				.setNavReturnImgHeight(20)
				.setNavReturnImgWidth(20)
				//隐藏logo
				.setLogoHidden(true)
				.setSloganOffsetY(24)
				//手机号偏移量
				.setNumFieldOffsetY(41)
				//协议的偏移量
				.setPrivacyOffsetY(98)
				//协议的左右边距
				.setPrivacyMargin(28)
				//设置协议的文字颜色
				.setAppPrivacyColor(Color.parseColor("#99A0AA"), Color.parseColor("#1E2000"))
				//协议文字
				.setAppPrivacyOne("《示例应用用户协议》", statement2)
				.setAppPrivacyTwo("《隐私政策》", statement1)
				//协议H5界面的背景色【这个背景色是纯色】
				.setWebNavColor(ResHelper.getColor(ColorResources3.common_bg_base_color))
				//协议H5界面的标题颜色
				.setWebNavTextColor(ResHelper.getColor(ColorResources3.common_level1_color))
				.setVendorPrivacyPrefix("《")
				.setVendorPrivacySuffix("》")
				.setPrivacyBefore("已阅读并同意")
				//登录按钮文字
				.setLogBtnText("本机号码一键登录")
				.setProtocolGravity(Gravity.START)
				//选择框状态
				.setPrivacyState(false)
				//显示checkbox
				.setCheckboxHidden(false)
				//选择框大小
				.setCheckBoxWidth(20)
				.setCheckBoxHeight(20)
				//设置选择框样式
				.setCheckedImgDrawable(ResHelper.getColoredDrawable(DrawableIds.icon_c_fill_check, ColorResources3.common_primary1_color))
				.setUncheckedImgDrawable(ResHelper.getColoredDrawable(DrawableIds.icon_c_circle, ColorResources3.constant_gray30))
				//登录按钮对于导航栏底部的偏移量
				.setLogBtnOffsetY(172)
				//登录按钮的左右边距
				.setLogBtnMarginLeftAndRight(28)
				//登录按钮的背景
				.setLogBtnBgStateListDrawable((StateListDrawable) ResHelper.getDrawable(DrawableIds.ic_login_btn_bg))
				.setLogBtnHeight(44)
				//隐藏登录按钮的提示toast
				.setLogBtnToastHidden(true)
				.setSwitchOffsetY(236)
				.setSwitchAccText(landscape ? "其他方式登录":"切换手机号码")
				.setSwitchAccTextColor(Color.parseColor("#153D9A"));
	
		if (!landscape) {
			//竖屏一键登录需要白色底色
			uiConfig.setPageBackgroundPath("ic_login_portrait_bg");
			//竖屏时以底部弹窗形式展示
			uiConfig.setDialogBottom(true);
		}
		
		authHelper.setAuthUIConfig(uiConfig.create());
	
		//不使用暗色模式
		authHelper.setAuthPageUseDayLight(false);
	
		// Clicks on the SDK page go to UiClickListener, which reads this model's skipNextClip,
		// landscape and requestDisposable.
		authHelper.setUIClickListener(new UiClickListener(this));
	}

	/**
	 * 不包括导航栏的高度
	 */
	public final int getDialogHeight(@NonNull Context context) {
		// Fixed height plus the navigation bar converted to dp; a bar converting to 48 dp gives
		// 494.
		return 446 + ResHelper.pxToDp(NavigationBarUtils.getNavigationBarHeightIfNeeded(context));
	}

	/**
	 * 创建登录方式组view
	 */
	public final View createLoginMethodsView(Context context) {
		// Orientation is read from the given context, independent of the landscape field; in
		// landscape the container's bottom padding is halved, e.g. 32 to 16.
		LoginMethodsView result = new LoginMethodsView(context);

		boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (landscape) {
			View viewContainer = result.findViewById(ViewIds.ll_methods_container);
			//横屏时缩小竖直方向间隙
			viewContainer.setPadding(viewContainer.getPaddingLeft(),
					viewContainer.getPaddingTop(), viewContainer.getPaddingRight(), viewContainer.getPaddingBottom() / 2);
		}
		result.setConfigs(AccountFacade.getConfig().getAccountInfo(),
				AccountFacade.getConfig().getTenantId(),
				AccountFacade.getConfig().getSessionInfo());
		result.removePhoneEntry();

		result.setSwitchToPasswordListener(v -> onSwitchToPasswordClick(v));
		result.setSocialClickListener((v, type) -> onSocialLoginClick(v, type));

		//让此View居于底部
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		result.setLayoutParams(params);

		/*
		 * 记录当前屏幕尺寸，尺寸变化时关闭授权页
		 */
		windowWidth = DisplayUtils.getMinScreenSide();
		windowHeight = DisplayUtils.getMaxScreenSide();
		// Comparing min and max sides means a rotation that only swaps width and height does not
		// close the page; any other size change closes it once, the listener removing itself
		// first.
		result.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				int w = DisplayUtils.getMinScreenSide();
				int h = DisplayUtils.getMaxScreenSide();
				if (w != windowWidth || h != windowHeight) {
					windowWidth = w;
					windowHeight = h;
					result.removeOnLayoutChangeListener(this);
					closeAuthPage();
				}
			}
		});

		return result;

	}
	
	/**
	 * Run by doFinally, so the field never points at a finished chain.
	 */
	private void clearRequestDisposable() {
		requestDisposable = null;
	}
	
	/**
	 * Any server response maps to TRUE, so success means the call completed; errors reach the
	 * subscriber's error path. subscribeOn puts the request on a new thread.
	 */
	public final Observable<Boolean> verifyToken(String token) {
		return LoginApi.getInstance().loginWithToken(token)
				.map(result -> Boolean.TRUE)
				.subscribeOn(Schedulers.newThread());
	}

	/**
	 * 界面拉起后添加布局监听器，调整控件布局
	 */
	public final void addLayoutListener(Activity activity) {
		// Any exception while attaching the listener is swallowed.
		try {
			View root = activity.getWindow().getDecorView();
			// The listener is not removed, so adjustLayout runs on every layout pass of the page.
			root.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustLayout(root, activity));
		} catch (Throwable ignore) {}
	}

	/**
	 * 重设控件位置和大小
	 */
	private void adjustLayout(View root, Activity activity) {

		/*
		 * 重设控件位置和大小
		 */
		View protocol = root.findViewById(ViewIds.authsdk_protocol_view);
		View loginBtn = root.findViewById(ViewIds.authsdk_login_view);
		if (loginBtn != null && protocol != null) {
			// Gap between the protocol text and the login button; with button top 300 and protocol
			// bottom 320, extra is -20 and the protocol's top margin drops by 20, lifting it
			// clear.
			int extra = loginBtn.getTop() - protocol.getBottom();
			if (extra < 0) {
				Logger.warn("AliAuth", "上下两个view重叠了");
				ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) protocol.getLayoutParams();
				marginLp.topMargin += extra;
				protocol.setLayoutParams(marginLp);
			}

			// styleLoginViews also captures loginView for the social-click lock.
			styleLoginViews(activity);

			//设置token
			if (TextUtils.isEmpty(token)) {
				// Extraction is retried on later layouts only while the token is still empty.
				token = AuthNumberExtractor.extractAuthNumber(activity);
			}

			/*
			 * 添加登录方式组件
			 */
			View anchor = root.findViewById(ViewIds.btn_switch_to_phone);
			// The methods view is added only in portrait and only when the page has no view with
			// the btn_switch_to_phone id.
			if (anchor == null && !landscape) {
				//添加登录方式View
				ViewGroup numberView = (ViewGroup) activity.findViewById(ViewIds.authsdk_login_view)
						.getParent();
				// The RelativeLayout found under the login button's parent hosts the view, whose
				// ALIGN_PARENT_BOTTOM rule pins it to the bottom.
				RelativeLayout routerView = AuthNumberExtractor.findChildOfType(numberView, RelativeLayout.class);
				View methodsView = createLoginMethodsView(activity);
				routerView.addView(methodsView);
			}
		}
	}

	/**
	 * 重设样式
	 */
	public final void styleLoginViews(Activity activity) {
		// Each lookup relies on the SDK's view ids and child structure; a missing view throws and
		// the catch abandons the remaining styling, including the loginView capture when the
		// failure comes earlier.
		try {
			TextView title = AuthNumberExtractor.findChildOfType((ViewGroup) activity.findViewById(ViewIds.authsdk_title_view), TextView.class);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			title.setTypeface(FontLoader.getBoldTypeface());
			
			TextView protocol = AuthNumberExtractor.findChildOfType((ViewGroup) activity.findViewById(ViewIds.authsdk_protocol_view), TextView.class);
			protocol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			protocol.setTypeface(FontLoader.getTypeface());

			TextView switchAcc = (TextView)activity.findViewById(ViewIds.authsdk_switch_view);
			switchAcc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			switchAcc.setTypeface(FontLoader.getTypeface());

			View loginView = activity.findViewById(ViewIds.authsdk_login_view);
			this.loginView = loginView;
			TextView loginBtn = AuthNumberExtractor.findChildOfType((ViewGroup) loginView, TextView.class);
			loginBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			loginBtn.setTypeface(FontLoader.getTypeface());

			//手机号码
			View view = activity.findViewById(ViewIds.authsdk_number_view);
			TextView tv = AuthNumberExtractor.findChildOfType((ViewGroup) view, TextView.class);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			tv.setTypeface(FontLoader.getBoldTypeface());

			// A TextView child of the number view's parent is styled as the smaller 12 dp text.
			tv = AuthNumberExtractor.findChildOfType((ViewGroup)view.getParent(), TextView.class);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			tv.setTypeface(FontLoader.getTypeface());
		} catch (Throwable ignore) {}
	}

	/**
	 * 用户点击“社交账号登录”
	 */
	private void onSocialLoginClick(View v, String type) {

		// Ignored while a token is being fetched or during the 1000 ms lock after a previous
		// social click.
		if (!isFetchingToken() && !skipNextClip) {

			// Social login requires the privacy checkbox to be ticked; otherwise a toast is shown
			// and nothing switches.
			if (!privacyChecked) {
				ToastManager.getInstance().showText(ResHelper.getString(StringResources3.please_check_privacy), Toast.LENGTH_SHORT);
				return;
			}

			ISwitchLoginMethodHandler handler = AccountFacade.getConfig().getSwitchLoginMethodHandler();
			AssertUtil.mustNotNull(handler);
			if (handler != null) {
				handler.handleSwitch(type);
				// Until releaseSocialClick runs 1000 ms later, token callbacks and other method
				// clicks are ignored and the login button is disabled; the auth page stays open.
				skipNextClip = true;
				if (loginView != null) {
					loginView.setClickable(false);
				}
				ThreadManager.postToDelayed(2, () -> releaseSocialClick(), 1000);
			}
		}
	}

	/**
	 * 释放社交登录按钮的点击事件
	 */
	private void releaseSocialClick() {
		// Undoes both parts of the lock set in onSocialLoginClick.
		skipNextClip = false;
		if (loginView != null) {
			loginView.setClickable(true);
		}
	}

	/**
	 * 处理“切换为账号密码登录”点击事件
	 */
	private void onSwitchToPasswordClick(View v) {

		if (!isFetchingToken() && !skipNextClip) {
			LoginTracker.trackLoginClick("password");
			ISwitchLoginMethodHandler handler = AccountFacade.getConfig().getSwitchLoginMethodHandler();
			if (handler != null) {
				handler.handleSwitch("password");
			}
			// Unlike the social path, no release is scheduled here; the page is closed and later
			// token callbacks are dropped.
			skipNextClip = true;
			loginView = null;
			closeAuthPage();
		}
	}

	public void onLoginActivityShown(Activity activity) {
		addLayoutListener(activity);
	}

	/**
	 * loading界面也应该是单例
	 */
	public void showLoadingActivity(Context context) {
		// A null context falls back to the Application, which needs FLAG_ACTIVITY_NEW_TASK to
		// start an activity.
		if (context == null) {
			context = AppContextHolder.getApplication();
		}

		Intent intent = new Intent(context,AliAuthLoadingActivity.class);
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		//解决执行动画时的闪动问题
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		log("start loading activity");
		context.startActivity(intent);

		//处理超时情况
		long timeout = getTimeout() + 2000;
		// The SDK timeout plus a 2000 ms margin; with getTimeout() at 5000 the task fires after
		// 7000 ms unless the auth page appears first.
		loadingTimeoutTask = () -> onLoadingTimeout(timeout);
		ThreadManager.postToDelayed(2, loadingTimeoutTask, timeout);

		lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
			
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// A null field means the flow was reset while this instance was still registered;
				// it then cancels the timeout, unregisters itself and finishes a loading activity
				// created afterwards.
				if (lifecycleCallbacks == null) {
					cancelLoadingTimeout();
					AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(this);
					if(activity instanceof AliAuthLoadingActivity) {
						//本次流程应该已经被取消了，因此二次回到第一个界面时，应直接关掉！
						ThreadManager.postTo(2, () -> {
							activity.finish();
						});
					}
					return;
				}

				if (activity instanceof AliAuthLoadingActivity) {
					loadingActivity = (AliAuthLoadingActivity) activity;
					log("展示一键登录Loading");
				} else if (activity instanceof LoginAuthActivity) {
					log("展示一键登录界面:" + activity);
					
					// Once the auth page exists, the timeout is cancelled and the callbacks
					// unregistered before the page is wired up, and the loading screen is
					// dismissed 100 ms later.
					cancelLoadingTimeout();
					unregisterLifecycleCallbacks();
					onLoginActivityShown(activity);
					LoginTracker.trackLoginPage(activity);
					scheduleLoadingCheck();
				}
			}
			
			@Override
			public void onActivityStarted(Activity activity) {
			}
			
			@Override
			public void onActivityResumed(Activity activity) {
				if (activity instanceof LoginAuthActivity) {
					log("onActivityResumed,展示一键登录界面:" + activity);
					scheduleLoadingCheck();
				}
			}
			
			@Override
			public void onActivityPaused(Activity activity) {
			}
			
			@Override
			public void onActivityStopped(Activity activity) {
				if (activity instanceof LoginAuthActivity) {
					if (activity.isFinishing()) {
						log("onActivityStopped,一键登录界面finishing");
						unregisterLifecycleCallbacks();

						Seer.getTracker().unregisterPageView(activity.getWindow().getDecorView());
					}
				}
			}
			
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
			
			@Override
			public void onActivityDestroyed(Activity activity) {
				// The destruction of the auth page ends listening.
				if (activity instanceof LoginAuthActivity) {
					unregisterLifecycleCallbacks();
				}
			}
		};

		AppContextHolder.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	/**
	 * 注销activity生命周期相关回调
	 */
	public final void unregisterLifecycleCallbacks() {
		// Nulling the field also tells a still-running callback instance that the flow was reset.
		if (lifecycleCallbacks != null) {
			log("unregister activity lifecycle监听器");

			AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
			lifecycleCallbacks = null;
		}
	}

	public boolean tryShowLoginPage(@NonNull Context context) {

		// One model runs one flow; a non-idle instance is rejected.
		if (!isIdle()) {
			AssertUtil.fail("DO NOT RE-USE this object.");
			return false;
		}

		// Returns true once startTokenLogin is posted, not when the page appears.
		if (AliAuthWrapper.getInstance().getAuthHelper().checkEnvAvailable()) {
			ThreadManager.postTo(2, () -> startTokenLogin(context));
			return true;
		} else {
			log("showLoginPage, not available");
			return false;
		}
	}
}
