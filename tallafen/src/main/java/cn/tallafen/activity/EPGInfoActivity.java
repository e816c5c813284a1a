/*
 * Drives a live-channel screen that either plays the live video in a Vitamio VideoView or hands
 * playback to LiveListenService as audio, beside a program list. onCreate starts two requests
 * through the base initData: the audio URL and the detail URL. Results come back through
 * initDataOnStart and initDataOnSucess and are routed by comparing the URL with detailUrl, the EPG
 * URL, videoUrl and audioUrl. The detail result supplies the video and EPG URLs, and the video and
 * audio results supply the final stream addresses, after which loadLibAndToPlay starts playback.
 * The shared static liveState decides video versus audio, while videoCanPlay, clickToPlay and
 * isLiving steer buffering and resume.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.EPGInfoAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.BaseLowFragment.LiveState;
import cn.tallafen.entity.EPGInfo;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.LiveItem;
import cn.tallafen.entity.Program;
import cn.tallafen.base.entity.VideoInfo;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.player.NewMediaController2;
import cn.tallafen.player.PlayerInitialize;
import cn.tallafen.util.AnimationController;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.ShareViewForPlayer;

import com.alnonia.mobiledissector.MobileAppTracker;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static cn.tallafen.base.BaseLowFragment.liveState;

/**
 * 直播界面Activity
 *
 */
public class EPGInfoActivity extends BaseActivity {
	/**
	 * Intent extra key read only by checkVitamioLibs; when the extra is true, that method skips
	 * Vitamio initialization.
	 */
	private String FROM_ME = "fromVitamioInitActivity";
	protected static final String TAG = "EPGInfoActivity";
	String detailUrl;
	String epgUrl;
	private String videoUrl;
	private String audioUrl;

	/**
	 * Set from the "iphone" field of the audio JSON response; while null, doBeforeLiveListen
	 * requests audioUrl instead of starting the service.
	 */
	private String finalAudioUrl;
	/**
	 * Set from the "iphone" field of the video JSON response; while null, the play paths request
	 * the URL first instead of calling loadLibAndToPlay.
	 */
	private String finalVideoUrl;
	/**
	 * Taken from the detail response and shown in ivHeadPhoto whenever the listen view is brought
	 * back.
	 */
	private String liveImgUrl;
	/**
	 * 获取视频地址是否成功
	 */
	private boolean videoCanPlay;
	/**
	 * Set once the user taps play; on a non-Wi-Fi network, buffering callbacks resume the video
	 * only when this is true.
	 */
	private boolean clickToPlay;

	private LinearLayout rootView;

	/**
	 * Both controller layouts are inflated once in findViews and handed to mediaController on each
	 * orientation switch.
	 */
	private View epgPortraitControllerView;
	private View epgHorizontalControllerView;
	View videoLayout;
	View epg_head_view;
	private FrameLayout llListenView;
	ImageView ivLivePlayIcon;
	ImageView ivHeadPhoto;
	TextView tvHeadLine;
	ListView lvPrograms;
	EPGInfoAdapter epgAdapter;
	EPGInfo epgInfo;
	LiveItem liveItem;
	private NewMediaController2 mediaController;
	private View playView;
	private ImageButton mFullScreenBtn;
	private ImageButton mExitButton;
	private SeekBar mSeekBarvolume;
	private ImageButton mShareButton;
	private ImageButton mShouCangButton;
	private ImageButton mXuanjiButton;
	private ImageButton mJingxuanButton;
	private ImageButton mJieshaoButton;
	private TextView mVideoName;
	private TextView jianjieText;
	private ImageButton mPrevButton;
	private ImageButton mNextButton;
	private RelativeLayout loadingView;
	private ImageView earthLoading;
	protected ShareViewForPlayer shareView;
	private VideoInfo videoInfo;
	private View mPlayerVolume;
	private VideoView mVideoView;
	private AudioManager mAudioManager;
	/**
	 * nowVolume keeps the level to restore on unmute, and isSilent tracks the mute toggle from the
	 * volume button.
	 */
	protected int nowVolume;
	protected boolean isSilent;
	private RotationObserver mRotationObserver;
	private AnimationDrawable loadingAni;
	private static final int START_AUDIO_SERVICE = 100;
	private static final int SCREEN_STATE_CHANGE = 101;
	/**
	 * 10 * 200 = 2000 ms: the time the sensor listener stays off after a forced orientation change
	 * before the auto-rotate setting is checked again.
	 */
	private final long mScreenChangeTime = 10 * 200;
	protected LinearLayout info_frame;
	protected LinearLayout linearlayout_left;
	protected RelativeLayout relativeLayout3;
	protected LinearLayout linearLayout2;
	private LinearLayout timedisplay;
	private TextView tvMsgError;
	private LinearLayout llEpgLoading;
	private OrientationEventListener mOrientationListener;
	/** 视频当前最大音量 */
	private int maxVolume;
	/** 调整为当前音量 */
	private int currentVolume;

	/**
	 * The listener fields here are built in setListensers and must exist before playVideo or the
	 * controller lookups attach them.
	 */
	private NewMediaController2.OnClickPauseListener mOnClickPauseListener;

	private MediaPlayer.OnCompletionListener mOnCommletionListener;

	private MediaPlayer.OnInfoListener mOnInfoListener;

	private MediaPlayer.OnPreparedListener mOnPreparedListener;

	private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListner;

	protected View.OnClickListener mOnClickListener;

	protected ProgressDialog mPD;

	protected LinearLayout volumedisplay;

	private TelephonyManager mTelephonyManager;

	private PhoneStateListener mPhoneStateListener;

	private AnimationController animationController = new AnimationController();

