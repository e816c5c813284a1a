/*
 * Overlay of playback controls for a player reached through MediaPlayerControl. setAnchorView
 * inflates and binds the control layout. show adds it to the anchor and posts handler messages:
 * one delayed by the timeout and, unless live, progress refreshes. hide cancels those messages and
 * removes the view or animates the bars out. refreshPlayProgress maps the player position onto a
 * 0–1000 bar and reschedules itself while shown, and isPositionSyncable decides when a reported
 * position may overwrite the bar around a seek. Static accessors expose private state to helper
 * listener and handler classes, which call back into this object.
 */
package com.media;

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

import unnamed.AnimationHelper;
import unnamed.ControllerBufferingListener;
import unnamed.ControllerHandler;
import unnamed.ControllerInfoListener;
import unnamed.ControllerSlideListener;
import unnamed.ControllerVideoSizeListener;
import unnamed.HideAnimationListener;
import unnamed.IMediaController;
import unnamed.LogUtil;
import unnamed.MediaPlayerControl;
import unnamed.OnBufferingUpdateListener;
import unnamed.OnClickPauseListener;
import unnamed.OnHiddenListener;
import unnamed.OnInfoListener;
import unnamed.OnShownListener;
import unnamed.OnSlideListener;
import unnamed.OnVideoPlayListener;
import unnamed.OnVideoSizeChangedListener;
import unnamed.PlayPauseClickListener;
import unnamed.ProgressSeekBarListener;
import unnamed.TimeUtil;

/**
 * The controller view is this FrameLayout itself, because createControllerView inflates into this,
 * so show and hide add and remove the controller from the anchor as one view.
 */
