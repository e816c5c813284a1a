/*
 * Plays a 360-degree panoramic video full-screen. onCreate reads the type, path and title from the
 * intent extras and builds a spherical renderer with a single/double screen switch, a gyro
 * controller and a drag-gesture controller. It then starts the source unless iscctvLive is set.
 * Player callbacks drive the loading spinner, and two Handlers run a once-per-second seek bar
 * refresh and a five-second auto-hide of the control bar. Lifecycle methods pause and resume the
 * renderer, player and wake lock together under the mRenderPause flag, and report play, pause and
 * stop to a VodPlay statistics session built in initVDTracker.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.entity.VideoInfoStatistics;
import cn.ixtato.player.util.NetUtil;
import cn.tallafen.R;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ObserverManager;

import com.melsatra.insta360.arutils.source.SourceFactory;
import com.melsatra.insta360.sdk.render.controller.GestureController;
import com.melsatra.insta360.sdk.render.controller.HeadTrackerController;
import com.melsatra.insta360.sdk.render.player.IPlayerFactory;
import com.melsatra.insta360.sdk.render.player.PlayerDelegate;
import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;
import com.melsatra.insta360.sdk.render.renderer.model.SphericalModel;
import com.melsatra.insta360.sdk.render.renderer.screen.DoubleScreen;
import com.melsatra.insta360.sdk.render.renderer.strategy.FishEyeStrategy;
import com.melsatra.insta360.sdk.render.renderer.strategy.IRenderEffectStrategy;
import com.melsatra.insta360.sdk.render.view.PanoramaView;
import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.play.VodPlay;
import com.alnonia.videotracker.provider.IVodInfoProvider;

import org.rajawali3d.materials.textures.ISurfacePlayer;

public class VR360PlayerActivity extends VR360BaseActivity {

	/**
	 * Profile ids handed to VideoTracker.getInstance, used only when initVDTracker finds no
	 * tracker yet.
	 */
	private static final String vdProfileID = "YOUR_VD_PROFILE_ID";
	private static final String sdProfileId = "YOUR_SD_PROFILE_ID";

	@BindView(R.id.surfaceView)
	PanoramaView mSurfaceView;
	@BindView(R.id.video_toolbar_btn_screen)
	ToggleButton btnEye;
	@BindView(R.id.video_toolbar_btn_gyro)
	ToggleButton btnGyro;
	@BindView(R.id.ibtn_play_pause)
	ToggleButton btnPlay;
	@BindView(R.id.ibtn_exit)
	ImageButton btn_exit;
	@BindView(R.id.iv_loading)
	ImageView iv_loading;
	@BindView(R.id.ll_seekbar)
	RelativeLayout llSeekbar;
	@BindView(R.id.tv_current_time)
	TextView tvCurrentTime;
	@BindView(R.id.sb_player_seekbar)
	SeekBar sbPlayerSeekbar;
	@BindView(R.id.tv_total_time)
	TextView tvTotalTime;
	@BindView(R.id.tv_video_name)
	TextView tv_video_name;
	@BindView(R.id.rl_root)
	RelativeLayout rlRoot;
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;
	private final int LAND = 6;
	private final int PORT = 7;
	private String liveUrl = "";
	/**
	 * Default source; getParam replaces it with the "vrpath" extra whenever the intent has extras,
	 * which gives null if that key is absent.
	 */
	private String vrpath = "http://media.example/vrvod/video/sample_H264_4500_AAC128.mp4";
	/**
	 * Taken from the "type" extra, default 0; the value 4 makes initData hide the seek bar and
	 * both time labels.
	 */
	private int liveType;
	private String title;
	private boolean isVodPlay = true;
	/**
	 * Becomes true in onPrepared; until then renderResume and renderPause leave the player itself
	 * alone.
	 */
	private boolean isStarted = false;
	/**
	 * Starts true so the first onResume really runs renderResume; onPrepared also reads it to
	 * decide whether to pause right after starting.
	 */
	private boolean mRenderPause = true;

	private PlayerDelegate playerDelegate;
	private Insta360PanoRenderer mRenderer;
	private DoubleScreen doubleScreen;
	private HeadTrackerController headTrackerController;
	private GestureController gestureController;
	private OrientationEventListener mOrientationListener;
	private PowerManager.WakeLock mWakeLock;
	private VideoInfoStatistics mInfoStatistics;
	private VideoTracker mTracker;
	private VodPlay mVodPlay;
	private VideoInfo videoInfo;
	private MyOnNetChangedListener myOnNetChangedListener;
	/**
	 * Set by a single tap and cleared by a scroll or fling in the gesture controller, so the
	 * surface click listener only toggles the controls after a tap, not after dragging the view.
	 */
	private boolean isClick = false;

	private int update_time_what = 123;
	private int hide_contol_what = 456;
	/**
	 * Each update_time_what message copies the player position into the seek bar and current-time
	 * label, then posts itself again after 1000 ms. One message therefore starts a loop that runs
	 * until the message is removed or playerDelegate is null. A negative position skips the UI
	 * update but still reschedules.
	 */
	public Handler handleProgress = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == update_time_what) {
				if (playerDelegate != null) {
					int cur = playerDelegate.getCurrentPosition();
					if (cur >= 0) {
						sbPlayerSeekbar.setProgress(cur);
						String time = StringUtil.generateTime(cur);
						tvCurrentTime.setText(time);
					}
					handleProgress.sendEmptyMessageDelayed(update_time_what, 1000);
				}
			}
		}
	};
	/**
	 * Hides the control bar and system UI when showControl's delayed message arrives.
	 */
	private Handler hideControlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == hide_contol_what){
				rlRoot.setVisibility(View.GONE);
				StatusBarUtil.hideSystemUI((Activity) mContext);
			}
		}
	};
	/**
	 * Read by the network listener so toasts appear only while the screen is in the foreground.
	 */
	private boolean isResumed = true;

	/**
	 * Order matters: views are bound before initVRPlayer uses them, initVRPlayer creates the
	 * controllers that openGyro touches, and getParam fills vrpath and title before initVDTracker
	 * copies them into the statistics record.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr360_player);
		ButterKnife.bind(this);
		videoInfo = new VideoInfo();
		videoInfo.setAutoScreen(true);
		videoInfo.setPort(true);
		stopLiveService();//停止正在播放的频道
		stopReadNews(); // 停止读屏

		getParam();
		LogUtil.i("VR360PlayerActivity","vr播放地址："+"="+vrpath);
		// 初始化VR播放
		initVRPlayer();

		// initVRPlayer leaves the gyro off and the gesture control on, so the toggle's initial
		// checked state from the layout decides whether that switches at start-up.
		if (btnGyro.isChecked()) {
			openGyro();
		}

		// 判断是否是视频，视频就执行播放
		if (!iscctvLive && !TextUtils.isEmpty(vrpath)) {
			// Otherwise no source starts here; play(String) starts one the same way when called
			// with a non-empty URL.
			mRenderer.getSourceManager().start(SourceFactory.create(vrpath));
		}

		// 视频统计相关
		getPhoneInfoStatistics();
		initVDTracker();
		// Marks the statistics session as preparing; the later state strings come from the play
		// button and the lifecycle methods.
		if (mVodPlay != null) {
			mVodPlay.beginPerparing();
		}
		initData();
		setListener();
		myOnNetChangedListener = new MyOnNetChangedListener();
		ObserverManager.getInstance().addNetObserver(myOnNetChangedListener);
		showControl();//显示控制栏
		hideStatusUI();//隐藏状态栏
	}

	private void hideStatusUI() {
		StatusBarUtil.hideSystemUI((Activity) mContext);
	}

	/**
	 * Calls the base method first, then starts the URL on the same renderer; an empty or null URL
	 * leaves the current source running.
	 */
	@Override
	protected void play(String playUrl) {
		super.play(playUrl);
		if (!TextUtils.isEmpty(playUrl)){
			mRenderer.getSourceManager().start(SourceFactory.create(playUrl));
		}
	}

	private void setListener() {
		mSurfaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isClick is not reset after a tap, so it stays true until the next scroll or
				// fling.
				if (!isClick){
					return;
				}
				LogUtil.i("VR360PlayerActivity", "onClick");
				// A visible bar is hidden at once; a hidden bar goes through showControl, which
				// also restarts the five-second auto-hide.
				if (rlRoot.isShown()){
					rlRoot.setVisibility(View.GONE);
					hideStatusUI();
				}else {
					showControl();
				}
			}
		});
		//陀螺仪
		btnGyro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					openGyro();//开启陀螺仪
				} else {
					closeGyro();//关闭陀螺仪
				}
			}
		});
		//分屏
		btnEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				LogUtil.d("VR360PlayerActivity", "isChecked=" + isChecked);
				if (isChecked) {
					// Checking the gyro toggle fires its own listener whenever its state changes,
					// so double screen turns the gyro on through openGyro, and single screen turns
					// it off through closeGyro.
					doubleScreen.setSingle(false);
					btnGyro.setChecked(true);
				} else {
					doubleScreen.setSingle(true);
					btnGyro.setChecked(false);
				}
			}
		});
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.base_fade_in, R.anim.base_fade_out);
				finish();
			}
		});
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击播放和暂停按钮暂停播放或者播放
				if (playerDelegate != null) {
					// Decides by the player's real state rather than the toggle's checked state,
					// then reports the matching state string to the statistics session.
					if (playerDelegate.isPlaying()) {
						playerDelegate.pause();
						if (mVodPlay != null) {
							mVodPlay.onStateChanged("paused");
						}
					} else {
						playerDelegate.start();
						if (mVodPlay != null) {
							mVodPlay.onStateChanged("playing");
						}
					}
				}
			}
		});
		sbPlayerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seek bar units are the player's position units, because upateTime sets the max
				// to getDuration. The refresh loop is stopped so it cannot pull the thumb back
				// during the seek; onSeekComplete restarts it and hides the spinner. start() also
				// resumes a paused player.
				if (playerDelegate != null) {
					showLoading();
					handleProgress.removeMessages(update_time_what);
					int progress = seekBar.getProgress();
					LogUtil.i("VR360PlayerActivity", "onStopTrackingTouch progress=" + progress);
					playerDelegate.seekTo(progress);
					playerDelegate.start();
				}
			}
		});
	}
	/**
	 * Removing the pending hide first means repeated calls restart the five-second countdown
	 * instead of stacking several hides.
	 */
	private void showControl() {
		rlRoot.setVisibility(View.VISIBLE);//显示布局
		hideControlHandler.removeMessages(hide_contol_what);
		hideControlHandler.sendEmptyMessageDelayed(hide_contol_what,5000);
		StatusBarUtil.transparencyBar((Activity) mContext);
		StatusBarUtil.setStatusBarLightContentMode((Activity) mContext);
	}

	/**
	 * Gyro and drag control are switched as a pair, so exactly one of them steers the view after
	 * either method.
	 */
	private void closeGyro() {
		ToastUtil.showToast(mContext, "陀螺仪已关闭，拖拽视频画面可观看全景视频");
		headTrackerController.setEnabled(false);
		gestureController.setEnabled(true);
	}

	private void openGyro() {
		ToastUtil.showToast(mContext, "陀螺仪已开启，晃动手机可观看全景视频");
		headTrackerController.setEnabled(true);
		gestureController.setEnabled(false);
	}

	/**
	 * Sizes the seek bar to the video once its duration is known. The duration is 0 when there is
	 * no player, and the work is skipped if the bar's max already equals it. Example: a 95000 ms
	 * video on a bar with the default max of 100 sets progress 0 and max 95000, shows "00:00" and
	 * generateTime(95000), then starts the refresh loop.
	 */
	public void upateTime() {
		handleProgress.removeMessages(update_time_what);
		int duration = 0;
		if (null != playerDelegate) {
			duration = (int) playerDelegate.getDuration();
		}

		if (duration == sbPlayerSeekbar.getMax()) {
			return;
		}

		sbPlayerSeekbar.setProgress(0);
		sbPlayerSeekbar.setMax(duration);
		String timeTotal = StringUtil.generateTime(duration);

		tvCurrentTime.setText("00:00");
		tvTotalTime.setText(timeTotal);

		if (null != handleProgress) {
			handleProgress.sendEmptyMessage(update_time_what);
		}
	}

	/**
	 * 如果是直播，不显示进度条和时间等，如果是视频则显示
	 */
	private void initData() {
		tv_video_name.setText(title);
		// liveType 4 gets no progress UI; every other value shows it.
		if (4 == liveType) {
			tvCurrentTime.setVisibility(View.GONE);
			tvTotalTime.setVisibility(View.GONE);
			sbPlayerSeekbar.setVisibility(View.GONE);
		} else {
			tvCurrentTime.setVisibility(View.VISIBLE);
			tvTotalTime.setVisibility(View.VISIBLE);
			sbPlayerSeekbar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 获取所有参数
	 */
	private void getParam() {
		// Without extras, vrpath keeps its default and title and liveType keep their initial
		// values.
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			liveType = bundle.getInt("type", 0);
			vrpath = bundle.getString("vrpath");
			title = bundle.getString("title");
		}
	}

	private void initVRPlayer() {
		mSurfaceView.setFrameRate(60.0f);
		mSurfaceView.setRenderMode(0); // 调用requestRender时才会绘制

		// 创建播放工厂（播放器引擎、MediaPlayer/ARPlayer)
		IPlayerFactory mPlayerFactory = new IPlayerFactory.DefaultPlayerFactory(IPlayerFactory.DefaultPlayerFactory.TYPE_ARPLAYER);

		// 图像效果
		IRenderEffectStrategy renderEffectStrategy = new FishEyeStrategy();

		// 渲染模型（凸透或球面）
		RenderModel renderModel = new SphericalModel();

		// 单双屏切换（全景眼镜）
		doubleScreen = new DoubleScreen(true);

		// 设置渲染效果、创建渲染器
		mRenderer = new Insta360PanoRenderer(this,  renderEffectStrategy, mPlayerFactory, renderModel, doubleScreen);

		// 设置全景影片播放器引擎
		mSurfaceView.setRenderer(mRenderer);
		
		// 设置控制角度（陀螺仪、手势滑动）
		// 陀螺仪：角度控制器、根据陀螺仪旋转画面
		headTrackerController = new HeadTrackerController(this);
		// The head tracker rotates the whole model and starts disabled, so the drag gesture steers
		// the view until openGyro runs.
		headTrackerController.setHolders(renderModel);
		headTrackerController.setEnabled(false);
		// Each controller is registered under its class's simple name.
		mRenderer.getControllerManager().addController(HeadTrackerController.class.getSimpleName(),
				headTrackerController);

		// 开启手势（滑动屏幕）控制角度
		gestureController = new GestureController(this, renderModel.getCamera());
		gestureController.setHolders(renderModel.getLayerAt(0)); // 围绕0坐标轴旋转
		gestureController.setEnabled(true);
		gestureController.setVerticalEnabled(true);
		gestureController.setHorizontalEnabled(true);
		mRenderer.getControllerManager().addController(GestureController.class.getSimpleName(), gestureController);
		// These callbacks only set isClick and log; the surface click listener reads isClick
		// afterwards.
		gestureController.setOnGestureListener(new GestureDetector.OnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				LogUtil.i("VR360PlayerActivity", "onDown");
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
				LogUtil.i("VR360PlayerActivity", "onShowPress");
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				LogUtil.i("VR360PlayerActivity", "onSingleTapUp");
				isClick = true;
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				LogUtil.i("VR360PlayerActivity", "onScroll");
				isClick = false;
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				LogUtil.i("VR360PlayerActivity", "onLongPress");
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				LogUtil.i("VR360PlayerActivity", "onFling");
				isClick = false;
				return true;
			}
		});

		// 设置播放器监听
		playerDelegate = mRenderer.getTextureHolder().getPlayerDelegate();
		playerDelegate.setOnPreparedListener(new ISurfacePlayer.OnPreparedListener() {
			@Override
			public void onPrepared(ISurfacePlayer iSurfacePlayer) {
				LogUtil.i("VR360PlayerActivity", "onPrepared");
				// Playback is started first so a paused screen can pause it straight away;
				// renderResume resumes it later.
				playerDelegate.start();
				if (mRenderPause) {
					// Prepared while the screen is paused: hold playback until renderResume.
					playerDelegate.pause();
				}
				// Setting isStarted lets renderResume and renderPause drive the player from now
				// on; upateTime then sizes the seek bar and starts the refresh loop.
				isStarted = true;
				hideLoading();
				upateTime();
			}
		});
		playerDelegate.setOnInfoListener(new ISurfacePlayer.OnInfoListener() {
			@Override
			public boolean onInfo(ISurfacePlayer iSurfacePlayer, int what, int i1) {
				LogUtil.i("VR360PlayerActivity", "onInfo  what=" + what);
				// Code 701 shows the spinner and the four codes listed with 702 hide it, matching
				// the log texts; any other code changes nothing.
				switch (what){
					case 701:
						LogUtil.i("VR360PlayerActivity", "MEDIA_INFO_BUFFERING_START ");
						showLoading();
						break;
					case 1:
					case 2:
					case 3:
					case 702:
						LogUtil.i("VR360PlayerActivity", "MEDIA_INFO_BUFFERING_END ");
						hideLoading();
						break;
				}
				return false;
			}
		});
		playerDelegate.setOnBufferingUpdateListener(new ISurfacePlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(ISurfacePlayer iSurfacePlayer, int i) {
				LogUtil.i("VR360PlayerActivity", "onBufferingUpdate");
			}
		});
		playerDelegate.setOnCompletionListener(new ISurfacePlayer.OnCompletionListener() {
			@Override
			public void onCompletion(ISurfacePlayer iSurfacePlayer) {
				LogUtil.i("VR360PlayerActivity", "onCompletion");
				// The activity closes when the video ends, so there is no replay or end screen.
				finish();
			}
		});
		playerDelegate.setOnStateChangedListener(new ISurfacePlayer.OnStateChangedListener() {
			@Override
			public void onPlaying() {

			}

			@Override
			public void onPaused() {

			}

			@Override
			public void onStopped() {

			}

			@Override
			public void onPositionChanged(long l, long l1) {
			}
		});

		playerDelegate.setOnErrorListener(new ISurfacePlayer.OnErrorListener() {
			@Override
			public boolean onError(ISurfacePlayer iSurfacePlayer, int i, int i1) {
				LogUtil.i("VR360PlayerActivity", "onError i=" + i);
				// Only the iscctvLive case is passed on to playException; other errors are only
				// logged.
				if (iscctvLive) {
					playException();
				}
				return false;
			}
		});
		playerDelegate.setOnSeekCompleteListener(new ISurfacePlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(ISurfacePlayer iSurfacePlayer) {
				LogUtil.i("VR360PlayerActivity", "onSeekComplete");
				// Restarts the refresh loop that onStopTrackingTouch stopped.
				handleProgress.sendEmptyMessage(update_time_what);
				hideLoading();
			}
		});
	}

	private void hideLoading() {
		iv_loading.setVisibility(View.GONE);
	}

	private void showLoading() {
		iv_loading.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		renderResume();
		// Resets the toggle to unchecked on every resume, whatever state renderResume left the
		// player in.
		btnPlay.setChecked(false);
		if (mVodPlay != null) {
			mVodPlay.setVisibility(true);
			mVodPlay.onStateChanged("playing");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
		renderPause();
		if (mVodPlay != null) {
			mVodPlay.setVisibility(false);
			mVodPlay.onStateChanged("paused");
		}
	}

	/**
	 * Observers and pending messages are removed before the handlers are nulled. The renderer
	 * shutdown is wrapped in try so a failure there still lets the statistics session end and
	 * super.onDestroy run.
	 */
	@Override
	protected void onDestroy() {
		Log.i("VR360PlayerActivity", "onDestroy");
		ObserverManager.getInstance().removeNetObserver(myOnNetChangedListener);
		handleProgress.removeMessages(update_time_what);
		handleProgress = null;
		hideControlHandler.removeMessages(hide_contol_what);
		hideControlHandler = null;
		try {
			if (mRenderer != null) {
				mRenderer.onDestroy();
				mRenderer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mVodPlay != null) {
			mVodPlay.onStateChanged("stopped");
			mVodPlay.endPlay();
			mVodPlay = null;
		}
		super.onDestroy();
	}

	/**
	 * The mRenderPause guard makes repeated calls no-ops and pairs each wake-lock acquire with one
	 * release in renderPause. The player resumes before the renderer, while renderPause stops the
	 * renderer first and then the player.
	 */
	private void renderResume() {
		if (mRenderPause) {
			if (mRenderer != null) {
				if (isStarted && (mRenderer.getTextureHolder().getPlayerDelegate() != null)) {
					mRenderer.getTextureHolder().getPlayerDelegate().resume();
				}
				mRenderer.resume();
			}
			acquireWakeLock(false);
			mRenderPause = false;
		}
	}

	private void renderPause() {
		if (!mRenderPause) {
			if (mRenderer != null) {
				mRenderer.pause();
				if (isStarted && (mRenderer.getTextureHolder().getPlayerDelegate() != null)) {
					mRenderer.getTextureHolder().getPlayerDelegate().pause();
				}
			}
			releaseWakeLock();
			mRenderPause = true;
		}
	}

	/**
	 * true only adds the window's keep-screen-on flag. false creates a new screen-bright
	 * PowerManager wake lock in mWakeLock and acquires it, logging a hint if the WAKE_LOCK
	 * permission is missing.
	 */
	public void acquireWakeLock(boolean isScreenOn) {
		if (isScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Insta360SDK");
			try {
				mWakeLock.acquire();
			} catch (SecurityException e) {
				Log.e("error", "You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !");
			}
		}
	}

	/**
	 * Releases only a lock that is still held, so a call with no lock or an already released one
	 * does nothing.
	 */
	public void releaseWakeLock() {
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}

	/**
	 * Creates the tracker once, fills a statistics record with an empty video id, the path, the
	 * title and the app version, and opens one VodPlay session on it. The info provider reports 0
	 * for position, frame rate and bitrate.
	 */
	private void initVDTracker() {
		if (mTracker == null) {
			mTracker = VideoTracker.getInstance(vdProfileID, sdProfileId, mContext);
		}

		String videoId = "";
		mInfoStatistics = new VideoInfoStatistics(videoId);
		mInfoStatistics.VideoID = videoId;
		mInfoStatistics.VideoUrl = vrpath;
		mInfoStatistics.VideoName = title;
		mInfoStatistics.VideoTVChannel = "-";
		mInfoStatistics.VideoTag = "VR";
		mInfoStatistics.extendProperty1 = "示例应用_Android";
		mInfoStatistics.extendProperty2 = "示例应用_Android_" + getVersionName(mContext);
		// A network subtype other than the four listed leaves extendProperty3 unset.
		switch (NetUtil.getNetSubType(mContext)) {
			case 1:
				mInfoStatistics.extendProperty3 = "WIFI";
				break;
			case 257:
				mInfoStatistics.extendProperty3 = "2G";
				break;
			case 258:
				mInfoStatistics.extendProperty3 = "3G";
				break;
			case 259:
				mInfoStatistics.extendProperty3 = "4G";
				break;
			default:
				break;
		}
		if (mVodPlay == null) {
			mVodPlay = mTracker.newVodPlay(mInfoStatistics, new IVodInfoProvider() {
				@Override
				public double getPosition() {
					return 0;
				}

				@Override
				public double getFramesPerSecond() {
					return 0;
				}

				@Override
				public double getBitrate() {
					return 0;
				}
			});
		}
	}

	/**
	 * Static device and config settings; onCreate calls this before initVDTracker so they are in
	 * place before the tracker is created.
	 */
	private void getPhoneInfoStatistics() {
		VideoTracker.setDevice("Android");
		VideoTracker.setChip(Build.VERSION.RELEASE);
		VideoTracker.setMfrs(Build.MODEL);

		VideoTracker.setConfigSource("http://app.example/special/alnonia/");
		VideoTracker.setBackupConfigSource("http://cfg-vd.gridsumdissector.com/");
	}

	public boolean isPortraitScreen() {

		int mCurrentOrientation = getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * The orientation listener runs only when the video is in portrait mode, auto-screen is on,
	 * and the system auto-rotate setting reads 1; otherwise it is disabled.
	 */
	private void isAutoScreen() {
		if (mOrientationListener != null) {
			if (videoInfo.isPort() && videoInfo != null && videoInfo.isAutoScreen() && getRotationStatus() == 1) {
				mOrientationListener.enable();
			} else {
				mOrientationListener.disable();
			}
		}
	}

	/**
	 * A missing auto-rotate setting prints a trace and returns 0, the same as rotation being
	 * locked.
	 */
	private int getRotationStatus() {
		int rotationStatus = 0;
		try {
			rotationStatus = android.provider.Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return rotationStatus;
	}

	public void disableOrientation() {
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Hides the system UI again so a configuration change such as rotation leaves the bars
		// hidden.
		hideStatusUI();
	}

	private void initAreaCopyright() {
	}

	/**
	 * Watches the system auto-rotate setting and applies the same enable rule as isAutoScreen on
	 * each change. The resolver is captured at construction; startObserver registers this observer
	 * for that one setting, and stopObserver removes it.
	 */
	class RotationObserver extends ContentObserver {
		ContentResolver mResolver;

		public RotationObserver(Handler handler) {
			super(handler);
			mResolver = mContext.getContentResolver();
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (getRotationStatus() == 1 && videoInfo.isPort() && videoInfo.isAutoScreen()) {
				mOrientationListener.enable();
			} else {
				mOrientationListener.disable();
			}
		}

		public void startObserver() {
			mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
		}

		public void stopObserver() {
			mResolver.unregisterContentObserver(this);
		}
	}

	/**
	 * Returns null after printing the trace if the package lookup throws.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}

	public static String getVersionName(Context context) {
		// Supplies the version suffix for extendProperty2 in initVDTracker.
		return getPackageInfo(context).versionName;
	}
	/**
	 * Stops the news screen reader through NewsFragment's static view, if one exists, so its audio
	 * does not overlap the video.
	 */
	private void stopReadNews() {
		if (NewsFragment.cusSpeechView != null) {
			NewsFragment.cusSpeechView.stopRead();
		}
	}

	/**
	 * Stops any live channel that is playing, using a helper built with only this activity.
	 */
	private void stopLiveService() {
		ListenTVHelper listenTVHelper = new ListenTVHelper(this, null, null);
		listenTVHelper.stopLiveService();
	}

	private class MyOnNetChangedListener implements ObserverManager.OnNetChangedListener {
		@Override
		public void onNetChanged(boolean isNetOK, int netType) {
			Log.i("VR360PlayerActivity", "onNetChanged");
			if (isResumed) {
				int netTips = R.string.net_null_use;
				if (isNetOK) {
					netTips = (netType == ConnectivityManager.TYPE_WIFI ? R.string.net_wifi_use : R.string.net_mobile_use);
				}
				MyToast.showToast(mContext, netTips, Toast.LENGTH_LONG);
			}
		}
	}
}
