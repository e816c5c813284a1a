/*
 * Provides a fullscreen playback control overlay that inflates its own control layout, adds it to
 * an anchor view group on show, slides its top, bottom and left panels in and out, and uses a
 * Handler for delayed auto-hide and progress refresh messages. The player is reached through
 * IMediaPlayerControl, and when it is a KooVideoView, helper listener objects built around this
 * controller are registered on it. Public static peek and set methods let those helper classes
 * read and change private state. Call setAnchorView before show, because show needs both the
 * anchor and the inflated controller view, and call setMediaPlayer before key handling.
 */
package cntv.player.media.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixtato.player.R;
import cn.ixtato.player.view.VerticalSeekBar;

import cntv.player.media.player.IMediaPlayer;

import unnamed.AnimationHelper;
import unnamed.LogUtil;
import unnamed.StringUtil;
import unnamed.ControllerHandler;
import unnamed.ControllerSizeChangedListener;
import unnamed.ControllerInfoListener;
import unnamed.ControllerBufferingListener;
import unnamed.ControllerSlideListener;
import unnamed.ControllerClickListener;
import unnamed.ControllerSeekBarListener;
import unnamed.ShowAnimationListener;
import unnamed.HideAnimationListener;
import unnamed.OnClickPauseListener;
import unnamed.OnHiddenListener;
import unnamed.OnShownListener;
import unnamed.OnVideoPlayListener;
import unnamed.IMediaController;
import unnamed.IMediaPlayerControl;

public class KooMediaController extends FrameLayout implements IMediaController {

	/**
	 * Message codes posted to mHandler; removeMessages with the same code cancels a pending post,
	 * so repeated shows reschedule the fade rather than stacking it.
	 */
	private static final int HANDLER_FADE_OUT = 1;
	private static final int HANDLER_SHOW_PROGRESS = 2;
	private static final int HANDLER_REFRESH_PROGRESS = 3;
	private static final int HANDLER_ENABLE_FULLSCREEN = 4;

	/**
	 * Placeholder title shown until setFileName replaces it; bindControlViews copies the current
	 * value into the name view.
	 */
	private String mFileName = "i am not been set!";

	private IMediaPlayerControl mMediaPlayer;
	private KooVideoView mVideoView;
	private View mControllerView;
	private View mVolumeView;
	private View mGestureView;

    private RelativeLayout mTopLayout;
    private RelativeLayout mGestureRoot;

	private LinearLayout mBottomLayout;
	private LinearLayout mLeftLayout;
	private LinearLayout mTimeShiftLayout;
	private LinearLayout mRightLayout;
	private LinearLayout mPlayModeLayout;
	private LinearLayout mVolumeLayout;

    private ProgressBar mSeekBar;

    private TextView mFileNameView;
	private TextView mCurrentTimeView;
	private TextView mTotalTimeView;
    private TextView mGestureTotalTime;
    private TextView mGestureCurrentTime;

    private ImageButton mPlayPauseButton;
    private ImageView mGestureDirectionIcon;

	private ViewGroup mAnchorView;
	private VerticalSeekBar mVolumeSeekBar;
	private Context mContext;
	private AudioManager mAudioManager;
	private int mMaxVolume;
	private int mCurrentVolume;

	private long mDuration;
	private OnHiddenListener mHiddenListener;
	private OnShownListener mShownListener;
	private OnClickPauseListener mPauseClickListener;
	private OnVideoPlayListener mVideoPlayListener;
	private int mPlayState;
	private boolean mIsLive;
	private boolean mIsAdPlaying;
	private int mBufferPercent;
	/**
	 * Compared in shouldUpdateProgress to filter progress updates; nothing in this class assigns
	 * them.
	 */
	public long mPrevPosition;
	public long mPrevDuration;

	public String mLabel;
	public int mCount;

	public boolean isShowing;
	public boolean isAttached;
	public boolean isLocked;
	public boolean mIsSeeking;
	public boolean mIsPrepared;

