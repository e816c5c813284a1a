package cn.ixtato.player.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.player.adapter.PlayModeAdaper;
import cn.ixtato.player.cache.DownloadVideoFragment;
import cn.ixtato.player.cache.adapter.PlayBiteAdapter;
import cn.ixtato.player.entity.LiveEpg;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.entity.VideoInfoStatistics;
import cn.ixtato.player.listeners.OnMediaPlayAdListener;
import cn.ixtato.player.live.timeshift.TimeShiftEPG;
import cn.ixtato.player.live.timeshift.TimeShiftParams;
import cn.ixtato.player.media.interfaces.OnSurfaceListener;
import cn.ixtato.player.media.player.IJKManager;
import cn.ixtato.player.media.widget.BaseMediaController;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.DateUtil;
import cn.ixtato.player.util.DialogUtil;
import cn.ixtato.player.view.KooMediaController;
import cn.ixtato.player.view.MyHorizontalScrollView;
import cn.tallafen.R;
import cn.tallafen.base.App;

import com.cntv.cbox.player.core.CBoxP2P;
import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放fragment 视频播放中包括 点播/直播/广告播放
 */
@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {

    public static final int TAB_NULL = 0;
    public static final int TAB_RECOM = 1;//相关推荐
    public static final int TAB_CHAN = 2;
    public static final int TAB_EPG = 3;
    public static final int TAB_EPI = 4;
    public static final int TAB_BEST = 5;
    public static final int TAB_DET = 6;
    public static final int TAB_WINDOW_VOLUME = 0;//音量window
    public static final int TAB_WINDOW_RIGHT = 1;//右边slide window
    public static final int TAB_WINDOW_PLAY_MODE = 2;
    public static final int TAB_WINDOW_TIME_SHIFT = 3;//timeshift
    private static final int UPDATE_TIMESHIFT_SEEKBAR = 1;//更新timeshift seekbar
    private static final int UPDATE_TIMESHIFT_SECONDARY_SEEKBAR = 2;
    private static final int UPDATE_FLOAT_TIME = 3;
    private final int LAND = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    private final int PORT = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    private static final String vdProfileID = "GVD-200083";
    private static final String sdProfileId = "GSD-200083";

    private static final String LTAG = "liveTimeShift";
    private static final String TAG = "KooMediaPlay";
    private static final String AD_TAG = "ad_fragment";
    private static final int RETRY_P2P_BUFFER_COUNT = 1;
    /**
     * Static, so the value is shared by every instance of this fragment in the process, not kept
     * per player.
     */
    private static boolean sRequestVideoPlayOnceFlag = false;
    private boolean isAutoLandToPort;  // 是否是竖屏之后转变成横屏
    private boolean isAutoPortToLand;  // 是否是由横屏之后转变成竖屏
    private boolean isPlayComplete;
    private boolean isPlaySuccess;
    public long currentPosition;
    private int currentRate;
    private boolean isPaused;
    private boolean isOnResume;
    private int currentScreen;//目前设备屏幕
    private boolean isFullScreen;//全屏
    private String channelId;
    private Map<String, String> chapters;//点播所有码率分段播放地址
    private boolean isLiveFlag;//直播
    private boolean isTimeShifting;
    private boolean currentLiveFlag;
    //timeshift
    public boolean isTimeshift;
    //直播用于统计信息
    private VideoInfoStatistics mInfoStatistics;
    private long startTime;//播放计时
    private long timeshiftStartTime;//timeshift起始播放时间
    private long startPlayTime;//播放时开始计时
    // 广告Fragment

    private AdFragment adFrag;
    private int mCurrentAdCategory;
    // 相关推荐Fragment
    private Fragment rightFragment;
    private SparseArray<Fragment> mRightFrags;
    private int currentTab = TAB_NULL;//当前tab
    private int currentTabData = TAB_NULL;

    // 当前的视频类型
    private int currentType = 300;
    private VideoInfo videoInfo;
    private String vId;
    private String videoTitle;
    private String vdn_chapters_url;
    // 视频播放核心类
    private KooVideoView mVideoView;
    // 广告播放完成后调用
    private boolean isAdPlayCompletion = false;

    private boolean isAdPausePhotoError;

    private OnMediaPlayAdListener onMediaPlayAdListener;
    // 自定义控制栏（直播/点播）+ 中间暂停/播放按钮 + 隐藏的底部控制栏+分享、收藏、选集 + timeshift的原声控制栏
    private KooMediaController mMediaController;
    private KooMediaController.OnShownListener mOnShownListener;
    private KooMediaController.OnHiddenListener mOnHiddenListener;
    private KooMediaController.CallBack mCallBackSeekBar;
    private KooMediaController.OnClickPauseListener mOnClickPauseListener;
    private PhoneStateListener mPhoneStateListener;
    private AudioManager mAudioManager;
    private BaseMediaController.OnVideoPlayListener mOnVideoPlayListener;
    private BaseMediaController.OnTimeshiftListener mOnTimeshiftListener;
    private OrientationEventListener mOrientationListener;

    private boolean isVideoPasued;
    private ProgressDialog mDialog;
    //移动控制flag
    protected boolean isProgressLarger;
    protected int nowProgress;
    //播放时间信息
    private long mDuration;
    /**
     * Starts at the fragment's creation time. The floating clock counts forward from whatever
     * value is here when UPDATE_FLOAT_TIME is first sent.
     */
    private long currentPlayTime = System.currentTimeMillis();

    private RotationObserver mRotationObserver;
    private boolean isFirstSmooth = true;
    private List<LiveEpg.Program> mEpgInfos;
    private CBoxP2P pPlugin;

    //统计
    private VideoTracker mTracker;
    private VodPlay mVodPlay;
    private LivePlay mLivePlay;
    private boolean isHaveSetVideoPath = false;
    private int currentOrientation;
    private int copyright;
    private Map<String, String> mLiveCDNBitrate;//直播码率分段到cdn映射
    private Map<Object, PlayParam> mLivePolicy;//直播策略自动地址
    private Map<String, String> mLiveBitrate;//直播码率分段
    private String videoLiveUrl;//直播原始播放地址
    private String videoVodHlsUrl;//点播原始播放地址
    private String videoVodPlayUrl;
    private String videoLivePlayUrl;

    private App app;
    private String epgUrl;
    private List<PlayMode> mModeList;
    private SparseArray<PlayMode> mModeSparse;
    private PlayModeAdaper mModeAdapter;
    private LinkedHashMap<String, PlayMode> modelMap = new LinkedHashMap<>();
    // tag
    private boolean isAllowTimeShit = false;
    private boolean mIsTarck = true;
    private boolean mIsNewLiveplay = true;
    private boolean mIsNewVodplay = true;
    private boolean isShowVerticalVolume = false;
    private boolean isTimeshiftToLive = false;  // 回看是否返回到直播动作
    private boolean mIsSupportPortFullScreen = false;

    // callback
    private View.OnClickListener mOnClickListener;//click
    private View.OnClickListener mFullOnClickListener;
    private View.OnTouchListener mOnSeekBarTouchListener;//seekbar visibility
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;//prepare mediaInfo
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;//completion
    private IMediaPlayer.OnErrorListener mOnErrorListener;//error
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSurfaceListener mOnSurfaceListener;//surface status
    private SeekBar.OnSeekBarChangeListener mOnVerticalVolumeChangeListener;
    private SeekBar.OnSeekBarChangeListener mOnTimeShiftSeekBarChangerListener;
    private MyHorizontalScrollView.OnScrollListener mOnTimeShiftScrollListener;

    // custome callback  回调
    private OnPlayerListener mOnPlayerListener;
    private ListView mLvRight;
    private LinearLayout mLlLeft;
    private LinearLayout mLlRight;
    private LinearLayout mLlBottomRight;
    private RelativeLayout mRlRoot;
    private RelativeLayout mRlRootGesture;
    private View mLlBottom;
    private TextView mTvBite;
    private TextView mTvCollect;
    private TextView mTvShare;
    private RecyclerView mLvPlayMode;
    private ImageButton mBtnVolume;
    private LinearLayout mLlVerticalVolume;
    private SeekBar mVsbVolume;
    private TextView mTvFloatTime;
    private ImageButton mBtnExit;
    private ImageButton btnFullScreen;
    private int mCurrentVolume;
    private int mMaxVolume;
    private View rl_download_column;
    private ImageView iv_play_download;

    /**
     * 广告信息
     */
    private String adInfoUrl;

    private LinearLayout llAdArea;
    private LinearLayout llLoading;
    private ImageView iv_volume, iv_lock;
    private ImageButton ibtn_exit;
    private ImageView iv_unicom_flag;
    private ImageView iv_guide;


    private OnOperateListener mOperateListener;
    private View ry_guide;

    private LinearLayout ll_bite;
    private LinearLayout llTimeDisplay;

    private TextView tv_bite_local;
    private View ll_right_program;
    private View ll_right_programRigth;
    private RelativeLayout ll_right_program_Content;
    private com.cntv.cbox.player.core.CBoxP2P mP2pPlugin;
    public int mP2pInitProgress;
    private int mP2pBufferCount;
    protected long p2pBufferTime;
    private String p2pPlayId;

    /**
     * Drives three repeating ticks: the time-shift seek bar, its secondary progress, and the
     * floating clock. Each case re-posts itself only while isPlaySuccess is true. Once that flag
     * drops, the chain stops for good, and a new message has to be sent to restart it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIMESHIFT_SEEKBAR:
                    if (isPlaySuccess) {
                        mTimeShiftSeekProgress = mTimeShiftSeekProgress + 1;
                        mSeekBarTimeShift.setProgress(mTimeShiftSeekProgress);
                        // The bar moves one step per dpToDate seconds. For example, dpToDate 10
                        // gives one step every 10,000 ms, so mTimeShiftSbMax steps cover
                        // mTimeShiftSbMax * 10 seconds.
                        mHandler.sendEmptyMessageDelayed(UPDATE_TIMESHIFT_SEEKBAR, mTimeShiftParams.dpToDate * 1000);
                    }
                    break;
                case UPDATE_TIMESHIFT_SECONDARY_SEEKBAR:
                    if (isPlaySuccess) {
                        mTimeShiftSeekSecondaryProgress = mTimeShiftSeekSecondaryProgress + 1;
                        mSeekBarTimeShift.setSecondaryProgress(mTimeShiftSeekSecondaryProgress);
                        // The secondary progress uses the same dpToDate interval as the primary
                        // progress, so the two bars keep a fixed gap once both are running.
                        mHandler.sendEmptyMessageDelayed(UPDATE_TIMESHIFT_SECONDARY_SEEKBAR, mTimeShiftParams.dpToDate * 1000);
                    }
                    break;
                case UPDATE_FLOAT_TIME:
                    if (isPlaySuccess) {
                        // The clock adds a fixed 1000 ms per tick instead of reading the player
                        // position. It only stays in step with wall time while ticks keep firing
                        // every second.
                        currentPlayTime = currentPlayTime + 1000;
                        mTvFloatTime.setText(DateUtil.getTimeString(currentPlayTime, "HH:mm:ss"));
                        mHandler.sendEmptyMessageDelayed(UPDATE_FLOAT_TIME, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private List<PlayMode> playModes = new ArrayList<>();
    private Map<String, LiveEpg> mTimeShiftEpgList;
    private TimeShiftParams mTimeShiftParams;
    private TimeShiftEPG mTimeShiftEpg;
    private DownloadVideoFragment downloadVideoFragment;

    public boolean isShowHalfScreenExit() {
        return isShowHalfScreenExit;
    }

    public void setShowHalfScreenExit(boolean isShowHalfScreenExit) {
        this.isShowHalfScreenExit = isShowHalfScreenExit;
    }

    private boolean isShowHalfScreenExit = false;  // 新闻视频横屏进入全屏时候是否显示全屏设置关闭按钮

    // tag 直播时移，代表播放的是时移视频
    private boolean isTimeshiftForUnicom = false;

    public boolean isShowVerticalVolume() {
        return isShowVerticalVolume;
    }

    public void setShowVerticalVolume(boolean isShowVerticalVolume) {
        this.isShowVerticalVolume = isShowVerticalVolume;
    }

    public boolean isTimeshiftToLive() {
        return isTimeshiftToLive;
    }

    public void setTimeshiftToLive(boolean isTimeshiftToLive) {
        this.isTimeshiftToLive = isTimeshiftToLive;
    }

    public void setShowCloseView(boolean showCloseView) {
        this.showCloseView = showCloseView;
    }

    private boolean showCloseView = false;  // 是否显示关闭按钮
    private int mCountNotSupport;
    private TelephonyManager mTelephonyManager;
    private SeekBar seekbarHalf;
    private int adPortheight;

    /**
     * 播放暂停栏
     */
    private View liveControllerView;
    private View vodControllerView;
    private View vodHalfControllerView;
    private View fullScreenControllerView;
    private LinearLayout mLlTimeShiftEpg;
    private LinearLayout mLlTimeShiftRuler;
    private MyHorizontalScrollView mHsvTimeShift;
    private LinearLayout mLlTimeShift;
    private RelativeLayout rl_timeshift;
    private SeekBar mSeekBarTimeShift;
    private View tv_timeshift;
    private long mTimeShiftBeginTime;
    private long mTimeShiftEndTime;
    private int mTimeShiftSeekProgress;
    private int mTimeShiftSeekSecondaryProgress;
    private int mTimeShiftSbMax;
    private int mTimeShiftWidth;
    private int mTimeShiftHeight;
    private boolean isSufaceCreated;
    PlayBiteAdapter playBiteAdapter;
    private String finalVideoUrl;
    private OnCollectListener mOnCollectListener;
    private OnCloseListener mOnCloseListener;
    private KooMediaController.OnShareVDListener mOnShareVDListener;
    private VdnLiveInfo vdnLiveInfo;//新的直播信息实体类
    private TextView tv_top_program;
    private ProgressBar pbProgressBar;
    private OnShareListener mOnShareListener;

    public interface OnShareListener {
        void onShare(VideoInfo videoInfo);
    }

    public interface OnCollectListener {
        void onCollect(VideoInfo videoInfo);
    }

    public void setOnOperateListener(OnOperateListener operateListener) {
        this.mOperateListener = operateListener;
    }

    public interface OnOperateListener {
        void onShown();
        void onHidden();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnPlayerListener {
        void onPlayStart();

        void onPlayError(int errorCode,
                         String errorMsg);

        void onPlayLive();

        void onPlayComplete();

        void onPlayPauseChanged(boolean pause);
    }

    /**
     * @param videoInfo VideoInfo
     * @description get instance
     */
    public static MediaPlayFragment newInstance(final VideoInfo videoInfo) {
        // Stores the VideoInfo under the class-name key. getVideoInfo and onActivityCreated read
        // it back with that same key.
        MediaPlayFragment mpFrag = new MediaPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable(VideoInfo.class.getName(), videoInfo);
        mpFrag.setArguments(args);
        return mpFrag;
    }

    /**
     * @description get instance
     */
    public static MediaPlayFragment newInstance() {
        MediaPlayFragment mpFrag = new MediaPlayFragment();
        return mpFrag;
    }

    private boolean isDetached = false;


    /**
     * 多个播放页面共享，请每次调用MediaPlayFragment#newInstance()
     * 方法后调用该方法加载参数。
     *
     * @param videoInfo VideoInfo
     * @description update video info
     */
    public void setVideoInfo(final VideoInfo videoInfo) {
        // Marking isDetached stops onActivityCreated from replacing this videoInfo with the one
        // from the arguments bundle. Call this before the activity is created for it to take
        // effect.
        this.isDetached = true;
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        // Prefers the field, set either by setVideoInfo or by onActivityCreated. Falls back to the
        // arguments bundle only when the field is still null.
        return videoInfo != null ? videoInfo : (VideoInfo) getArguments()
                .getSerializable(VideoInfo.class.getName());

    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * 不主动控制横竖屏
     */
    public void setSupportPortFullScreen(boolean isSupport) {
        mIsSupportPortFullScreen = isSupport;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.player_frag_layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application context to be an App instance.
        app = (App) getActivity().getApplicationContext();
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Volume bounds for STREAM_MUSIC are read once here. Later changes made outside this
        // fragment are not reflected in these fields.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //屏幕旋转监听
        mRotationObserver = new RotationObserver(new Handler());
        mRotationObserver.startObserver();
        mDialog = DialogUtil.getInstance().createProgress(mContext, R.string.p2p_ing);
        isVideoPasued = false;
        // Landscape at creation counts as full screen. currentOrientation and currentScreen both
        // start from that same reading.
        isFullScreen = !isPortraitScreen();
        currentOrientation = isFullScreen ? LAND : PORT;
        currentScreen = currentOrientation;
        EventBus.getDefault().register(this);
    }

    private FrameLayout ll_copyright;
    private ImageView iv_close_video, iv_refresh_copyright, iv_bacground;//无法播放的背景图

    private void initAreaCopyright(View rootView) {

        ll_copyright = (FrameLayout) rootView.findViewById(R.id.ll_copyright);
        iv_close_video = (ImageView) rootView.findViewById(R.id.iv_close_video);//不具备播放权限-小屏关闭
        ibtn_exit = (ImageButton) rootView.findViewById(R.id.ib_copyright_exit);
        iv_refresh_copyright = (ImageView) rootView.findViewById(R.id.iv_refresh_copyright);
        iv_bacground = (ImageView) rootView.findViewById(R.id.iv_bacground);
        // In this code showCloseView is read only here, when the view is built. setShowCloseView
        // has to be called before that to change what is shown.
        if (iv_close_video != null) {
            iv_close_video.setVisibility(showCloseView ? View.VISIBLE : View.GONE);
        }
        //关闭当前视频按钮
        iv_close_video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != mOnCloseListener) {
                    mOnCloseListener.onClose();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // In portrait, exit leaves the activity with a fade. In landscape, it only rotates back to
        // portrait and stays on the page.
        ibtn_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isPortraitScreen()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(R.anim.base_fade_in, R.anim.base_fade_out);
                } else {
                    setActivityOriention(PORT);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        iv_refresh_copyright.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ll_copyright.setVisibility(View.GONE);
                // Retries in the same mode that failed. Time-shift resumes at timeshiftStartTime
                // if one was recorded (> 0). On-demand playback, other than flag 103, reruns the
                // full load. Live and flag 103 request the live policy again.
                if (isLiveFlag && isTimeshift && timeshiftStartTime > 0) {
                    timeshiftPlay(timeshiftStartTime);
                } else if (!isLiveFlag && videoInfo.getFlag() != 103) {
                    doActivityCreated();
                } else {
                    initJsonData(getLivePolicyUrl());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    /**
     * 显示版权
     *
     * @param limitstring
     */
    private boolean showAreaCopyright(String limitstring) {

        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }

        // limitstring must be non-null. Only the exact value "0" blocks playback. Any other value,
        // including an empty string, lets it play.
        if (limitstring.equals("0")) {//不能播放
            LogUtil.i("KooMediaPlay", "MediaPlayFragment 版权受限");
            if (isPortraitScreen()) {
                ibtn_exit.setVisibility(View.GONE);
            } else {
                ibtn_exit.setVisibility(View.VISIBLE);
            }
            ll_copyright.setVisibility(View.VISIBLE);
            // true means playback is blocked, so the caller should not go on to play.
            return true;
        } else {//可以播放
            LogUtil.i("KooMediaPlay", "MediaPlayFragment 版权没有限制");
            ll_copyright.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 根据是否开启了自动旋转启用或停用方向监听
     */
    private void isAutoScreen() {
        if (mOrientationListener != null) {
            // Orientation tracking is enabled only when the video is portrait, auto-rotation is
            // allowed for it, and getRotationStatus() reports 1. In every other case it is turned
            // off, so a stale enable never survives a video change.
            if (videoInfo != null && videoInfo.isPort() && videoInfo.isAutoScreen() && getRotationStatus() == 1) {

                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.i("KooMediaPlay", "MediaPlayFragment onSaveInstanceState()");
        // With no activity attached, state saving is skipped entirely, so nothing from this
        // fragment lands in outState.
        if (getActivity() == null) {
            LogUtil.i("KooMediaPlay", "MediaPlayFragment onSaveInstanceState() getActivity()==null...");
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //如果不使用setVideoInfo则使用传递方式
        if (!isDetached && getArguments() != null) {

            videoInfo = (VideoInfo) getArguments().getSerializable(VideoInfo.class.getName());
        }


        // Without a VideoInfo nothing below runs. No listeners, statistics or loading are set up
        // for this fragment.
        if (videoInfo == null) {
            Log.w("MediaPlayFragment", "videoInfo is null. nothing will be showing!!!");
            return;
        }

        // Every start resets the rate to 850 and clears time-shift. This keeps values left on a
        // reused VideoInfo from a previous session from carrying over.
        videoInfo.setRate(850);
        videoInfo.setTimeShift(false);
        //初始化当前是直播还是点播。
        isLiveFlag = videoInfo.getFlag() == 101;

        // DRM is switched off on the shared player manager for each start, because that manager is
        // common to every player in the app.
        IJKManager.getInstance(mContext).setDrm(false);

        // 开启自动屏幕旋转
        if (videoInfo.isPort() && videoInfo != null && videoInfo.isAutoScreen() && getRotationStatus() == 1) {

            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
        // 统计播放信息初始化
        initPlayData();
        // Statistics, phone-state listening and the download view are set up before loading
        // starts, so they are ready when the first playback callbacks arrive.
        listeningPhoneState();
        addDownloadView();

        //根据直播点播回调回控制器
        if (isLiveFlag || videoInfo.getFlag() == 103) {
            initJsonData(getLivePolicyUrl());
        } else {
            updateMediaController();
            getPlayInfo();
        }

    }
}
