/*
 * Base screen that every activity in this program extends: onCreate builds a shared frame (header
 * bar, loading layer and a dimming night overlay) and inflates each subclass's own layout into it.
 * initData loads a url by reading its cached reply from disk on a pool thread and fetching it over
 * HTTP at the same time, and records progress in a per-url State. That State is shared between the
 * static RefreshStrategy table and this screen's dataMap. A cached reply is shown through
 * initDataOnStart only while the network reply has not succeeded, and a good network reply goes to
 * initDataOnSucess and is then written back to the cache. turnToActivity maps an item's type
 * string to the screen that opens it. The class also handles the header's listen-to-live button,
 * swipe detection and network and live-listen observer callbacks, registered in onCreate and
 * removed in onDestroy.
 */
package cn.tallafen.base;

import android.Manifest;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import cn.tallafen.engine.LiveListenService;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.p2p.engine.ThreadPool;
import cn.tallafen.R;
import cn.tallafen.activity.ChannelBlockActivity;
import cn.tallafen.activity.ChannelListActivity;
import cn.tallafen.activity.GalleryActivity;
import cn.tallafen.activity.MediaPlayActivity;
import cn.tallafen.activity.PhotoLiveActivity;
import cn.tallafen.activity.VR360PlayerActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.activity.WebActivityAd;
import cn.tallafen.activity.WebActivityH5;
import cn.tallafen.activity.WebActivityLocation;
import cn.tallafen.activity.WebActivityVote;
import cn.tallafen.engine.Constant;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.State;
import cn.tallafen.entity.ThirdPageDataer;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MD5;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.SoftKeyboardListener;
import cn.tallafen.util.Utils;
import cn.tallafen.version.VersionUtil;
import cn.tallafen.work.RefreshStrategy;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.message.PushAgent;

import java.net.URLDecoder;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * activity基类
 */
public abstract class BaseActivity extends BaseAutoLayoutActivity {

	/**
	 * 错误码-链接为空
	 */
	public static final int ERROR_NO_URL_NULL = 101;
	/**
	 * 错误码-服务器返回结果为空
	 */
	public static final int ERROR_NO_DATA_NULL = 102;
	/**
	 * 错误码-JSON解析出错
	 */
	public static final int ERROR_NO_DATA_EXCEPTION = 103;

	/**
	 * Header bar from activity_base_layout; findViews fills this and the other header views, so
	 * they are null before it runs.
	 */
	protected RelativeLayout base_header_layout;
	public ImageButton mHeaderBack;
	public TextView mHeaderTitleBtn;
	public TextView mHeaderTextViewRight;
	public TextView base_next_inputpw;

	/**
	 * An ad_url_flag item whose detail url contains this text is opened as a location (submission)
	 * page instead of an ad page.
	 */
	private static final String LOCATION_STRING = "location=1";// 判断投稿的标示位

	/**
	 * Holder in the base layout that initParent inflates the subclass layout into.
	 */
	public RelativeLayout subclassCententView;
	/**
	 * Loading and failure overlay; with its text and two images it doubles as a retry button (see
	 * setListensers).
	 */
	public LinearLayout loadingLayout;
	public TextView loading_text;
	private ImageView ivLoadingEarth, ivLoadingText;
	/**
	 * Set in onCreate to this activity; it is null before then, so field initialisers must not use
	 * it.
	 */
	protected Context mContext;
	private RelativeLayout.LayoutParams layoutParams2;
	private WindowManager.LayoutParams lp;

	private View centerView;
	public final int LAND = 6;
	public final int PORT = 7;
	/**
	 * Directory of the per-url cache files, set in onCreate; files in it are named by the MD5 of
	 * the url.
	 */
	public String fileCachePath = "";

	/**
	 * Private "cookie" preferences; the email registration post reads the stored JSESSIONID from
	 * here.
	 */
	private SharedPreferences cookie_config;
	protected App app;
	/** 图片加载 (ColumnListInfoActivity, PhotoLiveDetailActivity) */
	protected net.tsz.afinal.FinalBitmap finalBitmap;
	/** The older picture page's list and the row it opened, read back on its return (ReadPictureActivity). */
	protected cn.tallafen.base.entity.ThirdPageDataer thirdPageDataer;
	/** Load state of each url this screen or its fragments request. */
	public java.util.Map<String, State> dataMap = new java.util.HashMap<String, State>();

	/** Whether url has not loaded successfully within the last refresh interval. */
	public boolean isTimeout(String url) {
		// The State is the same object RefreshStrategy holds, because initData puts that instance
		// into both maps.
		State state = dataMap.get(url);
		// No entry means never requested, which counts as timed out. Otherwise, with an update at
		// T and interval I, the result is true once now exceeds T + I; a stamp of 0 makes it true
		// for any interval below the current epoch time.
		return state == null || System.currentTimeMillis() - state.getLastUpdateMills() > RefreshStrategy.DEFAULT_INTERVAL;
	}

	/** Makes url count as timed out, so its next load refreshes it. */
	public void resetLoadTime(String url) {
		// An unknown url is left alone, because isTimeout already treats it as timed out.
		if (dataMap.containsKey(url)) {
			dataMap.get(url).setLastUpdateMills(0);
		}
	}

	/** Makes every url of this screen count as timed out. */
	public void resetAllLoadTime() {
		for (State state : dataMap.values()) {
			state.setLastUpdateMills(0);
		}
	}
	/**
	 * Built from this activity in onCreate for subclasses to inflate views.
	 */
	protected LayoutInflater inflater = null;

	// 读缓存文件回调消息
	public final int READ_FILE_SUCCESS = 3;
	public final int READ_FILE_FAILED = 4;
	public final int READ_FILE_NULL = 5;

	// 网络请求工具类
	public FinalHttp finalHttp;
	/**
	 * Taken from App in onCreate, like finalHttp.
	 */
	public FinalDb finalDb;// 数据库


	/**
	 * Subclasses return the layout resource id of their own content; initParent inflates it below
	 * the header.
	 */
	protected abstract int setContentView();

	public int liveLoadingMaxTime = 90 * 1000;

	/**
	 * Kept as a field so onDestroy can remove the same instance that onCreate added.
	 */
	private MyOnNetChangedListener myOnNetChangedListener;