	/**
	 * Records whether the video was playing when the pause button was pressed; buffering and
	 * onResume restart playback only while it is true.
	 */
	protected boolean isLiving = true;

	/**
	 * Runs on the thread that built the activity. START_AUDIO_SERVICE is posted by
	 * doBeforeLiveListen, and SCREEN_STATE_CHANGE by setActivityOriention.
	 */
	Handler epgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case START_AUDIO_SERVICE:
				loadLibAndToPlay();
				break;
			case SCREEN_STATE_CHANGE:
				// 获取屏幕状态
				int rotationStatus = getRotationStatus();
				// 1 means the system auto-rotate setting is on, so the sensor may drive
				// orientation again; otherwise it stays locked.
				if (rotationStatus == 1) {
					// 注册方向监听器
					mOrientationListener.enable();
				} else {
					// 注销方向监听器
					mOrientationListener.disable();
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Item passed in the intent extra keyed by its class name; it supplies the detail URL, the
	 * header title and the category checked on back.
	 */
	private Item item;

	/**
	 * Reads the music-stream volume range first so that updateVolume and the landscape seek bar
	 * work from the same numbers.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Writes the current level back unchanged, which also records it in currentVolume.
		updateVolume(currentVolume);
		mRotationObserver = new RotationObserver(new Handler());

		// 获取音频直播地址并初始化
		audioUrl = app.getAudioUrl();
		// The audio URL request runs on its own, apart from the detail chain, so finalAudioUrl may
		// already be known when the user switches to listening.
		initData(audioUrl);
		if (isPortraitScreen()) {
			showHomeHeaderBar(true);
		} else {
			setHeadBarVisiblity(View.GONE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// In portrait the head area is 3/4 of the screen width; for example a width of 1080 px
		// gives 810 px.
		setHeadPhotoHeight(epg_head_view, getPlayViewHeight());

		// 获取直播信息
		item = (Item) getIntent().getSerializableExtra(Item.class.getName());
		// Precondition: the intent must carry the Item extra, otherwise item is null here.
		detailUrl = item.getDetailUrl();
		// With no detail URL on the item, a fixed default JSON address is used.
		if (detailUrl == null) {
			detailUrl = "http://m.live.example/special/json/zb/index.json";
		}
		getmHeaderTitleBtn().setText(item.getHeaderBarTitle());
		// Starts the main chain: fillData parses this response and requests the EPG, then
		// initDataOnSucess requests videoUrl.
		initData(detailUrl);

		// 注册电话监听事件
		mPhoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_IDLE) {
					// 空闲状态
					if (mVideoView != null) {
						mVideoView.start();
					}
				} else {
					// 非空闲状态
					if (mVideoView != null) {
						mVideoView.pause();
					}
				}
			}
		};
		// Unregistered in onDestroy by listening with 0 events.
		mTelephonyManager.listen(mPhoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * 强制设置屏幕方向
	 * 
	 * @param oriention
	 */
	public void setActivityOriention(int oriention) {
		// Acts only when the requested orientation really changes. The sensor listener is switched
		// off so it cannot flip the screen straight back. Removing the pending message restarts
		// the 2000 ms delay when taps come in quick succession.
		if (getRequestedOrientation() != oriention) {
			setRequestedOrientation(oriention);
			// 注销方向监听器
			mOrientationListener.disable();
			epgHandler.removeMessages(SCREEN_STATE_CHANGE);
			epgHandler.sendEmptyMessageDelayed(SCREEN_STATE_CHANGE,
					mScreenChangeTime);
		}
	}

	/**
	 * 为加载视频界面添加动画效果
	 */
	private void setLoadingViewAni() {
		// earthLoading must use an AnimationDrawable as its background, or this cast throws.
		loadingView.setVisibility(View.VISIBLE);
		loadingAni = (AnimationDrawable) earthLoading.getBackground();
		if (!loadingAni.isRunning()) {
			loadingAni.start();
		}
	}

	/**
	 * 判断当前竖屏 还是横屏
	 * 
	 * @return true：竖屏
	 */
	public boolean isPortraitScreen() {
		// Reads the applied configuration, not the requested orientation, so it reports what is on
		// screen right now.
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * 监听屏幕旋转事件
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isPortraitScreen()) {
			setPortraitVideoView();
		} else {
			setHorizontalVideoView();
		}
	}

