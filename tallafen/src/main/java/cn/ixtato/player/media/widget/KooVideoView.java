/*
 * Plays a URI in a SurfaceView through a player that IJKManager creates, and tracks two states:
 * what the player is doing now (mCurrentState) and what the caller asked for (mTargetState).
 * setVideoURI stores the URI, and openVideo builds and prepares a player once both the URI and a
 * surface exist. The SurfaceHolder callback reopens the video when the surface appears and
 * releases the player when it goes, unless an OnSurfaceListener takes over both events. Player
 * callbacks update the two states, apply a pending seek, start playback, resize the view through
 * setVideoLayout and then forward to the caller's listeners. Touch, trackball and keys toggle the
 * attached BaseMediaController or become slide gestures reported to an OnSlideListener.
 */
package cn.ixtato.player.media.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.media.interfaces.OnSlideListener;
import cn.ixtato.player.media.interfaces.OnSurfaceListener;
import cn.ixtato.player.media.interfaces.OnVideoClickListener;
import cn.ixtato.player.media.player.IJKManager;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;

import cntv.player.media.player.KooMediaPlayer;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class KooVideoView extends SurfaceView implements CntvPlayerControl
{
    /**
     * 播放器当前的状态,-1,错误状态,0,空闲状态,1,准备中状态,2,准备完毕状态,3,播放状态,4,暂停状态,5,播放完成状态
     */
    private static final float RADIO_H = 2.3f;
    /**
     * Vertical drag distances are divided by this before onSliding receives them, e.g. a 115 px
     * downward drag is reported as 5; horizontal distances are reported in raw pixels.
     */
    private static final float RADIO_V = 23.0f;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PREPARING = 1;
    /**
     * Used only as a target state: surfaceCreated resumes the player when the current state is
     * STATE_SUSPEND and the target is STATE_RESUME.
     */
    private static final int STATE_RESUME = 7;
    private static final int STATE_SUSPEND = 6;
    private static final int STATE_SUSPEND_UNSUPPORTED = 8;
    private static final String TAG = "zl";
    /**
     * Modes applied by setVideoLayout: ORIGIN sizes the view to the video's pixels, SCALE fits the
     * video inside the parent keeping its aspect, FITXY matches the parent, STRETCH uses the full
     * screen size ignoring aspect, and ZOOM fits inside the screen keeping aspect; any other value
     * leaves the layout params as they were.
     */
    public static final int VIDEO_LAYOUT_FITXY = 2;
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 3;
    public static final int VIDEO_LAYOUT_ZOOM = 4;
    private boolean isSlideStart;
    private boolean mAdPlaying;
    private int mAudioSession;
    protected Context mContext;
    private int mCurrentBufferPercentage;
    /**
     * mCurrentState is what the player has actually reached; mTargetState records what was
     * requested, so start, pause or seek called before preparation are honoured later by
     * onPrepared and surfaceChanged.
     */
    private int mCurrentState;
    /**
     * Cached duration in milliseconds; -1 means not known yet and is reset on every openVideo.
     */
    private long mDuration;
    private View mMediaBufferingIndicator;
    protected BaseMediaController mMediaController;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private OnSlideListener mOnSlideListener;
    private OnSurfaceListener mOnSurfaceListener;
    private OnVideoClickListener mOnVideoClickListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    /**
     * Seek position requested while the player was not in a playback state; 0 means no seek is
     * pending, and seekTo clears it once the seek reaches the player.
     */
    private long mSeekWhenPrepared;
    private int mSurfaceHeight;
    private int mSurfaceWidth;
    private int mTargetState;
    private Uri mUri;
    protected float mVideoAspectRatio;
    protected int mVideoHeight;
    /**
     * Parent width divided by parent height; getVideoLayoutRatio measures the parent only while
     * this is 0 and reuses the value afterwards.
     */
    protected float mVideoLayoutRatio;
    private int mVideoSarDen;
    private int mVideoSarNum;
    protected int mVideoWidth;
    private int moveX;
    private int moveY;
    /**
     * Fallback duration from setDuration, returned by getDuration when the player reports a
     * duration of 0.
     */
    private long replaceDuration;
    private int startX;
    private int startY;
    protected int videoRootHeight;
    protected int videoRootWidth;
    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;
    private boolean canSlide = true;
    protected float mAspectRatio = 0.0f;
    protected int mVideoLayoutType = 1; // 设置播放视频布局的比例 ，0是原始大小 1为居中 2为填充
    /**
     * Measured in pixels from the ACTION_DOWN point along the dominant axis; below it a move is
     * ignored and a release counts as a tap.
     */
    private int mDistanceToSlide = 12; // 滑动的距离时间的触发值
    /**
     * Slide codes: 401 right (positive X), 402 left, 403 up, 404 down; currentSlideState becomes
     * 405 for horizontal or 406 for vertical and keeps the gesture on that axis until ACTION_UP or
     * ACTION_CANCEL.
     */
    private int slideState = 400; // 滑动方向，默认为400（无）
    private int currentSlideState = 400; // 无状态
    /**
     * Last distances passed to onSliding, kept so repeated MOVE events with the same distance are
     * not reported again and so onSlideEnd gets the final value.
     */
    private int distanceH = 0; // 滑动时X轴的值
    private int distanceV = 0; // 滑动时Y轴的值

    /**
     * Records the sample aspect values on every callback, but notifies the listener and relayouts
     * only when the player's size is non-zero and differs from the stored one, e.g. stored 0x0 and
     * reported 1280x720 counts as a change.
     */
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener()
    { // 记录sar值
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen)
        {
            boolean isVideoSizeChanged = true;
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            KooVideoView.this.mVideoSarNum = sarNum;
            KooVideoView.this.mVideoSarDen = sarDen;
            if ((videoWidth == KooVideoView.this.mVideoWidth) && (videoHeight == KooVideoView.this.mVideoHeight))
            {
                isVideoSizeChanged = false;
            }
            if (videoWidth != 0 && videoHeight != 0 && isVideoSizeChanged)
            {
                LogUtil.e(TAG, "KooVideoView onVideoSizeChanged: videoWidth = " + videoWidth + ",videoHeight = " + videoHeight);
                if (KooVideoView.this.mOnVideoSizeChangedListener != null)
                    KooVideoView.this.mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);

                KooVideoView.this.mVideoWidth = videoWidth;
                KooVideoView.this.mVideoHeight = videoHeight;
                KooVideoView.this.setVideoLayout(KooVideoView.this.mVideoLayoutType);
                // 可以拿到视频的宽高 进行视频的比例适配
            }
        }

    };
    /**
     * Marks the player prepared and sets the target to playing, enables the controller, copies the
     * video size and applies any seek queued by seekTo before preparation.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener()
    {
        public void onPrepared(IMediaPlayer mp)
        {
            LogUtil.d(TAG, "onPrepared");
            KooVideoView.this.mCurrentState = KooVideoView.this.STATE_PREPARED;
            KooVideoView.this.mTargetState = KooVideoView.this.STATE_PLAYING;

            if (KooVideoView.this.mOnPreparedListener != null)
                KooVideoView.this.mOnPreparedListener.onPrepared(KooVideoView.this.mMediaPlayer);
            if (KooVideoView.this.mMediaController != null)
            {
                KooVideoView.this.mMediaController.setEnabled(true); // 启用控制器
            }

            KooVideoView.this.mVideoWidth = mp.getVideoWidth();
            KooVideoView.this.mVideoHeight = mp.getVideoHeight();
            long seekToPosition = KooVideoView.this.mSeekWhenPrepared;
            if (seekToPosition != 0L)
            {
                KooVideoView.this.seekTo(seekToPosition);
            }

            // With a known video size the layout is applied first; setVideoLayout calls
            // setFixedSize with the video size, so playback starts here only if the surface
            // already has that size, and otherwise surfaceChanged starts it once the surface
            // reports matching dimensions.
            if (KooVideoView.this.mVideoWidth != 0 && KooVideoView.this.mVideoHeight != 0)
            {
                KooVideoView.this.setVideoLayout(KooVideoView.this.mVideoLayoutType);// 设置视频播放比例
                if (KooVideoView.this.mSurfaceWidth == KooVideoView.this.mVideoWidth && KooVideoView.this.mSurfaceHeight == KooVideoView.this.mVideoHeight)
                    if (KooVideoView.this.mTargetState == KooVideoView.this.STATE_PLAYING)
                        KooVideoView.this.start(); // 开始播放
                    else if (!KooVideoView.this.isPlaying() && (seekToPosition != 0L || KooVideoView.this.getCurrentPosition() > 0L) && KooVideoView.this.mMediaController != null)
                        KooVideoView.this.mMediaController.show(0); // 显示控制器
            }

            else if (KooVideoView.this.mTargetState == KooVideoView.this.STATE_PLAYING)
            {
                KooVideoView.this.start();
            }
        }
    };

    /**
     * Sets both states to completed so that isInPlaybackState stays true and start() can replay;
     * the controller is hidden before the caller is told.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener()
    { // 播放完成

        public void onCompletion(IMediaPlayer mp)
        {
            LogUtil.d(TAG, "onCompletion");
            KooVideoView.this.mCurrentState = KooVideoView.this.STATE_PLAYBACK_COMPLETED;
            KooVideoView.this.mTargetState = KooVideoView.this.STATE_PLAYBACK_COMPLETED;
            if (KooVideoView.this.mMediaController != null)
                KooVideoView.this.mMediaController.hide();
            if (KooVideoView.this.mOnCompletionListener != null)
                KooVideoView.this.mOnCompletionListener.onCompletion(KooVideoView.this.mMediaPlayer);
        }

    };

    /**
     * Puts both states into STATE_ERROR, which makes isInPlaybackState false so start, pause and
     * seek stop reaching the player; the controller is hidden and the caller's listener sees the
     * wrapper's current player.
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener()
    {
        public boolean onError(IMediaPlayer mp, int frameworkErr, int implErr)
        {
            LogUtil.i(TAG, "mErrorListener ");
            KooVideoView.this.mCurrentState = KooVideoView.this.STATE_ERROR;
            KooVideoView.this.mTargetState = KooVideoView.this.STATE_ERROR;
            if (KooVideoView.this.mMediaController != null)
            {
                KooVideoView.this.mMediaController.hide();
            }
            if ((KooVideoView.this.mOnErrorListener != null) && (KooVideoView.this.mOnErrorListener.onError(KooVideoView.this.mMediaPlayer, frameworkErr, implErr)))
            {
                return true;
            }
            return true;
        }
    };

    /**
     * Keeps the last percentage for getBufferPercentage before forwarding it.
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener()
    { // 缓冲进度

        public void onBufferingUpdate(IMediaPlayer mp, int percent)
        {
            KooVideoView.this.mCurrentBufferPercentage = percent;
            if (KooVideoView.this.mOnBufferingUpdateListener != null)
            {
                KooVideoView.this.mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }

    };

    /**
     * Routes a retry notification through mErrorListener with codes 0 and 0, so a retry moves this
     * view into the error state like any player error.
     */
    private IMediaPlayer.OnRetryPlayListener mRetryPlayListener = new IMediaPlayer.OnRetryPlayListener()
    { // 重试回调接口

        public void onRetryPlay(IMediaPlayer mp, int timeMs)
        {
            LogUtil.i(TAG, "mRetryPlayListener ");
            if (KooVideoView.this.mErrorListener != null)
                KooVideoView.this.mErrorListener.onError(mp, 0, 0);
        }

    };
    /**
     * A caller's info listener receives every event and then the buffering indicator is left
     * untouched; only without one does this show the indicator on buffering start and hide it on
     * buffering end. The event is always reported as handled.
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener()
    {

        public boolean onInfo(IMediaPlayer mp, int what, int extra)
        {
            LogUtil.i(TAG, "mInfoListener getCurrentPosition=" + mp.getCurrentPosition());
            if (KooVideoView.this.mOnInfoListener != null)
            {
                KooVideoView.this.mOnInfoListener.onInfo(mp, what, extra);
            }
            else if (KooVideoView.this.mMediaPlayer != null)
            {
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START)
                {
                    LogUtil.i(TAG, "onInfo: (MEDIA_INFO_BUFFERING_START)");
                    if (KooVideoView.this.mMediaBufferingIndicator != null)
                    {
                        KooVideoView.this.mMediaBufferingIndicator.setVisibility(View.VISIBLE);
                    }
                }

                else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END)
                {
                    LogUtil.i(TAG, "onInfo: (MEDIA_INFO_BUFFERING_END)");
                    if (KooVideoView.this.mMediaBufferingIndicator != null)
                    {
                        KooVideoView.this.mMediaBufferingIndicator.setVisibility(View.GONE);
                    }
                }
            }
            return true;
        }
    };

    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener()
    { // 跳转完成

        public void onSeekComplete(IMediaPlayer mp)
        {
            LogUtil.d(TAG, "onSeekComplete");
            if (KooVideoView.this.mOnSeekCompleteListener != null)
                KooVideoView.this.mOnSeekCompleteListener.onSeekComplete(mp);
        }
    };

    SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback()
    {
        // Stores the new surface size and relayouts; when playback is wanted and the surface now
        // matches the video size, any pending seek is applied and playback starts, which completes
        // the start deferred in onPrepared.
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
        {
            KooVideoView.this.mSurfaceWidth = w;
            KooVideoView.this.mSurfaceHeight = h;
            KooVideoView.this.setVideoLayout(KooVideoView.this.mVideoLayoutType);
            LogUtil.e(TAG, "surfaceChanged() mSurfaceWidth = " + KooVideoView.this.mSurfaceWidth + ",mSurfaceHeight = " + KooVideoView.this.mSurfaceHeight);
            boolean isValidState = KooVideoView.this.mTargetState == KooVideoView.this.STATE_PLAYING;
            boolean hasValidSize = (KooVideoView.this.mVideoWidth == w) && (KooVideoView.this.mVideoHeight == h);
            if ((KooVideoView.this.mMediaPlayer != null) && (isValidState) && (hasValidSize))
            {
                if (KooVideoView.this.mSeekWhenPrepared != 0L)
                {
                    KooVideoView.this.seekTo(KooVideoView.this.mSeekWhenPrepared);
                }
                KooVideoView.this.start();
            }

        }

        // With an OnSurfaceListener the existing player is only given the new surface and the
        // listener decides what else happens; otherwise a suspended player waiting to resume gets
        // the surface and resumes, and in every other case openVideo builds a new player, which
        // needs mSurfaceHolder set first.
        public void surfaceCreated(SurfaceHolder holder)
        {
            KooVideoView.this.mSurfaceHolder = holder;
            if (KooVideoView.this.mOnSurfaceListener != null)
            {
                if (KooVideoView.this.mMediaPlayer != null)
                {
                    KooVideoView.this.mMediaPlayer.setDisplay(KooVideoView.this.mSurfaceHolder);
                }
                KooVideoView.this.mOnSurfaceListener.onSurfaceCreate();
            }

            else if ((KooVideoView.this.mMediaPlayer != null) && (KooVideoView.this.mCurrentState == KooVideoView.this.STATE_SUSPEND) && (KooVideoView.this.mTargetState == KooVideoView.this.STATE_RESUME))
            {
                KooVideoView.this.mMediaPlayer.setDisplay(KooVideoView.this.mSurfaceHolder);
                KooVideoView.this.resume();

            }

            else
            {
                KooVideoView.this.openVideo();
            }
        }

        // Clears the holder so openVideo and isValid see no surface; without an OnSurfaceListener
        // the player is released and the target reset to idle.
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            KooVideoView.this.mSurfaceHolder = null;
            if (KooVideoView.this.mOnSurfaceListener != null)
            {
                KooVideoView.this.mOnSurfaceListener.onSurfaceDestroyed();
            }

            else
                KooVideoView.this.release(true);
        }
    };
    /**
     * Null whenever there is no surface.
     */
    private SurfaceHolder mSurfaceHolder = null;
    protected IMediaPlayer mMediaPlayer = null;

    public KooVideoView(Context context)
    {
        super(context);
        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
        initVideoView(context);
    }

    public KooVideoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        initVideoView(context);
    }

    public KooVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
        initVideoView(context);
    }

    /**
     * getDefaultSize uses the video size only when the parent's spec is UNSPECIFIED; under AT_MOST
     * or EXACTLY the spec size wins, so the real sizing comes from the layout params set in
     * setVideoLayout.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    { // 测量宽度的方法
        int width = getDefaultSize(this.mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.mVideoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Computes layout params from the video aspect ratio (width/height), the parent ratio and the
     * screen size, then applies them; it does nothing past storing the type while the video size
     * is unknown.
     */
    public void setVideoLayout(int layoutType)
    {
        this.mVideoLayoutType = layoutType;
        // mAspectRatio takes the parent ratio cached before this call; the cache is refreshed on
        // the next line only when it is still 0.
        this.mAspectRatio = this.mVideoLayoutRatio;
        int windowWidth = Utils.screenWidth(this.mContext);
        int windowHeight = Utils.screenHeight(this.mContext);
        ViewGroup.LayoutParams lp = getLayoutParams();
        float windowRatio = (float) windowWidth / windowHeight;
        this.mVideoAspectRatio = getVideoAspectRatio();
        this.mVideoLayoutRatio = getVideoLayoutRatio();
        if (this.mVideoAspectRatio == 0.0F)
            return;

        switch (layoutType)
        {
            case VIDEO_LAYOUT_ORIGIN:
                lp.width = this.mVideoWidth; // 原始宽高
                lp.height = this.mVideoHeight;
                break;
            case VIDEO_LAYOUT_SCALE:
                // SCALE example: parent 1080x720 gives ratio 1.5 and a 16:9 video gives about
                // 1.78; since 1.5 is not greater, width is 1080 and height is 1080/1.78, about
                // 607, letterboxed inside the parent.
                lp.width = (this.mVideoLayoutRatio > this.mVideoAspectRatio ? (int) (this.videoRootHeight * this.mVideoAspectRatio) : this.videoRootWidth); // 可变大小
                lp.height = (this.mVideoLayoutRatio > this.mVideoAspectRatio ? this.videoRootHeight : (int) (this.videoRootWidth / this.mVideoAspectRatio));
                break;
            case VIDEO_LAYOUT_FITXY:
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 填充大小
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case VIDEO_LAYOUT_STRETCH:
                LogUtil.e(TAG, "VideoView setVideoLayout VIDEO_LAYOUT_STRETCH mWindowRatio = " + windowRatio);
                lp.width = windowWidth; // 拉到和屏幕相当
                lp.height = windowHeight;
                break;
            case VIDEO_LAYOUT_ZOOM:
                LogUtil.e(TAG, "VideoView setVideoLayout VIDEO_LAYOUT_ZOOM mWindowRatio = " + windowRatio);
                // ZOOM example: a 1080x1920 portrait screen has ratio 0.5625, below a 16:9 video's
                // 1.78, so width becomes 1080 and height about 607; a screen wider than the video
                // instead fills its height.
                lp.width = (windowRatio > this.mVideoAspectRatio ? (int) (windowHeight * this.mVideoAspectRatio) : windowWidth);
                lp.height = (windowRatio > this.mVideoAspectRatio ? windowHeight : (int) (windowWidth / this.mVideoAspectRatio));
                LogUtil.e(TAG, "VideoView setVideoLayout VIDEO_LAYOUT_ZOOM lp.width = " + lp.width);
                LogUtil.e(TAG, "VideoView setVideoLayout VIDEO_LAYOUT_ZOOM lp.height = " + lp.height);

                break;
            default:
                break;

        }

        // Sets the surface buffer to the video's own pixel size, so the display scales frames to
        // the view size; the resulting surfaceChanged carries these dimensions.
        getHolder().setFixedSize(this.mVideoWidth, this.mVideoHeight);// 设置宽高到surface中
        setLayoutParams(lp);
        requestLayout();
        invalidate();
    }

    /**
     * Both arguments are ignored; only the stored layout type is returned.
     */
    public int getVideoLayoutType(int layoutType, int layoutRatio)
    {
        return this.mVideoLayoutType;
    }

    /**
     * Returns the cached parent ratio if it is non-zero; otherwise reads the parent's current
     * size, which is 0 before the parent has been laid out, and then falls back to the video
     * aspect ratio. Both results are cached by setVideoLayout.
     */
    protected float getVideoLayoutRatio()
    {
        ViewGroup viewGroup;
        if (this.mVideoLayoutRatio != 0.0F)
            return this.mVideoLayoutRatio;
        if ((getParent() instanceof ViewGroup))
        {
            viewGroup = (ViewGroup) getParent();
            this.videoRootWidth = viewGroup.getWidth();
            this.videoRootHeight = viewGroup.getHeight();
            if (this.videoRootWidth != 0 && this.videoRootHeight != 0)
            {
                return (float) this.videoRootWidth / this.videoRootHeight;
            }
        }
        return this.mVideoAspectRatio;
    }

    /**
     * Prefers the live player's size, returning 0 when either side is 0 so setVideoLayout stops
     * early, and uses the stored size only when there is no player.
     */
    public float getVideoAspectRatio()
    {

        if (this.mMediaPlayer != null)
        {
            if (this.mMediaPlayer.getVideoWidth() == 0 || this.mMediaPlayer.getVideoHeight() == 0)
                return 0.0F;
            return (float) this.mMediaPlayer.getVideoWidth() / this.mMediaPlayer.getVideoHeight();
        }

        if (this.mVideoWidth != 0 && this.mVideoHeight != 0)
        {
            return (float) this.mVideoWidth / this.mVideoHeight;
        }
        return 0.0F;
    }

    /**
     * Shared setup for every constructor: clears the video size, registers the surface callback
     * that drives openVideo and release, and takes focus so key events reach this view.
     */
    private void initVideoView(Context context)
    {
        this.mContext = context;
        this.mVideoWidth = 0;
        this.mVideoHeight = 0;
        this.mVideoSarNum = 0;
        this.mVideoSarDen = 0;
        getHolder().addCallback(this.mSHCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
        // The hardware volume keys change media volume while this activity is in front.
        if ((context instanceof Activity))
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public boolean isValid()
    {
        return (this.mSurfaceHolder != null) && (this.mSurfaceHolder.getSurface().isValid());
    }

    /**
     * A null path is parsed as an empty URI rather than being passed on as null.
     */
    public void setVideoPath(String path)
    {
        setVideoURI(Uri.parse(path == null ? "" : path));
    }

    /**
     * Only stores the fallback that getDuration uses when the player reports 0.
     */
    public void setDuration(long mDuration)
    {
        this.replaceDuration = mDuration;

    }

    /**
     * Clears any pending seek so a position requested for the previous URI is not applied to the
     * new one; if no surface exists yet, openVideo returns and surfaceCreated opens the video
     * later.
     */
    public void setVideoURI(Uri uri)
    { // 播放前的准备工作
        String uriString = uri.toString();
        LogUtil.i(TAG, "setVideoURI.uri=" + uriString);
        this.mUri = uri;
        this.mSeekWhenPrepared = 0L;
        openVideo();
        requestLayout(); // 重置布局
        invalidate();
    }

    /**
     * Unlike release, this stops the player first, and it also resets the controller and detaches
     * it from this view.
     */
    public void stopPlayback()
    {
        if (this.mMediaPlayer != null)
        {
            this.mMediaPlayer.stop();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.mCurrentState = STATE_IDLE;
            this.mTargetState = STATE_IDLE;
        }
        if (this.mMediaController != null)
        {
            this.mMediaController.initialize();
            this.mMediaController.setMediaPlayer(null);
        }

    }

    /**
     * Builds a new player only when both the URI and a surface are present, releasing any previous
     * one but keeping the target state, so a start() requested earlier still takes effect after
     * preparation.
     */
    public void openVideo()
    {
        if ((this.mUri == null) || (this.mSurfaceHolder == null))
            return;

        // Broadcasts a pause command to the music service so other music playback stops before
        // this video plays.
        Intent pauseIntent = new Intent("com.android.music.musicservicecommand");
        pauseIntent.putExtra("command", "pause");
        this.mContext.sendBroadcast(pauseIntent);

        release(false);
        try
        {
            this.mDuration = -1L;
            this.mCurrentBufferPercentage = 0; // 缓冲的进度
            if (this.mUri != null)
            {
                this.mMediaPlayer = IJKManager.getInstance(mContext).createPlayer();
            }
            this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
            this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
            this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
            this.mMediaPlayer.setOnErrorListener(this.mErrorListener);
            this.mMediaPlayer.setOnBufferingUpdateListener(this.mBufferingUpdateListener);
            this.mMediaPlayer.setOnInfoListener(this.mInfoListener);
            this.mMediaPlayer.setOnSeekCompleteListener(this.mSeekCompleteListener);
            this.mMediaPlayer.setOnRetryPlayListener(this.mRetryPlayListener);
            if (this.mUri != null)
                this.mMediaPlayer.setDataSource(this.mUri.toString());
            // 设置适配DRM 方案
            if ((this.mMediaPlayer != null) && (this.mMediaPlayer instanceof KooMediaPlayer))
            {
                LogUtil.i(TAG, "drm播放器");
                // Player_License from MainConfig is checked for players of the KooMediaPlayer
                // type; a non-zero status returns before the display is set and before preparing,
                // so that player is never prepared and the state is left as it was.
                String mLicense = MainConfig.getConfigData("Player_License");
                int status = KooMediaPlayer.UDRMAgentCheck(mLicense); // 成功返回0，失败返回其他
                if (status != 0)
                {
                    LogUtil.i(TAG, "drm校验失败status=" + status);
                    return;
                }
                LogUtil.i(TAG, "drm校验成功 status=" + status);

            }
            this.mMediaPlayer.setDisplay(this.mSurfaceHolder);
            this.mMediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation is asynchronous; the state becomes preparing and mPreparedListener
            // finishes the setup when the player is ready.
            this.mMediaPlayer.prepareAsync(); // 异步准备
            this.mCurrentState = STATE_PREPARING;
            attachMediaController();
            return;
        }

        catch (IOException ioException)
        {
            // Failures while setting the data source go through mErrorListener so they reach the
            // caller's error listener the same way player errors do.
            ioException.printStackTrace();
            LogUtil.e(TAG, "Unable to open content: " + this.mUri);
            this.mCurrentState = STATE_ERROR;
            this.mTargetState = STATE_ERROR;
            this.mErrorListener.onError(this.mMediaPlayer, 1, 0);
            return;

        }

        catch (IllegalArgumentException illegalArgumentException)
        {
            illegalArgumentException.printStackTrace();
            LogUtil.e(TAG, "Unable to open content: " + this.mUri);
            this.mCurrentState = STATE_ERROR;
            this.mTargetState = STATE_ERROR;
            this.mErrorListener.onError(this.mMediaPlayer, 1, 0);
        }
    }

    /**
     * Returns getAirPlay() only for an IjkMediaPlayer, and an empty string for any other player or
     * when no player exists.
     */
    public String getRealUrl()
    {

        IjkMediaPlayer ijkMediaPlayer;
        if (this.mMediaPlayer != null && this.mMediaPlayer instanceof IjkMediaPlayer)
        {
            ijkMediaPlayer = (IjkMediaPlayer) this.mMediaPlayer;
            if (ijkMediaPlayer != null)
                return ijkMediaPlayer.getAirPlay();
        }

        return "";
    }

    /**
     * The same value is passed for both channels; nothing happens without a player.
     */
    public void setVolume(int volume)
    {
        if (this.mMediaPlayer != null)
            this.mMediaPlayer.setVolume(volume, volume);
    }

    /**
     * The previous controller is hidden before being replaced; attaching waits until a player
     * exists.
     */
    public void setMediaController(BaseMediaController controller)
    {
        if (this.mMediaController != null)
            this.mMediaController.hide();
        this.mMediaController = controller;
        attachMediaController();
    }

    /**
     * The previous indicator is hidden so it is not left on screen after being replaced.
     */
    public void setMediaBufferingIndicator(View mediaBufferingIndicator)
    {
        if (this.mMediaBufferingIndicator != null)
            this.mMediaBufferingIndicator.setVisibility(View.GONE);

        this.mMediaBufferingIndicator = mediaBufferingIndicator;
    }

    /**
     * Needs both a player and a controller; the parent becomes the anchor, or null when the parent
     * is not a ViewGroup, and the controller stays disabled until onPrepared enables it.
     */
    private void attachMediaController()
    {
        if ((this.mMediaPlayer != null) && (this.mMediaController != null))
        {
            this.mMediaController.setMediaPlayer(this);
            ViewGroup viewGroup = null;
            if ((getParent() instanceof ViewGroup))
                viewGroup = (ViewGroup) getParent();
            LogUtil.d(TAG, " KooVideoView===setOnTouchListener");
            this.mMediaController.setAnchorView(viewGroup); // 设置控制器的视图
            this.mMediaController.setEnabled(isInPlaybackState()); // 设置是否可用的
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l)
    {
        this.mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l)
    {
        this.mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l)
    {
        this.mOnErrorListener = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l)
    {
        this.mOnBufferingUpdateListener = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l)
    {
        this.mOnSeekCompleteListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l)
    {
        this.mOnInfoListener = l;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l)
    {
        this.mOnVideoSizeChangedListener = l;
    }

    public void setOnSurfaceListener(OnSurfaceListener l)
    {
        this.mOnSurfaceListener = l;
    }

    public void setOnSlideListener(OnSlideListener l)
    {
        this.mOnSlideListener = l;
    }

    /**
     * Resets and releases the player and marks it idle; the target is cleared only on request,
     * which openVideo avoids so a requested start survives reopening.
     */
    private void release(boolean cleartargetstate)
    {
        if (this.mMediaPlayer != null)
        {
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.mCurrentState = STATE_IDLE;
            if (cleartargetstate)
                this.mTargetState = STATE_IDLE;

        }
    }

    public void setOnVideoClickListener(OnVideoClickListener l)
    {
        this.mOnVideoClickListener = l;
    }

    /**
     * Touches are refused without a player and controller, when the controller disallows touch, or
     * during an ad; with a locked controller a touch only toggles the controls, and without a
     * slide listener or with sliding disabled each event toggles them.
     */
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (this.mMediaPlayer == null || mMediaController == null)
        {
            return false;
        }
        LogUtil.d(TAG, "KooVideoView isAdPlaying:" + this.mMediaController.isAdPlaying());
        if (!mMediaController.isTouch())
        {
            LogUtil.d(TAG, "不允许点击");
            return false;
        }
        if (mMediaController != null && mMediaController.isAdPlaying())
        {
            // 正在播放广告状态
            LogUtil.d(TAG, "正在播放广告");
            return false;
        }
        if (mMediaController.isLock())
        {
            toggleMediaControlsVisiblity();// 就算是在锁屏状态下也应该能让控制器显示出来，
            // 只是显示出来无法进行任何操作而已
            return false;
        }
        if (mMediaController == null && mOnVideoClickListener != null)
        {
            mOnVideoClickListener.onVideoClick();
            return false;
        }
        if (mOnSlideListener == null || !canSlide)
        {
            toggleMediaControlsVisiblity();
            return false;
        }
        else
        {
            // Returning true below keeps the MOVE and UP events of this gesture coming to this
            // view; the early returns of false above let the parent handle them instead.
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    startX = (int) ev.getX();
                    startY = (int) ev.getY();

                    break;
                }
                case MotionEvent.ACTION_MOVE:
                {

                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    int disX = moveX - startX;
                    int disY = moveY - startY;
                    // The axis with the larger movement wins once it passes mDistanceToSlide, e.g.
                    // DOWN at (100,200) and MOVE to (130,205) gives disX 30 and disY 5, so a
                    // rightward slide 401 starts and onSliding(401, 30) follows.
                    if (Math.abs(disY) < Math.abs(disX) && Math.abs(disX) >= mDistanceToSlide)
                    {
                        // Once a vertical slide (406) has begun, horizontal movement is ignored
                        // until the finger lifts.
                        if (currentSlideState != 406)
                        {
                            currentSlideState = 405;// 横向滑动
                            slideState = disX > 0 ? 401 : 402;
                            if (!isSlideStart)
                            {
                                // 滑动开始
                                isSlideStart = true;
                                mOnSlideListener.onSlideStart(slideState);
                            }
                            if (disX != distanceH)
                            {
                                distanceH = disX;
                                mOnSlideListener.onSliding(slideState, distanceH);
                            }

                        }
                    }
                    else if (Math.abs(disY) > Math.abs(disX) && Math.abs(disY) >= mDistanceToSlide)
                    {
                        LogUtil.i(TAG, "MotionEvent.ACTION_MOVE  上下滑动");
                        if (currentSlideState != 405)
                        {
                            currentSlideState = 406;// 纵向滑动
                            slideState = disY > 0 ? 404 : 403;
                            // Example: DOWN at (100,200) and MOVE to (102,315) gives disY 115,
                            // code 404, and onSliding(404, 5) after dividing by RADIO_V.
                            disY = (int) (disY / RADIO_V);
                            if (!isSlideStart)
                            {
                                // 滑动开始
                                isSlideStart = true;
                                mOnSlideListener.onSlideStart(slideState);
                            }
                            if (disY != distanceV)
                            {
                                distanceV = disY;
                                mOnSlideListener.onSliding(slideState, distanceV);
                                LogUtil.i(TAG, "MotionEvent.ACTION_MOVE  onSliding");
                            }

                        }

                    }
                    break;
                }
                // Ends a horizontal or vertical slide with its last distance and resets the
                // tracking; a release with no slide counts as a tap and toggles the controls.
                case MotionEvent.ACTION_UP:
                {
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    isSlideStart = false;
                    if (currentSlideState == 405)
                    {
                        // 横向滑动,在屏幕上停留松开后滑动状态停止
                        mOnSlideListener.onSlideEnd(slideState, distanceH);
                        // 还原滑动状态
                        distanceH = 0;
                        slideState = 400;
                        currentSlideState = 400;

                    }
                    else if (currentSlideState == 406)
                    {
                        mOnSlideListener.onSlideEnd(slideState, distanceV);
                        // 纵向滑动,在屏幕上停留松开后滑动状态停止
                        // 还原滑动状态
                        distanceV = 0;
                        slideState = 400;
                        currentSlideState = 400;
                    }
                    else
                    {
                        if (mMediaController != null)
                        {
                            toggleMediaControlsVisiblity();
                        }
                    }
                    break;
                }
                // Resets the tracking first, so onSlideEnd receives the no-slide code 400 and
                // distance 0.
                case MotionEvent.ACTION_CANCEL:
                    // 取消滑动
                    isSlideStart = false;
                    slideState = 400;
                    currentSlideState = 400;
                    mOnSlideListener.onSlideEnd(slideState, 0);
                    distanceV = 0;
                    distanceH = 0;
                    break;
            }
            return true;
        }
    }

    /**
     * Toggles the controls only in a playback state and returns false so the event still
     * propagates.
     */
    public boolean onTrackballEvent(MotionEvent ev)
    {
        if (isInPlaybackState() && this.mMediaController != null)
            toggleMediaControlsVisiblity();
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keys for back, volume, menu and calls, and any key outside a playback state or without a
     * controller, are passed to super; play/pause keys switch playback unless an ad is playing,
     * stop pauses, and other keys toggle the controls before also going to super.
     */
    protected boolean onKey(int keyCode, KeyEvent event)
    {
        boolean isKeyCodeSupported;
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_CALL) || (keyCode == KeyEvent.KEYCODE_ENDCALL))
        {
            isKeyCodeSupported = false;
        }
        else
            isKeyCodeSupported = true;

        if ((!isInPlaybackState()) || (!isKeyCodeSupported) || (this.mMediaController == null))
            return super.onKeyDown(keyCode, event);

        if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) || (keyCode == KeyEvent.KEYCODE_SPACE))
        {
            if (isAdPlaying())
            { // 播放广告时交给父类处理
                return super.onKeyDown(keyCode, event);
            }
            else
            {
                // Only this branch consumes the key; it shows the controller when pausing and
                // hides it when starting.
                if (mMediaPlayer.isPlaying())
                {
                    pause();
                    mMediaController.show();
                }
                else
                {
                    start();
                    mMediaController.hide();
                }
                return true;
            }

        }
        else if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && (this.mMediaPlayer.isPlaying()))
        {
            // Stop only pauses and shows the controller; the player is not stopped.
            pause();
            this.mMediaController.show();
        }
        else
        {
            toggleMediaControlsVisiblity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toggleMediaControlsVisiblity()
    {
        if (mMediaController == null)
            return;
        if (this.mMediaController.isShowing())
        {
            this.mMediaController.hide();
        }
        else
        {
            this.mMediaController.show();
        }
    }

    /**
     * Before preparation this only sets the target, and onPrepared or surfaceChanged starts the
     * player later.
     */
    @Override
    public void start()
    {
        if (isInPlaybackState())
        {
            this.mMediaPlayer.start();
            this.mCurrentState = this.STATE_PLAYING;
        }
        this.mTargetState = this.STATE_PLAYING;

    }

    /**
     * The current state changes only if the player was actually playing; the target is always set
     * to paused.
     */
    @Override
    public void pause()
    {
        if (isInPlaybackState())
        {
            if (this.mMediaPlayer.isPlaying())
            {
                this.mMediaPlayer.pause();
                this.mCurrentState = this.STATE_PAUSED;

            }
        }
        this.mTargetState = this.STATE_PAUSED;
    }

    /**
     * Without a surface a suspended player is marked to resume in surfaceCreated;
     * STATE_SUSPEND_UNSUPPORTED reopens the video from the URI; any other state does nothing.
     */
    public void resume()
    {
        if ((this.mSurfaceHolder == null) && (this.mCurrentState == this.STATE_SUSPEND))
        {
            this.mTargetState = this.STATE_RESUME;
        }
        else if (this.mCurrentState == STATE_SUSPEND_UNSUPPORTED)
        {
            openVideo();
        }
    }

    /**
     * In a playback state a positive cached value is reused; otherwise the player is queried, and
     * 0 is replaced with the value from setDuration. While preparing, the player's value is
     * returned only when positive; in all other cases -1 is cached and returned.
     */
    public long getDuration()
    {

        if (isInPlaybackState())
        {
            if (this.mDuration > 0L)
                return (int) this.mDuration;
            this.mDuration = this.mMediaPlayer.getDuration();
            if (this.mDuration == 0L)
            {
                this.mDuration = this.replaceDuration;
            }
            return (int) this.mDuration;
        }

        if (((this.mCurrentState == this.STATE_PREPARING) || (this.mCurrentState == this.STATE_PREPARED)) && (this.mMediaPlayer != null))
        {
            this.mDuration = this.mMediaPlayer.getDuration();
            if (this.mDuration > 0L)
                return (int) this.mDuration;
        }

        this.mDuration = -1L;
        return this.mDuration;
    }

    /**
     * Outside a playback state this returns 0.
     */
    public long getCurrentPosition()
    {
        if (isInPlaybackState())
        {
            long position = this.mMediaPlayer.getCurrentPosition();
            LogUtil.i("kooMEDIA", "KooVideoView position = " + position);
            return position;
        }
        return 0L;
    }

    /**
     * Outside a playback state the position is stored and applied after preparation; otherwise the
     * controller is told a seek is in progress before the player seeks, and the pending value is
     * cleared.
     */
    public void seekTo(long msec)
    {
        if (isInPlaybackState())
        {
            if (this.mMediaController != null)
            {
                this.mMediaController.setSeekComplete(false);
            }
            this.mMediaPlayer.seekTo(msec);
            this.mSeekWhenPrepared = 0L;
        }

        else
        {
            this.mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying()
    {
        return (isInPlaybackState()) && (this.mMediaPlayer.isPlaying());
    }

    /**
     * Returns the last value from mBufferingUpdateListener, or 0 when there is no player.
     */
    public int getBufferPercentage()
    {
        if (this.mMediaPlayer != null)
            return this.mCurrentBufferPercentage;
        return 0;
    }

    public int getVideoWidth()
    {
        return this.mVideoWidth;
    }

    public int getVideoHeight()
    {
        return this.mVideoHeight;
    }

    /**
     * True for any state other than error, idle and preparing with a player present, so completed
     * and paused both allow start, seek and position queries.
     */
    protected boolean isInPlaybackState()
    {
        return (this.mMediaPlayer != null) && (this.mCurrentState != STATE_ERROR) && (this.mCurrentState != STATE_IDLE) && (this.mCurrentState != STATE_PREPARING);
    }

    public boolean canPause()
    {
        return this.mCanPause;
    }

    public boolean canSeekBackward()
    {
        return this.mCanSeekBack;
    }

    public boolean canSeekForward()
    {
        return this.mCanSeekForward;
    }

    public int getAudioSessionId()
    {
        return this.mAudioSession;
    }

    /**
     * Read back through isAdPlaying by onKey, which hands play/pause keys to super while this is
     * true.
     */
    public void setAdPlaying(boolean adPlaying)
    {
        this.mAdPlaying = adPlaying;
    }

    @Override
    public boolean isAdPlaying()
    {
        return this.mAdPlaying;
    }

    /**
     * With sliding disabled, onTouchEvent only toggles the controls on each event and reports no
     * slides.
     */
    public void canSlide(boolean canSlide)
    {
        this.canSlide = canSlide;
    }
}
