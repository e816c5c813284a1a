/*
 * Runs the launch screen. On the first install it shows a swipeable welcome pager and a privacy
 * dialog. On later launches it applies the cached main configuration, requests a fresh copy and
 * checks for an update, then shows a launch ad before opening MainActivity. One main-thread
 * Handler runs the flow: delayed MSG_GOTO_MAIN messages act as exit timeouts, and a one-second
 * Timer posts MSG_Timer ticks that count down the ad. The network callbacks, the countdown and the
 * skip button share the config flags, which decide when leaving is allowed.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.ParseDataUtil;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.player.encry.ControllerUI;
import cn.ixtato.player.encry.LoginUtil;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.UpdateInfo;
import cn.tallafen.util.BaiduLocationUtil;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.version.UpdateVersionListener;
import cn.tallafen.version.VersionManager;
import cn.tallafen.version.VersionUtil;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.NBSAppAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate uses mLaunchLayout and the pager right after super.onCreate returns, so findViews()
 * must already have filled them by then.
 */
public class LauncherActivity extends BaseActivity {
	
	/**
	 * MSG_GOTO_MAIN is posted with a delay as an exit timeout and removed whenever an ad or the
	 * update check takes over; MSG_Timer is one countdown tick.
	 */
	private static final int MSG_GOTO_MAIN = 1;
	private static final int MSG_Timer = 2;
	
	private final String TAG = "LauncherActivity";
	private Map<String, String> mConfig;

	private RelativeLayout mWelcomeLayout;
	private RelativeLayout mLaunchLayout;
	private RelativeLayout mAdLayout;

	private LinearLayout llPoints;
	private ViewPager mLaunchViewPage;
	private MyPagerAdapter viewPagerDataAdapter;

	private ImageView mLogoCntv;
	private ImageView mCntvAdImageView;
	private ImageButton mToMainButton;
	private Dialog mAlertDialog;

	private Bitmap mBitmap = null;
	private BitmapDrawable mBitmapDrawable = null;
	/**
	 * Base id for the page indicator dots: setCurrentPoint looks up the dot for page i as anchor +
	 * i.
	 */
	private final int anchor = 2130911789;
	private int[] mWelcomeImages = { R.drawable.launcher_0,
			R.drawable.launcher_1, R.drawable.launcher_2,
			R.drawable.launcher_3 };
	/**
	 * Read from the "count" preference in onCreate; zero selects the first-install path with the
	 * welcome pager and privacy dialog.
	 */
	private int mCount;
	/**
	 * Drops by one on each MSG_Timer tick. The first tick fires at once, so 5 becomes 4 at 0s, 3
	 * at 1s, 2 at 2s, 1 at 3s and 0 at 4s, and the tick at 5s sees zero and tries to leave.
	 */
	private int mADTime = 5; // 广告页面切换的时间，单位是秒
	private int mNoNetWorkLauncherTime = 1000; // 没有网络的时候，启动的时间
	/**
	 * Fallback delay while the update check runs, and the exit delay in initAd when a config
	 * exists; any ad that starts showing removes it.
	 */
	private int mCacheTimeout = 2000; // 超时的时间， 单位是毫秒
	/**
	 * initAd waits this longer delay only when mConfig is null.
	 */
	private int mNoCacheTimeout = 10000; // 仅有cache缓存的时候，定义超时时间，单位是毫秒.
	/**
	 * Set in isInitData; checkVersion only runs the update check when this is true.
	 */
	private boolean mIsNetWorkOK = false;
	private boolean mNewConfigSuccess = false; // 请求到最新的主配置并保存成功了.

	private boolean mIsConfigInAPPSuccess = false; // 主配置信息保存在APP成功.

	/**
	 * When the countdown reaches zero with neither a cached nor a fresh config, initDataOnSucess
	 * uses this to leave as soon as the fresh config arrives.
	 */
	private boolean mWaitingConfig = false; // 等待获取主配置信息，用来在广告页面处理.

	/**
	 * Set when an ad click opens a web page and finishes this screen, so a MSG_GOTO_MAIN still
	 * queued does not also open MainActivity.
	 */
	private boolean mIsLeftApplication = false; // 离开了应用程序， 当从APP切换到广告页面

	/**
	 * Starts as the stored config JSON and is replaced by the fresh response in initDataOnSucess.
	 */
	private String mCacheConfig;
	private Timer mTimer;