	public KooMediaController(Context context) {
		super(context);

		mContext = context;
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public KooMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private IMediaPlayer.OnVideoSizeChangedListener mVideoSizeListener;
	private IMediaPlayer.OnInfoListener mInfoListener;
	private IMediaPlayer.OnBufferingUpdateListener mBufferingListener;
	private IMediaPlayer.OnSlideListener mSlideListener;
	private SeekBar.OnSeekBarChangeListener mSeekBarListener;
	private View.OnClickListener mClickListener;
	/**
	 * Created by a field initializer, so it exists before either constructor body runs and is
	 * passed this controller.
	 */
	private Handler mHandler = new ControllerHandler(this);

	/**
	 * The layout is inflated with this FrameLayout as its root, so LayoutInflater.inflate returns
	 * this view itself and mControllerView becomes the controller.
	 */
	protected View inflateControllerView() {
		int layout_id = R.layout.player_control_vod_fullscreen;
		return LayoutInflater.from(mContext).inflate(layout_id, this);
	}

	@Override
	public void show(int timeout) {
		showWithTimeout(timeout, true);
	}

	/**
	 * Does nothing while an ad is playing. It attaches the view only when not showing and an
	 * anchor exists, and in every other case it still refreshes the icon and reposts the fade
	 * timeout.
	 */
	public void showWithTimeout(int timeout, boolean showMsg) {
		if (!mIsAdPlaying) {
			if (isShowing == false && mAnchorView != null) {
				// Attached but not yet flagged as showing: the method returns before the timeout
				// is reposted.
				if (isAttached) {
					return;
				}
				View tempView = this.mControllerView;
				// If the view still sits in another parent, it is detached and the method returns
				// without attaching, so a second call is needed to add it to the anchor.
				if (tempView.getParent() != null) {
					ViewParent rootParent = tempView.getParent();
					if (rootParent != null && rootParent instanceof ViewGroup) {
						LogUtil.d("zl", "MediaController show rootParent is not null...");
						((ViewGroup) rootParent).removeView(tempView);

						return;
					}

				}
				isAttached = true;

				ViewGroup.LayoutParams tlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mAnchorView.addView(mControllerView, tlp);
				// show and focus
				if (mFileNameView != null) {
					mFileNameView.requestFocus();
				}

				// The shown listener fires once the view is added, before the slide-in animations
				// start.
				if (mShownListener != null) {
					mShownListener.onShown();
				}
				// show controllers use animation
				Animation showTopAnimation = AnimationUtils.loadAnimation(mContext, R.anim.base_push_up_in);
				Animation showBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.base_push_down_in);
				Animation showLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.base_push_left_in);

				// Only the bottom animation carries the listener, so its callback runs only when
				// mBottomLayout is non-null and shown.
				showBottomAnimation.setAnimationListener(new ShowAnimationListener(this));

				if (mTopLayout != null && mTopLayout.isShown()) {
					mTopLayout.startAnimation(showTopAnimation);
				}

				if (mBottomLayout != null && mBottomLayout.isShown()) {
					mBottomLayout.startAnimation(showBottomAnimation);
				}

				if (mLeftLayout != null && mLeftLayout.isShown()) {
					mLeftLayout.startAnimation(showLeftAnimation);
				}
			}
			updatePlayPauseIcon();

			mHandler.removeMessages(HANDLER_ENABLE_FULLSCREEN);
			mHandler.removeMessages(HANDLER_FADE_OUT);

			// For example, show() passes 5000, so the fade message arrives five seconds after the
			// latest call, measured from that call.
			mHandler.sendEmptyMessageDelayed(HANDLER_FADE_OUT, timeout);

			// Live streams and calls with showMsg false skip the progress refresh messages.
			if (showMsg && !mIsLive) {
				mHandler.sendEmptyMessage(HANDLER_SHOW_PROGRESS);
				mHandler.sendEmptyMessage(HANDLER_REFRESH_PROGRESS);
			}

			// Reported only in play state 1000, the value set through setPlayState.
			if (mPlayState == 1000 && mVideoPlayListener != null) {
				mVideoPlayListener.onControllerShown();
			}
		}
	}

	/**
	 * Does nothing when there is no anchor, when the overlay is not showing, or when it is locked.
	 * Pending fade and progress messages are cancelled first so they cannot fire on a hidden view.
	 */
	public void hideController(boolean animate) {
		if (mAnchorView == null || !isShowing || isLocked == true)
			return;

		mHandler.removeMessages(HANDLER_FADE_OUT);
		mHandler.removeMessages(HANDLER_SHOW_PROGRESS);
		mHandler.removeMessages(HANDLER_REFRESH_PROGRESS);

		AnimationHelper.getInstance().hideSidePanel(mPlayModeLayout, 200, 0);
		AnimationHelper.getInstance().hideSidePanel(mVolumeLayout, 200, 0);
		AnimationHelper.getInstance().hideTimeShiftPanel(mTimeShiftLayout, 350, 0);
		AnimationHelper.getInstance().hideRightPanel(mRightLayout, 350, 0);

		if (mHiddenListener != null) {
			mHiddenListener.onHidden();
		}

		// Without animation the view is removed at once and isShowing and isAttached are cleared.
		if (!animate && mAnchorView != null) {
			mAnchorView.removeView(mControllerView);
			isShowing = false;
			isAttached = false;
		} else {
			Animation hideTopAnimation = AnimationUtils.loadAnimation(mContext, R.anim.base_push_up_out);
			Animation hideBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.base_push_down_out);
			Animation hideLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.base_push_left_out);

			hideBottomAnimation.setAnimationListener(new HideAnimationListener(this));

			if (mTopLayout != null && mTopLayout.isShown()) {
				mTopLayout.startAnimation(hideTopAnimation);
			}

			if (mBottomLayout != null && mBottomLayout.isShown()) {
				mBottomLayout.startAnimation(hideBottomAnimation);
			}

			if (mLeftLayout != null && mLeftLayout.isShown()) {
				mLeftLayout.startAnimation(hideLeftAnimation);
			}
		}

	}

	@Override
	public boolean isShowing() {
		return isShowing;
	}

	@Override
	public void show() {
		show(5000);
	}

	@Override
	public void hide() {
		hideController(true);
	}

	/**
	 * Returns true for keys it handles, even on ACTION_UP, which consumes both halves of those key
	 * presses.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isKeyCodeSupported = false;
		int keyCode = event.getKeyCode();

		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
			isKeyCodeSupported = true;
			// Only the first key-down toggles, so a held key or its release does not flip playback
			// again.
			if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
				togglePlayPause();
				if (mPlayPauseButton != null) {
					mPlayPauseButton.requestFocus();
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			isKeyCodeSupported = true;
			// Expects setMediaPlayer to have been called, since mMediaPlayer is dereferenced
			// without a null check.
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
				updatePlayPauseIcon();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			isKeyCodeSupported = true;
			hide();
		} else {
			// Any other key keeps the overlay on screen for five more seconds before normal
			// dispatch.
			show(5000); 
			isKeyCodeSupported = super.dispatchKeyEvent(event); 
		}

		return isKeyCodeSupported;
	}

	/**
	 * Silently skips until the controller view, the button and the player are all bound.
	 */
	public void updatePlayPauseIcon() {
		if (mControllerView == null || mPlayPauseButton == null || mMediaPlayer == null) {
			return;
		}
		if (mMediaPlayer.isPlaying()) {
			mPlayPauseButton.setImageResource(R.drawable.player_pause);
		} else {
			mPlayPauseButton.setImageResource(R.drawable.player_play);
		}
	}

	public boolean isAdPlaying() {
		return mIsAdPlaying;
	}

	public View getAnchorView() {
		return mAnchorView;
	}

	/**
	 * Inflates lazily, at most once, unless setControllerView has replaced the view.
	 */
	public View getControllerView() {
		if (mControllerView == null) {
			mControllerView = inflateControllerView();
		}
		return mControllerView;
	}

	@Override
	public void onFinishInflate() {
		if (mControllerView != null) {
			bindControlViews(mControllerView);
		}
	}

	public void setAdPlaying(boolean isAdPlaying) {
		mIsAdPlaying = isAdPlaying;
	}

	@Override
	public void setAnchorView(ViewGroup view) {
		mAnchorView = view;

		mControllerView = getControllerView();

		// Listeners must exist before bindControlViews, which hands them to the play button and
		// the seek bar.
		initClickListeners();
		bindControlViews(mControllerView);
	}

	/**
	 * Detaches the old view and resets showing, attached and lock flags. The bound child view
	 * fields still point into the old layout until bindControlViews runs again.
	 */
	public void setControllerView(View view) {
		if (mAnchorView != null) {
			mAnchorView.removeView(mControllerView);

			isShowing = false;
			isAttached = false;
			isLocked = false;
		}

		mControllerView = view;
	}

	/**
	 * Replaced by the player's duration on the next updatePlayProgress call.
	 */
	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setFileName(String name) {
		mFileName = name;

		if (mFileNameView != null) {
			mFileNameView.setText(mFileName);
		}
	}

	public void setGestureView(View view) {
		mGestureView = view;

		bindGestureViews(mGestureView);
	}

	public void setLiveFlag(boolean isLive) {
		mIsLive = isLive;
	}

	@Override
	//add kooVideoView
	public void setMediaPlayer(IMediaPlayerControl player) {
		mMediaPlayer = player;

		// Icon update happens before the type check, so it works for any IMediaPlayerControl.
		updatePlayPauseIcon();
		if (mMediaPlayer instanceof KooVideoView) {
			mVideoView = (KooVideoView) mMediaPlayer;
		}

		// Listeners are always created, but they are only registered when the player is a
		// KooVideoView.
		bindVideoListeners();
	}

	public void setOnClickPauseListener(OnClickPauseListener l) {
		mPauseClickListener = l;
	}

	public void setOnHiddenListener(OnHiddenListener l) {
		mHiddenListener = l;
	}

	public void setOnShownListener(OnShownListener l) {
		mShownListener = l;
	}

	public void setOnVideoPlayListener(OnVideoPlayListener l) {
		mVideoPlayListener = l;
	}

	/**
	 * Ignored until setVolumeView has bound the volume layout. Values are clamped to the range 0
	 * to mMaxVolume: with a maximum of 15, a request of 20 becomes 15 and a request of -3 becomes
	 * 0. Flag 0 asks AudioManager for no extra UI or sound. mCurrentVolume is not updated here.
	 */
	public void setVolume(int vol) {
		if (mVolumeLayout == null) {
			return;
		}

		if (vol < 0) {
			vol = 0;
		} else if (vol > mMaxVolume) {
			vol = mMaxVolume;
		}

		if (mAudioManager != null) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
			if (mVolumeSeekBar != null) {
				mVolumeSeekBar.setProgress(vol);
			}
		}
	}

	public void setVolumeView(View volumeView) {
		mVolumeView = volumeView;

		bindVolumeViews(mVolumeView);
	}

	/**
	 * Static accessors like this one expose private fields to helper classes that receive the
	 * controller instance.
	 */
	public static LinearLayout peekVolumeLayout(KooMediaController controller) {
		return controller.mVolumeLayout;
	}

	public static void setCurrentVolume(KooMediaController controller, int currentVolume) {
		controller.mCurrentVolume = currentVolume;
	}

	/**
	 * True on the first refresh, when not seeking and either previous value is 0. Otherwise the
	 * position must move more than 5000 ms from mPrevPosition and land within 15000 ms of
	 * mPrevDuration without equalling it. Example: prevPosition 10000, prevDuration 30000,
	 * position 20000 gives a 10000 jump and a 10000 gap, so true; with prevDuration 60000 the gap
	 * is 40000, so false.
	 */
	private boolean shouldUpdateProgress(long position) {
		boolean shouldUpdate = false;

		shouldUpdate = ((!mIsSeeking && (mPrevPosition == 0 || mPrevDuration == 0))
				|| (Math.abs(position - mPrevPosition) > 5000 && (position != mPrevDuration && Math.abs(position - mPrevDuration) < 15000)));

		return shouldUpdate;
	}

	public static boolean shouldUpdateProgress(KooMediaController controller, long position) {
		return controller.shouldUpdateProgress(position);
	}

	/**
	 * Each lookup returns null if the given layout lacks that id; the casts assume the layout's
	 * view types.
	 */
	private void bindGestureViews(View layout) {
		mGestureRoot = (RelativeLayout) layout.findViewById(R.id.rl_root_gesture);
		mGestureDirectionIcon = (ImageView) layout.findViewById(R.id.iv_gesture_direction);
		mGestureCurrentTime = (TextView) layout.findViewById(R.id.tv_current_time);
		mGestureTotalTime = (TextView) layout.findViewById(R.id.tv_total_time);
	}

	public static void refreshSecondaryProgress(KooMediaController controller) {
		controller.updateSecondaryProgress();
	}

	public static void setPlayState(KooMediaController controller, int playState) {
		controller.mPlayState = playState;
	}

	public static void setDuration2(KooMediaController controller, long duration) {
		controller.mDuration = duration;
	}

	/**
	 * Missing views are tolerated, with each use null-checked, except that found views must match
	 * the cast types.
	 */
	private void bindControlViews(View layout) {
		mTopLayout = (RelativeLayout) layout.findViewById(R.id.rl_top);

		mBottomLayout = (LinearLayout) layout.findViewById(R.id.ll_bottom);
		mLeftLayout = (LinearLayout) layout.findViewById(R.id.ll_left);
		mRightLayout = (LinearLayout) layout.findViewById(R.id.ll_right);
		mPlayModeLayout = (LinearLayout) layout.findViewById(R.id.ll_play_mode);
		mTimeShiftLayout = (LinearLayout) layout.findViewById(R.id.ll_time_shift_layout);

		mPlayPauseButton = (ImageButton) layout.findViewById(R.id.ibtn_play_pause);
		if (mPlayPauseButton != null) {
			mPlayPauseButton.setOnClickListener(mClickListener);
		}

		mSeekBar = (ProgressBar) layout.findViewById(R.id.sb_player_seekbar);
		if (mSeekBar != null) {
			// Only a SeekBar gets the drag listener; a plain ProgressBar only displays progress.
			if (mSeekBar instanceof SeekBar) {
				SeekBar seeker = (SeekBar) mSeekBar;
				seeker.setOnSeekBarChangeListener(mSeekBarListener);
				seeker.setThumbOffset(1);
			}

			// Every progress value in this class is on this 0 to 1000 scale.
			mSeekBar.setMax(1000);
		}
		
		mTotalTimeView = (TextView) layout.findViewById(R.id.tv_total_time);
		mCurrentTimeView = (TextView) layout.findViewById(R.id.tv_current_time);
		mFileNameView = (TextView) layout.findViewById(R.id.tv_video_name);

		if (mFileNameView != null) {
			mFileNameView.setText(mFileName);
		}
	}

	public static void refreshPlayProgress(KooMediaController controller) {
		controller.updatePlayProgress();
	}

	public static ViewGroup peekAnchorView(KooMediaController controller) {
		return controller.mAnchorView;
	}

	public static View peekControllerView(KooMediaController controller) {
		return controller.mControllerView;
	}

	public static IMediaPlayerControl peekMediaPlayer(KooMediaController controller) {
		return controller.mMediaPlayer;
	}

	public static OnVideoPlayListener peekVideoPlayListener(KooMediaController controller) {
		return controller.mVideoPlayListener;
	}

	private void bindVideoListeners() {
		mVideoSizeListener = new ControllerSizeChangedListener(this);
		mInfoListener = new ControllerInfoListener(this);
		mBufferingListener = new ControllerBufferingListener(this);
		mSlideListener = new ControllerSlideListener(this);

		// add kooVideoView here
		if (mVideoView != null) {
			mVideoView.setOnVideoSizeChangedListener(mVideoSizeListener);
			mVideoView.setOnBufferingUpdateListener(mBufferingListener);
			mVideoView.setOnInfoListener(mInfoListener);
			mVideoView.setOnSlideListener(mSlideListener);
		}
	}

	public static Handler peekHandler(KooMediaController controller) {
		return controller.mHandler;
	}

	/**
	 * The layout must contain vsb_volume, because the seek bar is used without a null check; its
	 * range matches the music stream's maximum volume.
	 */
	private void bindVolumeViews(View layout) {
		mVolumeLayout = (LinearLayout) layout.findViewById(R.id.ll_vetical_volume);
		mVolumeSeekBar = (VerticalSeekBar) layout.findViewById(R.id.vsb_volume);

		mVolumeSeekBar.setMax(mMaxVolume);
		mVolumeSeekBar.setProgress(mCurrentVolume);
	}

	private void initClickListeners() {
		mClickListener = new ControllerClickListener(this);
		mSeekBarListener = new ControllerSeekBarListener(this);
	}

	public static KooVideoView peekVideoView(KooMediaController controller) {
		return controller.mVideoView;
	}

	/**
	 * The buffer percentage, 0 to 100, is scaled by 10 onto the 1000-step bar, so 37 percent
	 * becomes 370. Nothing is drawn while no player is set.
	 */
	private void updateSecondaryProgress() {
		int percent = 0;
		if (mMediaPlayer != null) {
			percent = mBufferPercent;
			if (mSeekBar != null) {
				mSeekBar.setSecondaryProgress(percent * 10);
			}
		}
	}

	public static View peekGestureView(KooMediaController controller) {
		return controller.mGestureView;
	}

	/**
	 * Reads the duration and position from the player each call and caches the duration before
	 * filtering with shouldUpdateProgress.
	 */
	private void updatePlayProgress() {
		if (mMediaPlayer == null) {
			return;
		}
		long duration = mMediaPlayer.getDuration();
		long position = mMediaPlayer.getCurrentPosition();

		mDuration = duration;

		if (!shouldUpdateProgress(position)) {
			return;
		}
		if (mSeekBar != null) {
			// Maps the position to the 1000-step bar: 45000 ms of 90000 gives 500. A zero or
			// unknown duration leaves the bar unchanged.
			if (mDuration > 0) {
				long pos = 1000L * position / mDuration;
				mSeekBar.setProgress((int) pos);
			}
		}
		if (mCurrentTimeView != null) {
			LogUtil.d("zl", "updatePlayProgress:StringUtil.generateTime(position = " + StringUtil.generateTime(position));
			// The shown time is clamped so it never exceeds the total duration.
			mCurrentTimeView.setText(StringUtil.generateTime(position > mDuration ? mDuration : position));
		}
		if (mTotalTimeView != null) {
			mTotalTimeView.setText(StringUtil.generateTime(mDuration));
		}
		if (isShowing || isAttached) {
			updatePlayPauseIcon();
			// Re-arms itself only while showing or attached, aligned to the next whole second: at
			// position 12345 the delay is 1000 - 345 = 655 ms. Once hidden, the refresh chain
			// stops.
			mHandler.sendEmptyMessageDelayed(HANDLER_SHOW_PROGRESS, 1000 - (position % 1000));
		}

	}

	/**
	 * Pausing drops the pending progress message and shows without restarting it; starting shows
	 * with progress refresh, so the clock runs only while playing.
	 */
	private void togglePlayPause() {
		if (mMediaPlayer == null) {
			return;
		}

		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();

			mHandler.removeMessages(HANDLER_SHOW_PROGRESS);
			showWithTimeout(5000, false);
		} else {
			mMediaPlayer.start();

			showWithTimeout(5000, true);
		}
		updatePlayPauseIcon();
	}

	public static boolean peekLiveFlag(KooMediaController controller) {
		return controller.mIsLive;
	}

	public static RelativeLayout peekGestureRoot(KooMediaController controller) {
		return controller.mGestureRoot;
	}

	public static AudioManager peekAudioManager(KooMediaController controller) {
		return controller.mAudioManager;
	}

	public static VerticalSeekBar peekVolumeSeekBar(KooMediaController controller) {
		return controller.mVolumeSeekBar;
	}

	public static int peekCurrentVolume(KooMediaController controller) {
		return controller.mCurrentVolume;
	}

	public static long peekDuration(KooMediaController controller) {
		return controller.mDuration;
	}

	public static ImageView peekGestureDirection(KooMediaController controller) {
		return controller.mGestureDirectionIcon;
	}

	public static TextView peekGestureTotalTime(KooMediaController controller) {
		return controller.mGestureTotalTime;
	}

	public static TextView peekCurrentTime(KooMediaController controller) {
		return controller.mCurrentTimeView;
	}

	public static TextView peekGestureCurrentTime(KooMediaController controller) {
		return controller.mGestureCurrentTime;
	}

	public static ProgressBar peekSeekBar(KooMediaController controller) {
		return controller.mSeekBar;
	}

	public static boolean peekAdPlaying(KooMediaController controller) {
		return controller.mIsAdPlaying;
	}

	public static void togglePlayback(KooMediaController controller) {
		controller.togglePlayPause();
	}

	public static OnClickPauseListener peekPauseClickListener(KooMediaController controller) {
		return controller.mPauseClickListener;
	}

	public static int peekPlayState(KooMediaController controller) {
		return controller.mPlayState;
	}
}