	/**
	 * 横屏状态下视频播放界面
	 */
	private void setHorizontalVideoView() {
		// In landscape the head area takes the full screen height.
		setHeadBarVisiblity(View.GONE);
		setHeadPhotoHeight(epg_head_view, Utils.getHeightPixels(EPGInfoActivity.this));
		mVideoView.setVideoLayout(1, 0);
		if (mediaController != null) {
			mediaController.setControllerHeight(Utils
					.getHeightPixels(EPGInfoActivity.this));
			// The controller view must be swapped before findHorizontalControllerViews, because
			// that method searches whatever view getMview returns.
			mediaController.setControllerView(epgHorizontalControllerView);
		}
		mVideoView.setMediaController(mediaController);
		findHorizontalControllerViews();
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 竖屏状态下视频播放界面
	 */
	private void setPortraitVideoView() {
		// Reverses the landscape setup: full-screen flag off, header bar back on, and the head
		// area back to 3/4 of the width.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setHeadBarVisiblity(View.VISIBLE);
		showHomeHeaderBar(true);
		setHeadPhotoHeight(epg_head_view, getPlayViewHeight());
		if (shareView != null) {
			shareView.hide();
		}
		// Screens taller than 900 px use layout mode 4 and screens from 800 to 900 px use mode 0,
		// both with getVideoRatio. Below 800 px the video layout is left as it was.
		if (Utils.getHeightPixels(EPGInfoActivity.this) > 900) {// 高分辨率
			mVideoView.setVideoLayout(4,
					getVideoRatio());
		} else if (Utils.getHeightPixels(EPGInfoActivity.this) > 799) {
			mVideoView.setVideoLayout(0,
					getVideoRatio());
		}
		if (mediaController != null) {
			mediaController.setControllerHeight(getPlayViewHeight());
			mediaController.setControllerView(epgPortraitControllerView);
		}
		mVideoView.setMediaController(mediaController);
		findPortraitControllerViews();
	}

	protected int setContentView() {
		return R.layout.epg_view;
	}

	/**
	 * Both controller layouts are inflated with a null parent so the media controller can host
	 * them later.
	 */
	protected void findViews() {
		super.findViews();
		epgPortraitControllerView = View.inflate(EPGInfoActivity.this,
				R.layout.epg_controller_view, null);
		epgHorizontalControllerView = View.inflate(EPGInfoActivity.this,
				R.layout.player_layout, null);
		llEpgLoading = (LinearLayout) findViewById(R.id.ll_epg_loading);
		tvMsgError = (TextView) llEpgLoading.findViewById(R.id.tv_msg_error);
		// Must come after llEpgLoading and tvMsgError are found, since it reads them.
		setTextIsLoading();
		rootView = (LinearLayout) findViewById(R.id.epg_rootView);
		tvHeadLine = (TextView) findViewById(R.id.tv_live_headline);// 直播头条
		lvPrograms = (ListView) findViewById(R.id.lv_programs);
		// 设置列表加载时界面
		lvPrograms.setEmptyView(llEpgLoading);
		videoLayout = findViewById(R.id.video_layout);
		epg_head_view = findViewById(R.id.epg_head_view);// 默认图片高
		llListenView = (FrameLayout) findViewById(R.id.listen_view);
		ivHeadPhoto = (ImageView) findViewById(R.id.iv_live_headphoto);// 直播头条图片
		ivLivePlayIcon = (ImageView) findViewById(R.id.iv_live_play);// 播放图标
		mVideoView = (VideoView) findViewById(R.id.surface_view);// 视频显示view
		loadingView = (RelativeLayout) findViewById(R.id.loading_view);// 视频正在加载
		earthLoading = (ImageView) findViewById(R.id.earthLoading);
		// The loading animation starts as soon as the views are found, before any URL is known.
		setLoadingViewAni();
	}

	/**
	 * 设置加载界面文本内容
	 */
	protected void setTextIsLoading() {
		// isShown is true only when the panel and all of its ancestors are visible, so a hidden
		// panel keeps its text.
		if (llEpgLoading.isShown()) {
			tvMsgError.setText(R.string.Headline_footText);
			tvMsgError.setClickable(false);
		}
	}

	/**
	 * 如果缓存中没有上次成功获取的数据，则设置加载失败界面
	 */
	protected void setTextLoadingFailed() {
		// With no liveItem or EPG URL, the failure text is shown and made tappable so the user can
		// retry.
		if (liveItem == null || liveItem.getEpg24Url() == null) {
			tvMsgError.setText(getMsgStr());
			tvMsgError.setClickable(true);
		} else {
			// When an EPG URL exists, the text changes only if the dataMap entry for it reports
			// isCacheSuccess and the panel is visible. Otherwise nothing is changed.
			if (!dataMap.get(liveItem.getEpg24Url()).isCacheSuccess()) {
			} else {
				if (llEpgLoading.isShown()) {
					tvMsgError.setText(getMsgStr());
					tvMsgError.setClickable(true);
				}
			}
		}
	}

	/**
	 * 根据网络情况设置加载信息
	 */
	private void setLoadingText() {
		// On a connected network the text shows loading and is not tappable; offline it shows the
		// red, tappable failure text.
		if (NetUtil.isNetworkConnected(EPGInfoActivity.this)) {
			tvMsgError.setText(R.string.Headline_footText);
			tvMsgError.setClickable(false);
		} else {
			tvMsgError.setText(getMsgStr());
			tvMsgError.setClickable(true);
		}
	}

	/**
	 * 设置加载失败时带有红色提示的文本
	 * 
	 * @return
	 */
	private SpannableStringBuilder getMsgStr() {
		SpannableStringBuilder builder = new SpannableStringBuilder(
				getString(R.string.msg_error_loading));
		ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.msg_error_red));
		// Colors the characters at index 8 and 9 (the end index is exclusive). The
		// msg_error_loading string must be at least 10 characters long, or setSpan throws.
		builder.setSpan(redSpan, 8, 10,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * 设置播放视频屏幕高度
	 * 
	 * @param iv
	 * @param height
	 */
	private void setHeadPhotoHeight(View iv, int height) {
		// The view must already have layout params, such as those from its XML parent; only the
		// height changes, and the width is forced to match the parent.
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = height;
		iv.setLayoutParams(layoutParams);
	}

	/**
	 * 获取播放视频屏幕高度
	 * 
	 * @return
	 */
	private int getPlayViewHeight() {
		DisplayMetrics dm = new DisplayMetrics();// 获取屏幕分辨率
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Integer division truncates; for example a width of 721 gives 2163 / 4 = 540.
		return (screenWidth * 3) / 4;
	}

	/**
	 * Only the play icon and the error text are bound here. The controller buttons live in the
	 * media controller's view and are bound in the find*ControllerViews methods.
	 */
	protected void setListensers() {
		super.setListensers();
		// 设置视频播放完毕监听器
		mOnCommletionListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				// The end of a live stream is handled like a failure: the state returns to
				// LIVE_NORMAL and the listen view comes back.
				playVideoFailed();
			}
		};
		// 方向监听器
		mOrientationListener = new OrientationEventListener(EPGInfoActivity.this) {
			@Override
			public void onOrientationChanged(int rotation) {
				// Angles are in degrees. Portrait covers 0–30, 330 and above, and 171–189 (upside
				// down). Landscape covers 70–120 and 230–310. Any other angle, such as 45 or 150,
				// or -1 for unknown, leaves the orientation as it is, so small tilts do not flip
				// the screen.
				if (((rotation >= 0) && (rotation <= 30))
						|| (rotation >= 330)
						|| ((rotation > 170) && (rotation < 190))) {
					setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				} else if (((rotation >= 230) && (rotation <= 310))
						|| ((rotation >= 70) && (rotation <= 120))) {
					setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
			}
		};
		// 播放监听器
		mOnClickPauseListener = new NewMediaController2.OnClickPauseListener() {
			@Override
			public void onClickPause() {
				// Stores whether the video is playing at the moment the controller reports the
				// pause click.
				if (mVideoView.isPlaying()) {
					isLiving = true;
				} else {
					isLiving = false;
				}
			}
		};
		// 全屏监听器
		mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(io.vov.vitamio.MediaPlayer player) {
				// Once the stream is prepared its dimensions are known, so the layout is applied
				// again and getVideoRatio gets real sizes.
				if (isPortraitScreen()) {
					setPortraitVideoView();
				} else {
					setHorizontalVideoView();
				}
			}
		};
		// 播放信息监听器
		mOnInfoListener = new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
				// Buffering start always pauses. In LIVE_NORMAL on Wi-Fi, or after a tap, it hides
				// the loading view and resumes only if isLiving. It then sets isLiving true,
				// rebinds the controller views and shows them. On mobile data without a tap the
				// video stays paused and the controller hidden. In any other state it simply stays
				// paused. mediaController exists here because playVideo creates it before
				// attaching this listener.
				switch (arg1) {
				case MediaPlayer.MEDIA_INFO_BUFFERING_START:
					mVideoView.pause();
					videoCanPlay = false;
					if (liveState == LiveState.LIVE_NORMAL) {
						if (NetUtil.isWifiNet(EPGInfoActivity.this)
								|| clickToPlay) {
							hideLoadingView();
							if (isLiving) {
								mVideoView.start();
							}
							isLiving = true;
							videoCanPlay = true;
							if (isPortraitScreen()) {
								// 竖屏
								findPortraitControllerViews();
							} else {
								// 横屏
								findHorizontalControllerViews();
							}
							mediaController.show();
						} else {
							mediaController.hide();
							mVideoView.pause();
						}
					}
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_END:
					// On Wi-Fi the loading view was already hidden at buffering start, so only the
					// other branch hides it here. Playback resumes only after a user tap.
					videoCanPlay = true;
					if (!NetUtil.isWifiNet(EPGInfoActivity.this)) {
						hideLoadingView();
					}
					if (clickToPlay) {
						mVideoView.start();
					}
					break;
				}
				return true;
			}
		};
		// 音量监听器
		mOnSeekBarChangeListner = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Keeps the controller visible for 6000 ms after the user lets go of the volume
				// bar.
				mediaController.show(6000);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Clamps the level to the range 0..maxVolume. For example, with a max of 15, a
				// progress of 20 sets 15. Moving to 0 leaves isSilent unchanged.
				if (progress >= maxVolume) {
					isSilent = false;
					updateVolume(maxVolume);
				} else if (progress <= 0) {
					updateVolume(0);
				} else {
					isSilent = false;
					updateVolume(progress);
				}
			}
		};

		// 点击播放、加载后执行
		mOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_live_play:// 播放按钮
					onClickPlayIcon();
					break;
				case R.id.tv_msg_error:// 加载失败后红色提示文字
					// Retry after a failure. In LIVE_NORMAL the listen view slides out and the
					// loading animation comes in; otherwise the listen view is shown. Then the EPG
					// is fetched again if liveItem is known, or the whole chain restarts from the
					// detail URL.
					if (liveState == LiveState.LIVE_NORMAL) {
						animationController.slideOut(llListenView, 350, 0);
						animationController.slideRightIn(loadingView, 350, 0);
						setLoadingViewAni();
					} else {
						hideLoadingView();
						animationController.slideRightIn(llListenView, 350, 0);
					}
					tvMsgError.setText(R.string.Headline_footText);
					tvMsgError.setClickable(false);
					if (liveItem != null) {
						initData(liveItem.getEpg24Url());
					} else {
						initData(detailUrl);
					}
					break;
				case R.id.player_button_Volume:// 音量按钮点击事件
					if (mAudioManager != null) {
						// Toggle example: at level 7, muting stores 7 in nowVolume and sets 0;
						// unmuting restores 7.
						if (isSilent) {
							isSilent = false;
							updateVolume(nowVolume);
						} else {
							isSilent = true;
							nowVolume = currentVolume;
							updateVolume(0);
						}
					}
					break;
				case R.id.player_button_share:// 分享 点击事件
					// The share view is built once and reused. Opening it pauses the video;
					// closing it restarts the video and shows the controller.
					if (shareView == null) {
						shareView = new ShareViewForPlayer(EPGInfoActivity.this,
								R.layout.share_view_player);
						shareView
								.setShareListener(new ShareViewForPlayer.ShareListener() {
									@Override
									public void onOpen() {

										if (mVideoView.canPause()) {
											mVideoView.pause();
										}

									}

									@Override
									public void onClose() {
										mVideoView.start();
										if (mediaController != null) {
											mediaController.show();
										}
									}
								});
					}
					// The share info is rebuilt on every tap from the app's share text and URL
					// resources.
					videoInfo = new VideoInfo();
					videoInfo.setTitle(getString(R.string.share_text));
					videoInfo.setShareUrl(getResources().getString(
							R.string.share_app_url));
					shareView.setVideInfo(videoInfo);
					shareView.show(rootView);
					break;

				// These buttons only request an orientation; the player layout is rebuilt when the
				// configuration change arrives.
				case R.id.btn_exit:// 退出全屏按钮
					setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					break;
				case R.id.btn_full_screen:// 全屏按钮
					setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					break;
				default:
					break;
				}
			}
		};
		ivLivePlayIcon.setOnClickListener(mOnClickListener);
		tvMsgError.setOnClickListener(mOnClickListener);
	}

	/**
	 * Stops the audio service and hides the listen view. The loading animation is shown only while
	 * no playable video exists yet.
	 */
	private void stopLiveListen() {
		Intent liveService = new Intent(this, LiveListenService.class);
		stopService(liveService);
		animationController.slideOut(llListenView, 350, 0);
		if (!videoCanPlay) {
			animationController.slideRightIn(loadingView, 350, 0);
			setLoadingViewAni();
		}
	}

	/**
	 * Offline, this goes straight to failure handling. getCurrentLiveProgram also returns 0 when
	 * there is no EPG, so the program-title branch of the tracking label runs only when a non-zero
	 * index was found in a loaded list.
	 */
	private void onClickPlayIcon() {
		if (!NetUtil.isNetworkConnected(EPGInfoActivity.this)) {// 网络异常
			initDataOnFailure();
		} else {
			MobileAppTracker.trackEvent(getCurrentLiveProgram() == 0 ? "央视直播"
					: epgInfo.getPrograms().get(getCurrentLiveProgram())
							.getPtitle(), "直播观看", "直播", 15, this);
			// LIVE_NORMAL: fetches the video URL if it is unknown (videoUrl once liveItem exists,
			// otherwise the detail chain again), else plays it. LIVE_LISTENING: stops the service
			// and sets LIVE_CUT_TO_WATCHING without starting video here. LIVE_LISTEN_LOADING only
			// shows a toast.
			switch (liveState) {
			case LIVE_NORMAL:// 视频正常播放 ，停止直播模块
				stopLiveListen();
				clickToPlay = true;
				if (finalVideoUrl == null) {
					if(liveItem!=null){
						initData(videoUrl);
					}else{
						initData(detailUrl);
					}
				} else {
					loadLibAndToPlay();
				}
				break;
			case LIVE_LISTENING:// 直播模块在直播
				stopLiveListen();
				clickToPlay = true;
				liveState = LiveState.LIVE_CUT_TO_WATCHING;
				break;
			case LIVE_LISTEN_LOADING:// 正在直播，点击播放
				MyToast.showToast(EPGInfoActivity.this, "听直播正在缓冲中!",
						Toast.LENGTH_SHORT);
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void doLiveServiceDestroyed() {
		super.doLiveServiceDestroyed();
		// 停止监听直播，除非业务流程中需要主动调用
		doStopLiveListen();
		liveState = LiveState.LIVE_NORMAL;
		if (finalVideoUrl == null) {
			if(liveItem==null){
				initData(detailUrl);
			}else {
				initData(videoUrl);
			}
		} else {
			loadLibAndToPlay();
		}
	}

	@Override
	protected void doBeforeLiveListen() {
		super.doBeforeLiveListen();
		if (!NetUtil.isNetworkConnected(EPGInfoActivity.this)) {// 网络异常
			initDataOnFailure();
		} else {
			// Message 1 on baseHandler is scheduled liveLoadingMaxTime ahead, after removing any
			// pending one so only one is queued. playVideoFailed and the back-key path cancel it.
			baseHandler.removeMessages(1);
			baseHandler.sendEmptyMessageDelayed(1,
					liveLoadingMaxTime);
			if (mediaController != null) {
				mediaController.hide();
			}
			videoCanPlay = false;
			hideLoadingView();
			if (!llListenView.isShown()) {
				animationController.slideRightIn(llListenView, 350, 0);
			}
			if (liveImgUrl != null) {
				finalBitmap.display(ivHeadPhoto, liveImgUrl);
			}
			// The video is stopped before audio starts, so the two streams never play together
			// from this path.
			mVideoView.stopPlayback();
			isLiving = true;
			// An unknown audio URL is fetched first. The success handler starts the service only
			// if liveState is LIVE_LISTEN_LOADING by then. A known URL starts after a 500 ms
			// delay.
			if (finalAudioUrl == null) {
				initData(audioUrl);
			} else {
				epgHandler.sendEmptyMessageDelayed(START_AUDIO_SERVICE, 500);
			}
		}
	}

	@Override
	protected void doAfterLiveListen() {
		super.doAfterLiveListen();
		liveState = LiveState.LIVE_LISTENING;
		showLiveListenHeaderBar();
		if (epgAdapter != null) {// 标记节目单中正在播放的节目
			epgAdapter.setCurrentPosition(getCurrentLiveProgram());
			epgAdapter.setLiveState(liveState);
			epgAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void doStopLiveListen() {
		super.doStopLiveListen();
		showLiveHeaderBar(this);
		videoCanPlay = false;
		if (epgAdapter != null) {
			epgAdapter.setLiveState(liveState);
			epgAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 竖屏控制器控件
	 */
	private void findPortraitControllerViews() {
		// Requires the portrait controller layout to contain btn_full_screen. The title falls back
		// to the app name until the EPG is parsed.
		if (mediaController != null) {
			playView = mediaController.getMview();
			mFullScreenBtn = (ImageButton) playView
					.findViewById(R.id.btn_full_screen);
			mVideoName = (TextView) playView.findViewById(R.id.video_name);
			mFullScreenBtn.setOnClickListener(mOnClickListener);
			mediaController
					.setFileName(epgInfo != null ? epgInfo.getPtitle()
							: getResources().getString(R.string.app_name));
		}
	}

	/**
	 * 横屏控制器控件
	 */
	private void findHorizontalControllerViews() {
		// The time display, linearLayout2 and the favorite button are optional and hidden when
		// present. The exit, share and volume buttons and the seek bar are required.
		if (mediaController != null) {
			playView = mediaController.getMview();
			linearLayout2 = (LinearLayout) playView
					.findViewById(R.id.linearLayout2);
			timedisplay = (LinearLayout) playView
					.findViewById(R.id.timedisplay);
			mShouCangButton = (ImageButton) playView
					.findViewById(R.id.player_button_shoucang);
			mExitButton = (ImageButton) playView.findViewById(R.id.btn_exit);
			mVideoName = (TextView) playView.findViewById(R.id.video_name);
			mShareButton = (ImageButton) playView
					.findViewById(R.id.player_button_share);
			mPlayerVolume = (ImageButton) playView
					.findViewById(R.id.player_button_Volume);
			mSeekBarvolume = (SeekBar) playView
					.findViewById(R.id.seekBar_volume);
			jianjieText = (TextView) playView.findViewById(R.id.txt_brief);
			if (timedisplay != null) {
				timedisplay.setVisibility(View.GONE);
			}
			if (linearLayout2 != null) {
				linearLayout2.setVisibility(View.GONE);
			}
			if (mShouCangButton != null) {
				mShouCangButton.setVisibility(View.GONE);
			}
			mediaController
					.setFileName(epgInfo != null ? epgInfo.getPtitle()
							: getResources().getString(R.string.app_name));
			// Progress is set before the max, and SeekBar clamps progress to whatever max is in
			// effect at that moment.
			mSeekBarvolume.setProgress(currentVolume);
			mSeekBarvolume.setMax(maxVolume);
			mExitButton.setOnClickListener(mOnClickListener);
			mShareButton.setOnClickListener(mOnClickListener);
			mPlayerVolume.setOnClickListener(mOnClickListener);
			mSeekBarvolume.setOnSeekBarChangeListener(mOnSeekBarChangeListner);
		}
	}

	@Override
	protected void initDataOnStart(String url, String result) {
		super.initDataOnStart(url, result);
		fillData(url, result);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
		if (url.equals(detailUrl)) {
			initData(videoUrl);
		} else if (url.equals(videoUrl)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				finalVideoUrl = jsonObject.optString("iphone");
				// The video starts only in LIVE_NORMAL, so a URL that arrives while audio is
				// active does not interrupt it.
				if (liveState == LiveState.LIVE_NORMAL) {// 确保在获取地址后再点击进入播放视频
					loadLibAndToPlay();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (url.equals(audioUrl)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				finalAudioUrl = jsonObject.optString("iphone");
				if (liveState == LiveState.LIVE_LISTEN_LOADING) {
					loadLibAndToPlay();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 启动听直播服务
	 * 
	 * @param liveUrl
	 */
	private void startListenService(String liveUrl) {
		// With no EPG a placeholder program titled with the app name is used. Otherwise the
		// current program object from the list is reused and its fields are overwritten.
		// Precondition: liveUrl must not be null, since its hash becomes the program id.
		Intent liveService = new Intent(this, LiveListenService.class);
		Program program;
		if (epgInfo == null || epgInfo.getPrograms() == null) {
			program = new Program();
			program.setPtitle(getString(R.string.app_name));
		} else {
			program = epgInfo.getPrograms().get(getCurrentLiveProgram());
		}
		program.setProgram(liveUrl.hashCode());
		program.setDetailUrl(detailUrl);
		program.setLiveUrl(liveUrl);
		liveService.putExtra("programInfo", program);
		startService(liveService);
	}

	/**
	 * 播放视频
	 * 
	 * @param liveUrl
	 */
	private void playVideo(String liveUrl) {
		// The controller is created once and reused. It is attached to the VideoView only later,
		// when onPrepared applies the orientation layout.
		mVideoView.setVideoPath(liveUrl);
		if (mediaController == null) {
			mediaController = new NewMediaController2(this);
		}
		mediaController.setAnimationStyle(R.style.AnimationFade);
		// 设置监听暂停播放按钮
		mediaController.setOnClickPauseListener(mOnClickPauseListener);
		if (!isPortraitScreen()) {// 横屏播放
			setHeadPhotoHeight(epg_head_view,
					Utils.getHeightPixels(EPGInfoActivity.this));
			mVideoView.setVideoLayout(1, 0);
		}
		// 512 * 1024 = 524288 bytes of buffer.
		mVideoView.setBufferSize(512 * 1024);
		// 视频缓冲监听器
		mVideoView.setOnInfoListener(mOnInfoListener);
		// 视频初始化完成监听器
		mVideoView.setOnPreparedListener(mOnPreparedListener);
		// 视频播放完毕监听器
		mVideoView.setOnCompletionListener(mOnCommletionListener);
		mVideoView.requestFocus();
	}

	/**
	 * 隐藏加载界面
	 */
	private void hideLoadingView() {
		// A visible loading view has its animation stopped and slides out; one that is already
		// hidden is simply set to GONE.
		if (loadingView != null && loadingView.isShown()) {
			if (loadingAni != null) {
				if (loadingAni.isRunning()) {
					loadingAni.stop();
				}
			}
			animationController.slideOut(loadingView, 350, 0);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts from the video's aspect ratio. If the video is larger than the box (screen width by
	 * 3/4 width), it returns the larger shrink factor. For example, 1920×1080 in 1080×810 gives
	 * max(1.78, 1.33) = 1.78. If the aspect ratio is above 1 and the video is smaller, it returns
	 * the smaller growth factor. For example, 640×360 in 1080×810 gives min(1.69, 2.25) = 1.69.
	 */
	private float getVideoRatio() {
		int w = mVideoView.getVideoWidth();
		int h = mVideoView.getVideoHeight();
		float k = 0;
		int width = Utils.getWidthPixels(this);
		int height = getPlayViewHeight();
		k = mVideoView.getVideoAspectRatio();
		if (w > width || h > height) {
			float k1 = (float) w / width;
			float k2 = (float) h / height;
			k = Math.max(k1, k2);
		} else {
			if (k > 1 && (w < width || h < height)) {
				float k1 = (float) width / w;
				float k2 = (float) height / h;
				k = Math.min(k1, k2);
			}
		}
		return k;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRotationObserver.startObserver();
		switch (liveState) {
		case LIVE_NORMAL:
			showLiveHeaderBar(this);
			if (shareView != null) {
				shareView.hide();
			}
			// On Wi-Fi a playable video resumes if it was playing before. On a mobile network the
			// user gets a toast and the listen view, with no autoplay. With no network nothing
			// changes.
			if (NetUtil.isWifiNet(this)) {
				if (videoCanPlay) {
					if (mediaController != null) {
						llListenView.setVisibility(View.GONE);
						mediaController.show();
					}
					if (isLiving) {
						mVideoView.start();
					}
				}
			} else {
				if (NetUtil.isNetworkConnected(this)) {// 网络可用
					MyToast.showToast(this, "您正在使用2G/3G网络,点击播放按钮开始直播!",
							Toast.LENGTH_SHORT);
					llListenView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
					if (liveImgUrl != null) {
						finalBitmap.display(ivHeadPhoto, liveImgUrl);
					}
				}
			}
			break;
		case LIVE_LISTENING:
			showLiveListenHeaderBar();
			loadingView.setVisibility(View.GONE);
			llListenView.setVisibility(View.VISIBLE);
			break;
		case LIVE_LISTEN_LOADING:
			showLoadingHeaderBar();
			loadingView.setVisibility(View.GONE);
			llListenView.setVisibility(View.VISIBLE);
			break;
		// LIVE_WATCHING, and any state not listed such as LIVE_CUT_TO_WATCHING, leave the views as
		// they are.
		case LIVE_WATCHING:
			break;

		}
	}

	@Override
	protected void onPause() {
		// Only pauses; whether to resume is decided in onResume from isLiving.
		super.onPause();
		if (mVideoView != null && mVideoView.isPlaying()) {
			mVideoView.pause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Tears down in reverse: the settings observer, then the controller and playback, then the
		// phone listener.
		super.onDestroy();
		mRotationObserver.stopObserver();
		if (mVideoView != null) {
			if (mediaController != null && mediaController.isShowing()) {
				mediaController.hide();
			}
			mVideoView.stopPlayback();
		}
		// 取消注册电话监听事件
		mTelephonyManager.listen(mPhoneStateListener, 0);
	}

	@Override
	protected void initDataOnSucess(String result) {
	}

	/**
	 * Detail response: the "data" object becomes liveItem, which yields videoUrl, the EPG request,
	 * the headline and the image. Exceptions of any type are caught and printed.
	 */
	private void fillData(String url, String result) {
		if (url.equals(detailUrl)) {// 头条信息
			try {
				JSONObject jsonbject = new JSONObject(result);
				liveItem = ParseUtil.parseDataToEntity(jsonbject, "data",
						LiveItem.class);
				if (liveItem != null) {
					videoUrl = liveItem.getLiveUrl();
					initData(liveItem.getEpg24Url());
					tvHeadLine.setText(liveItem.getLiveTitle());// 头条
					liveImgUrl = liveItem.getLiveImg();
					if (llListenView.isShown()) {
						finalBitmap.display(ivHeadPhoto, liveImgUrl);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (liveItem != null && url.equals(liveItem.getEpg24Url())) {
			try {
				JSONObject jsonbject = new JSONObject(result);
				epgInfo = ParseUtil.parseDataToEntity(jsonbject,
						EPGInfo.class);
				if (epgInfo != null && epgInfo.getPrograms() != null) {
					int currentProgram = getCurrentLiveProgram();
					// The first load creates the adapter and scrolls to the live program; later
					// loads update the same adapter in place.
					if (epgAdapter == null) {
						epgAdapter = new EPGInfoAdapter(EPGInfoActivity.this,
								epgInfo, detailUrl, currentProgram, liveState);
						lvPrograms.setAdapter(epgAdapter);
						// 滑到当前直播节目
						lvPrograms.setSelection(currentProgram);

					} else {
						epgAdapter.setEpgInfo(epgInfo);
						epgAdapter.setCurrentPosition(currentProgram);
						epgAdapter.notifyDataSetChanged();
					}
					if (isPortraitScreen() && mVideoName != null) {
						mVideoName.setText(epgInfo.getPtitle());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据当前时间获取正在播放的直播节目，手动标记正在播放项 用来 监听直播则开始监听
	 * 
	 * @return
	 */
	private int getCurrentLiveProgram() {
		// Returns the index of the first program whose start time equals the EPG's ptime and whose
		// title equals its ptitle, or 0 when none matches or no EPG exists. For example, with
		// ptime 1800 and start times [0, 1800, 3600], index 1 is returned if its title also
		// matches.
		int currentProgram = 0;
		if (epgInfo != null) {
			List<Program> programs = epgInfo.getPrograms();
			if (programs != null) {
				String serverName = epgInfo.getPtitle();
				long time = epgInfo.getPtime();
				for (int i = 0; i < programs.size(); i++) {
					Program info = programs.get(i);
					if (time == info.getStartTime()) {// 当前节目时间和服务器时间一样
						if (serverName.equals(info.getPtitle())) {
							currentProgram = i;
							break;
						}
					}
				}
			}
		}
		return currentProgram;
	}

	@Override
	protected void initDataOnFailure() {// DATA ERROR
		MyToast.showToast(this, R.string.network_exception, Toast.LENGTH_SHORT);
		showLiveHeaderBar(this);
		playVideoFailed();
		setTextLoadingFailed();
		if (epgAdapter != null) {
			epgAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Cancels the message 1 timeout scheduled in doBeforeLiveListen and puts the listen view and
	 * head image back.
	 */
	private void playVideoFailed() {
		liveState = LiveState.LIVE_NORMAL;
		baseHandler.removeMessages(1);
		hideLoadingView();
		animationController.slideRightIn(llListenView, 350, 0);
		if (liveImgUrl != null) {
			finalBitmap.display(ivHeadPhoto, liveImgUrl);
		}
	}

	/**
	 * Flag 0 changes the level without showing the system volume UI. The seek bar syncs only once
	 * the landscape controls have been found. currentVolume changes only when an AudioManager
	 * exists.
	 */
	private void updateVolume(int index) {
		if (mAudioManager != null) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
			if (mSeekBarvolume != null) {
				mSeekBarvolume.setProgress(index);
			}
			currentVolume = index;
		}
	}

	/**
	 * 获取屏幕旋转状态
	 * 
	 * @return 0：不旋转；1：旋转
	 */
	private int getRotationStatus() {
		// Returns 0, treated as rotation off, when the setting cannot be read.
		int status = 0;
		try {
			status = Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Watches the auto-rotate setting and switches the sensor listener on or off, as
	 * SCREEN_STATE_CHANGE does. Its callbacks run on the Handler created in onCreate.
	 */
	class RotationObserver extends ContentObserver {
		ContentResolver mResolver;

		public RotationObserver(Handler handler) {
			super(handler);
			mResolver = getContentResolver();
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// 获取屏幕状态
			int rotationStatus = getRotationStatus();
			if (rotationStatus == 1) {
				mOrientationListener.enable();
			} else {
				mOrientationListener.disable();
			}
		}

		// 开始监听
		public void startObserver() {
			// false means only this exact setting URI triggers onChange.
			mResolver.registerContentObserver(Settings.System
					.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false,
					this);
		}

		// 停止监听
		public void stopObserver() {
			mResolver.unregisterContentObserver(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in landscape returns to portrait and consumes the key. Back in portrait for an item
		// whose category equals the subscrib_remind string also stops listening and cancels the
		// timeout before the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);// 切换回竖屏
				return true;
			} else if (item != null
					&& getString(R.string.subscrib_remind).equals(
							item.getCategory())) {
				liveState = LiveState.LIVE_NORMAL;
				baseHandler.removeMessages(1);
				Intent liveService = new Intent(this, LiveListenService.class);
				stopService(liveService);
			}
		} else if (liveState == LiveState.LIVE_WATCHING
				&& keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (mediaController != null) {
				mediaController.show();
			}
			if (currentVolume >= 1) {
				currentVolume--;
			}
			updateVolume(currentVolume);
		} else if (liveState == LiveState.LIVE_WATCHING
				&& keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (mediaController != null) {
				mediaController.show();
			}
			if (currentVolume < maxVolume) {
				currentVolume++;
			}
			updateVolume(currentVolume);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载Vitamio初始化
	 */
	private void loadLibAndToPlay() {
		// Uses the PlayerInitialize helper, not this class's checkVitamioLibs. liveState is read
		// when the callback fires, so a change in the meantime switches between audio and video.
		PlayerInitialize.checkVitamioLibs(this,
				new PlayerInitialize.OnInitializeListener() {

					@Override
					public void onInitializeSuccess() {
						if (liveState == LiveState.LIVE_LISTEN_LOADING) {
							startListenService(finalAudioUrl);
						} else {
							playVideo(finalVideoUrl);
						}
					}
				});

	}

	/**
	 * Runs Vitamio initialization in the background only when it is not yet initialized and the
	 * intent lacks the FROM_ME flag. The non-cancelable dialog is dismissed only on success, which
	 * then starts audio or video by liveState. Otherwise playback starts at once.
	 */
	public void checkVitamioLibs(final Activity ctx) {
		if (!Vitamio.isInitialized(ctx)
				&& !ctx.getIntent().getBooleanExtra(FROM_ME, false)) {
			new AsyncTask<Object, Object, Boolean>() {
				@Override
				protected void onPreExecute() {
					mPD = new ProgressDialog(EPGInfoActivity.this);
					mPD.setCancelable(false);
					mPD.setMessage(getString(R.string.vitamio_init_decoders));
					mPD.show();
				}

				@Override
				protected Boolean doInBackground(Object... params) {
					return Vitamio.initialize(EPGInfoActivity.this);
				}

				@Override
				protected void onPostExecute(Boolean inited) {
					if (inited) {
						mPD.dismiss();
						if (liveState == LiveState.LIVE_LISTEN_LOADING) {
							startListenService(finalAudioUrl);
						} else {
							playVideo(finalVideoUrl);
						}
					}
				}
			}.execute();
		} else {
			if (liveState == LiveState.LIVE_LISTEN_LOADING) {
				startListenService(finalAudioUrl);
			} else {
				playVideo(finalVideoUrl);
			}
		}
	}

}