public class MediaController extends FrameLayout
        implements IMediaController
{
    public boolean mShowing;
    public boolean mGestureActive;
    public int mTouchMode;
    public boolean mUserSeeking;
    public String mTouchText;
    /**
     * Read with mLastPosition by isPositionSyncable; a value of 0 in either field counts as unset
     * there. No method in this class assigns them.
     */
    public long mSeekTarget;
    public long mLastPosition;
    private TextView mTotalTimeView;
    private TextView mCurrentTimeView;
    private TextView mVideoNameView;
    private TextView mGestureCurrentTime;
    private TextView mGestureTotalTime;
    private ProgressBar mProgressBar;
    private LinearLayout mBottomBar;
    private RelativeLayout mTopBar;
    private LinearLayout mLeftBar;
    private LinearLayout mRightBar;
    private LinearLayout mPlayModeLayout;
    private LinearLayout mTimeShiftLayout;
    private LinearLayout mVolumeLayout;
    private RelativeLayout mGestureRoot;
    private ImageView mGestureDirection;
    private ViewGroup mAnchorView;
    private View mControllerView;
    private View mVolumeView;
    private View mGestureView;
    private ImageButton mPlayPauseButton;
    private VideoView mVideoView;
    private VerticalSeekBar mVolumeSeekBar;
    private OnVideoSizeChangedListener mVideoSizeListener;
    private OnInfoListener mInfoListener;
    private OnBufferingUpdateListener mBufferingListener;
    private OnSlideListener mSlideListener;
    private View.OnClickListener mClickListener;
    private OnVideoPlayListener mVideoPlayListener;
    private OnClickPauseListener mPauseClickListener;
    private SeekBar.OnSeekBarChangeListener mSeekBarListener;
    private MediaPlayerControl mPlayer;
    private Context mContext;
    private AudioManager mAudioManager;
    private long mDuration;
    private int mBufferPercent;
    /**
     * Kept on the bar's 0–1000 scale; show fires onProgressEnd when it equals 1000.
     */
    private int mSeekProgress;
    private boolean mAdPlaying;
    private boolean mLiveFlag;
    private OnHiddenListener mHiddenListener;
    private OnShownListener mShownListener;
    /**
     * Placeholder shown in the name view until setFileName runs; bindControlViews copies whatever
     * is stored here when the view is bound.
     */
    private String mFileName = "i am not been set!";
    private int mMaxVolume;
    private int mCurrentVolume;
    /**
     * The message codes are interpreted by ControllerHandler. Here, 1 is posted with the show
     * timeout, 2 is reposted by refreshPlayProgress each second, and hide removes 1, 2 and 3.
     */
    private Handler mHandler = new ControllerHandler(this);

    public MediaController(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        // "audio" is the AUDIO_SERVICE name and stream 3 is STREAM_MUSIC. The maximum is read once
        // here, while the current volume is only a starting value that setCurrentVolume can later
        // replace.
        this.mAudioManager = ((AudioManager)this.mContext.getSystemService("audio"));
        this.mMaxVolume = this.mAudioManager.getStreamMaxVolume(3);
        this.mCurrentVolume = this.mAudioManager.getStreamVolume(3);
    }

    /**
     * The static accessors below let helper classes, which are handed this controller, read and
     * set its private fields and call its private methods.
     */
    public static LinearLayout getVolumeLayout(MediaController controller)
    {
        return controller.mVolumeLayout;
    }

    public static void setBufferPercent(MediaController controller, int percent)
    {
        controller.mBufferPercent = percent;
    }

    /**
     * Since && binds tighter than ||, this is true either when the user is not seeking and
     * mLastPosition or mSeekTarget is 0, or when the position has moved more than 5 s from
     * mLastPosition, is not the seek target itself and lies within 15 s of it. Example: last
     * 10000, target 60000, position 55000 gives a 45000 jump and a 5000 gap, so true. Position
     * 12000 gives only a 2000 jump, so false, and the bar keeps its value.
     */
    private boolean isPositionSyncable(long position)
    {
        return !this.mUserSeeking && (this.mLastPosition == 0L || this.mSeekTarget == 0L)
                || Math.abs(position - this.mLastPosition) > 5000L
                && position != this.mSeekTarget
                && Math.abs(position - this.mSeekTarget) < 15000L;
    }

    public static boolean isPositionValid(MediaController controller, long position)
    {
        return controller.isPositionSyncable(position);
    }

    public static void updateBufferProgress(MediaController controller)
    {
        controller.updateSecondaryProgress();
    }

    public static void setCurrentVolume(MediaController controller, int volume)
    {
        controller.mCurrentVolume = volume;
    }

    public static void setDurationValue(MediaController controller, long duration)
    {
        controller.mDuration = duration;
    }

    public static void updatePlayProgress(MediaController controller)
    {
        controller.refreshPlayProgress();
    }

    public static void setSeekProgress(MediaController controller, int progress)
    {
        controller.mSeekProgress = progress;
    }

    public static ViewGroup getAnchorGroup(MediaController controller)
    {
        return controller.mAnchorView;
    }

    public static View getControllerOf(MediaController controller)
    {
        return controller.mControllerView;
    }

    public static MediaPlayerControl getPlayer(MediaController controller)
    {
        return controller.mPlayer;
    }

    public static OnVideoPlayListener getVideoPlayListener(MediaController controller)
    {
        return controller.mVideoPlayListener;
    }

    public static Handler getEventHandler(MediaController controller)
    {
        return controller.mHandler;
    }

    public static View getGestureView(MediaController controller)
    {
        return controller.mGestureView;
    }

    public static boolean isLive(MediaController controller)
    {
        return controller.mLiveFlag;
    }

    public static RelativeLayout getGestureRoot(MediaController controller)
    {
        return controller.mGestureRoot;
    }

    public static AudioManager getAudioManager(MediaController controller)
    {
        return controller.mAudioManager;
    }

    public static VerticalSeekBar getVolumeSeekBar(MediaController controller)
    {
        return controller.mVolumeSeekBar;
    }

    public static int getCurrentVolume(MediaController controller)
    {
        return controller.mCurrentVolume;
    }

    public static long getDurationValue(MediaController controller)
    {
        return controller.mDuration;
    }

    public static ImageView getGestureDirectionView(MediaController controller)
    {
        return controller.mGestureDirection;
    }

    public static TextView getTotalTimeView(MediaController controller)
    {
        return controller.mGestureTotalTime;
    }

    public static TextView getCurrentTimeView(MediaController controller)
    {
        return controller.mCurrentTimeView;
    }

    public static TextView getGestureCurrentTimeView(MediaController controller)
    {
        return controller.mGestureCurrentTime;
    }

    public static ProgressBar getProgressBar(MediaController controller)
    {
        return controller.mProgressBar;
    }

    public static boolean isAdPlaying(MediaController controller)
    {
        return controller.mAdPlaying;
    }

    public static void triggerTogglePlayPause(MediaController controller)
    {
        controller.togglePlayPause();
    }

    public static OnClickPauseListener getPauseClickListener(MediaController controller)
    {
        return controller.mPauseClickListener;
    }

    public static VideoView getVideoView(MediaController controller)
    {
        return controller.mVideoView;
    }

    public static int getSeekProgressOf(MediaController controller)
    {
        return controller.mSeekProgress;
    }

    /**
     * Expects the view to hold a vsb_volume bar, since it is used without a null check. Its range
     * and start come from the volumes read in the constructor.
     */
    private void bindVolumeViews(View view)
    {
        this.mVolumeLayout = ((LinearLayout)view.findViewById(R.id.ll_vetical_volume));
        this.mVolumeSeekBar = ((VerticalSeekBar)view.findViewById(R.id.vsb_volume));
        this.mVolumeSeekBar.setMax(this.mMaxVolume);
        this.mVolumeSeekBar.setProgress(this.mCurrentVolume);
    }

    /**
     * These lookups search only the gesture view, so the ids shared with the control layout
     * resolve to the gesture overlay's own text views.
     */
    private void bindGestureViews(View view)
    {
        this.mGestureRoot = ((RelativeLayout)view.findViewById(R.id.rl_root_gesture));
        this.mGestureDirection = ((ImageView)view.findViewById(R.id.iv_gesture_direction));
        this.mGestureCurrentTime = ((TextView)view.findViewById(R.id.tv_current_time));
        this.mGestureTotalTime = ((TextView)view.findViewById(R.id.tv_total_time));
    }

    /**
     * The click and seek listeners must already exist, as setAnchorView ensures, or the button and
     * bar are wired with null listeners.
     */
    private void bindControlViews(View view)
    {
        this.mTopBar = ((RelativeLayout)view.findViewById(R.id.rl_top));
        this.mBottomBar = ((LinearLayout)view.findViewById(R.id.ll_bottom));
        this.mLeftBar = ((LinearLayout)view.findViewById(R.id.ll_left));
        this.mRightBar = ((LinearLayout)view.findViewById(R.id.ll_right));
        this.mPlayModeLayout = ((LinearLayout)view.findViewById(R.id.ll_play_mode));
        this.mTimeShiftLayout = ((LinearLayout)view.findViewById(R.id.ll_time_shift_layout));
        this.mPlayPauseButton = ((ImageButton)view.findViewById(R.id.ibtn_play_pause));
        if (this.mPlayPauseButton != null)
            this.mPlayPauseButton.setOnClickListener(this.mClickListener);
        this.mProgressBar = ((ProgressBar)view.findViewById(R.id.sb_player_seekbar));
        SeekBar seekBar;
        if (this.mProgressBar != null)
        {
            // Only a SeekBar gets the seek listener; a plain ProgressBar just displays. Either way
            // the range is 0–1000, the per-mille scale used by both progress update methods.
            if ((this.mProgressBar instanceof SeekBar))
            {
                seekBar = (SeekBar)this.mProgressBar;
                seekBar.setOnSeekBarChangeListener(this.mSeekBarListener);
                seekBar.setThumbOffset(1);
            }
            this.mProgressBar.setMax(1000);
        }
        this.mTotalTimeView = ((TextView)view.findViewById(R.id.tv_total_time));
        this.mCurrentTimeView = ((TextView)view.findViewById(R.id.tv_current_time));
        this.mVideoNameView = ((TextView)view.findViewById(R.id.tv_video_name));
        if (this.mVideoNameView != null)
            this.mVideoNameView.setText(this.mFileName);
    }

    /**
     * Fresh listener objects are made on each setMediaPlayer call, but they are attached only when
     * the player is a VideoView.
     */
    private void bindListeners()
    {
        this.mVideoSizeListener = new ControllerVideoSizeListener(this);
        this.mInfoListener = new ControllerInfoListener(this);
        this.mBufferingListener = new ControllerBufferingListener(this);
        this.mSlideListener = new ControllerSlideListener(this);
        if (this.mVideoView != null)
        {
            this.mVideoView.setOnVideoSizeChangedListener(this.mVideoSizeListener);
            this.mVideoView.setOnBufferingUpdateListener(this.mBufferingListener);
            this.mVideoView.setOnInfoListener(this.mInfoListener);
            this.mVideoView.setOnSlideListener(this.mSlideListener);
        }
    }

    private void initClickAndSeekListeners()
    {
        this.mClickListener = new PlayPauseClickListener(this);
        this.mSeekBarListener = new ProgressSeekBarListener(this);
    }

    /**
     * Maps the stored buffer percent onto the 0–1000 bar, for example 45% becomes 450. The player
     * is not read, but the update is skipped while no player is set.
     */
    private void updateSecondaryProgress()
    {
        if (this.mPlayer != null)
        {
            int bufferPercent = this.mBufferPercent;
            if (this.mProgressBar != null)
                this.mProgressBar.setSecondaryProgress(bufferPercent * 10);
        }
    }

    /**
     * Reads duration and position from the player and stores the duration. It writes the bar and
     * labels only if isPositionSyncable accepts the position. When it rejects it, no next refresh
     * is posted, so the loop waits for another code-2 message, such as the one show sends.
     */
    private void refreshPlayProgress()
    {
        if (this.mPlayer != null)
        {
            long duration = this.mPlayer.getDuration();
            long position = this.mPlayer.getCurrentPosition();
            this.mDuration = duration;
            System.out.println("updatePlayProgress:position = " + position);
            if (isPositionSyncable(position))
            {
                if ((this.mProgressBar != null) && (this.mDuration > 0L))
                {
                    // Multiplying as long before the cast keeps large positions from overflowing.
                    // For example, 30000 of 120000 ms gives 250.
                    int progress = (int)(1000L * position / this.mDuration);
                    this.mProgressBar.setProgress(progress);
                }
                if (this.mCurrentTimeView != null)
                    this.mCurrentTimeView.setText(TimeUtil.formatTime(position > this.mDuration ? this.mDuration : position));
                if (this.mTotalTimeView != null)
                    this.mTotalTimeView.setText(TimeUtil.formatTime(this.mDuration));
                if (this.mShowing)
                {
                    updatePlayPauseIcon();
                    // schedule the next refresh on the next whole second
                    this.mHandler.sendEmptyMessageDelayed(2, 1000L - position % 1000L);
                }
            }
        }
    }

    /**
     * Pausing removes pending refresh messages and shows without updateProgress, so the progress
     * loop stays stopped. Starting shows with updateProgress, which posts new refresh messages.
     * Both cases use a 5 s timeout.
     */
    private void togglePlayPause()
    {
        if (this.mPlayer != null)
        {
            if (this.mPlayer.isPlaying())
            {
                this.mPlayer.pause();
                this.mHandler.removeMessages(2);
                show(5000, false);
            }
            else
            {
                this.mPlayer.start();
                show(5000, true);
            }
            updatePlayPauseIcon();
        }
    }

    @Override
    public void show(int timeout)
    {
        show(timeout, true);
    }

    public View getAnchorView()
    {
        return this.mAnchorView;
    }

    /**
     * With a non-null root, inflate attaches the layout to this controller and returns the root,
     * so the result is this controller itself. Subclasses may override it to use another layout.
     */
    protected View createControllerView()
    {
        return LayoutInflater.from(this.mContext).inflate(R.layout.player_control_vod_fullscreen, this);
    }

    /**
     * Lazily creates the view once; later calls return the same instance until setControllerView
     * replaces it.
     */
    public View getControllerView()
    {
        if (this.mControllerView == null)
            this.mControllerView = createControllerView();
        return this.mControllerView;
    }

    /**
     * Does nothing unless the controller is anchored and shown. It cancels messages 1–3 first, so
     * no pending timeout or refresh runs after hiding. Without animation the view leaves the
     * anchor at once. With animation the bars only animate out here, and the HideAnimationListener
     * is attached to the bottom animation alone, which starts only if the bottom bar is shown.
     */
    public void hide(boolean animate)
    {
        if ((this.mAnchorView != null) && (this.mShowing))
        {
            this.mShowing = false;
            this.mHandler.removeMessages(1);
            this.mHandler.removeMessages(2);
            this.mHandler.removeMessages(3);
            AnimationHelper.getInstance().fadeOut(this.mPlayModeLayout, 200L, 0L);
            AnimationHelper.getInstance().fadeOut(this.mVolumeLayout, 200L, 0L);
            AnimationHelper.getInstance().slideOutBottom(this.mTimeShiftLayout, 350L, 0L);
            AnimationHelper.getInstance().slideOutRight(this.mRightBar, 350L, 0L);
            if (this.mHiddenListener != null)
                this.mHiddenListener.onHidden();
            if (!animate && this.mAnchorView != null)
            {
                this.mAnchorView.removeView(this.mControllerView);
            }
            else
            {
                Animation topAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.base_push_up_out);
                Animation bottomAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.base_push_down_out);
                Animation leftAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.base_push_left_out);
                bottomAnimation.setAnimationListener(new HideAnimationListener(this));
                if ((this.mTopBar != null) && (this.mTopBar.isShown()))
                    this.mTopBar.startAnimation(topAnimation);
                if ((this.mBottomBar != null) && (this.mBottomBar.isShown()))
                    this.mBottomBar.startAnimation(bottomAnimation);
                if ((this.mLeftBar != null) && (this.mLeftBar.isShown()))
                    this.mLeftBar.startAnimation(leftAnimation);
            }
        }
    }

    @Override
    public boolean isShowing()
    {
        return this.mShowing;
    }

    @Override
    public void show()
    {
        show(5000);
    }

    @Override
    public void hide()
    {
        hide(true);
    }

    /**
     * Key codes are the KeyEvent constants. Headset hook (79), media play/pause (85) and space
     * (62) toggle playback, and only on the first press, since repeats are ignored. Media stop
     * (86) only pauses. Any other key except back (4) and menu (82) shows the controller and is
     * passed on. Back and menu hide it and are reported as handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        boolean handled = true;
        if ((event.getRepeatCount() == 0) && ((keyCode == 79) || (keyCode == 85) || (keyCode == 62)))
        {
            togglePlayPause();
            if (this.mPlayPauseButton != null)
                this.mPlayPauseButton.requestFocus();
        }
        else if (keyCode == 86)
        {
            if ((this.mPlayer != null) && (this.mPlayer.isPlaying()))
            {
                this.mPlayer.pause();
                updatePlayPauseIcon();
            }
        }
        else if ((keyCode != 4) && (keyCode != 82))
        {
            show(5000);
            handled = super.dispatchKeyEvent(event);
        }
        else
        {
            hide();
        }
        return handled;
    }

    /**
     * Does nothing while an ad plays. If the controller view still has another parent after
     * removal from the anchor, it detaches from that parent and returns. mShowing stays false, so
     * the next call can attach it. Every accepted call refreshes the icon and restarts the timeout
     * message. Live mode skips the progress messages.
     */
    public void show(int timeout, boolean updateProgress)
    {
        if (!this.mAdPlaying)
        {
            if ((!this.mShowing) && (this.mAnchorView != null))
            {
                // Removing first means the view is never added to the anchor twice.
                this.mAnchorView.removeView(this.mControllerView);
                ViewParent parent = this.mControllerView.getParent();
                if ((parent != null) && ((parent instanceof ViewGroup)))
                {
                    LogUtil.d("zl", "MediaController show rootParent is not null...");
                    ((ViewGroup)parent).removeView(this.mControllerView);
                    return;
                }
                this.mShowing = true;
                // -1 is MATCH_PARENT, so the controls fill the anchor in both directions.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                this.mAnchorView.addView(this.mControllerView, layoutParams);
                if (this.mVideoNameView != null)
                    this.mVideoNameView.requestFocus();
                if (this.mShownListener != null)
                    this.mShownListener.onShown();
                Animation topAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.base_push_up_in);
                Animation bottomAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.base_push_down_in);
                Animation leftAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.base_push_left_in);
                if ((this.mTopBar != null) && (this.mTopBar.isShown()))
                    this.mTopBar.startAnimation(topAnimation);
                if ((this.mBottomBar != null) && (this.mBottomBar.isShown()))
                    this.mBottomBar.startAnimation(bottomAnimation);
                if ((this.mLeftBar != null) && (this.mLeftBar.isShown()))
                    this.mLeftBar.startAnimation(leftAnimation);
            }
            updatePlayPauseIcon();
            this.mHandler.removeMessages(4);
            this.mHandler.removeMessages(1);
            this.mHandler.sendEmptyMessageDelayed(1, timeout);
            if (updateProgress && !this.mLiveFlag)
            {
                this.mHandler.sendEmptyMessage(2);
                this.mHandler.sendEmptyMessage(3);
            }
            // A seek progress of 1000 is the end of the 0–1000 bar, and every accepted show call
            // then tells the play listener.
            if ((this.mSeekProgress == 1000) && (this.mVideoPlayListener != null))
                this.mVideoPlayListener.onProgressEnd();
        }
    }

    /**
     * Needs a controller view, button and player; if any is missing the icon is left as it is.
     */
    public void updatePlayPauseIcon()
    {
        if ((this.mControllerView != null) && (this.mPlayPauseButton != null) && (this.mPlayer != null))
        {
            if (this.mPlayer.isPlaying())
                this.mPlayPauseButton.setImageResource(R.drawable.player_pause);
            else
                this.mPlayPauseButton.setImageResource(R.drawable.player_play);
        }
    }

    /**
     * Binds only if a controller view already exists. Otherwise binding waits for setAnchorView.
     */
    @Override
    public void onFinishInflate()
    {
        if (this.mControllerView != null)
            bindControlViews(this.mControllerView);
    }

    public void setAdPlaying(boolean adPlaying)
    {
        this.mAdPlaying = adPlaying;
    }

    /**
     * Listeners are created before binding so the button and seek bar receive non-null listeners.
     * The first call inflates the layout through getControllerView.
     */
    @Override
    public void setAnchorView(ViewGroup anchorView)
    {
        this.mAnchorView = anchorView;
        this.mControllerView = getControllerView();
        initClickAndSeekListeners();
        bindControlViews(this.mControllerView);
    }

    /**
     * Detaches the old view from the anchor but does not bind the new view's children; show adds
     * the new view on the next call.
     */
    public void setControllerView(View controllerView)
    {
        if (this.mAnchorView != null)
            this.mAnchorView.removeView(this.mControllerView);
        this.mControllerView = controllerView;
    }

    public void setDuration(int duration)
    {
        this.mDuration = duration;
    }

    /**
     * Stored as well as shown, so a name set before the views are bound is applied when
     * bindControlViews runs.
     */
    public void setFileName(String fileName)
    {
        this.mFileName = fileName;
        if (this.mVideoNameView != null)
            this.mVideoNameView.setText(this.mFileName);
    }

    public void setGestureView(View gestureView)
    {
        this.mGestureView = gestureView;
        bindGestureViews(this.mGestureView);
    }

    public void setLiveFlag(boolean liveFlag)
    {
        this.mLiveFlag = liveFlag;
    }

    /**
     * The icon is refreshed right away. A player that is not a VideoView leaves mVideoView
     * unchanged, so listeners are then attached only to whatever VideoView was kept from earlier.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl player)
    {
        this.mPlayer = player;
        updatePlayPauseIcon();
        if ((this.mPlayer instanceof VideoView))
            this.mVideoView = ((VideoView)this.mPlayer);
        bindListeners();
    }

    public void setOnClickPauseListener(OnClickPauseListener listener)
    {
        this.mPauseClickListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener)
    {
        this.mHiddenListener = listener;
    }

    public void setOnShownListener(OnShownListener listener)
    {
        this.mShownListener = listener;
    }

    public void setOnVideoPlayListener(OnVideoPlayListener listener)
    {
        this.mVideoPlayListener = listener;
    }

    /**
     * Ignored until setVolumeView has bound the volume views. Values are clamped to 0..max, for
     * example 20 with a max of 15 becomes 15 and -3 becomes 0. The volume is written to
     * STREAM_MUSIC with no flags, and the vertical bar is moved to match.
     */
    public void setVolume(int volume)
    {
        if (this.mVolumeLayout != null)
        {
            if (volume < 0)
                volume = 0;
            else if (volume > this.mMaxVolume)
                volume = this.mMaxVolume;
            if (this.mAudioManager != null)
            {
                this.mAudioManager.setStreamVolume(3, volume, 0);
                if (this.mVolumeSeekBar != null)
                    this.mVolumeSeekBar.setProgress(volume);
            }
        }
    }

    /**
     * The view must contain a vsb_volume bar, since bindVolumeViews uses it without a null check.
     */
    public void setVolumeView(View volumeView)
    {
        this.mVolumeView = volumeView;
        bindVolumeViews(this.mVolumeView);
    }
}