	/**
	 * Shows the dimming overlay, but only once onPostCreate has attached it to the window; before
	 * that it is a no-op.
	 */
	public void night2() {
		try {
			if (mNightView != null) {
				if (mNightView.getParent() != null) {
					mNightView.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the dimming overlay; like night2, it does nothing while the overlay is unattached.
	 */
	public void day2() {
		try {
			if (mNightView != null) {
				if (mNightView.getParent() != null) {
					mNightView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Full-window translucent layer used for night mode; it is created in initNightBg and attached
	 * to the decor view in onPostCreate.
	 */
	private View mNightView = null;
	private SoftKeyboardListener mSoftKeyboardListener;
	/**
	 * Theme value read in onResume; 0 and 2 mean day and anything else means night, both here and
	 * in setHeaderThemeMode.
	 */
	protected int themeFlag;
	/**
	 * Match-parent size for the night overlay, reused when onPostCreate adds it to the decor view.
	 */
	ViewGroup.LayoutParams params;
	/**
	 * When false, onResume skips the usage tracker; subclasses change it through setTrackFlag.
	 */
	protected boolean isTrackFlag = true;
	/**
	 * Only the boolean overload of turnToActivity sets this, and it keeps its value for later
	 * calls, which decides whether vod_flag items open.
	 */
	private boolean isShowVod = false;
	
	/**
	 * onCreate creates the overlay and onPostCreate attaches it hidden, so it covers content the
	 * subclass has already added. The parent check keeps it from being added twice.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		if (mNightView != null && mNightView.getParent() == null) {
			ViewGroup decor = (ViewGroup) getWindow().getDecorView();
			mNightView.setVisibility(View.GONE);
			decor.addView(mNightView, params);
		}
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Uses the themeFlag set by the last onResume, so calling it before then sees the default 0
	 * (day).
	 */
	public void setHeaderThemeMode() {
		int theme = themeFlag;
		if (theme == 0 || theme == 2) {
			base_header_layout
					.setBackgroundResource(R.color.base_activity_head_bg);
			mHeaderTitleBtn.setTextColor(mContext.getResources().getColor(
					R.color.secondpage_title_text_color));
		} else {
			base_header_layout
					.setBackgroundResource(R.color.base_activity_head_bg_night);
			mHeaderTitleBtn.setTextColor(mContext.getResources().getColor(
					R.color.white));
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);

	}

	/**
	 * The step order matters: the base layout must be set before initParent and findViews look up
	 * its views, and app, finalHttp, finalDb and fileCachePath must be ready before a subclass's
	 * initSecond can start a load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fixed-name private store; the email registration post reads the session cookie from it.
		cookie_config = getSharedPreferences("cookie", Context.MODE_PRIVATE);
		// This local shadows the themeFlag field; the field itself is only set in onResume.
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", this,
				0);
		// 更换皮肤
		setTheme(R.style.BrowserThemeDay);
		// 记录主题模式
		Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", this, themeFlag);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_layout);

		// The application object must be App, because the cast here would otherwise throw.
		app = (App) this.getApplicationContext();
		finalBitmap = app.getFinalBitmap();
		mContext = this;

		inflater = LayoutInflater.from(this);

		// Points the hardware volume keys at the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		finalHttp = app.httpRequest();
		finalDb = app.Db();

		// Needed before any ReadFileTask or WriteFileTask runs, because both build their paths
		// from it.
		fileCachePath = Constant.getFileCachePath(app);

		// 记录相关数据，检测。是否有网络。
		SharedPrefUtils.getInstance(mContext).putInt("net_key",
				NetUtil.getNetType(mContext));
		// Both observers are registered before the permission check, so onDestroy's removal
		// matches them even when onCreate returns early.
		myOnNetChangedListener = new MyOnNetChangedListener();
		ObserverManager.getInstance().addNetObserver(myOnNetChangedListener);
		ObserverManager.getInstance().addListenTvObserver(liveListenCallbacks);
		// The runtime permission request only runs when VersionUtil reports a newer platform,
		// where phone state must be asked for at run time.
		if (VersionUtil.isBigger23(mContext)) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(
					mContext, Manifest.permission.READ_PHONE_STATE);
			if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_PHONE_STATE },
						123);
				// When phone-state permission is not yet granted, onCreate stops here after
				// asking, so the layout setup and listener steps below are not run in this call.
				return;
			}
		}

		// 为Activity开启页面统计事件(umeng)
		PushAgent.getInstance(this).onAppStart();

		// Hook that runs before the frame is built; empty here.
		initBeforView();

		// Order: inflate the content, look up the views, let the subclass set up (initSecond),
		// attach the click listeners that need those views, then create the night overlay.
		initParent();
		findViews();
		initSecond();
		setListensers();
		initNightBg();
		setUmengPush();
	}


	/**
	 * Request code 123 is the one onCreate uses for READ_PHONE_STATE; other codes go to the
	 * superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {

		switch (requestCode) {
		case 123: // READ_PHONE_STATE
			// Both the granted and the refused outcome end here; a refusal only shows a short
			// toast.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				return;
			} else {
				Toast.makeText(BaseActivity.this, "电话权限已禁用",
						Toast.LENGTH_SHORT).show();
				return;
			}
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}

	}


	/**
	 * Empty hook that runs near the start of setup; subclasses override it.
	 */
	public void initBeforView() {

	}

	// umeng推送设置方法
	private void setUmengPush() {
		// 为Activity开启页面统计事件(umeng)
		PushAgent.getInstance(this).onAppStart();
	}
	
	/**
	 * Called last in onCreate; it only builds the overlay, which onPostCreate attaches.
	 */
	private void initNightBg() {
		params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		mNightView = new TextView(getApplicationContext());

		// ARGB colour with an alpha of 0x64 and black colour channels, so the layer darkens the
		// screen without hiding it.
		mNightView.setBackgroundColor(0x64000000);
		mNightView.setLayoutParams(params);
		mNightView.setFocusable(false);
		mNightView.setFocusableInTouchMode(false);
	}

	/**
	 * The subclass view is added at index 0 of the RelativeLayout, so it is drawn beneath the
	 * header and loading layers that come later in the base layout.
	 */
	protected void initParent() {
		// 获取布局中站位的布局
		subclassCententView = (RelativeLayout) findViewById(R.id.base_subContent_layout);
		layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);// 设置其他布局参数(match_parent)

		// 指定 子类控件的布局在此Relativelayout下面
		if (!isFullContentMode()) {
			// In normal mode the content begins under the header, so the two do not overlap.
			layoutParams2.addRule(RelativeLayout.BELOW, R.id.base_header_layout);
		} else {
			// In full content mode the content fills the screen under the header, and the header
			// divider is hidden.
			View headDivider = findViewById(R.id.base_head_divider);
			headDivider.setVisibility(View.GONE);
		}

		// 获取实现根Layout的实现类
		centerView = View.inflate(mContext, setContentView(), null);
		// 装载获得的view到布局中 （在最父布局的底层添加此子视图布局）
		subclassCententView.addView(centerView, 0, layoutParams2);
	}

	/**
	 * 是否使用全屏的内容模式，在此模式下，子 Activity 的布局直接填满整个屏幕。<br>
	 * 默认情况下不使用全屏的内容模式，即状态栏下方至 navigation bar 上方。
	 * 
	 * @return true 为使用全屏的内容模式，false 为不使用全屏的内容模式，默认为false。
	 */
	protected boolean isFullContentMode() {
		// Subclasses override this to return true so their content runs under a transparent
		// header.
		return false;
	}
	

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context before the activity uses it, so the Calligraphy library can apply its
		// fonts to inflated text views.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	/**
	 * 子类初始化控件
	 */
	protected void findViews() {
		// The loading texts and images are looked up inside loadingLayout, the header views from
		// the whole window.
		loadingLayout = (LinearLayout) findViewById(R.id.base_loading_layout);
		loading_text = (TextView) loadingLayout
				.findViewById(R.id.tv_msg_error);
		ivLoadingEarth = (ImageView) loadingLayout
				.findViewById(R.id.iv_loading_earth);
		ivLoadingText = (ImageView) loadingLayout
				.findViewById(R.id.iv_loading_text);

		base_header_layout = (RelativeLayout) findViewById(R.id.base_header_layout);
		mHeaderBack = (ImageButton) findViewById(R.id.base_header_back);
		mHeaderTitleBtn = (TextView) findViewById(R.id.base_header_title);
		mHeaderTextViewRight = (TextView) findViewById(R.id.base_header_right_text);
		base_next_inputpw = (TextView) findViewById(R.id.base_submit);

		// Paired with initParent: in full content mode the header lies over the content, so its
		// background is made transparent.
		if (isFullContentMode()) {
			base_header_layout.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * 显示loading
	 * 
	 * @param visibilty
	 */
	public void setLoadingViewVisibility(int visibilty) {
		// Takes a View visibility constant such as VISIBLE or GONE.
		loadingLayout.setVisibility(visibilty);
	}

	/**
	 * 显示正在加载数据图片和文本
	 */
	protected void setTextIsLoading() {
		// Resets the shared overlay to its loading look; the three-argument form also works for
		// any other loading block.
		setTextIsLoading(loadingLayout, ivLoadingText, loading_text);
	}

	/**
	 * 显示加载失败
	 */
	protected void setTextLoadingFailed() {
		setTextLoadingFailed(loadingLayout, ivLoadingText, loading_text);
	}

	/**
	 * 显示正在加载
	 * 
	 * @param llLoading
	 * @param ivLoadingText
	 * @param tvText
	 */
	protected void setTextIsLoading(LinearLayout llLoading,
			ImageView ivLoadingText, TextView tvText) {
		// The loading look is only applied while the block is visible; a hidden block is left
		// unchanged.
		if (llLoading.getVisibility() == View.VISIBLE) {
			ivLoadingText.setVisibility(View.GONE);
			tvText.setCompoundDrawables(null, null, null, null);
			tvText.setText(R.string.Headline_footText);
			tvText.setClickable(false);
		}
	}

	/**
	 * 网络连接失败
	 * 
	 * @param llLoading
	 * @param ivLoadingText
	 * @param tvText
	 */
	protected void setTextLoadingFailed(LinearLayout llLoading,
			ImageView ivLoadingText, TextView tvText) {
		ivLoadingText.setVisibility(View.VISIBLE);
		// setCompoundDrawables draws with the bounds set on the drawable itself, so the bounds are
		// set to its minimum size first.
		Drawable leftDrawable = getResources().getDrawable(
				R.drawable.icon_loading_failed);
		// 这一步必须要做,否则不会显示.
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
				leftDrawable.getMinimumHeight());
		// The failure text becomes clickable so a tap can trigger a retry.
		tvText.setCompoundDrawables(leftDrawable, null, null, null);
		tvText.setText(R.string.Headline_footText_error);
		tvText.setClickable(true);

	}

	/**
	 * 网络数据加载失败时显示失败状态
	 * 
	 * @param url
	 */
	public void setTextNetLoadingFailed(String url) {
		// Operator precedence makes this an empty url OR (the network load finished AND did not
		// succeed). A url still loading or that has succeeded is left alone.
		if (TextUtils.isEmpty(url)
				|| RefreshStrategy.get(url).isNetComplete()
				&& !RefreshStrategy.get(url).isNetSuccess()) {
			setTextLoadingFailed();
		}
	}

	/**
	 * 缓存数据加载失败时显示失败状态
	 * 
	 * @param url
	 */
	public void setTextCacheLoadingFailed(String url) {
		// Same rule for the cache read: an empty url, or a finished read that found nothing, shows
		// the failure state.
		if (TextUtils.isEmpty(url)
				|| RefreshStrategy.get(url).isCacheComplete()
				&& !RefreshStrategy.get(url).isCacheSuccess()) {
			setTextLoadingFailed();
		}
	}

	/**
	 * 网络数据请求
	 * 
	 * @param url
	 */
	protected void initData(final String url) {
		// Defaults: read the cache and show the loading overlay.
		initData(url, true);
	}

	/**
	 * Keeps the loading overlay visible.
	 */
	protected void initData(final String url, final boolean isLoadCache) {
		initData(url, isLoadCache, true);
	}

	/**
	 * Starts the cache read and the network request together; whichever returns first may show
	 * data, but cached data is shown only while the network reply has not succeeded.
	 */
	protected void initData(final String url, final boolean isLoadCache,
			final boolean isShowLoading) {
		// A null url goes straight to the failure hook with ERROR_NO_URL_NULL and starts no
		// request.
		if (url == null) {
			MyToast.showToast(this, R.string.url_exception, Toast.LENGTH_SHORT);
			initDataOnFailure(url, ERROR_NO_URL_NULL,
					getString(R.string.request_url_null));
			return;
		}
		// When isShowLoading is false the overlay is hidden for this load.
		loadingLayout.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
		setTextIsLoading();
		// Each call starts a fresh State for the url, replacing flags and the update time from any
		// earlier load.
		RefreshStrategy.put(url, new State(url));
		// dataMap holds the same State instance, so isTimeout and resetLoadTime see flag changes
		// made through RefreshStrategy.
		dataMap.put(url, RefreshStrategy.get(url));
		// When isLoadCache is false, the cache file is neither read nor written for this url.
		if (isLoadCache) {
			RefreshStrategy.get(url).setCacheLoading(true);
			// 刷新缓存数据
			ThreadPool.getInstance().execute(
					new ReadFileTask(url, baseHandler));
		}
		// Set before the request is sent so that the flag shows a load in progress from this point
		// on.
		RefreshStrategy.get(url).setNetLoading(
				true);
		// 刷新网络数据
		finalHttp.get(url, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				// An empty, whitespace-only or literal "null" body counts as a failure with
				// ERROR_NO_DATA_NULL, and nothing is cached.
				if (result == null || result.trim().length() == 0
						|| "null".equals(result)) {
					LogUtil.i("zl",
							"BaseActivity initData onSuccess() but result is null......  = "
									+ result);
					loadingLayout.setVisibility(View.GONE);
					// Flag updates are guarded because the url's State could have been removed
					// from RefreshStrategy by the time the reply arrives.
					if (RefreshStrategy.containsKey(url)) {
						RefreshStrategy.get(url).setNetSuccess(
								false);
						RefreshStrategy.get(url).setNetComplete(
								true);
						RefreshStrategy.get(url).setNetLoading(
								false);
					}
					initDataOnFailure(url, ERROR_NO_DATA_NULL,
							getString(R.string.server_data_null));

					return;
				}

				// netSuccess is set before the hook runs, so a cache read that finishes later is
				// not shown over this reply.
				loadingLayout.setVisibility(View.GONE);

				if (RefreshStrategy.containsKey(url)) {
					RefreshStrategy.get(url).setNetSuccess(true);
					RefreshStrategy.get(url).setNetComplete(true);
					RefreshStrategy.get(url).setNetLoading(false);
				}

				// This overload stamps the update time that isTimeout reads and then calls the
				// one-argument hook.
				initDataOnSucess(url, result);
				// 如果不需要保存缓存则直接返回
				if (!isLoadCache) {
					return;
				}
				// Written only after the subclass hook has run, and only for loads that read the
				// cache.
				saveCacheFile(result, url);

			}

			// Replies whose message contains "timed out" or "Timeout" get the connection toast; an
			// empty or any other message gets the general network toast.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				LogUtil.i("zl", "BaseActivity " + "onFailure() strMsg = "
						+ strMsg);
				if (TextUtils.isEmpty(strMsg)) {
					MyToast.showToast(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT);
				} else if (strMsg.contains("timed out")
						|| strMsg.contains("Timeout")) {
					MyToast.showToast(mContext,
							R.string.network_connected_exception,
							Toast.LENGTH_SHORT);
				} else {
					MyToast.showToast(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT);
				}
				// The failure flags must be set before setTextNetLoadingFailed, which checks them
				// to decide whether to show the failure state.
				if (RefreshStrategy.containsKey(url)) {
					RefreshStrategy.get(url).setNetSuccess(
							false);
					RefreshStrategy.get(url).setNetComplete(
							true);
					RefreshStrategy.get(url).setNetLoading(
							false);
				}
				// Shows the failure state and then hands the error code and message to the
				// subclass.
				setTextNetLoadingFailed(url);
				initDataOnFailure(url, errorNo, strMsg);
			}
		});
	}

	/**
	 * 本地缓存数据
	 * 
	 * @param url
	 */
	protected void initCacheData(final String url) {
		// Cache-only read with no network request; unlike initData, the State is not added to
		// dataMap.
		RefreshStrategy.put(url,
				new State(url, true, false));
		// 刷新缓存数据
		ThreadPool.getInstance().execute(
				new ReadFileTask(url, baseHandler));
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages from the pool
	 * tasks are handled on the UI thread.
	 */
	public Handler baseHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A successful cache read hides the loading overlay even when the network reply is
			// still outstanding.
			case READ_FILE_SUCCESS:
				Bundle data = msg.getData();
				if (data == null) {
					break;
				}
				String url = data.getString("url");
				String result = data.getString("result");
				loadingLayout.setVisibility(View.GONE);
				// An empty cache body or a missing url ends here without calling any hook.
				if (TextUtils.isEmpty(result) || TextUtils.isEmpty(url)) {
					break;
				}
				// A url that is absent from RefreshStrategy is ignored, and a network reply that
				// has already succeeded wins over the cache.
				if (RefreshStrategy.get(url) != null) {
					// 网络数据没有请求成功时先显示缓存数据
					if (!RefreshStrategy.get(url).isNetSuccess()) {
						initDataOnStart(url, result);
					}
				}
				break;
			// For an empty cache the failure state is shown only when setTextCacheLoadingFailed's
			// rule matches.
			case READ_FILE_NULL:
				String url2 = (String) msg.obj;
				setTextCacheLoadingFailed(url2);
				break;
			}
		}
	};

	/**
	 * Runs on the pool thread and reports back only through the handler it is given, since views
	 * must not be touched from that thread.
	 */
	public class ReadFileTask implements Runnable {
		private String url;
		private Handler handler;

		public ReadFileTask(String url, Handler handler) {
			this.url = url;
			this.handler = handler;
		}

		@Override
		public void run() {
			// Uses the same path as WriteFileTask and getCachePathByUrl: fileCachePath, a slash,
			// then the MD5 of the url.
			String cacheData = FileUtils.ReadStringFromFile(fileCachePath + "/"
					+ MD5.md5(url));
			// A missing or empty file counts as a finished read that did not succeed.
			if (TextUtils.isEmpty(cacheData)) {
				if (RefreshStrategy.containsKey(url)) {
					RefreshStrategy.get(url).setCacheSuccess(false);
					RefreshStrategy.get(url).setCacheComplete(true);
					RefreshStrategy.get(url).setCacheLoading(false);
				}
				Message msg = new Message();
				msg.obj = url;
				msg.what = READ_FILE_NULL;
				handler.sendMessage(msg);
				return;
			}
			if (RefreshStrategy.containsKey(url)) {
				RefreshStrategy.get(url).setCacheSuccess(true);
				RefreshStrategy.get(url).setCacheComplete(true);
				RefreshStrategy.get(url).setCacheLoading(false);
			}
			// The url travels with the text so the handler can match it to its State.
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("url", url);
			data.putString("result", cacheData);
			msg.setData(data);
			msg.what = READ_FILE_SUCCESS;
			handler.sendMessage(msg);
		}

	}

	/**
	 * 缓存数据写入文件
	 * 
	 * @param result
	 * @param url
	 */
	public void saveCacheFile(String result, String url) {
		// The write runs off the UI thread; callers do not wait for it, so a read started right
		// away can still see the older file.
		ThreadPool.getInstance().execute(
				new WriteFileTask(result, url));
	}

	/**
	 * Overwrites the url's cache file; the false argument is passed through to FileUtils
	 * unchanged.
	 */
	class WriteFileTask implements Runnable {
		private String result;
		private String url;

		public WriteFileTask(String result, String url) {
			this.result = result;
			this.url = url;
		}

		@Override
		public void run() {
			// 缓存数据到文件
			FileUtils.WriteStringToFile(result,
					fileCachePath + "/" + MD5.md5(url), false);
		}

	}

	/**
	 * Gives the same path the cache tasks use, so other code can locate a url's cached reply.
	 */
	public String getCachePathByUrl(String url) {
		return fileCachePath + "/" + MD5.md5(url);
	}

	/**
	 * post请求数据(邮箱注册)
	 * 
	 * @param url
	 * @param isLoadCache
	 * @param isShowLoading
	 */
	protected void initPostData(final String url, final boolean isLoadCache,
			final boolean isShowLoading, String email, String password,
			String captcha_text, String addons) {
		// The registration posts follow initData's failure path for a null url but never touch
		// RefreshStrategy, so isTimeout and the failure-state checks do not see them.
		if (url == null) {
			MyToast.showToast(this, R.string.url_exception, Toast.LENGTH_SHORT);
			initDataOnFailure(url, ERROR_NO_URL_NULL,
					getString(R.string.request_url_null));
			return;
		}
		// The Referer and User-Agent header values come from MainConfig keys.
		String addons1 = MainConfig.getConfigData("mark_url");
		String uc_client1 = MainConfig.getConfigData("uc_client");
		// 设置post需要的参数
		AjaxParams params = new AjaxParams();
		params.put("mailAdd", email);
		params.put("passWd", password);
		params.put("verificationCode", captcha_text);
		params.put("addons", addons);

		// Headers are added on the FinalHttp instance from App, before the post is sent.
		finalHttp.addHeader("Referer", addons1);
		finalHttp.addHeader("User-Agent", "CNTV_APP_CLIENT_" + uc_client1);
		finalHttp.addHeader("cookie", "JSESSIONID="
				+ cookie_config.getString("JSESSIONID", ""));

		// 发送post
		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				// Unlike initData, an empty body still reaches initDataOnSucess; only the cache
				// write skips null and "null".
				loadingLayout.setVisibility(View.GONE);
				initDataOnSucess(url, result);
				// 如果不需要保存缓存则直接返回
				if (!isLoadCache) {
					return;
				}
				// A null body or the text "null" is not written to the cache.
				if (result == null || "null".equals(result)) {
					return;
				}
				saveCacheFile(result, url);
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				LogUtil.i("zl", "BaseActivity " + "邮箱注册 onFailure() strMsg = "
						+ strMsg);
				if (TextUtils.isEmpty(strMsg)) {
					MyToast.showToast(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT);
				} else if (strMsg.contains("timed out")
						|| strMsg.contains("Timeout")) {
					MyToast.showToast(mContext,
							R.string.network_connected_exception,
							Toast.LENGTH_SHORT);
				} else {
					MyToast.showToast(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT);
				}
				initDataOnFailure(url, errorNo, strMsg);
			}
		});
	}

	/**
	 * post请求数据(手机注册)
	 * 
	 * @param url
	 * @param isLoadCache
	 * @param isShowLoading
	 */
	protected void initPostData(final String url, final boolean isLoadCache,
			final boolean isShowLoading, String mobile, String passWd,
			String verfiCode, String addons, String verfiCodeType) {
		// Phone registration posts a fixed method field plus the form values; unlike the email
		// form, it sends no session cookie.
		if (url == null) {
			MyToast.showToast(this, R.string.url_exception, Toast.LENGTH_SHORT);
			initDataOnFailure(url, ERROR_NO_URL_NULL,
					getString(R.string.request_url_null));
			return;
		}
		// Same header source keys as the email registration post.
		String addons2 = MainConfig.getConfigData("mark_url");
		String uc_client2 = MainConfig.getConfigData("uc_client");
		AjaxParams params = new AjaxParams();
		params.put("method", "saveMobileRegisterM");
		params.put("mobile", mobile);
		params.put("passWd", passWd);
		params.put("verfiCodeType", verfiCodeType);
		params.put("verfiCode", verfiCode);
		params.put("addons", addons);

		// Added on the same FinalHttp instance as the email post's headers.
		finalHttp.addHeader("Referer", addons2);
		finalHttp.addHeader("User-Agent", "CNTV_APP_CLIENT_" + uc_client2);

		// 发送post
		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				loadingLayout.setVisibility(View.GONE);
				initDataOnSucess(url, result);
				// 如果不需要保存缓存则直接返回
				if (!isLoadCache) {
					return;
				}
				if (result == null || "null".equals(result)) {
					return;
				}
				saveCacheFile(result, url);
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				LogUtil.i("zl", "BaseActivity " + "手机注册 onFailure() strMsg = "
						+ strMsg);
				if (TextUtils.isEmpty(strMsg)) {
					MyToast.showToast(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT);
				} else if (strMsg.contains("timed out")
						|| strMsg.contains("Timeout")) {
					MyToast.showToast(mContext,
							R.string.network_connected_exception,
							Toast.LENGTH_SHORT);
				} else {
					MyToast.showToast(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT);
				}
				initDataOnFailure(url, errorNo, strMsg);
			}
		});
	}

	/**
	 * Receives the cached text for a url while its network reply has not yet succeeded; empty
	 * here.
	 */
	protected void initDataOnStart(String url, String cacheResult) {

	}

	/**
	 * The url form stamps the update time first, so a subclass that overrides only the
	 * one-argument hook still keeps isTimeout up to date.
	 */
	protected void initDataOnSucess(String url, String result) {
		if (RefreshStrategy.containsKey(url)) {
			RefreshStrategy.get(url).setLastUpdateMills(System.currentTimeMillis());
		}
		// Passes the raw reply text on unchanged.
		initDataOnSucess(result);
	}

	/** The older screens' form of the hook: the answer alone. */
	protected void initDataOnSucess(String result) {
	}

	/**
	 * Every failure path calls this form; the default drops the details and calls the no-argument
	 * hook.
	 */
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		initDataOnFailure();
	}

	/**
	 * Empty default of the failure hook.
	 */
	protected void initDataOnFailure() {
	}

	/** The older screens' failure hook, handed the stored reply of the failed address (null when none). */
	protected void initDataOnFailure(String cacheResult) {
	}

	/** Runs once the header and the content are in place and found (after findViews), before setListensers. */
	public void initSecond() {
	}

	/** A horizontal swipe over the screen; gesture holds the last one until a screen resets it. */
	public enum GESTURE {
		NONE, LEFT, RIGHT
	}

	/**
	 * Set by doScroll from dispatchTouchEvent; nothing in this class puts it back to NONE.
	 */
	protected GESTURE gesture = GESTURE.NONE;
	/**
	 * Created on the first touch and reused for every later touch.
	 */
	private GestureDetector swipeDetector;

	/**
	 * Subclasses can override this to react to a swipe; the default only records it.
	 */
	protected void doScroll(GESTURE gesture) {
		this.gesture = gesture;
	}

	/**
	 * Every touch passes through the detector first and is then dispatched normally, so swipe
	 * detection never takes events from child views.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeDetector == null) {
			swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					// A fling without a start event gives 0 and 0, and the test below then never
					// passes.
					float x = e1 == null ? 0 : e2.getX() - e1.getX();
					float y = e1 == null ? 0 : e2.getY() - e1.getY();
					// the same rule as GestureUtil: mostly sideways, over 1/40 of the screen width
					if (Math.abs(x) >= Math.abs(y) && Math.abs(x) > Utils.getWidthPixels(mContext) / 40) {
						doScroll(x > 0 ? GESTURE.RIGHT : GESTURE.LEFT);
					}
					// Returning false leaves the fling for other handlers; the detector's result
					// is ignored anyway.
					return false;
				}
			});
		}
		swipeDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/** The older header's recommend button: the header this program has holds none, so there is nothing to show or hide. */
	public void setRecommendBtnVisible(int visibility) {
	}

	/** The older screens' call that brings the recommend button back once an edit ends. */
	public void isShowRecommendBtn() {
		setRecommendBtnVisible(View.VISIBLE);
	}

	/**
	 * Forwards the observer's network changes to the onNetConnectChanged hook.
	 */
	private class MyOnNetChangedListener
			implements
				ObserverManager.OnNetChangedListener {
		@Override
		public void onNetChanged(boolean isNetOK, int type) {
			onNetConnectChanged(isNetOK, type);
		}

	}

	/**
	 * Receives whether the network is usable and its type; empty here.
	 */
	protected void onNetConnectChanged(boolean isNetOk, int type) {

	}

	/**
	 * One listener serves the back button and the loading retry views.
	 */
	private View.OnClickListener m_onClicklistener;

	/**
	 * Must run after findViews, because it attaches to views that findViews looks up.
	 */
	protected void setListensers() {
		m_onClicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				// A tap on any part of the loading block retries: the loading text is restored and
				// the subclass refreshes its data.
				switch (view.getId()) {
					case R.id.base_header_back :
						onClickBackButton();
						break;
					case R.id.base_loading_layout :
					case R.id.tv_msg_error :
					case R.id.iv_loading_earth :
					case R.id.iv_loading_text :
						setTextIsLoading();
						doRefreshData();
						break;
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};
		// The whole block and each of its child views get the listener, so a tap anywhere in the
		// block starts a retry.
		loadingLayout.setOnClickListener(m_onClicklistener);
		loading_text.setOnClickListener(m_onClicklistener);
		ivLoadingEarth.setOnClickListener(m_onClicklistener);
		ivLoadingText.setOnClickListener(m_onClicklistener);

		mHeaderBack.setOnClickListener(m_onClicklistener);
	}

	/**
	 * Retry hook for a tap on the loading block; subclasses reload here, usually through initData.
	 */
	protected void doRefreshData() {

	}

	/**
	 * The theme is applied on every resume, so a change made on another screen shows when the user
	 * comes back.
	 */
	@Override
	protected void onResume() {
		setThemeResume();
		mobileAppTrackerOperate();
		// isResumed is set true here and false in onPause.
		this.isResumed = true;

		super.onResume();
	}

	/**
	 * Reports the resume only when isTrackFlag is set and the tracker's debug switch in App is on.
	 */
	private void mobileAppTrackerOperate() {
		if (isTrackFlag) {
			if (App.DEBUG_GS) {
				MobileAppTracker.onResume(this);
			}
			if (App.DEBUG_YM) {
			}
		}

	}

	/**
	 * Lets a subclass opt out of resume tracking.
	 */
	protected void setTrackFlag(boolean isTrack) {
		this.isTrackFlag = isTrack;
	}

	private void setThemeResume() {
		// Reads the key THEME_NIGHTMODEL, which differs from the THEME_NIGHTORDAY key that
		// onCreate reads and writes.
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTMODEL", this, 0);
		if (themeFlag == 0 || themeFlag == 2) {
			day2();
		} else {
			night2();
		}
	}

	/**
	 * Removes both observers added in onCreate so that the observer manager does not call into a
	 * destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ObserverManager.getInstance().removeNetObserver(myOnNetChangedListener);
		ObserverManager.getInstance().removeListentTvObserver(liveListenCallbacks);
	}

	/**
	 * The pause report is not gated by isTrackFlag, unlike the resume report.
	 */
	@Override
	protected void onPause() {
		if (App.DEBUG_GS) {
			MobileAppTracker.onPause(this);
		}
		if (App.DEBUG_YM) {
		}
		this.isResumed = false;
		super.onPause();
	}

	/**
	 * Tracks the resumed state between onResume and onPause.
	 */
	private boolean isResumed;

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	/**
	 * 此方法用于处理返回键的点击事件
	 */
	protected void onClickBackButton() {
		// Subclasses override this to intercept both the header back button and the hardware back
		// key.
		finish();
	}

	/**
	 * The transition must be overridden after super.finish to apply to this close; the screen
	 * slides out to the right.
	 */
	@Override
	public void finish() {
		super.finish();
		// The screen behind stays still while this one slides out to the right.
		this.overridePendingTransition(R.anim.push_stay,
				R.anim.push_right_out);
	}

	/**
	 * 跳转Activity
	 * 
	 * @param type
	 * @param item
	 */
	public void turnToActivity(String type, Item item,
			ThirdPageDataer tpData, Fragment fragment, Object... falgObjects) {
		// The transition below is applied after this call whether or not a screen was started.
		turnToActivityOperate(type, item, tpData, fragment, falgObjects);
		// Player, column video and VR pages fade in; all other pages slide in from the right.
		if ("player_flag".equals(type) || "columnvideo_flag".equals(type)
				|| "vr_flag".equals(type)) {
			overridePendingTransition(R.anim.base_fade_in,
					R.anim.push_stay);
		} else {
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_stay);
		}
	}

	/**
	 * Chooses the target screen from type and packs what it needs into the bundle; some branches
	 * start their own intent or return early. A null item opens nothing.
	 */
	private void turnToActivityOperate(String type, Item item,
			ThirdPageDataer tpData, Fragment fragment, Object... falgObjects) {
		// 根据传过来的情况
		Intent intent = new Intent();
		Bundle bundel = new Bundle();
		Class<?> activityClass = null;
		if (item == null){
			return;
		}

		// 新闻投稿 此类型的详情页是广告的详情页 但是这里要过滤 让其跳到视频投稿界面 此类型就是ad_url_flag
		if ("ad_url_flag".equals(type) && !TextUtils.isEmpty(item.getDetailUrl())
				&& item.getDetailUrl().contains(LOCATION_STRING)) {
			// The item's type is rewritten too, so the location page receives an item already
			// marked location_flag.
			type = "location_flag";
			item.setItemType(type);
		}

		// 在此处添加与类型相对应的activity
		if ("article_flag".equals(type) || "video_flag".equals(type)
				|| "card_flag".equals(type)) {
			// The first flag argument, when one is given, must be a Boolean; it tells the page
			// whether ads are allowed, and the default is true.
			Boolean isAllawdAd = true;
			if (falgObjects != null && falgObjects.length > 0)
				isAllawdAd = (Boolean) (falgObjects[0]);
			bundel.putBoolean(MediaPlayActivity.IS_AD_ALLOWED, isAllawdAd);
			activityClass = WebActivity.class;
		} else if ("ad_url_flag".equals(type) || "web_url_flag".equals(type)) {
			// Same ad flag rule as above, but these items open the H5 web page.
			Boolean isAllawdAd = true;
			if (falgObjects != null && falgObjects.length > 0)
				isAllawdAd = (Boolean) (falgObjects[0]);
			bundel.putBoolean(MediaPlayActivity.IS_AD_ALLOWED, isAllawdAd);
			activityClass = WebActivityH5.class;
		} else if ("ad_banner_flag".equals(type)) {
			// Banner ads are opened with an implicit action and the url alone, and get neither the
			// Item nor the tpData extras.
			Intent adIntent = new Intent();
			adIntent.setAction("cn.ixtato.emptywebview");
			adIntent.putExtra("url", item.getDetailUrl());
			adIntent.putExtra(WebActivityAd.TAG_GO_TO_MAIN, false);
			mContext.startActivity(adIntent);
			return;
		} else if ("vote_flag".equals(type)) {
			// Vote items open the vote web page with only the common Item extra.
			activityClass = WebActivityVote.class;
		} else if ("location_flag".equals(type) || "location_shake_flag".equals(type)) {// 新闻投稿
			activityClass = WebActivityLocation.class;
		} else if ("album_flag".equals(type)) {
			// Album items also carry the item as a direct intent extra, and again in the bundle
			// below.
			intent.putExtra("item", item);
			activityClass = GalleryActivity.class;
		} else if ("it_flag".equals(type)) {
			activityClass = PhotoLiveActivity.class;
		} else if ("listtopic_flag".equals(type)
				|| "moretopic_flag".equals(type)
				|| "videotopic_flag".equals(type)) {// 频道列表
			activityClass = ChannelListActivity.class;
		} else if ("classtopic_flag".equals(type)) {// 分类频道
			activityClass = ChannelBlockActivity.class;
		} else if ("live_flag".equals(type)) { // 直播
			// Live items build a VideoInfo from the play id length. For example, an 8-character id
			// becomes the channel id at rate 200, a 20-character id becomes the p2p url at rate
			// 200, and a null id or one of 30 or more characters uses the detail url at rate 850.
			activityClass = MediaPlayActivity.class;
			VideoInfo vv = new VideoInfo();
			vv.setFlag(Const.LIVE);
			vv.setTitle(item.getItemTitle());
			vv.setRate(200);
			// Only the length of the play id is checked, not its content.
			if (item.getVideoPlayID() != null
					&& item.getVideoPlayID().length() < 10) {
				vv.setChannelId(item.getVideoPlayID());
			} else if (item.getVideoPlayID() != null
					&& item.getVideoPlayID().length() < 30) {
				vv.setP2pUrl(item.getVideoPlayID());
			} else {
				vv.setRate(850);
				vv.setDetailUrl(item.getDetailUrl());
			}
			// Calls MainConfig.isEnable and ignores its result.
			MainConfig.isEnable();
			vv.setBaseInfo(new VOInfo(MainConfig
					.getConfigData("androidDownloadUrl"), item
					.getHeaderBarTitle()));
			// The player reads this VideoInfo under the class name key.
			bundel.putSerializable(VideoInfo.class.getName(), vv);

		} else if ("vr_flag".equals(type)) {
			// On a device that VR playback does not support, the tap does nothing.
			if(!Utils.isSupportVRPlayer(mContext)){
				return;
			}
			String vrpath;
			try {
				vrpath = item.getDetailUrl();

				if(vrpath != null && vrpath.length() > 0) {
					// The detail url is URL-decoded as UTF-8 before it is passed to the player as
					// vrpath; a decode error shows a toast.
					vrpath = URLDecoder.decode(vrpath, "utf-8");

					activityClass = VR360PlayerActivity.class;
					bundel.putString("title", item.getItemTitle());
					bundel.putString("vrpath", vrpath);
				}
			} catch (Exception e) {
				MyToast.showToast(mContext, "url 解析异常");
			}
			// An address that is empty or does not decode opens nothing.
			if (activityClass == null) {
				return;
			}
		} else if ("vod_flag".equals(type) && !isShowVod) {
			// vod_flag opens only after the boolean overload has set isShowVod to true; otherwise
			// it is ignored.
			return;
		} else if ("vod_flag".equals(type) && isShowVod) {
			// Vod items become a VOD VideoInfo at rate 850, and the detail url is also used as the
			// share url.
			activityClass = MediaPlayActivity.class;
			VideoInfo videoInfo = new VideoInfo();
			videoInfo.setTitle(item.getItemTitle());
			videoInfo.setFlag(Const.VOD);
			videoInfo.setRate(850);
			videoInfo.setVid(item.getVideoPlayID());
			videoInfo.setDetailUrl(item.getDetailUrl());
			// The share url is the detail url with "&isfromapp=1" removed; a null detail url
			// leaves it null.
			String shareUrl = null;
			if (item.getDetailUrl() != null)
				shareUrl = item.getDetailUrl().replaceAll(
						"&isfromapp=1", "");
			videoInfo.setBaseInfo(new VOInfo(shareUrl, item
					.getHeaderBarTitle()));
			bundel.putSerializable(VideoInfo.class.getName(), videoInfo);
		} else if ("columnvideo_flag".equals(type) || "player_flag".equals(type)) {
			// Built like the vod case, plus a share image url (empty when the item has no image)
			// and the ad flag.
			activityClass = MediaPlayActivity.class;
			VideoInfo videoInfo = new VideoInfo();
			videoInfo.setTitle(item.getItemTitle());
			videoInfo.setFlag(Const.VOD);
			videoInfo.setRate(850);
			videoInfo.setVid(item.getVideoPlayID());
			videoInfo.setDetailUrl(item.getDetailUrl());
			String shareUrl = null;
			if (item.getDetailUrl() != null)
				shareUrl = item.getDetailUrl().replaceAll("&isfromapp=1", "");
			videoInfo.setBaseInfo(new VOInfo(shareUrl, item.getHeaderBarTitle()));
			bundel.putSerializable(VideoInfo.class.getName(), videoInfo);
			bundel.putString(MediaPlayActivity.SHARE_IMG_URL,
					item.getItemImage() == null ? "" : item.getItemImage()
							.getImgUrl1());

			// The length test repeats itself; with no flag arguments, ads stay allowed.
			boolean isAllawdAd = true;
			if (falgObjects != null && falgObjects.length > 0
					&& falgObjects.length >= 1) {
				isAllawdAd = (Boolean) falgObjects[0];
			}
			bundel.putBoolean(MediaPlayActivity.IS_AD_ALLOWED, isAllawdAd);
		} else {
			// A type not handled above shows a toast and opens nothing.
			MyToast.showToast(mContext, R.string.type_not_support,
					Toast.LENGTH_LONG);
			return;

		}
		// Every branch that reaches here passes the item under its class name, which each target
		// screen reads back.
		bundel.putSerializable(Item.class.getName(), item);
		// Picture-page data, when given, is passed under its class name as well.
		if (tpData != null) { // 附带三级页数据
			bundel.putSerializable(ThirdPageDataer.class.getName(), tpData);
		}

		intent.putExtras(bundel);

		// Each branch that falls through to here has set activityClass, so the intent always names
		// a screen.
		intent.setClass(this, activityClass);
		// Given a fragment, the screen is started for its result with request code 1, so the reply
		// goes to that fragment.
		if (fragment != null) {
			fragment.startActivityForResult(intent, 1);
		} else {
			startActivity(intent);
		}
	}

	/**
	 * An empty flag array leaves ads allowed by default.
	 */
	public void turnToActivity(String type, Item item) {
		this.turnToActivity(type, item, null, null, new Object[0]);
	}

	/**
	 * 跳转Activity，附带三级页数据
	 * 
	 * @param type
	 * @param item
	 * @param tpData
	 */
	public void turnToActivity(String type, Item item,
			ThirdPageDataer tpData, Object... flagObjects) {
		// Carries picture-page data, with no fragment.
		this.turnToActivity(type, item, tpData, null, flagObjects);
	}

	/**
	 * The isShowVod value set here stays in effect for later turnToActivity calls on this screen.
	 */
	public void turnToActivity(String type, Item item, boolean isShowVod,
			Object... flagObjects) {
		// Stored on the field before the call, because turnToActivityOperate reads the field, not
		// the argument.
		this.isShowVod = isShowVod;
		this.turnToActivity(type, item, null, null, flagObjects);
	}

	

	/**
	 * 处理返回按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press counts; repeats from a held key go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onClickBackButton();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 判断当前屏幕的方向，竖直方向返回true，否则返回false
	 * 
	 * @return
	 */
	public boolean isPortraitScreen() {
		// Reads the current configuration, so it also reflects a rotation done by the user.
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}


	public void setActivityOriention(int oriention) {
		// Only calls setRequestedOrientation when the value changes, so repeated calls do nothing.
		if (getRequestedOrientation() != oriention) {
			setRequestedOrientation(oriention);
		}
	}

	/**
	 * 停止听看发送的服务
	 */
	public void stopLiveService() {
		// Each call makes a new helper and asks it to stop the listen service.
		new ListenTVHelper(mContext, app, null).stopLiveService();
	}

	/** 是否使用模糊背景（图文直播的图片模式） */
	public boolean isBlurMode() {
		// Subclasses return true to use a blurred background.
		return false;
	}

	/** 模糊背景铺在的视图，盖住整个内容 */
	public View getBlurTargetView() {
		// The base layout's full-content view that the blur is drawn on.
		return findViewById(R.id.base_blur_view);
	}

	public void hideBlurView() {
		getBlurTargetView().setVisibility(View.GONE);
	}

	public TextView getmHeaderTitleBtn() {
		// Unlike getTitleBtn, this also makes the header and the title visible.
		base_header_layout.setVisibility(View.VISIBLE);
		mHeaderTitleBtn.setVisibility(View.VISIBLE);
		return mHeaderTitleBtn;

	}

	/**
	 * Returns the title view without changing its visibility.
	 */
	public TextView getTitleBtn() {
		return mHeaderTitleBtn;
	}

	/**
	 * Hides the whole header bar; showBackHeadBar or setHeadBarVisiblity shows it again.
	 */
	public void hideHead() {
		base_header_layout.setVisibility(View.GONE);
	}

	// 显示标题栏
	public void showBackHeadBar() {
		// Shows the header but hides the right-hand submit text.
		base_header_layout.setVisibility(View.VISIBLE);
		base_next_inputpw.setVisibility(View.GONE);
	}

	// 显示分享按钮
	public void showHeaderShare() {
		// The share button is looked up inside the header each time this is called.
		View hearerShare = base_header_layout
				.findViewById(R.id.share_btn);
		hearerShare.setVisibility(View.VISIBLE);
	}

	// 显示返回按钮
	public void showHeaderBack() {
		mHeaderBack.setVisibility(View.VISIBLE);
	}

	// 隐藏返回按钮
	public void hideHeaderBack() {
		mHeaderBack.setVisibility(View.GONE);
	}

	// 显示下一步
	public void showNextInputPw() {
		// Shows the header together with its submit text.
		base_header_layout.setVisibility(View.VISIBLE);
		base_next_inputpw.setVisibility(View.VISIBLE);
	}

	// 动态控制标题栏的隐藏和显示
	public void setHeadBarVisiblity(int visiblity) {
		// Takes a View visibility constant.
		base_header_layout.setVisibility(visiblity);
	}

	/**
	 * 添加键盘弹起 监听器
	 */
	public void setSoftKeyboardListener() {
		// Subclasses call this to receive keyboard changes through onKeyBoardShow and
		// onKeyBoardHide.
		SoftKeyboardListener.setListener(this,
				new SoftKeyboardListener.OnSoftKeyBoardChangeListener() {

					@Override
					public void keyBoardShow(int height) {
						onKeyBoardShow(height);
					}

					@Override
					public void keyBoardHide(int height) {
						onKeyBoardHide(height);
					}
				});
	}

	/**
	 * Keyboard hooks, called with the height the listener reports; empty here.
	 */
	public void onKeyBoardShow(int height) {
	}

	public void onKeyBoardHide(int height) {
	}

	/** 直播页的标题栏：显示标题栏，isShowBack 决定返回键 */
	public void showHomeHeaderBar(boolean isShowBack) {
		// The right-hand text is hidden; the live header methods below show it again.
		base_header_layout.setVisibility(View.VISIBLE);
		mHeaderBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
		mHeaderTextViewRight.setVisibility(View.GONE);
	}

	/** 直播时标题栏右侧“听电视”：开始听直播 */
	public void showLiveHeaderBar(Activity activity) {
		// The right-hand text becomes the listen button.
		setHeaderRightText(R.string.tv_listen, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks the shared live state as loading before the header and the subclass hook
				// react.
				BaseLowFragment.liveState = BaseLowFragment.LiveState.LIVE_LISTEN_LOADING;
				showLoadingHeaderBar();
				doBeforeLiveListen();
			}
		});
	}

	/** 听直播缓冲中 */
	public void showLoadingHeaderBar() {
		// A null listener removes the tap action while the launch is in progress.
		setHeaderRightText(R.string.listentv_launching, null);
	}

	/** 收听中：标题栏右侧“停止收听”停掉听直播服务 */
	public void showLiveListenHeaderBar() {
		setHeaderRightText(R.string.listen_stop, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the listen service directly; its end is reported back through
				// liveListenCallbacks.
				stopService(new Intent(mContext, LiveListenService.class));
			}
		});
	}

	/**
	 * Sets the text and the tap action together and shows the view, so each live header state
	 * replaces the one before.
	 */
	private void setHeaderRightText(int text, View.OnClickListener listener) {
		mHeaderTextViewRight.setText(text);
		mHeaderTextViewRight.setOnClickListener(listener);
		mHeaderTextViewRight.setVisibility(View.VISIBLE);
	}

	/** 听直播的各步（开始前、开始收听、停止、服务结束），由听直播的页面改写 */
	protected void doBeforeLiveListen() {
	}

	/**
	 * Called when the listen service reports that playback has started.
	 */
	protected void doAfterLiveListen() {
	}

	protected void doStopLiveListen() {
	}

	protected void doLiveServiceDestroyed() {
	}

	/** 听直播服务报来的播放状态 */
	private final ObserverManager.ListenTvCallbacks liveListenCallbacks = new ObserverManager.ListenTvCallbacks() {
		// Registered in onCreate and removed in onDestroy; each service event goes to one of the
		// hooks above.
		@Override
		public void onLiveTvListening() {
			doAfterLiveListen();
		}

		// Pause changes from the service are ignored here.
		@Override
		public void onLiveTvPauseChanged(boolean paused) {
		}

		@Override
		public void onLiveTvServiceDestroyed() {
			doLiveServiceDestroyed();
		}

		@Override
		public void onLiveTvStop() {
			doStopLiveListen();
		}
	};

}
