/*
 * Provides a playback control bar for a Vitamio player. The bar either sits in an XML layout,
 * where it is shown and hidden by visibility, or floats in a PopupWindow placed over an anchor
 * view. Callers attach the player with setMediaPlayer, and in the floating case call setAnchorView
 * before show, because show does nothing without an anchor attached to a window. One Handler runs
 * three tasks: an auto-hide timeout, and position and buffer refreshes that repeat every 500 ms
 * while shown. Dragging the SeekBar pauses those refreshes, then seeks and shows a spinner until
 * the buffered percentage reaches the seek target.
 */
package cn.tallafen.player;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.tallafen.R;

import io.vov.utils.Log;
import io.vov.utils.StringUtils;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaPlayerControl;
import io.vov.vitamio.widget.OutlineTextView;
import io.vov.vitamio.widget.VideoController;

/**
 * Implements VideoController so a video view can drive it through show, hide, setMediaPlayer and
 * setAnchorView.
 */
public class NewMediaController2 extends FrameLayout implements
        VideoController {

    /**
     * Null until setMediaPlayer; updatePausePlay, doPauseResume and both progress updaters return
     * early while it is null.
     */
    private MediaPlayerControl mPlayer;
    private static final String TAG = "NewMediaController";
    private Context mContext;
    private PopupWindow mWindow;
    private int mAnimStyle;
    private View mRoot;
    private ProgressBar mScheduleProgress;
    private ProgressBar bufferProgressBar;    //初始缓存的加载动画
    private ImageButton mPauseButton;
    private ImageButton mPrevButton;
    private ImageButton mNextButton;

    /**
     * Set by show and cleared by hide; the progress loops stop rescheduling themselves once it is
     * false.
     */
    public boolean mShowing;
    /**
     * Milliseconds before a queued FADE_OUT message hides the controller.
     */
    public static final int sDefaultTimeout = 5000;
    /**
     * Message codes handled by mHandler below.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PLAY_PROGRESS = 2;
    private static final int SHOW_BUFFER_PROGRESS = 3;
    private boolean mDragging;
    /**
     * When true, the seek happens once on release and audio is muted during the drag; when false,
     * every user progress change seeks at once.
     */
    private boolean mInstantSeeking = true;
    private AudioManager mAM;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;
    private View mAnchor;
    private TextView mEndTime, mCurrentTime, mFileName;
    /**
     * Duration in ms, used to convert between the bar's 0–1000 scale and milliseconds; set by
     * setDuration or taken from the player while it is still 0.
     */
    private long mDuration;
    private String mTitle;
    /**
     * Popup height in pixels; 0 means wrap content when setAnchorView sizes the window.
     */
    private int mContrllerHeight;
    private OutlineTextView mInfoView;
    /**
     * Set by setControllerView so setAnchorView reuses the supplied view instead of inflating
     * player_layout.
     */
    private boolean mControllerView;
    /**
     * True when built from XML; show and hide then toggle this view's visibility instead of using
     * mWindow.
     */
    private boolean mFromXml = false;
    private View loadingView;

    /**
     * The XML-inflated control is its own root; its children are bound in onFinishInflate, after
     * inflation has added them.
     */
    public NewMediaController2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = this;
        mFromXml = true;
        initController(context);
    }

    /**
     * mFromXml is still false here, so the floating PopupWindow is always created for code-built
     * instances.
     */
    public NewMediaController2(Context context) {
        super(context);
        if (!mFromXml && initController(context))
            initFloatingWindow();
    }

    private boolean initController(Context context) {
        mContext = context;
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    /**
     * mRoot is only non-null here when the XML constructor set it; for code-built instances the
     * views are bound later in setAnchorView.
     */
    @Override
    public void onFinishInflate() {
        if (mRoot != null)
            initControllerView(mRoot);
    }

    /**
     * The popup takes no focus and closes on outside touches; mAnimStyle is applied each time show
     * opens it.
     */
    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
        mAnimStyle = android.R.style.Animation;
    }

    /**
     * In floating mode the content is rebuilt only while hidden, so a visible popup keeps its
     * view; removeAllViews comes first because makeControllerView inflates into this FrameLayout
     * and would otherwise add a second copy.
     */
    @Override
    public void setAnchorView(View view) {
        mAnchor = view;
        if (!mFromXml) {
            if (mRoot == null || !isShowing()) {
                removeAllViews();
                if (!mControllerView)
                    mRoot = makeControllerView();
                else
                    mRoot = getMview();
            }
            mWindow.setContentView(mRoot);
            mWindow.setWidth(LayoutParams.FILL_PARENT);
            if (mContrllerHeight == 0)
                mWindow.setHeight(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            else
                mWindow.setHeight(mContrllerHeight);
        }
        // Rebinds child views on every call, including XML mode, so listeners point at the current
        // root.
        initControllerView(mRoot);
    }

    public View getAnchorView() {
        return mAnchor;
    }

    /**
     * Inflating with this as parent attaches the layout and returns this FrameLayout, so mRoot
     * ends up being the controller itself.
     */
    protected View makeControllerView() {
        return ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.player_layout, this);
    }

    /**
     * Applies the height to the popup now; setAnchorView reuses the stored value later.
     */
    public void setControllerHeight(int height) {
        mContrllerHeight = height;
        mWindow.setHeight(mContrllerHeight);
    }

    public void setControllerView(View view) {
        mRoot = view;
        mControllerView = true;
        initControllerView(mRoot);
    }

    /**
     * A missing id leaves its field null; methods such as updatePausePlay, setEnabled and the
     * show/hide button helpers skip null views.
     */
    private void initControllerView(View v) {
        mPauseButton = (ImageButton) v.findViewById(R.id.btn_play_pause);
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(mPauseListener);
        }

        mScheduleProgress = (ProgressBar) v.findViewById(R.id.PlaybackProgressBar);
        bufferProgressBar = (ProgressBar) v.findViewById(R.id.pb_progressBar);
        if (mScheduleProgress != null) {
            if (mScheduleProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mScheduleProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
                // 设置上SeekThumb的偏移值
                seeker.setThumbOffset(1);
            }
            // Progress is kept in thousandths of the duration: position 30000 ms of 120000 ms
            // shows as 250.
            mScheduleProgress.setMax(1000);
        }

        mEndTime = (TextView) v.findViewById(R.id.total_time);
        mCurrentTime = (TextView) v.findViewById(R.id.current_time);
        mFileName = (TextView) v.findViewById(R.id.video_name);
        // Applies a title set by setFileName before the views were bound.
        if (mFileName != null)
            mFileName.setText(mTitle);

        mPrevButton = (ImageButton) v.findViewById(R.id.btn_play_pre);
        mNextButton = (ImageButton) v.findViewById(R.id.btn_play_next);
    }

    /**
     * Refreshes the play/pause icon straight away to match the new player's state.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Control the action when the seeker bar is dragging
     *
     * @param seekWhenDragging True mutes the audio while dragging and seeks when dragging stops
     */
    public void setInstantSeeking(boolean seekWhenDragging) {
        mInstantSeeking = seekWhenDragging;
    }

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    @Override
    public void setFileName(String name) {
        mTitle = name;
        if (mFileName != null)
            mFileName.setText(mTitle);
    }

    @Override
    public void setInfoView(OutlineTextView v) {
        mInfoView = v;
    }

    /**
     * Disable the pause button if the stream cannot be paused.
     */
    private void disableUnsupportedButtons() {
        // IncompatibleClassChangeError is swallowed, leaving the pause button as it was if the
        // player's class does not match the interface at run time.
        try {
            if (mPauseButton != null && !mPlayer.canPause())
                mPauseButton.setEnabled(false);
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * Change the animation style used when showing the {@link PopupWindow}.
     *
     * @param animationStyle animation style to animating the {@link PopupWindow}.
     */
    public void setAnimationStyle(int animationStyle) {
        mAnimStyle = animationStyle;
    }

    /**
     * The popup or visibility change happens only when not yet shown and the anchor has a window
     * token; the icon refresh, progress kick and timer reset run on every call.
     */
    public void show(int timeout, boolean isUpdateProgress) {
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
            if (mPauseButton != null)
                mPauseButton.requestFocus();
            disableUnsupportedButtons();
            if (mFromXml)
                setVisibility(View.VISIBLE);
            else {
                int[] location = new int[2];
                mAnchor.getLocationOnScreen(location);
                Log.i(TAG, "location[0] = " + location[0] + ",location[1] = " + location[1]);
                Rect anchorRect = new Rect(location[0], location[1], location[0]
                        + mAnchor.getWidth(), location[1] + mAnchor.getHeight());

                mWindow.setAnimationStyle(mAnimStyle);
                // Places the popup's top-left corner at the anchor's top-left corner on screen.
                mWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, anchorRect.left, location[1]);
            }
            mShowing = true;
            if (mShownListener != null)
                mShownListener.onShown();
        }

        updatePausePlay();

        if (isUpdateProgress) {
            // Starts both refresh loops at once; each one then reschedules itself every 500 ms
            // while mShowing stays true.
            mHandler.sendEmptyMessage(SHOW_PLAY_PROGRESS);
            mHandler.sendEmptyMessage(SHOW_BUFFER_PROGRESS);
        }
        // A timeout of 0 queues no new FADE_OUT, though one queued earlier still fires.
        if (timeout != 0) {
            // Removing the pending FADE_OUT first makes only the latest timeout count.
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT),
                    timeout);
        }
    }

    @Override
    public void show(int timeout) {
        show(timeout, true);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Stops both refresh loops; an IllegalArgumentException from dismissing an already removed
     * window is logged, and the state is still reset and the listener notified.
     */
    @Override
    public void hide() {
        if (mAnchor == null || !mShowing)
            return;

        try {
            mHandler.removeMessages(SHOW_PLAY_PROGRESS);
            mHandler.removeMessages(SHOW_BUFFER_PROGRESS);
            if (mFromXml)
                setVisibility(View.GONE);
            else
                mWindow.dismiss();
        } catch (IllegalArgumentException ex) {
            Log.d("MediaController already removed");
        }
        mShowing = false;
        if (mHiddenListener != null)
            mHiddenListener.onHidden();
    }

    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    private OnClickPauseListener mOnClickPauseListener;

    public void setOnClickPauseListener(OnClickPauseListener mOnClickPauseListener) {
        this.mOnClickPauseListener = mOnClickPauseListener;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    /**
     * Drag start position in ms.
     */
    protected long nowPosition;
    /**
     * Seek target in ms from the last user drag; updateBufferProgress compares the buffer against
     * it.
     */
    protected long newPosition;
    protected int newPercent;
    /**
     * Only read by the seek-complete log line to measure elapsed time.
     */
    protected long bufferTime;
    protected String newTime;

    /**
     * Buffer percentage 0–100 times 10 matches the bar's 0–1000 scale. The seek target is scaled
     * the same way: newPosition 60000 of mDuration 120000 gives 500, so the spinner hides and the
     * full show restarts once percent reaches 50.
     */
    private void updateBufferProgress() {
        if (mPlayer == null || mDragging)
            return;
        int percent = mPlayer.getBufferPercentage();

        if (mScheduleProgress != null) {
            System.out.println("percent = " + percent);
            mScheduleProgress.setSecondaryProgress(percent * 10);
        }

        long newPos = 0;
        // Leaves newPos at 0 when there is no target or no duration, avoiding a division by zero.
        if (newPosition != 0 && mDuration != 0)
            newPos = 1000 * newPosition / mDuration;
        System.out.println("newPos = " + newPos);
        if (isFromUser && percent * 10 >= newPos) {
            isFromUser = false;
            bufferProgressBar.setVisibility(View.GONE);
            show(sDefaultTimeout, true);
        }

        if (mShowing)
            mHandler.sendEmptyMessageDelayed(SHOW_BUFFER_PROGRESS, 500);
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * mDuration is only taken from the player while it is still 0, so a value from setDuration is
     * kept.
     */
    private void updatePlayProgress() {

        if (mPlayer == null || mDragging) {
            return;
        }

        long duration = mPlayer.getDuration();
        long position = mPlayer.getCurrentPosition();

        //立即更新时长
        if (mDuration == 0 && duration != 0) {
            mDuration = duration;
        }

        if (mScheduleProgress != null && mDuration > 0) {
            // Multiplying before dividing, in long, keeps precision and avoids int overflow for
            // long media.
            long pos = 1000 * position / mDuration;
            mScheduleProgress.setProgress((int) pos);
        }

        //立即更新进度
        if (mCurrentTime != null) {
            System.out.println("position = " + position);
            System.out.println("StringUtils.generateTime(position) = "
                    + StringUtils.generateTime(position));
            mCurrentTime.setText(StringUtils.generateTime(position));
        }

        if (mEndTime != null) {
            System.out.println("mDuration = " + mDuration);
            mEndTime.setText(StringUtils.generateTime(mDuration));
        }

        // Only this path reschedules the loop, so pausing or hiding ends it.
        if (!mDragging && mShowing) {
            updatePausePlay();
            mHandler.sendEmptyMessageDelayed(SHOW_PLAY_PROGRESS, 500);
        }
    }

    /**
     * Every touch toggles visibility and is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mShowing) {
            hide();
        } else {
            show(sDefaultTimeout);
        }
        return true;
    }

    /**
     * A trackball move shows the controller but returns false, leaving the event to other
     * handlers.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    /**
     * Play/pause keys act only on the first ACTION_DOWN (repeat count 0) but are consumed for both
     * down and up. Stop only pauses. Back and menu hide the controller and are consumed. Any other
     * key restarts the timeout and is passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                doPauseResume();
                if (mPauseButton != null)
                    mPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            show(sDefaultTimeout);
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Toggles playback first, then notifies the external listener.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            if (mOnClickPauseListener != null) {
                mOnClickPauseListener.onClickPause();
            }
        }
    };

    /**
     * Shows player_zanting while playing and player_bofang otherwise.
     */
    private void updatePausePlay() {
        if (mRoot == null || mPauseButton == null || mPlayer == null)
            return;

        if (mPlayer.isPlaying())
            mPauseButton.setImageResource(R.drawable.player_zanting);
        else
            mPauseButton.setImageResource(R.drawable.player_bofang);
    }

    /**
     * Pausing stops the position loop but keeps the bar visible for the timeout; resuming restarts
     * both loops.
     */
    private void doPauseResume() {
        if (mPlayer == null)
            return;

        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mHandler.removeMessages(SHOW_PLAY_PROGRESS);
            show(sDefaultTimeout, false);
        } else {
            mPlayer.start();
            show(sDefaultTimeout, true);
        }
        updatePausePlay();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so every
     * message runs on that thread along with the other UI work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PLAY_PROGRESS:
                    updatePlayProgress();
                    break;
                case SHOW_BUFFER_PROGRESS:
                    updateBufferProgress();
                    break;
            }
        }
    };

    /**
     * disableUnsupportedButtons runs after the enable so a stream that cannot pause keeps its
     * pause button disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null)
            mPauseButton.setEnabled(enabled);
        if (mScheduleProgress != null)
            mScheduleProgress.setEnabled(enabled);
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    public interface OnShownListener {
        public void onShown();
    }

    public interface OnHiddenListener {
        public void onHidden();
    }

    public interface OnClickPauseListener {
        public void onClickPause();
    }

    /**
     * Hides the seek spinner and restarts the position loop after 1500 ms instead of right away.
     */
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer arg0) {
            System.out.println("onSeekComplete");
            System.out.println("onSeekComplete time = "
                    + (System.currentTimeMillis() - bufferTime));
            bufferProgressBar.setVisibility(View.GONE);
            mHandler.removeMessages(SHOW_PLAY_PROGRESS);
            mHandler.sendEmptyMessageDelayed(SHOW_PLAY_PROGRESS, 1500);
        }
    };
    /**
     * Set by a user drag and cleared by updateBufferProgress once the buffer reaches the seek
     * target.
     */
    protected boolean isFromUser;

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // With mDuration 120000 and progress 250, nowPosition is 30000 ms.
            nowPosition = (mDuration * bar.getProgress()) / 1000;
            System.out.println("onStartTrackingTouch nowPosition = "
                    + StringUtils.generateTime(nowPosition));
            // mDragging makes both updaters return early, and removing the loop and FADE_OUT keeps
            // the bar up and still during the drag.
            mDragging = true;
            show(sDefaultTimeout, false);
            mHandler.removeMessages(SHOW_PLAY_PROGRESS);
            mHandler.removeMessages(FADE_OUT);
            if (mInstantSeeking)
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
            if (mInfoView != null) {
                mInfoView.setText("");
                mInfoView.setVisibility(View.VISIBLE);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            System.out.println("isFromUser = " + isFromUser);
            // Ignores setProgress calls from updatePlayProgress, so only user moves change the
            // seek target.
            if (!fromuser)
                return;
            isFromUser = fromuser;
            System.out.println("isFromUser = " + isFromUser);
            // Progress 500 with mDuration 120000 gives a target of 60000 ms.
            newPosition = (mDuration * progress) / 1000;
            if (!mInstantSeeking)
                mPlayer.seekTo(newPosition);
            newPercent = mPlayer.getBufferPercentage();
            newTime = StringUtils.generateTime(newPosition);
            System.out.println("onProgressChanged :time = " + newTime);
            System.out.println("onProgressChanged :newPosition = " + newPosition);
            System.out.println("onProgressChanged :newPercent = " + newPercent);
            if (mInfoView != null)
                mInfoView.setText(newTime);
            if (mCurrentTime != null)
                mCurrentTime.setText(newTime);
        }

        // Audio is unmuted either way. The pending buffer message is removed before one is sent,
        // so only one buffer loop runs. show with false restarts the timeout without starting the
        // position loop.
        public void onStopTrackingTouch(SeekBar bar) {
            if (mInstantSeeking) {
                mPlayer.seekTo(newPosition);
                bufferProgressBar.setVisibility(View.VISIBLE);
            }
            if (mInfoView != null) {
                mInfoView.setText("");
                mInfoView.setVisibility(View.GONE);
            }
            mDragging = false;
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mHandler.removeMessages(SHOW_BUFFER_PROGRESS);
            show(sDefaultTimeout, false);
            mHandler.sendEmptyMessage(SHOW_BUFFER_PROGRESS);
        }
    };

    public void setLoadingView(View view) {
        loadingView = view;
    }

    /**
     * Hides the loading view only if it is currently shown on screen.
     */
    @Override
    public void setOnLoadSucceed() {
        if (loadingView != null) {
            if (loadingView.isShown()) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the current root; setAnchorView uses it when a custom view was given.
     */
    public View getMview() {
        return mRoot;
    }

    /**
     * These helpers use INVISIBLE, so hidden buttons keep their layout space.
     */
    public void showPreBtn() {
        if (mPrevButton != null) {
            mPrevButton.setVisibility(View.VISIBLE);
        }
    }

    public void hidePreBtn() {
        if (mPrevButton != null) {
            mPrevButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showNextBtn() {
        if (mNextButton != null) {
            mNextButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideNextBtn() {
        if (mNextButton != null) {
            mNextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides only the playback bar; the buffer spinner and time labels are left as they are.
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
}
