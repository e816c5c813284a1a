/*
 * Drives the on-screen playback controls of a video view. It inflates or accepts a root layout,
 * attaches it to an anchor ViewGroup, and slides its top, bottom, right and left panels in and out
 * with AnimController. mHandler schedules the auto-hide after a timeout and the one-second
 * refreshes of the seek bar, time labels and pause icon. For on-demand video the seek bar's
 * 0..1000 scale maps onto the player duration. For live programmes it maps onto the programme
 * window given to onEpgUpdate, and dragging or swiping back starts a time-shift that
 * timeshiftHandler advances each second until backLive returns to live. setAnchorView must run
 * before show(), which reads mRoot and the panels it wires.
 */
package cn.ixtato.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.ParseDataUtil;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.cache.evenbus.LockEvent;
import cn.ixtato.player.cache.evenbus.UnLockEvent;
import cn.ixtato.player.media.interfaces.OnSlideListener;
import cn.ixtato.player.media.widget.BaseMediaController;
import cn.ixtato.player.util.DateUtil;
import cn.ixtato.player.util.NetUtil;
import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.greenrobot.eventbus.EventBus;

public class KooMediaController extends BaseMediaController {

	private View mRoot;
	private ImageButton mPauseButton;

	/**
	 * Message codes for mHandler: hide the controls, hide the back-to-live bar, refresh play
	 * progress, refresh buffer progress, fade the volume bar and detach the root view.
	 */
	private static final int FADE_OUT_CONTROLLER = 1;
	private static final int FADE_OUT_BACKLIVE = 11;
	private static final int SHOW_PLAY_PROGRESS = 2;
	private static final int SHOW_BUFFER_PROGRESS = 3;
	private static final int FADE_OUT_VOLUME = 4;
	private static final int REMOVE_CONTROLLER = 6;
	/**
	 * Shares the value 1 with FADE_OUT_CONTROLLER but is only sent to timeshiftHandler, so the two
	 * codes are never handled by the same handler.
	 */
	private static final int UPDATE_TIME = 1;
	private static final String LTAG = "liveTimeShift";
	private Context mContext;


	private ImageView ivGestureDirection;
	private TextView tvGestureCur;
	private TextView tvGestureTotal;
	private TextView mFileName;
	private ImageView ivPlayer_mute;
	private ImageView iv_volume;
	private TextView mEndTime;

	private SeekBar mVsbVolume;
	private LinearLayout mLlVerticalVolume;

	/**
	 * STREAM_MUSIC volume index read at the start of a vertical swipe; onSliding subtracts the
	 * running swipe distance from it, so it stays the base for the whole gesture.
	 */
	private int mCurrentVolume;

	/**
	 * Upper bound used by setVolume for clamping, by the vertical volume bar as its max, and by
	 * setVolumeImage as the divisor for its percentage.
	 */
	private int mMaxVolume;

	private int mCurrentBufferPercentage;

	private CallBack mCallBackSeekBar;

	private ViewGroup mAnchor;
	private SeekBar mScheduleProgress;
	private SeekBar.OnSeekBarChangeListener mSeekListener;

	/**
	 * Video length in milliseconds, refreshed from the player by updatePlayProgress; it turns
	 * seek-bar units (0..1000) and swipe distances into positions.
	 */
	private long mDuration;
	/**
	 * Selects live mode: initControllerView wires the live seek bar, the progress tick calls
	 * showLiveProgress, and horizontal swipes work only while time-shifted.
	 */
	private boolean isLiveFlag;
	protected int newPercent;
	/**
	 * Target position in milliseconds computed while dragging the on-demand seek bar; it is only
	 * applied by seekTo when the drag ends.
	 */
	protected long newPosition;
	protected String newTime;
	/**
	 * Last value of the on-demand seek bar; 1000 means the thumb is at the end, which show()
	 * reports as playback complete.
	 */
	private int mProgress;
	/**
	 * Player position captured when a horizontal swipe starts; the swipe offset is added to it.
	 */
	protected long nowPosition;
	/**
	 * Milliseconds from programme start to now, which is the live edge on the live seek bar.
	 */
	private long curLivePos;
	/**
	 * Milliseconds from programme start picked by dragging the live seek bar; it is capped at
	 * curLivePos.
	 */
	private long timeShiftPosition;
	protected long bufferTime;

	private static final String TAG = "MediaPlay";

	private AudioManager mAudioManager;

	/**
	 * True from the end of the show animation until a hide finishes. Together with mIsAnimShowing
	 * and mIsAnimHiding it keeps show() and hide() from restarting an animation that is already
	 * running.
	 */
	public boolean mShowing;

	public boolean mIsAnimShowing;

	public boolean mIsAnimHiding;
	
	private ImageView iv_lock;
	private ImageView iv_play_download;
	/**
	 * Copy of isPaused taken after the user taps pause. updatePause then leaves a user pause
	 * alone, and updatePauseButton keeps the paused icon on first play.
	 */
	private boolean isVideoPaused;


	private OnClickPauseListener mOnClickPauseListener;

	/**
	 * Auto-hide delay in milliseconds used by show() and by the key handler.
	 */
	private static final int mDefaultTimeout = 5000;
	private boolean isPaused;
	/**
	 * Stored as the tag of iv_lock; that tag is the only record of the lock state, read by isLock
	 * and by the lock click listener.
	 */
	private final int TYPE_LOCK = 1;
	private final int TYPE_UNLOCK = 2;
	/**
	 * Time of the last accepted lock tap; later taps are measured against it.
	 */
	private long exitTime;
	/**
	 * Set only when showRightWindow reached a listener, so show() closes only a window opened that
	 * way.
	 */
	private boolean isShowRight = false;
	private boolean isShowDownloadView = false;
	private boolean isShowRightView = false;
	private boolean isShowLiveProgress = false;
	private boolean isShowVerticalVolume = true;
	/**
	 * Placeholder title shown until setFileName supplies one.
	 */
	private String mTitle = "i am not been set!";
	public RelativeLayout mRlTop;
	private View mLlBottom;
	private LinearLayout mLlRight;
	private LinearLayout mLlLeft;
	private View mGestureView;
	private View mVolumeView;
	
	private View.OnClickListener mLockListener;
	private View.OnClickListener mTopEpgListener;
	private View.OnClickListener onClickListener;
	private TextView mLiveCurrentTime;
	private TextView mLiveTotalTime;
	private TextView mCurrentTime;
	private TextView mtimeshiftText;
	/**
	 * Programme window from onEpgUpdate in seconds; every use multiplies by 1000 to compare with
	 * millisecond clocks.
	 */
	private long liveStartTime;
	private long liveEndTime;
	private View rl_timeshift;
	private View rl_bakclive;

	private RelativeLayout mRlRootGesture;
	/**
	 * Whether the left lock panel slides in and out with the other panels.
	 */
	private boolean mShowLock;

	private SeekBar mLiveSeekbar;
	private SeekBar.OnSeekBarChangeListener mLiveSeekBarListener;
	private boolean isTimeshift = false;
	/**
	 * Wall-clock time in milliseconds of the moment being played during a time-shift; set when a
	 * shift starts and advanced 1000 per tick.
	 */
	private long timeshiftStartTime = 0;
	/**
	 * Wall-clock time captured when a time-shift swipe starts; swipes cannot move past it.
	 */
	private long currentliveTime;

	private OnDownloadViewListener onDownloadViewListener;
	private OnShowRightListener mOnShowRightListener;
	private OnLockListener onLockListener;
	private OnHiddenListener mHiddenListener;
	private OnShownListener mShownListener;
	private OnShareVDListener mOnShareVDListener;



	/**
	 * Reads the STREAM_MUSIC max and current volume once, so the volume bar can be set up before
	 * any gesture happens.
	 */
	public KooMediaController(Context context) {
		super(context);
		mContext = context;

		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);

		mMaxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		isTimeshift = false;
	}

	public KooMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);

		mMaxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

	}

	public boolean isShowLiveProgress() {
		return isShowLiveProgress;
	}

	public void setShowLiveProgress(boolean showLiveProgress) {
		this.isShowLiveProgress = showLiveProgress;
	}

	public boolean isShowRightView() {
		return isShowRightView;
	}

	public void setShowRightView(boolean showRightView) {
		this.isShowRightView = showRightView;
	}
	
	public void setShowVerticalVolume(boolean  isShow){
		this.isShowVerticalVolume = isShow;
	}

	/**
	 * Wires the child views only if a root is already known; the back-to-live bar starts hidden.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		if (mRoot != null) {
			initControllerView(mRoot);
			hideBackLive();
		}
	}



	/**
	 * One-shot messages; SHOW_PLAY_PROGRESS only repeats because updatePlayProgress and
	 * showLiveProgress re-post it while the controls are visible or showing.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case FADE_OUT_CONTROLLER:
				hide();
				break;

			case SHOW_PLAY_PROGRESS:
				// The same tick serves both modes; which one runs depends on isLiveFlag at the
				// moment the message is handled.
				if (isLiveFlag) {
					showLiveProgress();
				}else {
					updatePlayProgress();
				}
				break;
				
			case SHOW_BUFFER_PROGRESS:
				updateBufferProgress();
				break;

			case FADE_OUT_VOLUME:
				AnimController.getInstance().fadeOut(mLlVerticalVolume, 350, 0);
				break;
			// Detaches the root from the anchor and clears the show flags, so the next show()
			// re-adds the root and animates again.
			case REMOVE_CONTROLLER: {

						if (mAnchor != null) {
							mAnchor.removeView(mRoot);
							mIsAnimHiding = false;
							mShowing = false;
							LogUtil.i("zl", "MediaController hide mAnchor.removeView(mRoot)...");
						}

			}
			break;
			// Fires 5 s after showBackLive. It also clears mShowing, so the next show() runs the
			// show animation again.
			case FADE_OUT_BACKLIVE:{
				if(rl_bakclive != null){
					rl_bakclive.setVisibility(View.GONE);
					mIsAnimHiding = false;
					mShowing = false;
				}
			}

			break;

			}
		}
	};

	// Advances the time-shift play clock once per second
	private Handler timeshiftHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == UPDATE_TIME) {
				// Adds one second per tick; the message re-posts itself just below, so the clock
				// runs until stopUpdateTimeshiftPlayTime or backLive removes UPDATE_TIME.
				timeshiftStartTime = timeshiftStartTime + 1000;
				long sencods = timeshiftStartTime / 1000;
				setLiveTimeshiftText(mtimeshiftText, sencods);
				setLiveSecondaryProgress();
				timeshiftHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
				// Compares against the programme end in milliseconds; with liveEndTime 7200 the
				// shift ends at 7,200,000. backLive then removes the message posted just above,
				// which ends the loop.
				if (timeshiftStartTime >= liveEndTime * 1000) {
					backLive();
				}
			}
		}
	};



	/**
	 * Runs after the base class sets the player up; it refreshes the pause icon and routes the
	 * video view's swipe gestures to MySlideListener.
	 */
	@Override
	protected void setPlayerListeners() {
		super.setPlayerListeners();
		updatePauseButton();
		if(mVideoView != null){
			mVideoView.setOnSlideListener(new MySlideListener());
		}

	}

	/**
	 * Builds the listeners before initControllerView, because that method hands the listener
	 * fields to the views; in the reverse order they would be null. Every panel is then set to
	 * GONE and moved off-screen with zero-length slides, so the first show() starts from hidden.
	 */
	@Override
	protected void setAnchorView(ViewGroup view) {
		mAnchor = view;

		mRoot = getControllerView();

		setViewListeners();

		initControllerView(mRoot);
		
		mRlTop.setVisibility(View.GONE);
		mLlBottom.setVisibility(View.GONE);
		mLlRight.setVisibility(View.GONE);
		
		mLlLeft.setVisibility(View.GONE);
		AnimController.getInstance().slideUpOut(mRlTop, 0, 0);
		AnimController.getInstance().slideBottomOut(mLlBottom, 0, 0);
		AnimController.getInstance().slideRightOut(mLlRight, 0, 0);
		AnimController.getInstance().slideLeftOut(mLlLeft, 0, 0);
	}

	public View getAnchorView() {
		return mAnchor;
	}

	/**
	 * Inflates into this controller, so the returned view is the controller itself, which then
	 * serves as mRoot.
	 */
	protected View makeControllerView() {
		return LayoutInflater.from(mContext).inflate(
				R.layout.player_control_vod_fullscreen, this);
	}

	/**
	 * Detaches the current root and resets the show flags before swapping. The new view is not
	 * wired here; initControllerView does that in onFinishInflate or setAnchorView.
	 */
	public void setControllerView(View view){
		if (mAnchor != null) {
			mAnchor.removeView(mRoot);
			mShowing = false;
			mIsAnimShowing = false;
			mIsAnimHiding = false;
			mIsAnimHiding = false;
		}
		mRoot = view;
	}

	/**
	 * If no gesture view is given, horizontal swipe seeking stays disabled, because the slide
	 * handlers check mGestureView.
	 */
	public void setGestureView(View gesture) {
		this.mGestureView = gesture;
		if (mGestureView != null) {
			initGestureView(mGestureView);
		}
	}

	/**
	 * The view must not be null, because initVolumeView looks up its children directly.
	 */
	public void setVolumeView(View volume) {
		this.mVolumeView = volume;
		initVolumeView(mVolumeView);
	}

	/**
	 * The volume bar runs from 0 to mMaxVolume and starts at the volume read in the constructor.
	 */
	private void initVolumeView(View def) {
		mLlVerticalVolume = (LinearLayout) def
				.findViewById(R.id.ll_vetical_volume);
		mVsbVolume = (SeekBar) def.findViewById(R.id.vsb_volume);
		mVsbVolume.setMax(mMaxVolume);
		mVsbVolume.setProgress(mCurrentVolume);
		iv_volume = (ImageView) def.findViewById(R.id.iv_volume);
	}

	private void initGestureView(View def) {
		mRlRootGesture = (RelativeLayout) def
				.findViewById(R.id.rl_root_gesture);
		ivGestureDirection = (ImageView) def.findViewById(R.id.iv_gesture_direction);
		tvGestureCur = (TextView) def.findViewById(R.id.tv_current_time);
		tvGestureTotal = (TextView) def.findViewById(R.id.tv_total_time);
	}

	public boolean isPortraitScreen() {
		int mCurrentOrientation = mContext.getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;

	}

	/**
	 * Looks up each control by id, null-checking the optional ones, and attaches the listeners
	 * built by setViewListeners. It must run after setLiveFlag for the live wiring to apply.
	 */
	private void initControllerView(View rootView) {

		mRlTop = (RelativeLayout) rootView.findViewById(R.id.rl_top);

		mLlBottom = rootView.findViewById(R.id.ll_bottom);
		mLlLeft = (LinearLayout) rootView.findViewById(R.id.ll_left);
		mLlRight = (LinearLayout) rootView.findViewById(R.id.ll_right);
		iv_lock = (ImageView) rootView.findViewById(R.id.iv_lock);

		iv_play_download = (ImageView) rootView.findViewById(R.id.iv_play_download);

		mPauseButton = (ImageButton) rootView.findViewById(R.id.ibtn_play_pause);
		if (mPauseButton != null) {
			mPauseButton.setOnClickListener(onClickListener);
		}

		if (iv_lock != null) {
			iv_lock.setOnClickListener(mLockListener);
			// Each wiring starts in the unlocked state, because the tag is the lock state.
			iv_lock.setTag(Integer.valueOf(TYPE_UNLOCK));

		}

		if (iv_play_download != null) {
			iv_play_download.setOnClickListener(onClickListener);
		}

		// The on-demand bar uses a 0..1000 scale, so a progress of p means p/1000 of mDuration.
		mScheduleProgress = (SeekBar) rootView.findViewById(R.id.sb_player_seekbar);
		if (mScheduleProgress != null) {
			if (mScheduleProgress instanceof SeekBar) {
				SeekBar seeker = mScheduleProgress;
				seeker.setOnSeekBarChangeListener(mSeekListener);
				seeker.setThumbOffset(1);
			}
			mScheduleProgress.setMax(1000);
		}
		mEndTime = (TextView) rootView.findViewById(R.id.tv_total_time);
		mCurrentTime = (TextView) rootView.findViewById(R.id.tv_current_time);

		mFileName = (TextView) rootView.findViewById(R.id.tv_video_name);
		if (mFileName != null) {
			// Every occurrence of the substring "red" becomes "white" before the title is parsed
			// as HTML.
			String strTemp = mTitle.replaceAll("red", "white");
			Spanned text1 = Html.fromHtml(strTemp);
			mFileName.setText(text1);
		}

		View fullScreenView = rootView.findViewById(R.id.ibtn_fullscreen);

		if (fullScreenView != null) {
			btnFullScreen = (ImageButton) fullScreenView;
		}

		mtimeshiftText = (TextView) rootView.findViewById(R.id.tv_timeshift);

		rl_timeshift = rootView.findViewById(R.id.rl_timeshift);
		rl_bakclive = rootView.findViewById(R.id.rl_bakclive);

		TextView tv_top_program = (TextView) rootView.findViewById(R.id.tv_top_program);

		if(tv_top_program != null){
			tv_top_program.setOnClickListener(mTopEpgListener);
		}

		ivPlayer_mute = (ImageView) rootView.findViewById(R.id.player_mute);
		if (ivPlayer_mute != null) {
			ivPlayer_mute.setOnClickListener(onClickListener);
		}

		// In live mode the same seek bar id is wired again as mLiveSeekbar. Its listener replaces
		// mSeekListener, so drags go to the time-shift logic instead of seekTo.
		if (isLiveFlag) {

			if (isShowLiveProgress) {
				Log.i("cxf", "显示进度条===========");
				mtimeshiftText.setVisibility(View.VISIBLE);
				rl_timeshift.setVisibility(View.VISIBLE);
			}else {
				Log.i("cxf", "不显示进度条===========");
				mtimeshiftText.setVisibility(View.GONE);
				rl_timeshift.setVisibility(View.GONE);
			}

			mLiveSeekbar = (SeekBar) rootView.findViewById(R.id.sb_player_seekbar);
			if (mLiveSeekbar != null) {

				mLiveSeekbar.setOnSeekBarChangeListener(mLiveSeekBarListener);
				mLiveSeekbar.setThumbOffset(1);
				mLiveSeekbar.setMax(1000);
			}
		}


	}

	public void setMuteVoice(boolean isShowVoice) {
		if (ivPlayer_mute != null) {
			ivPlayer_mute.setVisibility(isShowVoice ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * True only when iv_lock exists and its tag parses to TYPE_LOCK; with no lock view the
	 * controller never counts as locked.
	 */
	@Override
	public boolean isLock() {

		return iv_lock != null && iv_lock.getTag() != null
				&& ParseDataUtil.parseInt(iv_lock.getTag().toString()) == TYPE_LOCK;
	}

	/**
	 * Clears the show flags before show(), so the full panels animate back in even if they were
	 * marked as showing.
	 */
	private void unlock() {
		EventBus.getDefault().post(new UnLockEvent());
		mIsAnimHiding = false;
		mShowing = false;

		show();
	}

	/**
	 * Turning the panel off hides it at once; turning it on waits for the next show().
	 */
	public void setIsShowLock(boolean isShow) {
		mShowLock = isShow;
		if (!isShow) {
			hideLock();
		}
	}

	public void showLock() {
		if (mLlLeft != null) {
			mLlLeft.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideLock() {
		if (mLlLeft != null) {
			mLlLeft.setVisibility(View.GONE);
		}
	}

	/**
	 * Cancels the hide and progress ticks, hides the volume view, and slides the top, bottom and
	 * right panels out. startHide then schedules a normal hide in 5 s, which removes the left lock
	 * panel too.
	 */
	private void lock() {
		EventBus.getDefault().post(new LockEvent());
		mHandler.removeMessages(FADE_OUT_CONTROLLER);
		mHandler.removeMessages(SHOW_PLAY_PROGRESS);
		mHandler.removeMessages(SHOW_BUFFER_PROGRESS);
		if (mVolumeView != null) {
			mVolumeView.setVisibility(View.GONE);
		}

		// This end callback hides all three panels together, so the bottom and right panels end up
		// GONE when the top slide finishes.
		AnimController.getInstance().slideUpOut(mRlTop, 500, 0, new AnimController.AnimCallback() {
			@Override
			public void onAnimationStart() {

			}

			@Override
			public void onAnimationEnd() {
				mRlTop.setVisibility(View.GONE);
				mLlBottom.setVisibility(View.GONE);
				mLlRight.setVisibility(View.GONE);

			}
		});
		AnimController.getInstance().slideBottomOut(mLlBottom, 500, 0);
		if(isShowRightView){
			AnimController.getInstance().slideRightOut(mLlRight, 500, 0);
		}
		startHide();
	}

	/**
	 * Builds every listener that initControllerView attaches; setAnchorView calls it first.
	 */
	private void setViewListeners() {
		mLockListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Untagged views are ignored. Each return path calls the exit trace hook, so enter
				// and exit stay paired.
				if (v.getTag() != null) {
					// ignore repeated taps within 700 ms
					if (exitTime > 0
							&& System.currentTimeMillis() - exitTime < 700) {
						NBSEventTraceEngine.onClickEventExit();
						return;
					}else {
						exitTime = System.currentTimeMillis();
						int type = ParseDataUtil.parseInt(v.getTag().toString());

						// Toggles: a locked tag unlocks and an unlocked tag locks. The tag and
						// icon change before lock() or unlock() runs, so isLock already reports
						// the new state inside them.
						if (type == TYPE_LOCK) {
							setLock(false);
							iv_lock.setTag(Integer.valueOf(TYPE_UNLOCK));
							iv_lock.setImageResource(R.drawable.ic_play_unlock);
							unlock();

						} else if (type == TYPE_UNLOCK) {
							setLock(true);
							iv_lock.setTag(Integer.valueOf(TYPE_LOCK));
							iv_lock.setImageResource(R.drawable.ic_play_lock);
							lock();
						}
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};

		// Hides the controls first, then asks the host to open the right-hand window.
		mTopEpgListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				hide();
				showRightWindow();
				NBSEventTraceEngine.onClickEventExit();
			}
		};

		onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				switch (v.getId()) {
					// The preference "allow_voice_mute" holds true while muted. A tap when it is
					// true unmutes through setVoiceMode; otherwise it sets the volume to 0 and
					// stores true.
					case R.id.player_mute:
						boolean isMute = SharedPreferencesUtils.getInstance(mContext).getBoolean("allow_voice_mute");
						if (isMute) {
							setVoiceMode();
						}else {
							mVideoView.setVolume(0);
							SharedPreferencesUtils.getInstance(mContext).putBoolean("allow_voice_mute", true);
							ivPlayer_mute.setImageResource(R.drawable.ic_player_mute);
						}

						break;
					case R.id.iv_play_download:
						hide();
						showDownloadWindow();
						break;
					// Ignored during an ad. After toggling, isPaused is copied into isVideoPaused,
					// so updatePause will not override a pause the user chose.
					case R.id.ibtn_play_pause:
						if (isAdPlaying) {
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						doPauseResume();
						isVideoPaused = isPaused;
						if (mOnClickPauseListener != null) {
							mOnClickPauseListener.onClickPause(isPaused);
						}
						break;
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};

		// Drags on the on-demand bar only preview the position; the seek happens on release.
		mSeekListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar bar) {

				// Shows the controls without starting the progress ticks, then cancels any pending
				// refresh and hide, so the periodic update cannot move the thumb during the drag.
				show(mDefaultTimeout, false);
				mHandler.removeMessages(SHOW_PLAY_PROGRESS);
				mHandler.removeMessages(FADE_OUT_CONTROLLER);
			}

			@Override
			public void onProgressChanged(SeekBar bar, int progress,
										  boolean fromuser) {
				mProgress = progress;
				if (mPlayer != null && fromuser) {
					if (mCallBackSeekBar != null) {
						mCallBackSeekBar.callBackSeekBar();
					}
					// Converts seek units to milliseconds: a 600,000 ms video at progress 250
					// gives 150,000 ms.
					newPosition = (mDuration * progress) / 1000;
					newPercent = mPlayer
							.getBufferPercentage();
					newTime = StringUtil.generateTime(newPosition);
					if (mCurrentTime != null)
						mCurrentTime.setText(newTime);
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				if (mPlayer == null)
					return;
				// When a play listener is present, playback is paused and reported as loading
				// before the seek.
				if (mOnVideoPlayListener != null) {
					mIsVideoPlay = false;
					mPlayer.pause();
					mOnVideoPlayListener.onVideoLoading();
				}
				if (mPlayer != null) {
					nowPosition = mPlayer.getCurrentPosition();
					mPlayer.seekTo(newPosition);
				}
			}
		};


		// Drags on the live bar pick a point in the programme window; release decides whether to
		// time-shift or return to live.
		mLiveSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.i(LTAG, "onStopTrackingTouch ");
				if (mPlayer == null)
					return;


				// Programme start plus drag offset: a start of 3600 s and an offset of 600,000 ms
				// give 4,200,000 ms.
				timeshiftStartTime = liveStartTime * 1000 + timeShiftPosition;
				// Only a point behind the live edge starts a time-shift. Releasing at the edge
				// returns to live if a shift is running; otherwise it only restarts the one-second
				// tick.
				if (timeShiftPosition < curLivePos) {
					if (mOnVideoPlayListener != null) {
						mIsVideoPlay = false;
						mPlayer.pause();
						timeshiftHandler.removeMessages(UPDATE_TIME);
						mOnVideoPlayListener.onVideoLoading();
					}
					timeshiftStartTime = liveStartTime * 1000 + timeShiftPosition;
					Log.i(LTAG, "onStopTrackingTouch :调用时移接口，播放视频");
					if (mOnTimeshiftListener != null) {
						// The listener receives seconds, so the millisecond value is divided by
						// 1000.
						mOnTimeshiftListener
								.onTimeshiftPlay(timeshiftStartTime / 1000);
						isTimeshift = true;
						showBackLive();
					}
				} else if (isTimeshift) {
					backLive();
				} else {
					timeshiftHandler.removeMessages(UPDATE_TIME);
					timeshiftHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);

				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Log.i(LTAG, "onStartTrackingTouch ");
				// Same as the on-demand bar: show without ticks and cancel refresh and hide while
				// dragging.
				show(mDefaultTimeout, false);
				mHandler.removeMessages(SHOW_PLAY_PROGRESS);
				mHandler.removeMessages(FADE_OUT_CONTROLLER);

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				Log.i(LTAG, "onProgressChanged progress=" + progress);
				if (mPlayer != null && fromUser) {

					// A 3600 s programme gives 3,600,000 ms, so progress 500 maps to 1,800,000 ms
					// from the start.
					long totalTime = getProgramTotalTime();
					timeShiftPosition = (progress * totalTime / 1000);

					curLivePos = getCurLiveTime();

					LogUtil.i(LTAG, "onProgressChanged:timeShiftPosition = " + timeShiftPosition);
					LogUtil.i(LTAG, "onProgressChanged:curposition = " + curLivePos);

					if (timeShiftPosition < curLivePos) {
						// The label shows the hour and minute of the target point while dragging.
						long mtimeshiftStartTime = liveStartTime * 1000
								+ timeShiftPosition;
						String mTimeShiftTime = DateUtil.getTimeString(
								mtimeshiftStartTime / 1000, "HH:mm");
						if (mtimeshiftText != null) {
							mtimeshiftText.setText(mTimeShiftTime);
						}
					} else {
						// the live edge cannot be passed
						timeShiftPosition = curLivePos;
						// Snaps the thumb to the edge: a curLivePos of 900,000 in a 3,600,000 ms
						// programme gives 250.
						int progressTemp = (int) (timeShiftPosition * 1000 / totalTime);
						mLiveSeekbar.setProgress(progressTemp);
						mLiveSeekbar.setSecondaryProgress(progressTemp);

					}
				}
			}
		};

	}

	/**
	 * Restores the video view volume, records the unmuted state in the preference and swaps the
	 * icon. ivPlayer_mute must exist in the layout.
	 */
	public void setVoiceMode(){
		mVideoView.setVolume(1);
		SharedPreferencesUtils.getInstance(mContext).putBoolean("allow_voice_mute", false);
		ivPlayer_mute.setImageResource(R.drawable.ic_player_voice);
	}

	/**
	 * Stores the window in seconds. In live mode it also sets the title and the start and end
	 * labels, and refreshes the live bar right away, which re-arms the one-second tick if the
	 * controls are up.
	 */
	public void onEpgUpdate(String title, long startTime, long endTime) {
		liveStartTime = startTime;
		liveEndTime = endTime;
		Log.i(LTAG, "onEpgUpdate startTime=" + startTime + ";endTime=" + endTime);
		if (isLiveFlag) {
			setFileName(title);
			setLiveTimeText(mCurrentTime, startTime);
			setLiveTimeText(mEndTime, endTime);
			showLiveProgress();
		}
	}

	private void setLiveTimeText(TextView mcurrenttime, long startTime) {
		if (mcurrenttime != null) {
			mcurrenttime.setText(DateUtil.getTimeString(startTime, "HH:mm"));
		}
	}

	/**
	 * Window length in milliseconds: a 1800 s programme gives 1,800,000.
	 */
	private long getProgramTotalTime() {
		long timesamp = liveEndTime - liveStartTime;
		return timesamp * 1000;
	}

	private long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Milliseconds elapsed since programme start on the device clock; negative before the start
	 * and larger than the window after the end.
	 */
	private long getCurLiveTime(){
		long liveTime =getCurrentTime() - liveStartTime * 1000;
		return liveTime;
	}

	/**
	 * Makes startUpdateTimeshiftPlayTime schedule the tick only once until
	 * stopUpdateTimeshiftPlayTime resets it.
	 */
	private boolean isFirstUpdatePlayTime = false;

	/**
	 * Acts only while live and time-shifted; repeated calls do not restart the one-second tick.
	 */
	public void startUpdateTimeshiftPlayTime() {
		if (isLiveFlag && isTimeshift) {
			if (!isFirstUpdatePlayTime) {
				isFirstUpdatePlayTime = true;
				timeshiftHandler.removeMessages(UPDATE_TIME);
				timeshiftHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
			}
		}
	}

	/**
	 * Stops the tick and re-arms the once-only guard, so the next start schedules it again.
	 */
	public void stopUpdateTimeshiftPlayTime() {
		if (isLiveFlag && isTimeshift) {
			isFirstUpdatePlayTime = false;
			timeshiftHandler.removeMessages(UPDATE_TIME);
		}
	}

	public void stopPlayProgress(){
		mHandler.removeMessages(SHOW_PLAY_PROGRESS);
	}
	
	/**
	 * Acts only while paused in live mode. It waits 200 ms before reading the seek bar width, then
	 * centres the time label over the thumb; a 1000 px bar at progress 300 gives x = 300.
	 */
	public void updateLiveTimeLocation() {
		if (isLiveFlag && isPaused && mLiveSeekbar != null) {
			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					int width = mLiveSeekbar.getWidth();
					int locationX = mLiveSeekbar.getProgress() * width / 1000;
					setLiveTimeLocation(locationX);
				}
			}, 200);
		}
	}

	/**
	 * Left margin = the bar's window x + thumb x − half the label width. A bar at 40, thumb at 300
	 * and an 80 px label give 300.
	 */
	private void setLiveTimeLocation(int locationX) {
		int[] location = new int[2];
		mLiveSeekbar.getLocationInWindow(location);
		int timeshiftWidth = mtimeshiftText.getWidth();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mtimeshiftText.getLayoutParams();
		lp.leftMargin = location[0] + locationX - timeshiftWidth / 2;
		mtimeshiftText.setLayoutParams(lp);
	}

	/**
	 * The secondary progress marks the live edge, recomputed from the clock on every time-shift
	 * tick.
	 */
	private void setLiveSecondaryProgress() {
		curLivePos = getCurLiveTime();
		int progressTemp = (int) (curLivePos * 1000 / getProgramTotalTime());
		mLiveSeekbar.setSecondaryProgress(progressTemp);
	}

	/**
	 * Skipped while paused or offline. Without a time-shift the thumb follows the live edge;
	 * otherwise it is placed from timeshiftStartTime. Exceptions are caught so the tick below
	 * still reschedules.
	 */
	private void showLiveProgress() {
		int width, progressTemp, locationX;
		long totalTime;
		long sencods;
		try {


			if(mLiveSeekbar == null){
				return;
			}

			if (isLiveFlag && !isPaused && NetUtil.isNetConnect(mContext)) {

				width = mLiveSeekbar.getWidth();
				totalTime = getProgramTotalTime();

				if (!isTimeshift && totalTime > 0) {
					curLivePos = getCurLiveTime();
					timeShiftPosition = curLivePos;
					// Both bars sit at the edge: 900,000 ms into a 3,600,000 ms programme gives
					// 250.
					progressTemp = (int) (timeShiftPosition * 1000 / totalTime);

					mLiveSeekbar.setSecondaryProgress(progressTemp);

					mLiveSeekbar.setProgress(progressTemp);
					// Absolute time in seconds of the edge, used for the HH:mm:ss label.
					sencods = (liveStartTime * 1000 + timeShiftPosition) / 1000;
					setLiveTimeshiftText(mtimeshiftText, sencods);
					locationX = progressTemp * width / 1000;
					setLiveTimeLocation(locationX);
				} else {
					updateTimeshiftProgress(timeshiftStartTime);
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}

		// Re-posts every second only while the controls are visible or animating in.
		if (mShowing || mIsAnimShowing) {
			updatePauseButton();
			mHandler.sendEmptyMessageDelayed(SHOW_PLAY_PROGRESS, 1000);
		}
	}
	
	/**
	 * The parameter shadows the field. It turns an absolute millisecond time into an offset from
	 * programme start, leaves progress at 0 for an empty window, then moves the label over the
	 * thumb.
	 */
	private void updateTimeshiftProgress(long timeshiftStartTime) {
		int width = mLiveSeekbar.getWidth();
		long totalTime = getProgramTotalTime();
		timeShiftPosition = timeshiftStartTime - liveStartTime * 1000;

		int progressTemp = 0;
		if (totalTime > 0) {
			progressTemp = (int) (timeShiftPosition * 1000 / totalTime);
		}
		mLiveSeekbar.setProgress(progressTemp);

		setLiveTimeshiftText(mtimeshiftText, timeshiftStartTime);


		int locationX = progressTemp * width / 1000;
		setLiveTimeLocation(locationX);
	}

	/**
	 * Formats the given value with the HH:mm:ss pattern; a missing view is skipped.
	 */
	private void setLiveTimeshiftText(TextView textView, long sencods) {
		String timeShiftTime = DateUtil.getTimeString(sencods,
				"HH:mm:ss");
		if (textView != null) {
			textView.setText(timeShiftTime);
		}
	}

	/**
	 * Shows the bar only in landscape during a time-shift. It auto-hides after 5 s, and tapping it
	 * returns to live.
	 */
	public void showBackLive() {
		if (rl_bakclive != null && !isPortraitScreen() && isTimeshift) {
			rl_bakclive.setVisibility(View.VISIBLE);
			mHandler.removeMessages(FADE_OUT_BACKLIVE);
			mHandler.sendEmptyMessageDelayed(FADE_OUT_BACKLIVE, 5000);
			rl_bakclive.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					backLive();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}

	/**
	 * Notifies the host first, then clears the shift flag, stops the clock and hides the bar;
	 * later taps and ticks see the live state.
	 */
	private void backLive() {
		if (mOnTimeshiftListener != null) {
			mOnTimeshiftListener.onBackLive();
		}
		isTimeshift = false;
		timeshiftHandler.removeMessages(UPDATE_TIME);
		hideBackLive();
	}

	public void hideBackLive() {
		if (rl_bakclive != null) {
			rl_bakclive.setVisibility(View.GONE);
		}
	}

	/**
	 * isShowRight is set only when a listener exists, so show() never calls a missing listener to
	 * close it.
	 */
	private void showRightWindow() {
		Log.i("cxf", "showRightWindow");
		if (mOnShowRightListener != null) {
			isShowRight = true;
			mOnShowRightListener.onShowRight();
		}
	}

	public void hideRightWindow(){
		Log.i("cxf", "hideRightWindow");
		if (mOnShowRightListener != null) {
			mOnShowRightListener.onHideRight();
		}
	}


	/**
	 * Same pattern as the right window: the flag lets the next show() close the download view.
	 */
	private void showDownloadWindow() {
		Log.i("cxf", "showDownloadWindow");
		if (onDownloadViewListener != null) {
			isShowDownloadView = true;
			onDownloadViewListener.onShowDownloadView();
		}
	}

	public void hideDownloadWindow(){
		Log.i("cxf", "hideDownloadWindow");
		if (onDownloadViewListener != null) {
			onDownloadViewListener.onHideDownloadView();
		}
	}

	/**
	 * The title is stored, so a later initControllerView shows it even if the label does not exist
	 * yet.
	 */
	@Override
	public void setFileName(String name) {
		mTitle = name;
		if (mFileName != null) {
			String strTemp = mTitle.replaceAll("red", "white");
			Spanned text1 = Html.fromHtml(strTemp);
			mFileName.setText(text1);
		}
	}


	@Override
	public boolean isShowing() {
		return mShowing;
	}


	@Override
	public void show() {
		show(mDefaultTimeout);
	}


	/**
	 * Closes any side window opened from these controls and starts the progress ticks only when
	 * not paused, then repositions the live time label.
	 */
	@Override
	public void show(int timeout) {

    	if(isShowRight){
    		mOnShowRightListener.onHideRight();
			isShowRight = false;
		}

		if (isShowDownloadView) {
			onDownloadViewListener.onHideDownloadView();
			isShowDownloadView = false;
		}
		
		boolean playFlag = false;
		if (!isPaused ) {
			playFlag = true;
		}
		
        show(timeout, playFlag);

		updateLiveTimeLocation();
	}

	/**
	 * Does nothing while an ad plays. It re-attaches the root if it was detached, for example
	 * after REMOVE_CONTROLLER.
	 */
	public void show(int timeout, boolean mPlayFlag) {
		if (isAdPlaying) {
			return;
		}

		ViewParent rootParent = mRoot.getParent();
		if(rootParent == null){
			if(mAnchor != null){
				ViewGroup.LayoutParams tlp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
				);
				mAnchor.addView(mRoot, tlp);
			}
		}

		// The slide-in starts only when not already shown; mIsAnimShowing blocks a second start
		// during the animation.
		if (!mShowing && mAnchor != null) {


			if (mIsAnimShowing) {
				return;
			}
			mIsAnimShowing = true;
			if (mFileName != null) {
				mFileName.requestFocus();
			}
			if (mShownListener != null) {
				mShownListener.onShown();
			}

			// When locked, only the left lock panel slides in, and only if mShowLock is set.
			if(isLock()){
				if(mShowLock) {
					AnimController.getInstance().slideLeftIn(mLlLeft, 500, 0, new AnimController.AnimCallback() {
						@Override
						public void onAnimationStart() {

						}

						@Override
						public void onAnimationEnd() {
							mLlLeft.setVisibility(mShowLock ? View.VISIBLE : View.GONE);
							mIsAnimShowing = false;
							mShowing = true;
						}
					});
				}
			}else {

				// Only this end callback sets mShowing, after making every panel visible as
				// configured and showing the back-to-live bar.
				AnimController.getInstance().slideUpIn(mRlTop, 500, 0, new AnimController.AnimCallback() {
					@Override
					public void onAnimationStart() {

					}

					@Override
					public void onAnimationEnd() {
						mRlTop.setVisibility(View.VISIBLE);
						mLlBottom.setVisibility(View.VISIBLE);
						mLlRight.setVisibility(isShowRightView ? View.VISIBLE : View.GONE);
						mLlLeft.setVisibility(mShowLock ? View.VISIBLE : View.GONE);
						showBackLive();
						mIsAnimShowing = false;
						mShowing = true;
					}
				});
				
				AnimController.getInstance().slideBottomIn(mLlBottom, 500, 0);
				if(isShowRightView){
					AnimController.getInstance().slideRightIn(mLlRight, 500, 0);

				}
				if(mShowLock){
					AnimController.getInstance().slideLeftIn(mLlLeft, 500, 0);
				}
			}
		}
		// Runs on every call, even when already shown, so each show() restarts the auto-hide
		// countdown from timeout.
		updatePauseButton();
		mHandler.removeMessages(FADE_OUT_BACKLIVE);
		mHandler.removeMessages(FADE_OUT_VOLUME);
		mHandler.removeMessages(FADE_OUT_CONTROLLER);
		mHandler.sendEmptyMessageDelayed(FADE_OUT_CONTROLLER, timeout);
		if(mPlayFlag){
			mHandler.sendEmptyMessage(SHOW_PLAY_PROGRESS);
			mHandler.sendEmptyMessage(SHOW_BUFFER_PROGRESS);
		}
		// A thumb at 1000 means the end was reached, so completion is reported again on each
		// show().
		if(mProgress == 1000 && mOnVideoPlayListener != null){
			mOnVideoPlayListener.onVideoPlayComplete();
		}

	}

	/**
	 * Cancels the pending hide without rescheduling, so the controls stay up until startHide or
	 * show().
	 */
	public void pauseHide() {
		mHandler.removeMessages(FADE_OUT_CONTROLLER);
	}

	/**
	 * Restarts a fixed 5 s hide countdown.
	 */
	public void startHide() {
		mHandler.removeMessages(FADE_OUT_CONTROLLER);
		mHandler.sendEmptyMessageDelayed(FADE_OUT_CONTROLLER, 5000);
	}

	public void setShareVDListener(OnShareVDListener vd) {
		this.mOnShareVDListener = vd;
	}

	public void setCallBackSeekBar(CallBack mCallBackSeekBar) {
		this.mCallBackSeekBar = mCallBackSeekBar;
	}


	@Override
	public void hide() {
		hide(true);
	}

	/**
	 * Does nothing without an anchor, when not shown, or while a hide is already animating. It
	 * cancels the ticks and notifies the hidden listener before any animation.
	 */
	public void hide(boolean smoothly) {
		if (mAnchor == null) {
			return;
		}


		if (mShowing) {

			if (mIsAnimHiding) {
				return;
			}

			mHandler.removeMessages(FADE_OUT_CONTROLLER);
			mHandler.removeMessages(SHOW_PLAY_PROGRESS);
			mHandler.removeMessages(SHOW_BUFFER_PROGRESS);

			AnimController.getInstance().scaleOut(mLlVerticalVolume, 200, 0);

			if (mHiddenListener != null) {
				mHiddenListener.onHidden();
			}
			// The immediate path clears the panels and flags without animating.
			if (!smoothly) {
				mRlTop.setVisibility(View.GONE);
				mLlBottom.setVisibility(View.GONE);
				mLlRight.setVisibility(View.GONE);
				mLlLeft.setVisibility(View.GONE);
				mIsAnimHiding = false;
				mShowing = false;
				return;
			}

			// When locked, only the lock panel is animated, but its end callback hides every panel
			// and the back-to-live bar.
			if (isLock()) {
				AnimController.getInstance().slideLeftOut(mLlLeft, 500, 0, new AnimController.AnimCallback() {
					@Override
					public void onAnimationStart() {
						mIsAnimHiding = true;
					}

					@Override
					public void onAnimationEnd() {
						mRlTop.setVisibility(View.GONE);
						mLlBottom.setVisibility(View.GONE);
						mLlRight.setVisibility(View.GONE);
						mLlLeft.setVisibility(View.GONE);
						if(rl_bakclive != null){
							rl_bakclive.setVisibility(View.GONE);
						}
						mIsAnimHiding = false;
						mShowing = false;
					}
				});
			} else {
				AnimController.getInstance().slideUpOut(mRlTop, 500, 0, new AnimController.AnimCallback() {
					@Override
					public void onAnimationStart() {
						mIsAnimHiding = true;
					}

					@Override
					public void onAnimationEnd() {
						mRlTop.setVisibility(View.GONE);
						mLlBottom.setVisibility(View.GONE);
						mLlRight.setVisibility(View.GONE);
						mLlLeft.setVisibility(View.GONE);
						if(rl_bakclive != null){
							rl_bakclive.setVisibility(View.GONE);
						}
						mIsAnimHiding = false;
						mShowing = false;
					}
				});

				AnimController.getInstance().slideBottomOut(mLlBottom, 500, 0);
				if (isShowRightView) {
					AnimController.getInstance().slideRightOut(mLlRight, 500, 0);
				}

				if(mShowLock){
					AnimController.getInstance().slideLeftOut(mLlLeft, 500, 0);
				}
			}
		}
	}

	/**
	 * Only a later initControllerView attaches this to the lock view, and setAnchorView replaces
	 * the field with its own listener.
	 */
	public void setmLockListener(View.OnClickListener mLockListener) {
		this.mLockListener = mLockListener;
	}

	public void setOnDownloadViewListener(OnDownloadViewListener onDownloadViewListener){
		this.onDownloadViewListener = onDownloadViewListener;
	}

	public void setShowRightLister(OnShowRightListener onShowRightListener){
		this.mOnShowRightListener = onShowRightListener;
	}
	
	public void setOnShownListener(OnShownListener l) {
		mShownListener = l;
	}

	public void setOnClickPauseListener(OnClickPauseListener l) {
		this.mOnClickPauseListener = l;
	}

	public void setOnHiddenListener(OnHiddenListener l) {
		mHiddenListener = l;
	}

	/**
	 * Scales the 0..100 buffer percentage to the bar's 0..1000 range: 45 % becomes 450. It runs
	 * once per show() and does not reschedule itself.
	 */
	private void updateBufferProgress() {
		if (mPlayer == null)
			return;
		int percent = mPlayer.getBufferPercentage();
		Log.i(LTAG, "updateBufferProgress percent=" + mPlayer.getBufferPercentage());

		if (mScheduleProgress != null) {
			mScheduleProgress.setSecondaryProgress(percent * 10);
		}
	}

	/**
	 * Overwritten by the next updatePlayProgress, which reads the duration from the player.
	 */
	public void setDuration(int duration) {
		mDuration = duration;
	}

	public long getDuration() {
		if (mPlayer == null)
			return 0;
		return mPlayer.getDuration();
	}

	/**
	 * Resets the per-video playback and show state and the mute preference and icon. Live and
	 * time-shift fields are left as they are.
	 */
	public void clear() {
		newPosition = 0;
		nowPosition = 0;
		mDuration = 0;
		newPercent = 0;
		mProgress = 0;
		mIsFirstPlay = true;
		mIsVideoPlay = false;
		isPaused = false;
		isVideoPaused = false;
		mIsAnimShowing = false;
		mShowing = false;
		mIsAnimHiding = false;
		LogUtil.i("zl", "Mediacontroller clear mIsVideoPlay = " + mIsVideoPlay);
		SharedPreferencesUtils.getInstance(mContext).putBoolean("allow_voice_mute", false);
		if (ivPlayer_mute != null) {
			ivPlayer_mute.setImageResource(R.drawable.ic_player_voice);
		}

	}

	private void updatePlayProgress() {
		Log.i(LTAG, "updatePlayProgress");
		if (mPlayer == null)
			return;
		final long duration = mPlayer.getDuration();
		long position = mPlayer.getCurrentPosition();
		mDuration = duration;
		LogUtil.i(LTAG, "updatePlayProgress:position = " + position);
		LogUtil.i(LTAG, "updatePlayProgress:mDuration = " + mDuration);
		if (mScheduleProgress != null && mDuration > 0) {
			// 150,000 ms into a 600,000 ms video gives 250.
			int pos = (int) (1000 * position / mDuration);
			mScheduleProgress.setProgress(pos);
		}

		if (mCurrentTime != null)
			mCurrentTime.setText(StringUtil.generateTime(position > mDuration ? mDuration : position));

		if (mEndTime != null)
			mEndTime.setText(StringUtil.generateTime(mDuration));

		if (mShowing || mIsAnimShowing) {
			updatePauseButton();
			// Aligns the next refresh to the next whole second of playback: at 150,400 ms it waits
			// 600 ms.
			mHandler.sendEmptyMessageDelayed(SHOW_PLAY_PROGRESS, 1000 - (position % 1000));
		}
	}

	/**
	 * Needs the volume view. It clamps to 0..mMaxVolume (with a max of 15, 18 becomes 15), sets
	 * the system volume and moves the bar.
	 */
	public void setVolume(int index) {
		if (mLlVerticalVolume == null) {
			return;
		}
		if (index < 0) {
			index = 0;
		} else if (index > mMaxVolume) {
			index = mMaxVolume;
		}
		if (mAudioManager != null) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0x10);
			if (mVsbVolume != null) {
				mVsbVolume.setProgress(index);
			}
		}

		setVolumeImage();
	}

	private  void setVolumeImage(){
        // Percentage of max: 10 of 15 gives 66, the top icon. At 0 the icon is left unchanged.
        int splite= mVsbVolume.getProgress()*100/mMaxVolume;
        if(splite>=66){
            iv_volume.setImageResource(R.drawable.ic_play_volume_three);
        }else if(splite>33){
            iv_volume.setImageResource(R.drawable.ic_play_volume_two);
        }else if(splite>0){
            iv_volume.setImageResource(R.drawable.ic_play_volume_one);
        }

    }

	/**
	 * Play and pause keys act on the first press only. Stop pauses. Back and menu are always
	 * consumed and hide the controls only when unlocked. Any other key shows the controls and
	 * passes on.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (event.getRepeatCount() == 0
				&& (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
			doPauseResume();
			if (mPauseButton != null)
				mPauseButton.requestFocus();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				updatePauseButton();
			}
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			if (!isLock()) {
				hide();
				hideRightWindow();
				hideDownloadWindow();
			}
			return true;
		}
		else {

			show(mDefaultTimeout);
			return super.dispatchKeyEvent(event);
		}
	}

	public void updatePlayButtonStartState() {
		isVideoPaused = false;
		isPaused = false;
		updatePauseButton();
	}

	/**
	 * On first play, unless the user paused, the playing state is forced. ic_play_stop shows while
	 * playing and ic_play while paused.
	 */
	private void updatePauseButton() {

		if (mRoot == null || mPauseButton == null || mPlayer == null)
			return;
		if (mIsFirstPlay && !isVideoPaused) {
			isPaused = false;
		}
		if (!isPaused) {
			mPauseButton.setImageResource(R.drawable.ic_play_stop);

		} else {
			mPauseButton.setImageResource(R.drawable.ic_play);

		}
	 }

	/**
	 * Toggles playback unless the user paused it by tapping.
	 */
	public void updatePause() {
		if (mPlayer == null)
			return;
		if (isVideoPaused)
			return;
		 doPauseResume();
	}

	/**
	 * Pausing stops the progress tick and the time-shift clock and shows the controls without
	 * ticks. Resuming notifies the share listener before start, shows with ticks and restarts the
	 * clock.
	 */
	public void doPauseResume() {
		if (mPlayer == null)
			return;
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
			isPaused = true;
			mHandler.removeMessages(SHOW_PLAY_PROGRESS);
			stopUpdateTimeshiftPlayTime();
			show(5000, false);
		} else {
			if (mOnShareVDListener != null) {
				mOnShareVDListener.onShareVD();
			}
			mPlayer.start();
			isPaused = false;
			show(5000, true);
			startUpdateTimeshiftPlayTime();
		}
		updatePauseButton();
	}

	/**
	 * Inflates the layout on first use; later calls return the same root.
	 */
	public View getControllerView() {
		if (null == mRoot) {
			mRoot = makeControllerView();
		}
		return mRoot;
	}

	/**
	 * Must be set before setAnchorView, because initControllerView reads it to wire the live bar.
	 */
	public void setLiveFlag(boolean isLiveFlag) {
		this.isLiveFlag = isLiveFlag;
	}

	/**
	 * INVISIBLE keeps the bar's layout space, so the other controls do not move.
	 */
	public void hideProgressBar() {
		if (mScheduleProgress != null) {
			mScheduleProgress.setVisibility(View.INVISIBLE);
		}
	}

	public void showProgressBar() {
		if (mScheduleProgress != null) {
			mScheduleProgress.setVisibility(View.VISIBLE);
		}
	}

	// Slide directions: 400 none, 401 seek forward, 402 seek backward, 403 up, 404 down
	class MySlideListener implements OnSlideListener {
		@Override
		public void onSlideStart(int state) {

			if (mPlayer == null) {
				return;
			}
			// Horizontal seeking is off without a gesture view or while live but not shifted. It
			// records the start position and, during a shift, pauses the clock and captures the
			// wall-clock upper bound.
			switch (state) {
				case 401:
				case 402:
					if (mGestureView == null || (isLiveFlag && !isTimeshift))
						return;
					if (mLlVerticalVolume != null) {
						mLlVerticalVolume.setVisibility(View.GONE);
						mHandler.removeMessages(FADE_OUT_VOLUME);
					}
					mRlRootGesture.setVisibility(View.VISIBLE);
					nowPosition = mPlayer.getCurrentPosition();
					if (isShowing()) {
						mHandler.removeMessages(SHOW_PLAY_PROGRESS);
						mHandler.removeMessages(FADE_OUT_CONTROLLER);
					}
					if (isTimeshift) {
						timeshiftHandler.removeMessages(UPDATE_TIME);
						currentliveTime = getCurrentTime();
						setLiveTimeshiftText(tvGestureTotal,currentliveTime);
					}
					break;

				// Reads the real system volume, so the swipe starts from any volume changed
				// elsewhere.
				case 403:
				case 404:
					LogUtil.d(TAG, "KooMediaController "
							+ "音量上下滑动回调");
					LogUtil.d(TAG, "KooMediaController "
							+ "是否显示音量条：" + isShowVerticalVolume);

					if (mLlVerticalVolume == null) {
						return;
					}

					if (isShowVerticalVolume) {
						mLlVerticalVolume.setVisibility(View.VISIBLE);
					} else {
						mLlVerticalVolume.setVisibility(View.GONE);
					}

					mCurrentVolume = mAudioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					mVsbVolume.setProgress(mCurrentVolume);
					setVolumeImage();
					mHandler.removeMessages(FADE_OUT_VOLUME);

					if (isShowing()) {
						mHandler.removeMessages(SHOW_PLAY_PROGRESS);
						mHandler.removeMessages(FADE_OUT_CONTROLLER);
					}
					break;


			}
		}

		@Override
		public void onSlideEnd(int state, int distance) {
			// A zero distance ends nothing. Distances are scaled by screen width, so a full-width
			// swipe spans the whole duration.
			if (mPlayer == null || distance == 0) {
				return;
			}
			int mens = Utils.screenWidth(mContext);
			switch (state) {
				// Ends any gesture overlay and volume bar, and shows the controls.
				case 400:
					mHandler.sendEmptyMessage(FADE_OUT_VOLUME);
					if (mRlRootGesture != null) {
						mRlRootGesture.setVisibility(View.GONE);
					}
					show();
					break;
				case 401:
				case 402:
					if (mGestureView == null || (isLiveFlag && !isTimeshift))
						return;

					mRlRootGesture.setVisibility(View.GONE);
					if (!isLiveFlag) {
						if(mDuration ==0){
							return;
						}

						// A 600,000 ms video, 1080 px screen and 540 px swipe move by 300,000 ms.
						long moveDistance = (distance * mDuration) / mens;
						long newPosition = nowPosition + moveDistance;
						nowPosition = mPlayer.getCurrentPosition();

						if (newPosition <= 0) {
							newPosition = 0;
						}
						// A target at or past the end becomes one second before the end.
						if (newPosition >= mDuration) {
							newPosition = mDuration - 1000;
						}
						mPlayer.seekTo(newPosition);
						if (mOnVideoPlayListener != null) {
							mIsVideoPlay = false;
							mPlayer.pause();
							mOnVideoPlayListener.onVideoLoading();
						}
						return;
					}
					if (isTimeshift) {
						// During a shift, a full-width swipe moves by the whole programme. The
						// target is clamped at programme start; points before the captured live
						// time start a new shift, and others return to live.
						long moveDistance = (distance * getProgramTotalTime()) / mens;
						timeshiftStartTime = timeshiftStartTime+moveDistance;
						long mtimeshiftStartTime = liveStartTime * 1000;
						if(timeshiftStartTime < mtimeshiftStartTime){
							timeshiftStartTime = mtimeshiftStartTime;
						}
						if (timeshiftStartTime < currentliveTime) {
							setLiveTimeshiftText(tvGestureCur,timeshiftStartTime);
							updateTimeshiftProgress(timeshiftStartTime);
							if (mOnVideoPlayListener != null) {
								mIsVideoPlay = false;
								mPlayer.pause();
								timeshiftHandler.removeMessages(UPDATE_TIME);
								mOnVideoPlayListener.onVideoLoading();
							}


							Log.i(LTAG, "onSlideEnd :调用时移接口，播放视频");
							if (mOnTimeshiftListener != null) {
								mOnTimeshiftListener
										.onTimeshiftPlay(timeshiftStartTime / 1000);
								isTimeshift = true;
								showBackLive();
							}
						} else {
							backLive();
						}
					}
					break;

				case 403:
				case 404:
					if (mLlVerticalVolume == null) {
						return;
					}

					if (!isShowing()) {
						mHandler.sendEmptyMessageDelayed(FADE_OUT_VOLUME, 2000);
					} else {
						show();
					}

					// Carries the swipe into the base volume for the next vertical gesture.
					mCurrentVolume = mCurrentVolume - distance;

					break;

			}
		}

		/**
		 * Only previews the target on the labels and bar while the finger moves; the seek or shift
		 * is applied in onSlideEnd.
		 */
		@Override
		public void onSliding(int state, int distance) {
			LogUtil.d(TAG, "KooMediaController "
					+ "音量条：onSliding");
			LogUtil.d(TAG, "KooMediaController "
					+ "音量条：mIsVideoPlay=" + mIsVideoPlay);

			if (mPlayer == null || distance == 0) {
				return;
			}

			int mens = Utils.screenWidth(mContext);
			switch (state) {
				case 400:
					LogUtil.i(TAG, "SLIDE_STATE_NONE distance = " + distance);
					LogUtil.d(TAG, "音量条：SLIDE_STATE_NONE");
					break;
				case 401:
					if (mGestureView == null || (isLiveFlag && !isTimeshift))
						return;
					ivGestureDirection.setBackgroundResource(R.drawable.player_next);
						if (isTimeshift) {
							// The preview cannot pass the wall-clock time captured at swipe start.
							long moveDistance = (distance * getProgramTotalTime()) / mens;
							long rightDistance = timeshiftStartTime+moveDistance;
							if(rightDistance > currentliveTime){
								rightDistance = currentliveTime;
							}
							setLiveTimeshiftText(tvGestureCur,rightDistance);
							updateTimeshiftProgress(rightDistance);
						} else {
							// Falls back to the player duration when none is known yet.
							mDuration = mDuration == 0 ? mPlayer.getDuration()
									: mDuration;
							tvGestureTotal.setText(StringUtil.generateTime(mDuration));
							long moveDistance = (distance * mDuration) / mens;
							long newPosition = nowPosition + moveDistance;

							// Only the labels are clamped; the bar still gets the raw position.
							if(newPosition > mDuration){
								mCurrentTime.setText(StringUtil.generateTime(mDuration));
								tvGestureCur.setText(StringUtil.generateTime(mDuration));
							}else {
								mCurrentTime.setText(StringUtil.generateTime(newPosition));
								tvGestureCur.setText(StringUtil.generateTime(newPosition));
							}
							if (mDuration > 0) {
								int pos = (int) (1000 * newPosition / mDuration);
								mScheduleProgress.setProgress(pos);
							}
						}

					break;
				case 402:
					if (mGestureView == null || (isLiveFlag && !isTimeshift))
						return;

					ivGestureDirection.setBackgroundResource(R.drawable.player_previous);

						if (isTimeshift) {
							long moveDistance = (distance * getProgramTotalTime()) / mens;
							long leftDistance = timeshiftStartTime+moveDistance;
							long mtimeshiftStartTime = liveStartTime * 1000;
							if(leftDistance < mtimeshiftStartTime){
								leftDistance = mtimeshiftStartTime;
							}
							setLiveTimeshiftText(tvGestureCur,leftDistance);
							updateTimeshiftProgress(leftDistance);
						} else {

							mDuration = mDuration == 0 ? mPlayer.getDuration()
									: mDuration;
							tvGestureTotal.setText(StringUtil.generateTime(mDuration));
							long moveDistance = (distance * mDuration) / mens;
							long newPosition = nowPosition + moveDistance;

							tvGestureCur.setText(StringUtil.generateTime(newPosition));
							mCurrentTime.setText(StringUtil.generateTime(newPosition));
							// Negative previews leave the bar unchanged.
							if (mDuration > 0 && newPosition >= 0) {
								int pos = (int) (1000 * newPosition / mDuration);
								mScheduleProgress.setProgress(pos);
							}

						}


					break;


				case 403:
					// The distance is subtracted, so a negative distance raises the volume: a base
					// of 7 and a distance of −3 give 10.
					setVolume(mCurrentVolume - distance);
					LogUtil.d(TAG, "音量条：SLIDE_STATE_UP");
					break;
				case 404:
					setVolume(mCurrentVolume - distance);
					LogUtil.d(TAG, "音量条：SLIDE_STATE_DOWN");
					break;
			}
		}
	}

	/**
	 * Called when a hide starts, for both animated and immediate hides.
	 */
	public interface OnHiddenListener {

		void onHidden();
	}

	/**
	 * Receives the paused state after a tapped toggle.
	 */
	public interface OnClickPauseListener {

		void onClickPause(boolean isPause);

	}

	/**
	 * Called when the show animation starts.
	 */
	public interface OnShownListener {

		void onShown();
	}

	public interface OnDownloadViewListener {
		void onHideDownloadView();

		void onShowDownloadView();
	}

	public interface OnShowRightListener{
		void onHideRight();

		void onShowRight();

	}

	public interface OnLockListener {
		void onLock();

		void onUnLock();

	}

	/**
	 * Called on each user-driven change of the on-demand seek bar, before the position is
	 * computed.
	 */
	public interface CallBack {

		void callBackSeekBar();

	}

	/**
	 * Called just before paused playback resumes.
	 */
	public interface OnShareVDListener {
		void onShareVD();
	}
}