	/**
	 * Created during construction on the main thread, so it handles messages there; the Timer
	 * thread only posts to it, and every flag check happens on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GOTO_MAIN:
				if(!mIsLeftApplication){
					toMainActivity();
				}
				break;
			case MSG_Timer:
				// When the countdown is over, leaving needs an applied config. Otherwise, if no
				// config exists at all, mWaitingConfig hands the exit to initDataOnSucess. The
				// early return keeps mADTime at zero, so each later tick repeats this check.
				if (mADTime == 0) {
					if (mIsConfigInAPPSuccess) {
						// The timer is cancelled first so that no further ticks arrive after
						// navigation.
						if (mTimer != null) {
							mTimer.cancel();
							mTimer = null;
						}

						mHandler.sendEmptyMessage(MSG_GOTO_MAIN);

					} else {
						if (TextUtils.isEmpty(mCacheConfig)
								&& !mNewConfigSuccess) {
							mWaitingConfig = true;
						}
					}
					return;
				}
				--mADTime;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * versionCode is the installed app's code. versionCodeLocal is the code saveAppVersion stored
	 * on the previous launch, or versionCodeDefault when nothing is stored.
	 */
	private int versionCode;
	private final int versionCodeDefault = 623;
	private int versionCodeLocal;

	/**
	 * 处理推送的消息
	 * 
	 * @param intent
	 */
	private void respondPushNotify(Intent intent) {
		if (intent == null) {
			return;
		}
		String from = intent.getStringExtra("MESSAGE_FROM");
		// Only intents tagged with the push_from string count as notification taps; the message
		// JSON is rebuilt into a UMessage so the click can be reported through UTrack.
		if (!TextUtils.isEmpty(from)
				&& from.equals(getResources().getString(R.string.push_from))) {

			try {
				String message = intent.getStringExtra("MESSAGE_KEY");
				if (!TextUtils.isEmpty(message)) {
					UMessage uMessage = new UMessage(new JSONObject(message));
					UTrack.getInstance(this).trackMsgClick(uMessage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			/** 点击推送通知后，从记录的通知ID中移除该通知 */
			int notifyId = getIntent().getIntExtra("notify_id", -1);
			// Boxed to Integer so that, if NOTIFICATION_IDS is a list, remove takes the value and
			// not an index.
			Integer notifyIdObj = notifyId;
			if (Constant.NOTIFICATION_IDS.contains(notifyIdObj)) {
				Constant.NOTIFICATION_IDS.remove(notifyIdObj);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置全屏。
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		// versionCode must be known before the upgrade comparison below and before saveAppVersion
		// stores it.
		getVersionCode();
		respondPushNotify(getIntent());

		setTrackFlag(false); // 第一个启动的页面。

		// 初始化一次广告页面的计数的。.
		mCount = SharedPrefUtils.getInstance(this).getInt("count");

		// The cache is read before isInitData, which applies it so that the config is available
		// even offline.
		mCacheConfig = MainConfig.getMainConfigCache(this); // 取得主配置的缓存文件.
		mConfig = MainConfig.getMainConfig(); // 主配置.

		requestLocation();
		if (mCount == 0) {
			// 第一次安装新版本，显示欢迎界面。
			displayWelcomeImages();

			// 首次安装，弹出隐私协议弹框
			dialogPrivacyPolicy();

		} else {
			// 非首次安装，保留原有逻辑

			isInitData();

			// Upgrade detection: with 650 installed and 640 stored, the welcome pager shows and
			// checkVersion waits for the tap on the last page. With equal codes, checkVersion runs
			// at once.
			versionCodeLocal = Utils.getSharedPreferencesInt(
					"VERSION_CODE_KEY", this, versionCodeDefault);

			if (versionCode > versionCodeLocal) {
				// 应用升级版本的时候，显示欢迎界面。
				displayWelcomeImages();

			} else {
				checkVersion();
			}

		}

		// 记录version version code;
		saveAppVersion();

		// 启动性能监测
		NBSAppAgent.setLicenseKey(getResources().getString(R.string.nbs_app_key)).withLocationServiceEnabled(true).start(this.getApplicationContext());
	}

	private void requestLocation() {
		// The SDK is initialized with the application context before the location helper is
		// created.
		SDKInitializer.initialize(this.getApplicationContext()); // 百度定位服务.

		BaiduLocationUtil.instence(this.getApplicationContext());

	}

	/**
	 * The launch layout stays hidden until the last welcome page is tapped; that listener then
	 * shows it and starts checkVersion.
	 */
	private void displayWelcomeImages() {
		mLaunchLayout.setVisibility(View.GONE);
		mWelcomeLayout.setVisibility(View.VISIBLE);
		viewPagerDataAdapter = new MyPagerAdapter();
		mLaunchViewPage.setAdapter(viewPagerDataAdapter);

	}

	/**
	 * If the lookup throws, versionCode stays 0, so no upgrade is detected and 0 is what gets
	 * stored.
	 */
	private void getVersionCode() {

		try {
			versionCode = Utils.getVersionCode(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void saveAppVersion() {
		Utils.writeSharedPreferencesInt("VERSION_CODE_KEY", this,
				versionCode);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_lanuncher;
	}

	@Override
	protected void findViews() {

		super.findViews();

		mLaunchViewPage = (ViewPager) findViewById(R.id.launch_viewPager);
		mWelcomeLayout = (RelativeLayout) findViewById(R.id.welcome_layout);
		mLaunchLayout = (RelativeLayout) findViewById(R.id.launch_layout);
		mLogoCntv = (ImageView) findViewById(R.id.iv_logo_cntv);
		// The logo drawable depends on the App.MM_UPDATE flag.
		if (App.MM_UPDATE) {
			mLogoCntv.setImageResource(R.drawable.logo_cntv_mm);
		} else {
			mLogoCntv.setImageResource(R.drawable.logo_cntv_white);
		}
		mAdLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		llPoints = (LinearLayout) findViewById(R.id.ll_points);

	}

	/**
	 * 是否开启推送的提示框
	 */
	private void showPushTipDialog() {
		// "Yes" calls app.startPush(true) and "No" calls app.stopPush(false).
		DialogUtil.showDialog(mContext, "是否开启要闻推送？", "是", "否", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				app.startPush(true);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				app.stopPush(false);
			}
		});
	}

	/**
	 * 第一次安装，隐私协议提醒弹框
	 */
	private void dialogPrivacyPolicy() {
		// The dialog is shown before its window content is set, and it is not cancelable, so only
		// the two buttons close it.
		mAlertDialog = new AlertDialog.Builder(this).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);

		Window window = mAlertDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// Where Utils.hasSmartBar() is true, the dialog height is the screen height minus 200
		// pixels instead of full screen.
		if (Utils.hasSmartBar()) {
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					(Utils.getHeightPixels(this) - 200));
		} else {
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
		}
		window.setContentView(R.layout.dialog_privacy_policy);

		Button btnCacel = (Button) window.findViewById(R.id.btn_cancel);
		Button btnAgree = (Button) window.findViewById(R.id.btn_confirm);

		btnCacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declining closes the whole launch screen without loading any configuration.
				if (mAlertDialog != null) {
					mAlertDialog.dismiss();
				}
				finish();
			}
		});

		btnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mAlertDialog != null) {
					mAlertDialog.dismiss();
				}
				// 提示开启要闻推送
				showPushTipDialog();
				// On the first install, configuration loading starts only after consent;
				// navigation still waits for the last welcome page to be tapped.
				isInitData();
			}
		});

	}

	@Override
	protected void setListensers() {
		super.setListensers();
		// The adapter reads this field when it builds the last page, so it must be set before the
		// pager creates its pages.
		mWelcomeOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimController.getInstance().fadeOut(mWelcomeLayout, 500L, 0L);
				mLaunchLayout.setVisibility(View.VISIBLE);

				checkVersion();
			}
		};

		mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurrentPoint(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};

		mLaunchViewPage.setOnPageChangeListener(mOnPageChangeListener);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks so the Timer thread no longer posts to a destroyed screen.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		// 移除版本更新的监听
		VersionManager.getInstance(App.MM_UPDATE).setUpdateVersionListener(null);
	}

	/**
	 * Parses the "data" entries into a title-to-url map and publishes it through MainConfig.
	 * mIsConfigInAPPSuccess becomes true only when nothing before it throws, and a JSON parse
	 * failure leaves it false.
	 */
	private void setAppMainConfig(String cacheResult) {
		try {
			mConfig = ParseUtil.parseDataToMap(new JSONObject(cacheResult),
					"data", "title", "url");
			MainConfig.setMainConfig(mConfig);

			LoginUtil.getInstance(mContext).loginPng(); // 获取加密串
			ControllerUI.getInstance().setServerTimeStamp(System.currentTimeMillis());

			if (MainConfig.getMainConfig() != null) {
				// This inner catch means a bad value in one of these keys does not block the
				// success flag.
				try {
					int vdn_encrpty_enable = ParseDataUtil
							.parseInt(MainConfig
									.getConfigData("vdn_encrypt_enable"));
					SharedPreferencesUtils.getInstance(
							mContext.getApplicationContext()).putInt(
							"vdn_encrypt_enable", vdn_encrpty_enable);
					String vdn_encrpty_key = MainConfig
							.getConfigData("vdn_key_android");
					SharedPreferencesUtils.getInstance(
							mContext.getApplicationContext()).putString(
							"vdn_key_android", vdn_encrpty_key);
					int vdn_encrpty_version = ParseDataUtil
							.parseInt(MainConfig
									.getConfigData("vdn_version_android"));
					SharedPreferencesUtils.getInstance(
							mContext.getApplicationContext()).putInt(
							"vdn_version_android", vdn_encrpty_version);

					String vdn_live_pre = MainConfig
							.getConfigData("getLiveInfo");
					SharedPreferencesUtils.getInstance(
							mContext.getApplicationContext()).putString(
							"getLiveInfo", vdn_live_pre);

					String vdn_lookback_pre = MainConfig
							.getConfigData("getLiveBackAndroidInfo");
					SharedPreferencesUtils.getInstance(
							mContext.getApplicationContext()).putString(
							"getLiveBackAndroidInfo", vdn_lookback_pre);
					String vod_pre = MainConfig
							.getConfigData("getHttpVideoInfo");
					SharedPreferencesUtils.getInstance(
							mContext.getApplicationContext()).putString(
							"getHttpVideoInfo", vod_pre);
				} catch (Exception e) {
					e.printStackTrace();
				}

				String ad_android_url = MainConfig
						.getConfigData("ad_android_url");

				// Fetches the ad settings asynchronously and stores the raw reply under
				// "ad_android_url", which initGoogleAd reads later. The reply can arrive after the
				// ad has already been chosen.
				NetRequestUtils.getInstance().requestGet(ad_android_url,
						new NetRequestUtils.NetRequestCallback() {
							@Override
							public void onRequestSuccess(String result) {
								SharedPreferencesUtils.getInstance(
										mContext.getApplicationContext())
										.putString("ad_android_url", result);
							}

							@Override
							public void onRequestFailure(Exception e) {
							}
						});
			}
			mIsConfigInAPPSuccess = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void isInitData() {

		// The cache is applied first; the network reply is handled later in initDataOnSucess,
		// which applies the fresh config over it.
		if (!TextUtils.isEmpty(mCacheConfig)) {
			setAppMainConfig(mCacheConfig);
		}

		if (NetUtil.isNetConnect(this)) {
			mIsNetWorkOK = true;
			// 请求app主配置
			initMainConfigData();
		} else {
			mIsNetWorkOK = false;
			MyToast.showToast(LauncherActivity.this,
					R.string.network_exception, MyToast.LENGTH_SHORT);
		}
	}

	/**
	 * 初始化主配置信息
	 */
	private void initMainConfigData() {
		// Replies are routed by URL, so this string must match the one compared in
		// initDataOnSucess exactly.
		initData("http://m.news.ixtato.cn/special/json/710conffig/index.json", false, false);
	}

	private void checkVersion() {
		// With a network and an enabled config, the mCacheTimeout fallback covers an update check
		// that never calls back, and MyUpdateVersionListener removes it when it does. Otherwise
		// the screen leaves after mNoNetWorkLauncherTime.
		if (mIsNetWorkOK && MainConfig.isEnable()) {
			mHandler.sendEmptyMessageDelayed(MSG_GOTO_MAIN, mCacheTimeout);
			VersionUtil.checkVersion(this, false, false, new MyUpdateVersionListener());
		} else {
			mHandler.sendEmptyMessageDelayed(MSG_GOTO_MAIN,
					mNoNetWorkLauncherTime);
		}
	}

	private void initAd() {
		if (mConfig == null) {
			// The posted fallback ends the launch unless an ad path removes it once it has
			// something to show.
			mHandler.sendEmptyMessageDelayed(MSG_GOTO_MAIN, mNoCacheTimeout);
		} else {
			mHandler.sendEmptyMessageDelayed(MSG_GOTO_MAIN, mCacheTimeout);
			// A "g_ad_show" value that converts to 1 selects initGoogleAd; any other result
			// selects initCntvAd.
			String isShowGoogleAD = mConfig.get("g_ad_show");
			int isShow = Utils.strToInt(isShowGoogleAD);
			if (1 == isShow) {
				initGoogleAd();
			} else {
				initCntvAd();
			}
		}
	}

	private void startSinaSportsService(){
		// Builds an explicit intent for an external package's service only when the config flag
		// "android_third_cooperation_service" is exactly "1".
		if("1".equals(MainConfig.getConfigData("android_third_cooperation_service"))){
			Intent intent = new Intent(); //创建Intent对象
			intent.setComponent(new ComponentName("cn.com.sina.sports", "cn.com.sina.sports.service.SinaPushService"));
			intent.putExtra("intent_come_from", getString(R.string.tallafen_pinyin));
		}
	}

	/*************************
	 *
	 *谷歌广告，由字段 g_ad_show 切换广告
	 */
	private void initGoogleAd() {
		// Clears the ad layout and adds one full-size image view to hold the downloaded ad.
		mAdLayout.removeAllViews();
		final ImageView googleView = new ImageView(this);
		RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		adViewParams.setMargins(0, 0, 0, 0);

		mAdLayout.addView(googleView, adViewParams);
		String adUrlJsonStr = SharedPreferencesUtils.getInstance(
				mContext.getApplicationContext()).getString("ad_android_url");
		// Uses the "qidongtu" template under "xinwen_aphone" in the stored ad settings; without
		// stored settings, only the launch image request at the end runs.
		if (!TextUtils.isEmpty(adUrlJsonStr)) {
			try {
				JSONObject object = new JSONObject(adUrlJsonStr);
				String googleAdUrl = object.getJSONObject("xinwen_aphone")
						.optString("qidongtu");
				if (!TextUtils.isEmpty(makeGoogleAdUrl(googleAdUrl))) {
					// Once an ad request is made, the fixed exit timeout is removed and the skip
					// button with its countdown takes over.
					mHandler.removeMessages(MSG_GOTO_MAIN);
					addToMainButton();
					// makeGoogleAdUrl draws a new random value on each call, so this URL differs
					// in c from the one checked above.
					NetRequestUtils.getInstance().requestGet(
							makeGoogleAdUrl(googleAdUrl),
							new NetRequestUtils.NetRequestCallback() {
								@Override
								public void onRequestSuccess(String result) {
									if (!TextUtils.isEmpty(result)) {
										try {
											String imgUrl = new JSONObject(result)
													.optString("url");
											final String clickUrl = new JSONObject(result)
													.optString("click");
											RequestOptions options = new RequestOptions()
													.placeholder(R.drawable.nothing)
													.error(R.drawable.nothing)
													.diskCacheStrategy(DiskCacheStrategy.ALL);
											Glide.with(mContext).load(imgUrl).apply(options)
													.listener(new MyGlideRequestListener()) .into(googleView);
											googleView.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// Tapping the ad opens the URL through the
													// "cn.ixtato.emptywebview" action with a flag to go
													// on to the main page, then finishes this screen.
													// mIsLeftApplication blocks any later MSG_GOTO_MAIN.
													Intent intent = new Intent();
													intent.setAction("cn.ixtato.emptywebview");
													intent.putExtra("url", clickUrl);
													intent.putExtra(WebActivityAd.TAG_GO_TO_MAIN,true);
													startActivity(intent);

													mHandler.removeMessages(MSG_GOTO_MAIN);
													mIsLeftApplication = true;
													finish();

												}
											});
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										// An empty reply, a failed request or a missing template
										// all fall back to initCntvAd.
										initCntvAd();
									}
								}

								@Override
								public void onRequestFailure(Exception e) {
									initCntvAd();
								}
							});
				} else {
					initCntvAd();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// initDataOnSucess acts on this reply only when mCntvAdImageView exists, that is after
		// initCntvAd has run.
		initData("http://m.news.ixtato.cn/special/json/qidongtu/index.json", false, false);

	}

	/**
	 * Returns null for an empty template. Otherwise it fills in "c={random}" with a random number
	 * below 10000 and sizes by screen width: 480 gives 480x512, 720 gives 720x768, 1080 at density
	 * 3.0 gives 720x990, and 1080 at density 2.75 gives 1080x1400.
	 */
	private String makeGoogleAdUrl(String adUrl) {
		if (TextUtils.isEmpty(adUrl)) {
			return null;
		}
		String s = "";
		s = adUrl.replace("c={random}",
				"c=" + (new Random().nextDouble() * 10000));
		int screenWidth = Utils.getWidthPixels(mContext);
		float density = Utils.getDensity(mContext);
		if(screenWidth < 500){
			s = s.replace("{width}", "480").replace("{height}", "512");
		} else if(screenWidth < 1000){
			s = s.replace("{width}", "720").replace("{height}", "768");
		} else if (screenWidth == 1080 && density == 3.0){
			s = s.replace("{width}", "720").replace("{height}", "990");
		} else{
			s = s.replace("{width}", "1080").replace("{height}", "1400");
		}
		return s;
	}

	/**
	 * Both methods return false, so Glide still sets the error or loaded image itself. A failure
	 * switches to initCntvAd, and success reveals the skip button.
	 */
	class MyGlideRequestListener implements RequestListener{
		@Override
		public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
			initCntvAd();
			return false;
		}

		@Override
		public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
			if (mToMainButton != null) {
				mToMainButton.setVisibility(View.VISIBLE);
			}
			return false;
		}
	}

	private void initCntvAd() {

		// Removing all views also drops any ad view or skip button added earlier; addToMainButton
		// runs again once the launch image arrives.
		mAdLayout.removeAllViews();

		mCntvAdImageView =  new ImageView(this);
		mCntvAdImageView.setScaleType(ImageView.ScaleType.FIT_XY);

		RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		adViewParams.setMargins(0, 0, 0, 0);

		mAdLayout.addView(mCntvAdImageView, adViewParams);

		// The image URL arrives in initDataOnSucess, which displays it here and adds the skip
		// button.
		initData("http://m.news.ixtato.cn/special/json/qidongtu/index.json", false, false);
	}

	private void addToMainButton() {
		mToMainButton = new ImageButton(this);
		int horizontal_padding = getResources().getDimensionPixelSize(
				R.dimen.ad_time_horizontal_padding); // 广告页面"跳过" 横向的padding
		int vertical_padding = getResources().getDimensionPixelSize(
				R.dimen.ad_time_vertical_padding); // 广告页面"跳过" 纵向的padding
		mToMainButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ad_jump_selector));
		mToMainButton.setPadding(horizontal_padding, vertical_padding, horizontal_padding,vertical_padding);
		RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int adTimeViewMargin = (int) getResources().getDimension(
					R.dimen.adTimeViewMargin);
		linearLayoutParams.setMargins(0, adTimeViewMargin, adTimeViewMargin, 0);
		// The button starts hidden; MyGlideRequestListener makes it visible once the ad image is
		// ready.
		mToMainButton.setVisibility(View.GONE);

		mAdLayout.addView(mToMainButton, linearLayoutParams);

		mToMainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping only works once a config has been applied. It stops the countdown and
				// queued exits, sets mADTime to 0 and leaves at once.
				if (mIsConfigInAPPSuccess) {
					if (mTimer != null) {
						mTimer.cancel();
						mTimer = null;

						mHandler.removeMessages(MSG_GOTO_MAIN);

					}
					mADTime = 0;
					mIsLeftApplication = false;
					mHandler.sendEmptyMessage(MSG_GOTO_MAIN);

				}
			}
		});
		// This method can run more than once, and cancelling the old timer keeps a single
		// countdown ticking.
		if (mTimer != null) {
			mTimer.cancel();
		}
		// A daemon timer, so it does not keep the process alive.
		mTimer = new Timer(true); // 建立定时器mTimer;
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer thread and only posts messages. Removing a stale tick
				// first keeps at most one MSG_Timer queued.
				mHandler.removeMessages(MSG_Timer);
				mHandler.sendEmptyMessage(MSG_Timer);

			}
		}, 0L, 1000L); // 设置每秒执行一次mHandler里面的代码.
	}

	private void toMainActivity() {
		// Several paths can ask to leave (countdown, skip, fallback timeout, config arrival), and
		// the isFinishing check keeps MainActivity from being started twice.
		if (isFinishing())
			return;
		mHandler.removeMessages(MSG_GOTO_MAIN);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private void setCurrentPoint(int currentPosition) {
		for (int i = 0; i < mWelcomeImages.length; i++) {
			// Dots with no matching view are skipped.
			View pointView = llPoints.findViewById(anchor + i);
			if (pointView != null) {
				if (i == currentPosition) {
					pointView
							.setBackgroundResource(R.drawable.second_head_point_select);
				} else {
					pointView
							.setBackgroundResource(R.drawable.second_head_point);
				}
			}
		}
	}

	/**
	 * Detaches the page image and recycles its bitmap. initViewsBg decodes a separate bitmap for
	 * each page, so recycling one affects no other page; drawables that are not bitmaps are only
	 * detached.
	 */
	private void delete_bg(View _view) {
		ImageView iv = (ImageView) _view;
		mBitmapDrawable = iv.getDrawable() instanceof BitmapDrawable
				? (BitmapDrawable) iv.getDrawable() : null;
		iv.setImageDrawable(null);

		if (mBitmapDrawable != null
				&& !mBitmapDrawable.getBitmap().isRecycled()) {
			mBitmapDrawable.getBitmap().recycle();
		}

		mBitmapDrawable = null;

	}

	@SuppressWarnings("deprecation")
	private void initViewsBg(ImageView iv, int res_id) {

		// Decodes the raw resource directly in ARGB_8888 so each page owns its bitmap. The fields
		// are cleared afterwards so that only the ImageView holds the bitmap, and the stream is
		// closed after decoding.
		BitmapFactory.Options bfo = new BitmapFactory.Options();
		bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
		bfo.inPurgeable = true;
		bfo.inInputShareable = true;

		mBitmap = null;
		mBitmapDrawable = null;

		InputStream is = this.getResources().openRawResource(res_id);
		mBitmap = BitmapFactory.decodeStream(is, null, bfo);
		mBitmapDrawable = new BitmapDrawable(getResources(), mBitmap);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		iv.setImageDrawable(mBitmapDrawable);

		mBitmap = null;
		mBitmapDrawable = null;
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back stops the countdown and any queued exit before finishing, so MainActivity is
			// not opened afterwards.
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			mHandler.removeMessages(MSG_GOTO_MAIN);
			finish();
		}
		return false;
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		// Config reply: it is marked fresh, applied, cached and copied to the "config" preference.
		// If the countdown was waiting for it, the screen leaves at once.
		if (url.equals("http://m.news.ixtato.cn/special/json/710conffig/index.json")) {

			if (!TextUtils.isEmpty(result)) {
				mNewConfigSuccess = true;
				mCacheConfig = result;
				LogUtil.i("zl", "获取最新的主配置成功, 并保存app...");
				setAppMainConfig(result);
				checkLocalItem();
				MainConfig.saveMainConfigCache(this, result); // 主配置缓存起来.
				SharedPrefUtils.getInstance(this).putString("config", result);
				startSinaSportsService();
				if(mWaitingConfig){
					// 配置数据返回后，跳转到主页面.
					mHandler.sendEmptyMessage(MSG_GOTO_MAIN);

				}
			}
		} else if (url.equals("http://m.news.ixtato.cn/special/json/qidongtu/index.json")) {
			if (!TextUtils.isEmpty(result)) {
				try {
					// Launch image reply: the image shows only when "data.img_url" is present and
					// the default ad view exists, and the fixed timeout is then replaced by the
					// skip button and countdown.
					String adUrl = new JSONObject(result).optJSONObject("data").optString("img_url");
					if (!TextUtils.isEmpty(adUrl) && mCntvAdImageView != null) {
						mHandler.removeMessages(MSG_GOTO_MAIN);
						ImageUtils.getInstance().displayImage(adUrl, mCntvAdImageView, mCntvAdImageView.getWidth(), mCntvAdImageView.getHeight());
						addToMainButton();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		}
	}

	private void checkLocalItem() {
		if (mConfig == null) {
			Log.e(TAG, "mainconfig is null!!");
			return;
		}

		String s = mConfig.get("location_url");
		String cityListUrl = mConfig.get("location_list");
		// Stores the city list under "localcity". Empty or "null" replies are ignored, so the
		// previous value stays.
		if (!TextUtils.isEmpty(cityListUrl)) {
			finalHttp.get(cityListUrl, new AjaxCallBack<String>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {

				}

				@Override
				public void onSuccess(String result) {
					if (result == null || result.trim().length() == 0
							|| "null".equals(result)) {
						return;
					}
					SharedPrefUtils.getInstance(LauncherActivity.this).putString("localcity", result);
				}
			});
		}
	}

	/**
	 * A failed request leaves any queued MSG_GOTO_MAIN in place, so the delayed exit still
	 * happens.
	 */
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
	}

	/**
	 * onVersionChecked must run first, because the dismiss callbacks read mUpdateInfo. When an
	 * update is forced, the ad waits for the dialogs; declining or a failed download then finishes
	 * the screen.
	 */
	private class MyUpdateVersionListener implements UpdateVersionListener {

		private UpdateInfo mUpdateInfo = null;

		@Override
		public void onVersionChecked(UpdateInfo info) {

			mUpdateInfo = info;
			// The checkVersion fallback is removed here; initAd posts its own timeout when it
			// runs.
			mHandler.removeMessages(MSG_GOTO_MAIN);
			if (!mUpdateInfo.isMustUpdate()) {
				// 无需强制更新，显示广告
				initAd();
			}
		}

		@Override
		public void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton) {
			if (!isClickDownLoadButton) {
				// 用户没有选择“更新”按钮，则不会弹出下载框，这里需要处理
				if (mUpdateInfo.isMustUpdate()) {
					// 若必须更新，则点取消按钮后，退出app，否则显示广告
					finish();
				} else {
					// 若非必须更新，则点取消按钮后，显示广告
					initAd();
				}
			}

		}

		@Override
		public void onDownLoadDialogDismiss(boolean isDownLoadsuccess) {
			if (!isDownLoadsuccess) {
				if (mUpdateInfo.isMustUpdate()) {
					// 若必须更新，则点取消按钮后，退出app，否则显示广告
					finish();
				} else {
					// 若非必须更新，则点取消按钮后，显示广告
					initAd();
				}
			}
		}

		@Override
		public void onInstallAPK() {
			// Installing an update ends the launch screen.
			finish();
		}

	}

	// 以下是一个欢迎界面的设定.
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		/**
		 * 使notifyDataSetChanged生效
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public MyPagerAdapter() {

		}

		@Override
		public int getCount() {
			return mWelcomeImages.length;
		}

		@Override
		public Object instantiateItem(View view, int position) {

			View convertView = View.inflate(LauncherActivity.this,
					R.layout.launcher_help, null);
			ImageView ivImage = (ImageView) convertView
					.findViewById(R.id.iv_launcher_image);
			RelativeLayout btnRelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl);

			// Each page decodes its own bitmap, which destroyItem recycles through delete_bg.
			initViewsBg(ivImage, mWelcomeImages[position]);

			// 设置按钮的点击事件
			if (position == mWelcomeImages.length - 1) {
				btnRelativeLayout.setOnClickListener(mWelcomeOnClickListener);
			}
			((ViewPager) view).addView(convertView);
			return convertView;
		}

		@Override
		public void destroyItem(View view, int position, Object obj) {
			RelativeLayout temp = (RelativeLayout) obj;
			ImageView ivImage = (ImageView) temp
					.findViewById(R.id.iv_launcher_image);
			// The bitmap is recycled before the page leaves the pager.
			delete_bg(ivImage);
			((ViewPager) view).removeView((View) obj);
		}

	}
	
	/**
	 * Assigned in setListensers.
	 */
	private View.OnClickListener mWelcomeOnClickListener;
	private ViewPager.OnPageChangeListener mOnPageChangeListener;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ad layout is hidden before a possible move to MainActivity.
		mAdLayout.setVisibility(View.GONE);
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LauncherActivity.requestCode) {
			toMainActivity();
		}
	}

	/**
	 * A result with this request code sends the user on to MainActivity from onActivityResult.
	 */
	public static int requestCode = 102;
}
