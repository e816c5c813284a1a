/*
 * Plays one item at a time in a KooVideoView: a live channel, an on-demand video, a locally cached
 * video or a look-back program. When the VideoInfo carries ad data, it puts a child AdFragment in
 * front of the main video. onActivityCreated reads the VideoInfo, wires the listeners built in
 * setListensers, and then either requests the live policy config (live and look-back) or resolves
 * the on-demand URL. initDataSuccess routes each response by comparing its URL with the fields
 * that hold request URLs, and each branch starts the next request. Every path ends by filling
 * mModeList and mModeSparse with PlayMode entries keyed by rate constant and calling play(rate),
 * which picks an entry (falling back to other rates) and passes its URL to normalPlay or p2pPlay.
 * Player and P2P failures go through convertPlay to another rate and end in playError, and
 * configuration changes swap between the half-screen and full-screen controller layouts.
 */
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.UrlUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.entity.LivePolicy;
import cn.ixtato.player.util.NetUtil;
import cn.ixtato.player.util.ParseUtil;
import cn.ixtato.player.util.VdnEncrypt;
import cn.tallafen.util.IdentifyRightUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import java.util.HashMap;
import org.json.JSONObject;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import org.json.JSONException;
import android.content.res.Configuration;
import cn.ixtato.common.utils.StatusBarUtil;
import android.view.MotionEvent;
import android.widget.Toast;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.common.utils.AnimController;
import cn.ixtato.player.entity.AdInfo;
import com.cntv.cbox.player.core.CBoxStaticParam;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import cn.ixtato.player.encry.ControllerUI;
import cn.ixtato.player.encry.EncryUtils;
import cn.ixtato.player.live.timeshift.RulerView;
import android.support.v7.widget.LinearLayoutManager;
import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.player.cache.listeners.OnPlayBiteItemListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.KeyEvent;
import cn.ixtato.player.listeners.OnAdListener;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import cn.ixtato.common.utils.ParseDataUtil;
import cn.ixtato.player.cache.evenbus.HideDownEvent;
import cn.ixtato.player.cache.evenbus.LockEvent;
import cn.ixtato.player.cache.evenbus.UnLockEvent;
import cn.ixtato.player.entity.UnicomData;
import cn.tallafen.util.Logs;
import cn.ixtato.player.p2p.engine.Const;
import com.alnonia.mobiledissector.MobileAppTracker;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放fragment 视频播放中包括 点播/直播/广告播放
 */
@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {

    /**
     * Right-panel tab ids. getTag maps the values 1 to 6 to child fragment tags, and TAB_NULL (0)
     * means no tab is open. The private TAB_NONE, TAB_RECOMMEND, TAB_CHANNEL, TAB_EPISODE and
     * TAB_DETAIL constants further down reuse these same numbers, so currentTab and currentTabData
     * can be compared with either set.
     */
    public static final int TAB_NULL = 0;
    public static final int TAB_RECOM = 1;//相关推荐
    public static final int TAB_CHAN = 2;
    public static final int TAB_EPG = 3;
    public static final int TAB_EPI = 4;
    public static final int TAB_BEST = 5;
    public static final int TAB_DET = 6;
    /**
     * Floating-window ids used by resetFloatingWindow and resetOparation, which switch on the same
     * numbers written as literals: 0 is the volume slider, 1 the right slide panel, 2 the bitrate
     * (play mode) list and 3 the time shift window. resetOparation has no branch for 3, so
     * resetting the time shift window does nothing.
     */
    public static final int TAB_WINDOW_VOLUME = 0;//音量window
    public static final int TAB_WINDOW_RIGHT = 1;//右边slide window
    public static final int TAB_WINDOW_PLAY_MODE = 2;
    public static final int TAB_WINDOW_TIME_SHIFT = 3;//timeshift
    /**
     * Message codes for mHandler. Each handler case reschedules itself only while isPlaySuccess is
     * true. A tick chain therefore ends at the first message after playback stops, or earlier when
     * removeMessages drops the pending message.
     */
    private static final int UPDATE_TIMESHIFT_SEEKBAR = 1;//更新timeshift seekbar
    private static final int UPDATE_TIMESHIFT_SECONDARY_SEEKBAR = 2;
    private static final int UPDATE_FLOAT_TIME = 3;
    /**
     * Sensor-driven orientations. setActivityOriention stores one of these in currentScreen and
     * sets isFullScreen only for LAND; onCreate seeds currentOrientation and currentScreen from
     * the starting configuration.
     */
    private final int LAND = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    private final int PORT = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    private static final String vdProfileID = "GVD-200083";
    private static final String sdProfileId = "GSD-200083";

    private static final String LTAG = "liveTimeShift";
    private static final String TAG = "KooMediaPlay";
    private static final String AD_TAG = "ad_fragment";
    private static final int RETRY_P2P_BUFFER_COUNT = 1;
    /**
     * Static, so the request is shared by every instance. requestVideoKeepPlayingWhenPause sets
     * it, and the next onPause of any instance skips pausing the video and clears it, so it covers
     * exactly one pause.
     */
    private static boolean sRequestVideoPlayOnceFlag = false;
    /**
     * Set by the orientation listener when the device enters the portrait zone. A switch to
     * landscape is applied only once this is true, so the device must pass through portrait before
     * it auto-rotates into landscape; setPortrait clears it.
     */
    private boolean isAutoLandToPort;  // 是否是竖屏之后转变成横屏
    /**
     * Set when the device enters a landscape zone. A switch back to portrait happens only after
     * this is true, and setLandscape clears it, so a manual switch is not undone until the device
     * visits landscape again.
     */
    private boolean isAutoPortToLand;  // 是否是由横屏之后转变成竖屏
    private boolean isPlayComplete;
    private boolean isPlaySuccess;
    /**
     * Playback position in milliseconds. stopPlayer(false) and onPause save it, and
     * dealWithNewPath seeks back to it for non-live streams. stopPlayer(true) and completion reset
     * it to 0, so a full restart begins from the start.
     */
    public long currentPosition;
    /**
     * Rate constant of the stream last handed to the player, copied from videoInfo in
     * dealWithNewPath. It stays 0 until the first play; the tracker bitrate providers and
     * vdnLookBack fall back to videoInfo.getRate() while it is 0. onError uses it to decide
     * between P2P retry and convertPlay.
     */
    private int currentRate;
    private boolean isPaused;
    private boolean isOnResume;
    /**
     * Last orientation requested through setActivityOriention. The orientation listener compares
     * against it so it does not request the orientation it is already in.
     */
    private int currentScreen;//目前设备屏幕
    private boolean isFullScreen;//全屏
    private String channelId;
    private Map<String, String> chapters;//点播所有码率分段播放地址
    /**
     * True only when the flag is Const.LIVE. Look-back items count as not live, but many branches
     * test BACKLOOK next to this flag because both go through the live policy request.
     */
    private boolean isLiveFlag;//直播
    /**
     * Set when the user drags the time shift seek bar into the past and a begintimeback stream
     * starts; getCdnUrl clears it.
     */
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
    /**
     * Child fragments for the right panel, indexed by tab id; resetOparation reads it and
     * onDestroy clears it.
     */
    private SparseArray<Fragment> mRightFrags;
    /**
     * currentTab is the tab whose panel is shown, and currentTabData is the tab whose child
     * fragment was last attached. hidePreFrag and initDefault act on currentTabData, and both
     * fields return to TAB_NULL on teardown.
     */
    private int currentTab = TAB_NULL;//当前tab
    private int currentTabData = TAB_NULL;

    // 当前的视频类型
    private int currentType = Const.TIME_SHIFT_FOR_SECOND;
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
     * Wall-clock time, in milliseconds, shown in the floating time label of the time shift bar.
     * The UPDATE_FLOAT_TIME tick adds 1000 ms per second, and the seek bar listeners recompute it
     * from the progress.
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
    /**
     * Set once dealWithNewPath has given the player a path. After that, onSurfaceCreate only
     * resumes playback instead of loading finalVideoUrl again.
     */
    private boolean isHaveSetVideoPath = false;
    private int currentOrientation;
    private int copyright;
    /**
     * The live maps come from the policy response in initDataSuccess. mLivePolicy is keyed by
     * channel id. mLiveBitrate maps a bitrate flag such as HD to its display title, and
     * mLiveCDNBitrate maps the same flag to a query fragment that getPlayUrl appends to the hls1
     * URL.
     */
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
    /**
     * Bitrate flag to PlayMode, kept in the order the channel policy lists the flags. initNetData
     * looks up the channel's priority flag here to pick the starting rate, for example priority HD
     * gives the HD entry and its PLAYER_MODE_HD rate.
     */
    private LinkedHashMap<String, PlayMode> modelMap = new LinkedHashMap<>();
    // tag
    private boolean isAllowTimeShit = false;
    /**
     * False while the page is paused or an ad holds the video (pauseStat, onPause). stopPlayer
     * ends tracker sessions only while this is true, so a session paused in the background is not
     * closed.
     */
    private boolean mIsTarck = true;
    /**
     * True until the first onVideoPlay of a tracker session reports endPerparing with the
     * duration. stopPlayer sets them back to true when it ends a session, so the next session
     * reports its preparation again.
     */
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
     * Handler created with the no-argument constructor, so it runs on the looper of the thread
     * that builds the fragment. One seek-bar progress unit stands for dpToDate seconds, so the
     * seek bar ticks every dpToDate * 1000 ms; if dpToDate were 10, the progress would advance by
     * one every 10 seconds while the float time advances every second.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIMESHIFT_SEEKBAR:
                    if (isPlaySuccess) {
                        // Primary progress follows the playing position, and the secondary
                        // progress handled below marks the live edge.
                        mTimeShiftSeekProgress = mTimeShiftSeekProgress + 1;
                        mSeekBarTimeShift.setProgress(mTimeShiftSeekProgress);
                        mHandler.sendEmptyMessageDelayed(UPDATE_TIMESHIFT_SEEKBAR, mTimeShiftParams.dpToDate * 1000);
                    }
                    break;
                case UPDATE_TIMESHIFT_SECONDARY_SEEKBAR:
                    if (isPlaySuccess) {
                        mTimeShiftSeekSecondaryProgress = mTimeShiftSeekSecondaryProgress + 1;
                        mSeekBarTimeShift.setSecondaryProgress(mTimeShiftSeekSecondaryProgress);
                        mHandler.sendEmptyMessageDelayed(UPDATE_TIMESHIFT_SECONDARY_SEEKBAR, mTimeShiftParams.dpToDate * 1000);
                    }
                    break;
                case UPDATE_FLOAT_TIME:
                    if (isPlaySuccess) {
                        // Advances by exactly the 1000 ms delay used to reschedule, so the label
                        // keeps pace with real time as long as messages arrive on schedule.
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

    /**
     * When true, the half-screen layout shows the exit button and refreshes the collect icon;
     * showAd also passes the value to AdFragment.
     */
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
    /**
     * Number of drags rejected because no time shift URL exists. It picks the toast text (first
     * message at 0, second at 1 and 2, third afterwards), and the seek bar is disabled on the
     * sixth rejection.
     */
    private int mCountNotSupport;
    private TelephonyManager mTelephonyManager;
    private SeekBar seekbarHalf;
    /**
     * Ad area height computed in showAd. The half-screen layout reapplies it, so it stays 0 until
     * an ad has been set up.
     */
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
    /**
     * Time shift bar geometry. The window runs from mTimeShiftBeginTime to mTimeShiftEndTime in
     * milliseconds. mTimeShiftWidth is used both as the seek bar width in pixels and as its
     * maximum, so one progress unit is one pixel and stands for dpToDate seconds.
     */
    private long mTimeShiftBeginTime;
    private long mTimeShiftEndTime;
    private int mTimeShiftSeekProgress;
    private int mTimeShiftSeekSecondaryProgress;
    private int mTimeShiftSbMax;
    private int mTimeShiftWidth;
    private int mTimeShiftHeight;
    /**
     * Tracks the video surface: set in onSurfaceCreate and cleared in onSurfaceDestroyed. Together
     * with isOnResume it gates every call that starts the video.
     */
    private boolean isSufaceCreated;
    PlayBiteAdapter playBiteAdapter;
    /**
     * Last path passed to normalPlay. onSurfaceCreate plays it once a surface exists, and the
     * asynchronous server-time callback reads it when it fires, so the newest normalPlay call
     * wins.
     */
    private String finalVideoUrl;
    private OnCollectListener mOnCollectListener;
    private OnCloseListener mOnCloseListener;
    private KooMediaController.OnShareVDListener mOnShareVDListener;
    /**
     * Parsed live info response holding the hls and flv URLs. It is null until the videoLiveUrl
     * response arrives, and several branches fall back to P2P-only play while it is null.
     */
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

    /**
     * Host callbacks. When none is set, playError removes this fragment itself and shows a dialog
     * that finishes the activity. onPlayComplete is sent only for non-live items, and onPlayLive
     * is sent when the controller returns to live.
     */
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
        // Stores the VideoInfo in the arguments bundle under the VideoInfo class name.
        // onActivityCreated reads it from there unless setVideoInfo supplied one first.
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
        // Creates the fragment without arguments. setVideoInfo must be called before
        // onActivityCreated; otherwise videoInfo stays null and onActivityCreated logs a warning
        // and plays nothing.
        return new MediaPlayFragment();
    }

    /**
     * True once setVideoInfo has supplied the VideoInfo, so onActivityCreated ignores the
     * arguments bundle. This field is separate from Fragment.isDetached(), which
     * onConfigurationChanged calls.
     */
    private boolean isDetached = false;


    /**
     * 多个播放页面共享，请每次调用MediaPlayFragment#newInstance()
     * 方法后调用该方法加载参数。
     *
     * @param videoInfo VideoInfo
     * @description update video info
     */
    public void setVideoInfo(final VideoInfo videoInfo) {
        // The flag is set here so that a bundle left from an earlier newInstance(VideoInfo) cannot
        // replace the info passed in this call.
        this.isDetached = true;
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        // Falls back to the arguments bundle. The caller must either have called setVideoInfo or
        // have created the fragment with newInstance(VideoInfo), because the no-argument instance
        // has no bundle to read.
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
        // When true, setViewHeight ignores the given height and uses MATCH_PARENT, and the
        // half-screen video layout mode becomes 4 instead of 2.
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
        // Reads the music stream volume range once. mMaxVolume becomes the maximum of the volume
        // seek bar in findViews and the divisor in setVolumeImage. The rotation observer and the
        // EventBus registration started here are undone in onDestroy, and isFullScreen starts from
        // the current configuration rather than from a requested orientation.
        super.onCreate(savedInstanceState);
        app = (App) getActivity().getApplicationContext();
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //屏幕旋转监听
        mRotationObserver = new RotationObserver(new Handler());
        mRotationObserver.startObserver();
        mDialog = DialogUtil.getInstance().createProgress(mContext, R.string.p2p_ing);
        isVideoPasued = false;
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


        ibtn_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // In portrait the exit button closes the activity with a fade; in landscape it
                // only requests portrait, so the user first leaves full screen.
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
                // Retries the step that matches the current state: a live item in time shift
                // replays from the last start time, an on-demand item that is not look-back
                // re-resolves its URL through doActivityCreated, and anything else reloads the
                // live policy from the beginning.
                if (isLiveFlag && isTimeshift && timeshiftStartTime > 0) {
                    timeshiftPlay(timeshiftStartTime);
                } else if (!isLiveFlag && videoInfo.getFlag() != Const.BACKLOOK) {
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

        // Shows the loading view and returns true when playback is blocked. Only the exact string
        // "0" blocks; callers default a missing "public" field to "1", so a response without that
        // field plays. The exit button is visible only in landscape, where no other way back
        // exists.
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }

        if (limitstring.equals("0")) {//不能播放
            LogUtil.i("KooMediaPlay", "MediaPlayFragment 版权受限");
            if (isPortraitScreen()) {
                ibtn_exit.setVisibility(View.GONE);
            } else {
                ibtn_exit.setVisibility(View.VISIBLE);
            }
            ll_copyright.setVisibility(View.VISIBLE);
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
        // The orientation listener is enabled only for videos marked as portrait-capable and
        // auto-screen while the system auto-rotate setting reads 1; in every other case it is
        // disabled.
        if (mOrientationListener != null) {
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
        // With no activity attached, super.onSaveInstanceState is skipped and nothing is written
        // to the bundle.
        if (getActivity() == null) {
            LogUtil.i("KooMediaPlay", "MediaPlayFragment onSaveInstanceState() getActivity()==null...");
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Each entry resets the rate to HD and turns time shift off before anything is requested,
        // so a reused fragment starts from the same state. The orientation listener must already
        // exist here because it is dereferenced without a null check.
        super.onActivityCreated(savedInstanceState);
        //如果不使用setVideoInfo则使用传递方式
        if (!isDetached && getArguments() != null) {

            videoInfo = (VideoInfo) getArguments().getSerializable(VideoInfo.class.getName());
        }


        if (videoInfo == null) {
            Log.w("MediaPlayFragment", "videoInfo is null. nothing will be showing!!!");
            return;
        }

        videoInfo.setRate(Const.PLAYER_MODE_HD);
        videoInfo.setTimeShift(false);
        //初始化当前是直播还是点播。
        isLiveFlag = videoInfo.getFlag() == Const.LIVE;

        // DRM starts off for every item. getVdnUrl, checkLookbackPublic and getTimeshiftPublicUrl
        // turn it on when the channel's policy entry is marked as DRM.
        IJKManager.getInstance(mContext).setDrm(false);

        // 开启自动屏幕旋转
        if (videoInfo.isPort() && videoInfo != null && videoInfo.isAutoScreen() && getRotationStatus() == 1) {

            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
        // 统计播放信息初始化
        initPlayData();
        listeningPhoneState();
        addDownloadView();

        //根据直播点播回调回控制器
        if (isLiveFlag || videoInfo.getFlag() == Const.BACKLOOK) {
            initJsonData(getLivePolicyUrl());
        } else {
            updateMediaController();
            getPlayInfo();
        }

    }

	private void initPlayData() {
		// Order matters: the statistics fields and the tracker must exist before getPlayInfo
		// creates sessions, and setVideoListeners and initMediaController attach listener objects
		// that setListensers built earlier. startTime is taken last, so the logged total covers
		// only the time after setup.
		getPhoneInfoStatistics();
		getCacheMainConfig();
		if (mTracker == null) {
			mTracker = VideoTracker.getInstance("YOUR_ALNONIA_VIDEO_ID", "YOUR_ALNONIA_SITE_ID", mContext);
		}
		currentLiveFlag = isLiveFlag;
		setViewHeight();
		setRightViewWidth();

		initDefault();
		setP2pInitListener();
		setVideoListeners();
		initMediaController();

		startTime = System.currentTimeMillis();
	}

	private void setViewHeight() {
		// Portrait height comes from the screen width and the video aspect ratio; landscape uses
		// the full display height.
		if (isPortraitScreen()) {
			setViewHeight(getView(), getPlayViewHeight());
		} else {
			setViewHeight(getView(), getResources().getDisplayMetrics().heightPixels);
		}
	}

	private void setRightViewWidth() {
		// In landscape the display height is the short side, so the right panel becomes as wide as
		// the screen is tall. In portrait it spans the screen width. The height always matches its
		// parent.
		int width;
		if (isPortraitScreen()) {
			width = Utils.screenWidth(mContext);
		} else {
			width = getResources().getDisplayMetrics().heightPixels;
		}

		if (ll_right_programRigth != null) {
			ViewGroup.LayoutParams layoutParams = ll_right_programRigth.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = width;
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				ll_right_programRigth.setLayoutParams(layoutParams);
			}
		}
	}

	private String getLivePolicyUrl() {
		// The result also identifies the policy response in initDataSuccess and initDataFailed by
		// string equality. Both calls must therefore return the same string, or the response falls
		// through every branch without being handled.
		try {
			if (MainConfig.isEnable()) {
				return MainConfig.getConfigData("pandroid_new_url");
			}
			return "http://player.example/liveconfig/news_000.app";
		} catch (Exception e) {
			e.printStackTrace();
			return "http://player.example/liveconfig/news_000.app";
		}

	}

	private void startRequest() {
		if (!isLiveFlag || mLivePolicy != null) {
			doActivityCreated();
		}
	}

	private void getPhoneInfoStatistics() {
		// Sets process-wide device fields on the video tracker: the Android release string as
		// chip, the device model as manufacturer, and the config sources it loads from.
		VideoTracker.setDevice("Android");
		VideoTracker.setChip(android.os.Build.VERSION.RELEASE);
		VideoTracker.setMfrs(android.os.Build.MODEL);
		VideoTracker.setConfigSource("http://app.example/special/alnonia/");
		VideoTracker.setBackupConfigSource("http://cfg-vd.gridsumdissector.com/");

	}

	public Map<String, String> getCacheMainConfig() {
		String json;
		Map<String, String> resultMap = null;
		try {
			SharedPreferencesUtils spf = SharedPreferencesUtils.getInstance(getActivity());
			json = spf.getString("config");
			if (!TextUtils.isEmpty(json)) {
				NBSJSONObjectInstrumentation.init(json);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return resultMap;

	}

	private Map<Object, LivePolicy> getCacheLivePolicy() {
		String json;
		Map<Object, LivePolicy> resultMap = null;
		try {
			json = SharedPreferencesUtils.getInstance(mContext).getString("key_live_policy");
			if (!TextUtils.isEmpty(json)) {
				JSONObject livePolicys = NBSJSONObjectInstrumentation.init(json);
				resultMap = ParseUtil.parseDataToMap(livePolicys, "channel_info", "channel", LivePolicy.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	private void doActivityCreated() {
		updateMediaController();
		initNetData();
		if (videoInfo != null && videoInfo.isPort() &&videoInfo.isAutoScreen()&& getRotationStatus() == 1) { // 判断是否开启重力感应
																											// 并且都打开了
			mOrientationListener.enable();

		} else {
			mOrientationListener.disable();
		}

	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static String getVersionCode(Context context) {
		return getPackageInfo(context).versionCode + "";
	}

	/**
	 * Encrypts the on-demand URL with VdnEncrypt and keeps the result, so the response is later
	 * matched against the encrypted string. It fills the statistics fields and opens a tracker
	 * session marked as initialized.
	 */
	private void initVodData(String videoVodPlayUrl) {
		this.videoVodPlayUrl = VdnEncrypt.VdnEncrypt(mContext, videoVodPlayUrl);

		mInfoStatistics = new VideoInfoStatistics(vId);
		mInfoStatistics.VideoID = vId;
		mInfoStatistics.VideoUrl = this.videoVodPlayUrl;
		mInfoStatistics.VideoName = videoTitle;
		mInfoStatistics.VideoTVChannel = "-";
		mInfoStatistics.VideoTag = "点播";
		setVdNetSubType();
		mInfoStatistics.extendProperty7 = "点播";
		initVodPlay();
		if (mVodPlay != null) {
			mVodPlay.onStateChanged("initialized");
		}
		LogUtil.i("KooMediaPlay", "MediaPlayeFragment getPlayInfo() Const.VOD videoVodPlayUrl = " + this.videoVodPlayUrl);

	}

	private void getPlayInfo() {
		// Runs again after each policy response and after a network change, so every branch
		// rebuilds its statistics object and recreates the tracker session only when the old one
		// was ended.
		if (videoInfo == null) {
			Log.w("MediaPlayFragment", "videoInfo is null. nothing will be showing!!!");
			return;
		}
		videoInfo.isTimeShift();
		videoInfo.setTimeShift(false);
		isLiveFlag = (videoInfo.getFlag() == Const.LIVE);

		videoTitle = videoInfo.getTitle();

		setPlayTitle(videoTitle);

		switch (videoInfo.getFlag()) {
		case Const.LIVE:// 直播
			// Fills channelId, p2pPlayId and videoLiveUrl (or videoLivePlayUrl) before the
			// statistics object, which takes the channel id and P2P id as its video id and URL.
			getCdnUrl();

			mInfoStatistics = new VideoInfoStatistics(channelId);
			mInfoStatistics.VideoID = channelId;
			mInfoStatistics.VideoUrl = p2pPlayId;
			mInfoStatistics.VideoName = channelId;
			mInfoStatistics.VideoTVChannel = channelId;
			mInfoStatistics.VideoTag = "直播";
			setVdNetSubType();// 设置Cdn、网络类型
			mInfoStatistics.extendProperty7 = "直播";
			// A new live session is created only after stopPlayer or initDataFailed has set the
			// old one to null, so repeated calls during the same play reuse the session.
			if (mLivePlay == null) {
				mLivePlay = mTracker.newLivePlay(mInfoStatistics, new ILiveInfoProvider() {
					@Override
					public double getFramesPerSecond() {
						return 0;
					}

					@Override
					public double getBitrate() {
						// Reports the rate constant of the current stream, or the requested rate
						// before anything has played.
						return currentRate == 0 ? videoInfo.getRate() : currentRate;
					}
				});
			}
			if (mLivePlay != null) {
				mLivePlay.onStateChanged("initialized");
			}
			break;

		case Const.VOD: // VOD
			vId = videoInfo.getVid();
			// Builds the on-demand info URL and then waits for the free-traffic check. Both
			// outcomes encrypt it and call initNetData, and the free-traffic outcome first adds an
			// ip query parameter taken from config. Playback therefore continues inside the
			// callback, not after this switch.
			videoVodPlayUrl = getVodUrl(vId);
			// 联通免流单独处理
			IdentifyRightUtil.getInstance(mContext).checkUnicomFreeUser(new IdentifyRightUtil.OnUnicomListener() {
				@Override
				public void onUnicomFreeUser(boolean isTip) {
					if (isTip) {
						MyToast.showToast(mContext, getResources().getString(R.string.unicom_free_tip));
					}

					if (videoInfo != null) {
						videoInfo.setShowUnicom(true);
					}

					// 以下重新组装url
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("ip", MainConfig.getConfigData("cbox_traffic_custom_parameters"));
					videoVodPlayUrl = UrlUtil.formatUrlString(videoVodPlayUrl, paramsMap);

					initVodData(videoVodPlayUrl);
					initNetData();
				}

				@Override
				public void onNoUnicomFreeUser() {
					if (videoInfo != null) {
						videoInfo.setShowUnicom(false);
					}
					initVodData(videoVodPlayUrl);
					initNetData();
				}
			});
			break;

		// A cached video plays its stored detail URL directly: no encryption, no free-traffic
		// check and no info request.
		case Const.VODCACHE:// 缓存一下视频
			vId = videoInfo.getVid();
			videoVodPlayUrl = videoInfo.getDetailUrl();
			mInfoStatistics = new VideoInfoStatistics(vId);
			mInfoStatistics.VideoID = vId;
			mInfoStatistics.VideoUrl = videoVodPlayUrl;
			mInfoStatistics.VideoName = videoTitle;
			mInfoStatistics.VideoTVChannel = "-";
			mInfoStatistics.VideoTag = "点播";
			setVdNetSubType();
			mInfoStatistics.extendProperty7 = "点播";
			initVodPlay();
			if (mVodPlay != null) {
				mVodPlay.onStateChanged("initialized");
			}
			LogUtil.i("KooMediaPlay", "MediaPlayeFragment getPlayInfo() Const.VODCACHE videoVodPlayUrl = " + videoVodPlayUrl);

			initNetData();

			break;
		case Const.BACKLOOK:
			// Resolves ids the same way as live, but the statistics are tagged as on-demand and a
			// VOD tracker session is opened, because look-back plays a finished program.
			getCdnUrl();

			mInfoStatistics = new VideoInfoStatistics(channelId);
			mInfoStatistics.VideoID = channelId;
			mInfoStatistics.VideoUrl = p2pPlayId;
			mInfoStatistics.VideoName = channelId;
			mInfoStatistics.VideoTVChannel = channelId;
			mInfoStatistics.VideoTag = "点播";
			setVdNetSubType();// 设置Cdn、网络类型
			mInfoStatistics.extendProperty7 = "点播";
			initVodPlay();
			if (mVodPlay != null) {
				mVodPlay.onStateChanged("initialized");
			}
			break;
		default:
			break;

		}

	}

	private String getVdnUrl(String p2pPlayId) {
		// Returns an empty string when no policy is loaded, and getCdnUrl then encrypts that empty
		// string. Otherwise it appends the P2P id to the prefix stored under getLiveInfo, or to a
		// built-in default when none is stored.
		if (mLivePolicy == null || mLivePolicy.size() == 0)
			return "";

		String vdnPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString("getLiveInfo");

		String vdnUrl;
		if (TextUtils.isEmpty(vdnPre)) {
			vdnUrl = "http://live.example/api2/live.do?client=androidapp&channel=" + p2pPlayId;
		} else {
			vdnUrl = vdnPre + p2pPlayId;
		}

		PlayParam playParam = mLivePolicy.get(channelId);
		if (playParam != null && playParam.isDrm()) {
			IJKManager.getInstance(mContext).setDrm(true);
			if (vdnUrl.contains("pa://cctv_p2p_hd")) {
				vdnUrl = vdnUrl.replace("pa://cctv_p2p_hd", "pd://cctv_p2p_hd");
			}
		}
		return vdnUrl;
	}

	private String getVodUrl(String vId) {
		// The stored getHttpVideoInfo prefix, or a built-in default, followed directly by the
		// video id.
		String vodPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString(
				"getHttpVideoInfo");
		if (TextUtils.isEmpty(vodPre)) {
			return "http://apps.example/api/getHttpVideoInfo.do?pid=" + vId;
		} else {
			return vodPre + vId;
		}
	}

	private void setVdNetSubType() {

		mInfoStatistics.Cdn = "3rd网宿VIPC";

		mInfoStatistics.extendProperty1 = "央视新闻_Android";

		mInfoStatistics.extendProperty2 = "央视新闻_Android_" + getVersionName(mContext);
		int net = NetUtil.getNetSubType(mContext);
		switch (net) {
		case 257:
			mInfoStatistics.extendProperty3 = "2G";
			break;
		case 258:
			mInfoStatistics.extendProperty3 = "3G";
			break;
		case 259:
			mInfoStatistics.extendProperty3 = "4G";
			break;
		case 1:
			mInfoStatistics.extendProperty3 = "WIFI";
			break;
		default:
			break;
		}

	}

	private void initVodPlay() {
		// Creates the session only once. The controller may not exist yet at this point, so it is
		// built here so that the seek and share callbacks can be attached before playback starts.
		if (mVodPlay == null) {
			if (mMediaController == null) {
				mMediaController = new KooMediaController(mContext);
			}
			mMediaController.setCallBackSeekBar(mCallBackSeekBar);
			mMediaController.setShareVDListener(mOnShareVDListener);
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
					return currentRate == 0 ? videoInfo.getRate() : currentRate;
				}
			});
		}

	}

	private void getCdnUrl() {
		if (videoInfo == null)
			return;

		channelId = videoInfo.getChannelId();
		p2pPlayId = videoInfo.getP2pUrl();
		if (!TextUtils.isEmpty(p2pPlayId) && p2pPlayId.contains("pd://cctv_p2p_hd")) {
			p2pPlayId = p2pPlayId.replace("pd://cctv_p2p_hd", "pa://cctv_p2p_hd");

		}

		LogUtil.i("KooMediaPlay", "getCdnUrl channelId=" + channelId);
		LogUtil.i("KooMediaPlay", "getCdnUrl p2pPlayId=" + p2pPlayId);
		if (!TextUtils.isEmpty(channelId) && TextUtils.isEmpty(p2pPlayId)) {
			p2pPlayId = "pa://cctv_p2p_hd" + channelId;
		} else if (TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(p2pPlayId)) {
			channelId = getChannelId(p2pPlayId);
		}

		// Sets the EPG URL only for time-shift items that have a channel id.
		if (videoInfo.isTimeShift()) {
			if (!TextUtils.isEmpty(channelId)) {// 是回播的
				this.epgUrl = "http://tv.example/api/epg/info2?d=0&c=" + channelId;
			}

		}

		this.isTimeShifting = false;

		// With a P2P id, playback goes through the vdn info request. Without one, the detail URL
		// is encrypted for direct play and time shift is turned off, since no time shift address
		// can be built.
		if (!TextUtils.isEmpty(p2pPlayId)) {// 如果存在id，走P2P通道

			videoLiveUrl = getVdnUrl(p2pPlayId);
			videoLiveUrl = VdnEncrypt.VdnEncrypt(mContext, videoLiveUrl);
			LogUtil.i("KooMediaPlay", "getVdnUrl videoLiveUrl=" + videoLiveUrl);

		} else {
			videoInfo.setTimeShift(false);// 不存在p2p的id，那么不存在时移，直接走回流
			videoLivePlayUrl = videoInfo.getDetailUrl();
			videoLivePlayUrl = VdnEncrypt.VdnEncrypt(mContext, videoLivePlayUrl);

		}

		this.isTimeshift = false;

	}

	private void checkLookbackPublic(NetRequestUtils.NetRequestCallback netRequestCallback) {

		if (TextUtils.isEmpty(videoInfo.getStartTime())) {
			Log.e(getClass().getSimpleName(), "startTime && endTime is null!!");
		}

		String vdnBacklookPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString(
				"getLiveBackAndroidInfo");
		String requestUrl;
		if (TextUtils.isEmpty(vdnBacklookPre)) {
			requestUrl = "http://live.example/api2/liveTimeshift.do?client=androidapp&channel=" + p2pPlayId
					+ "&starttime=" + videoInfo.getStartTime() + "&endtime=" + videoInfo.getEndTime();
		} else {
			requestUrl = vdnBacklookPre + p2pPlayId + "&starttime=" + videoInfo.getStartTime();
		}
		LogUtil.i("KooMediaPlay", "checkLookbackPublic =" + requestUrl);

		// With no live policy loaded this returns without sending a request and reports the
		// failure through netRequestCallback.
		if (mLivePolicy == null || mLivePolicy.size() == 0) {
			netRequestCallback.onRequestFailure(new Exception("live policy is empty"));
			return;
		}

		// Same DRM handling as getVdnUrl. The URL is encrypted only after the id swap, so the
		// signed form includes the final id.
		PlayParam playParam = mLivePolicy.get(channelId);
		if (playParam != null && playParam.isDrm()) {
			IJKManager.getInstance(mContext).setDrm(true);
			if (requestUrl.contains("pa://cctv_p2p_hd")) {
				requestUrl = requestUrl.replace("pa://cctv_p2p_hd", "pd://cctv_p2p_hd");
			}
		}
		requestUrl = VdnEncrypt.VdnEncrypt(mContext, requestUrl);
		NetRequestUtils.getInstance().requestPost(requestUrl, netRequestCallback);

	}

	private String getChannelId(String p2pUrl) {
		return p2pUrl == null || !p2pUrl.startsWith("pa://cctv_p2p_hd") ? null : p2pUrl.substring("pa://cctv_p2p_hd".length());
	}

	/**
	 * 关闭重力感应控制器
	 */
	public void disableOrientation() {
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}
	}

	/**
	 * 开启重力感应 前提是打开了重力感应开关
	 */
	public void enableOrientation() {
		// Unlike isAutoScreen, this does not require videoInfo.isPort(). A call made before
		// setListensers has created the listener fails on the null listener.
		if (videoInfo != null && videoInfo.isAutoScreen() && getRotationStatus() == 1) {
			mOrientationListener.enable();
		}
	}

	private void initNetData() {
		if(videoInfo==null)return;

		switch (videoInfo.getFlag()) {
			case Const.VOD://非直播
				// When a play URL is set, nothing plays here. The chain is vdn_chapters when
				// configured, then videoVodPlayUrl, then the hls_url text, and playback starts in
				// initDataSuccess(String, String).
				if(!TextUtils.isEmpty(videoVodPlayUrl)){

					if (MainConfig.getMainConfig() != null && MainConfig.getMainConfig().get("vdn_chapters") != null) {
						vdn_chapters_url = MainConfig.getMainConfig().get("vdn_chapters");
						initJsonData(vdn_chapters_url);
					} else {
						initJsonData(videoVodPlayUrl);
					}
					return;
				}

				// Reached when no info URL was resolved: a single mode is built from the detail
				// URL and played, and the tracker is told preparation ended, with the duration in
				// seconds.
				if (TextUtils.isEmpty(videoInfo.getDetailUrl())) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initNetData() vodUrl is null.....");
					playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_path_null);
					return;
				}
				setVodPlayModeList(videoInfo);
				play(videoInfo.getRate());
				if (mVodPlay != null) {
					VodMetaInfo params = new VodMetaInfo();
					params.videoDuration = mMediaController.getDuration() / 1000L;
					mVodPlay.endPerparing(true, params);
					mVodPlay.onStateChanged("playing");
				}
				break;
			case Const.LIVE://直播
				if (mLivePolicy == null) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment mLivePolicy is null.....");
					playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_path_null);
					return;
				}
				setLivePlayModeList();
				// Any missing bitrate map or channel id, or a missing vdn response, makes the code
				// play the P2P (TS) entry. setLivePlayModeList has put that entry in place for
				// these cases.
				if (mLiveBitrate == null || mLiveCDNBitrate == null || mLivePolicy == null || TextUtils.isEmpty(channelId)) {
					play(Const.PLAYER_MODE_TS);
					return;
				}
				if (vdnLiveInfo == null || vdnLiveInfo.getHls_url() == null) {
					LogUtil.i("KooMediaPlay", "initNetData vdn 获取失败 播放p2p");
					play(Const.PLAYER_MODE_TS);
					return;
				}

				isAllowTimeShit = isAllowTimeShit();
				LogUtil.i("KooMediaPlay", "MediaPlayFragment isAllowTimeShit="+isAllowTimeShit);
				// The channel policy names a preferred bitrate flag. For example, priority HD
				// finds the HD entry in modelMap and plays PLAYER_MODE_HD; an unknown flag or a
				// missing policy entry falls back to TS.
				PlayParam playParam = mLivePolicy.get(channelId);
				if (playParam == null) {
					play(Const.PLAYER_MODE_TS);
				} else {
					PlayMode playMode = modelMap.get(playParam.getPriority());
					if (playMode != null) {
						play(playMode.getRate());
					} else {
						play(Const.PLAYER_MODE_TS);
					}
				}
				break;

			case Const.VODCACHE://缓存中
				if (TextUtils.isEmpty(videoInfo.getDetailUrl())) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initNetData() vodCacheUrl is null.....");
					playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_path_null);
					return;
				}
				setVodPlayModeList(videoInfo);
				play(videoInfo.getRate());
				if (mVodPlay != null) {
					VodMetaInfo params = new VodMetaInfo();
					if(mMediaController!=null){
						params.videoDuration = mMediaController.getDuration() / 1000L;
					}
					mVodPlay.endPerparing(true, params);
					mVodPlay.onStateChanged("playing");
				}
				break;

			case Const.BACKLOOK:
				checkLookbackPublic(new NetRequestUtils.NetRequestCallback() {
					@Override
					public void onRequestSuccess(String response) {
						String value = null;
						try {
							if (!isVdnEncryptSuccess(response)) return;
							value = NBSJSONObjectInstrumentation.init(response).optString("public", "1");
						} catch (JSONException e) {
							ThrowableExtension.printStackTrace(e);
						}
						if (showAreaCopyright(value)) return;
						if (!TextUtils.isEmpty(videoLiveUrl)) {
							initJsonData(videoLiveUrl);
						}
					}

					@Override
					public void onRequestFailure(Exception e) {
						playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_exception);
					}
				});
				break;

			default:
				break;

		}
	}


	@Override
	protected void initDataSuccess(String url, JSONObject response) {
		super.initDataSuccess(url, response);
		try {
			if (url.equals(getLivePolicyUrl())) {
				if (isLiveFlag || videoInfo.getFlag() == Const.BACKLOOK) {
					// The policy, CDN and bitrate maps must be in place before getPlayInfo,
					// because getCdnUrl builds videoLiveUrl through getVdnUrl, which returns an
					// empty string without a policy.
					mLivePolicy = ParseUtil.parseDataToMap(response, "channel_info", "channel", PlayParam.class);
					mLiveCDNBitrate = getCdnBitrate(response);
					mLiveBitrate = getBitrate(response);

					getPlayInfo();
					IdentifyRightUtil.getInstance(mContext).checkUnicomFreeUser(new IdentifyRightUtil.OnUnicomListener() {
						@Override
						public void onUnicomFreeUser(boolean isTip) {
							if (videoInfo.isShowMoblieTip() && isTip) {
								MyToast.showToast(mContext, getResources().getString(R.string.unicom_free_tip));
							}
							if (videoInfo != null) {
								videoInfo.setShowUnicom(true); //联通用户
							}

							Map<String,String> paramsMap = new HashMap<>();
							paramsMap.put("ip",MainConfig.getConfigData("cbox_traffic_custom_parameters"));

							videoLiveUrl = UrlUtil.formatUrlString( videoLiveUrl ,paramsMap);

							// With no live URL (no P2P id), the code skips the info request and
							// goes straight to initNetData through doActivityCreated.
							if (!TextUtils.isEmpty(videoLiveUrl)) {
								initJsonData(videoLiveUrl);
							} else {
								doActivityCreated();
							}
						}

						@Override
						public void onNoUnicomFreeUser() {
							if (videoInfo != null) {
								videoInfo.setShowUnicom(false);
							}
							if (!TextUtils.isEmpty(videoLiveUrl)) {
								initJsonData(videoLiveUrl);
							} else {
								doActivityCreated();
							}
						}
					});
				}

			} else if (url.equals(videoLiveUrl)) {
				// Every vdn response must carry ack "yes"; any other value stops here with no
				// error shown.
				if (!isVdnEncryptSuccess(response)) return;

				if (videoInfo.getFlag() == Const.BACKLOOK) {
					checkLookbackPublic(new NetRequestUtils.NetRequestCallback() {
						@Override
						public void onRequestSuccess(String responseMsg) {
							String value = null;
							try {
								if (!isVdnEncryptSuccess(responseMsg)) return;
								value = NBSJSONObjectInstrumentation.init(responseMsg).optString("public", "1");
							} catch (JSONException e) {
								ThrowableExtension.printStackTrace(e);
							}
							if (showAreaCopyright(value)) return;
							updateMediaController();
							vdnLiveInfo = ParseUtil.parseDataToEntity(response, VdnLiveInfo.class);
							vdnLookBack();
						}

						@Override
						public void onRequestFailure(Exception e) {
							playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_exception);
						}
					});
					return;
				}


				// Live items check the "public" flag from the same response, keep the parsed info
				// and continue through doActivityCreated to initNetData. After a network change
				// during time shift, they replay from the saved start time instead.
				String value = response.optString("public", "1");
				if (showAreaCopyright(value)) return;
				vdnLiveInfo = ParseUtil.parseDataToEntity(response, VdnLiveInfo.class);

				if (!isTimeshiftForUnicom) {
					doActivityCreated();
				} else {
					LogUtil.e("unicomFree", "联通免流量 wiff 切换 4g  时移");
					timeshiftPlay(timeshiftStartTime);
				}

			} else if (url.equals(vdn_chapters_url)) {
				try {
					// Maps stream names to quality labels for convertRate. A parse failure only
					// logs, and the VOD info request goes out either way, so chapters may stay
					// null and convertRate then returns 0.
					chapters = cn.tallafen.util.ParseUtil.parseDataToMap(response, "data", "title", "url");
				} catch (Exception ex) {
					LogUtil.i("KooMediaPlay", "解析vdn_chapters_url出错");
					ThrowableExtension.printStackTrace(ex);
				}
				initJsonData(videoVodPlayUrl);

			} else if (url.equals(videoVodPlayUrl)) {
				if (!isVdnEncryptSuccess(response)) return;


				String value = response.optString("public", "1");

				if (showAreaCopyright(value)) return;

				// An is_invalid_copyright value of 1 ends playback with error 504; a missing or
				// non-numeric value is converted by strToInt and is not treated as limited.
				copyright = Utils.strToInt(response.optString("is_invalid_copyright"));

				if (copyright == 1) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initDataOnSuccess() vod video copyright is limit.....");
					playError(504, R.string.error_invalid_copyright);
					return;
				}
				videoVodHlsUrl = response.optString("hls_url");

				String default_stream = response.optString("default_stream");

				videoInfo.setDefault_stream(default_stream);

				// Picks the starting rate from default_stream through the chapters map. A result
				// of 0 is not a mode key, so play() later falls back to SD, HD or the highest
				// available rate.
				videoInfo.setRate(convertRate());


				if (TextUtils.isEmpty(videoVodHlsUrl)) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initDataOnSuccess() get vod hls_url is null.....");
					playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_path_null);
				} else {
					videoInfo.setHls_url(videoVodHlsUrl);
					// The m3u8 text from this URL is handled by initDataSuccess(String, String),
					// which matches it against videoVodHlsUrl.
					initJsonData(videoVodHlsUrl, true);
				}

			} else if (url.equals("vdn_chapters")) {

			}

		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			initDataFailed(url, 102, getString(R.string.server_data_exception));
		}
	}

	private int convertRate() {
		// Looks up the default stream name in the chapters map and translates the label found
		// there: SD gives PLAYER_MODE_PD, HD and STD give PLAYER_MODE_HD, and LD gives
		// PLAYER_MODE_LS. A missing map, name or unknown label gives 0.
		if (chapters == null) return 0;

		if(TextUtils.isEmpty(videoInfo.getDefault_stream())) return 0;

		if (chapters.containsKey(videoInfo.getDefault_stream())) {
			String chapter = chapters.get(videoInfo.getDefault_stream());

			if (chapter != null) {
				switch (chapter) {
					case "SD":
						return Const.PLAYER_MODE_PD;

					case "HD":
						return Const.PLAYER_MODE_HD;

					case "STD":
						return Const.PLAYER_MODE_HD;

					case "LD":
						return Const.PLAYER_MODE_LS;

					default:
						break;
				}
			}
		}

		return 0;
	}

	private Map<String, String> getCdnBitrate(JSONObject response) {
		// A missing cdnbitrate_info key makes getString throw, which is caught and turned into
		// null; an empty value also gives null. Either way the live list falls back to P2P.
		try {
			if (!TextUtils.isEmpty(response.getString("cdnbitrate_info"))) {
				String cdnbitrate_info = response.getString("cdnbitrate_info");
				return ParseUtil.parseDataToMap(cdnbitrate_info);
			} else {
				return null;
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			return null;
		}
	}

	private boolean isAllowTimeShit() {
		//默认为 禁止时移
		if (MainConfig.getConfigData("live_ts_status") == null) {
			return false;
		}

		if (MainConfig.getConfigData("live_ts_status").equals("1")) {
			return true;
		}
		return false;

	}

	private Map<String, String> getBitrate(JSONObject response) {
		// Same handling as getCdnBitrate, for the bitrate_info key that maps bitrate flags to
		// titles.
		try {
			if (!TextUtils.isEmpty(response.getString("bitrate_info"))) {
				String cdnbitrate_info = response.getString("bitrate_info");
				return ParseUtil.parseDataToMap(cdnbitrate_info);
			} else {
				return null;
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			return null;
		}
	}

	@Override
	protected void initDataSuccess(String url, String response) {
		// Receives the raw m3u8 playlist text. It builds the on-demand mode list from its variant
		// lines and plays the rate chosen by convertRate, with play() falling back when that rate
		// is absent.
		super.initDataSuccess(url, response);
		if (url.equals(videoVodHlsUrl)) {
			setVodPlayModeList(videoVodHlsUrl, response);
			play(videoInfo.getRate());
		}
	}

	@Override
	protected void initDataFailed(String url, int errorNo, String strMsg) {
		super.initDataFailed(url, errorNo, strMsg);
		if (mVodPlay != null) {
			mVodPlay.endPerparing(false, new VodMetaInfo());
			mVodPlay.onStateChanged("stopped");
			mVodPlay.endPlay(Boolean.valueOf(false));
			mVodPlay = null;
		}
		if (mLivePlay != null) {
			mLivePlay.endPerparing(false, new LiveMetaInfo());
			mLivePlay.onStateChanged("stopped");
			mLivePlay.endPlay(Boolean.valueOf(false));
			mLivePlay = null;
		}
		LogUtil.e("cxf", "MediaPlayFragment initDataFailed().... url = " + url);
		LogUtil.e("cxf", "MediaPlayFragment initDataFailed().... errMsg = " + strMsg);
		if (url.equals(getLivePolicyUrl())) {
			doActivityCreated();
		} else {
			if (errorNo == Const.ERROR_REQUEST_NULL
					|| errorNo == Const.ERROR_RESPONSE_NULL
					|| errorNo == Const.ERROR_DATA_EXCEPTION
					|| TextUtils.isEmpty(strMsg)) {
				playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_exception);
			} else if (strMsg.contains("timed out") || strMsg.contains("Timeout")) {
				playError(Const.ERROR_TIMEOUT_EXCEPTION, R.string.error_net_data_time_out);
			} else {
				playError(Const.ERROR_NET_EXCEPTION, R.string.error_net_exception);
			}
		}
	}

	private void setVideoListeners() {
		// Attaches the listener objects built in setListensers; if they were not built yet, null
		// is registered.
		if (mVideoView != null) {
			mVideoView.setOnPreparedListener(mOnPreparedListener);
			mVideoView.setOnCompletionListener(mOnCompletionListener);
			mVideoView.setOnErrorListener(mOnErrorListener);
			mVideoView.setOnSurfaceListener(mOnSurfaceListener);
			mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
		}
	}


	private void initMediaController() {
		// Picks the live or VOD full-screen layout as the controller view, so
		// findFullScreenControllerViews searches the right layout. It starts the tracker's
		// preparation timer for the matching session and wires the right-panel and download-panel
		// slide animations.
		if (mMediaController == null) {
			mMediaController = new KooMediaController(mContext);
		}
		fullScreenControllerView = isLiveFlag ? liveControllerView : vodControllerView;
		if (mLivePlay != null && isLiveFlag) {
			mLivePlay.beginPerparing();
		}
		if (mVodPlay != null && !isLiveFlag) {
			mVodPlay.beginPerparing();
		}
		mMediaController.setControllerView(fullScreenControllerView);
		mMediaController.setLiveFlag(isLiveFlag);
		mMediaController.setShowLiveProgress(!videoInfo.isFromPush());
		mVideoView.setMediaController(mMediaController);
		if (mRlRootGesture != null) {
			mMediaController.setGestureView(mRlRootGesture);
		}
		if (mLlVerticalVolume != null) {
			mMediaController.setVolumeView(mLlVerticalVolume);
		}
		mMediaController.setOnVideoPlayListener(mOnVideoPlayListener);
		mMediaController.setOnTimeshiftListener(mOnTimeshiftListener);
		mMediaController.setOnHiddenListener(mOnHiddenListener);
		mMediaController.setOnShownListener(mOnShownListener);
		mMediaController.setOnClickPauseListener(mOnClickPauseListener);
		mMediaController.setShowVerticalVolume(isShowVerticalVolume);

		//设置右侧栏的显示监听。
		mMediaController.setShowRightLister(new KooMediaController.OnShowRightListener() {
			@Override
			public void onShowRight() {
				if (ll_right_program != null && !ll_right_program.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_in);
					ll_right_program.setVisibility(View.VISIBLE);
					if (ll_right_program != null) {
						ll_right_program.startAnimation(rightInAni);
					}
					// Posted so the child fragment is added on a later main-loop pass, after the
					// panel has been made visible and its slide-in animation has started.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							addRight();
						}
					});
				}
			}

			@Override
			public void onHideRight() {
				if (ll_right_program != null && ll_right_program.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_out);
					if (ll_right_program != null) {
						ll_right_program.startAnimation(rightInAni);
					}
					ll_right_program.setVisibility(View.GONE);
				}
			}
		});

		mMediaController.setOnDownloadViewListener(new KooMediaController.OnDownloadViewListener() {
			@Override
			public void onShowDownloadView() {
				if (rl_download_column != null && !rl_download_column.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_in);
					rl_download_column.setVisibility(View.VISIBLE);
					if (rl_download_column != null) {
						rl_download_column.startAnimation(rightInAni);
					}
					if (downloadVideoFragment != null) {
						downloadVideoFragment.statDownload();
					}
				}
			}

			@Override
			public void onHideDownloadView() {
				if (rl_download_column != null && rl_download_column.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_out);
					if (rl_download_column != null) {
						rl_download_column.startAnimation(rightInAni);
					}
					rl_download_column.setVisibility(View.GONE);
				}
			}
		});

		if (mVideoView != null) {
			mVideoView.setMediaController(mMediaController);
		}
	}
	/* 设置右侧菜单栏目的碎片
	 * @param fragment 碎片
	 */
	public void setRightView(Fragment fragment) {
		rightFragment = fragment;
	}

	private void addRight() {
		// Adds the right fragment supplied by setRightView only once. While none is set, or it is
		// already added, the transaction is created but not committed.
		FragmentManager fragMgr = getChildFragmentManager();
		FragmentTransaction fragTran = fragMgr.beginTransaction();
		if (rightFragment != null && !rightFragment.isAdded()) {
			fragTran.add(R.id.ll_right_program_Content, rightFragment, "AddRight");
			fragTran.commit();
		}
	}


    private void addDownloadView() {
        // Only items with a column list get the download panel. The fragment is created and added
        // once per instance, so later calls do nothing.
        if (videoInfo.getCoulmnListItem() == null) {
            return;
        }
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (downloadVideoFragment == null) {
            downloadVideoFragment = DownloadVideoFragment.newInstance(DownloadVideoFragment.VIEW_TYPE_PALY, videoInfo.getCoulmnListItem(), null);
            if (!downloadVideoFragment.isAdded()) {
                fragTran.add(R.id.rl_download_column, downloadVideoFragment, "downloadVideoFragment");
                fragTran.commit();
            }
        }
    }

    private void setPlayTitle(String title) {
        if (mMediaController != null) {
            mMediaController.setFileName(title);
        }
    }

    private void updateMediaController() {
        // Requires an attached activity. It looks up the views of the current full-screen layout,
        // rebuilds their click listeners and applies the layout for the current orientation.
        if (getActivity() != null) {
            findFullScreenControllerViews();
            setFullScreenListener();
            updateMediaController(getResources().getConfiguration());
        }
    }

    private void updateMediaController(Configuration newConfig) {
        // Orientations other than portrait and landscape change neither layout, but the title,
        // volume height and time shift bar are still refreshed.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            showHalfScreenMediaController();
            if (mMediaController != null) {
                if (!isShowVerticalVolume) {
                    mMediaController.setShowVerticalVolume(false);
                }
                mMediaController.hideRightWindow();
                mMediaController.hideBackLive();
                mMediaController.hideDownloadWindow();
                mMediaController.setIsShowLock(false);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            showFullScreenMediaController();
            if (mMediaController != null) {
                if (!isShowVerticalVolume) {
                    mMediaController.setShowVerticalVolume(true);
                }
                // 时移状态下不支持切换码率
                if (isTimeshift && mTvBite != null) {
                    mTvBite.setEnabled(false);
                }
                mMediaController.showBackLive();
                mMediaController.setIsShowLock(true);
            }
            // 时移状态下不支持切换码率
            if (isTimeshift && mTvBite != null) {
                mTvBite.setEnabled(false);
            }
        }
        setPlayTitle(videoTitle);
        setVolumeHeight();
        liveTimeshif(); //对直播时移的特殊处理
    }

    /**
     * 右下角小图的尺寸：屏宽的 2/5，16:9
     */
    private void setViewBottomRightLayout(View iv) {

        android.view.ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams != null) {
            int height = 0;
            layoutParams.width = Utils.screenWidth(mContext) * 2 / 5;
            height = layoutParams.width;
            height = height * 9 / 16;
            layoutParams.height = height;
            iv.setLayoutParams(layoutParams);
        }

    }

    /**
     * 半屏模式下的控制栏
     */
    private void showHalfScreenMediaController() {
        // The status bar is restored only while no ad is playing. The video layout uses mode 4
        // when portrait full screen is supported and mode 2 otherwise, and the bitrate, volume,
        // top program and full-screen-only controls are hidden.
        if (!mVideoView.isAdPlaying()) {
            StatusBarUtil.transparencyBar((Activity) mContext);
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        setViewHeight(getView(), getPlayViewHeight());

        setAdViewHeight(llAdArea, adPortheight);

        setViewGone(ll_bite);
        setViewGone(mLlVerticalVolume);

        currentTab = TAB_NULL;
        setSelected(mTvBite, false); //码率
        if (btnFullScreen != null) btnFullScreen.setVisibility(View.VISIBLE);
        if (mMediaController == null) {
            return;
        }

        mVideoView.setVideoLayout(mIsSupportPortFullScreen ? 4 : 2);
        /* 隐藏码率 */
        if (mTvBite != null) mTvBite.setVisibility(View.GONE);
        /* 隐藏本地码率 */
        if (tv_bite_local != null) tv_bite_local.setVisibility(View.GONE);
        /* 隐藏音量按钮 */
        if (mBtnVolume != null) mBtnVolume.setVisibility(View.GONE);
        /* 隐藏置顶节目 */
        if (tv_top_program != null) tv_top_program.setVisibility(View.GONE);
        /*设置视频播放关闭按钮*/
        if (iv_close_video != null) iv_close_video.setVisibility(showCloseView ? View.VISIBLE : View.GONE);
        /*判断当前是否需要展示竖屏的返回按钮，如果需要则设置为可见*/
        if (mBtnExit != null) {
            if (isShowHalfScreenExit) {
                mBtnExit.setVisibility(View.VISIBLE);
                updateCollectView(videoInfo.isHasCollected());
            } else {
                mBtnExit.setVisibility(View.GONE);
            }

        }
        //半屏分享显示
        if (mTvShare != null) mTvShare.setVisibility((videoInfo != null && videoInfo.isPortShareable()) ? View.VISIBLE : View.GONE);

        if (mTvCollect != null)
            mTvCollect.setVisibility((videoInfo != null && videoInfo.isPortCollectable()) ? View.VISIBLE : View.GONE);

        // The right area is shown only while the controller itself is showing and at least one of
        // share and collect is visible.
        boolean isrightGone = false;
        if (mTvShare != null && mTvCollect != null) {
            isrightGone = (mTvShare.getVisibility() == View.GONE) && (mTvCollect.getVisibility() == View.GONE);
        }
        if (mMediaController != null) {
            mMediaController.setShowRightView(!isrightGone);
            mMediaController.setIsShowLock(false);

            // 右侧点播区域 + 分享按钮
            if (mLlRight != null)
                if (mMediaController.isShowing()) {
                    mLlRight.setVisibility((isrightGone) ? View.GONE : View.VISIBLE);
                } else {
                    mLlRight.setVisibility(View.GONE);
                }
            if (mMediaController.mRlTop != null) {
                // The top bar height is set as a raw pixel value: 20 here and 900 in full screen.
                mMediaController.mRlTop.getLayoutParams().height = 20;
                Log.e("cxf", "showHalfScreenMediaController height: " + mMediaController.mRlTop.getLayoutParams().height);
            }

        }

        setDownloadIsVisible();
        setUnicomFlagIsVisible();


        // Portrait-shaped videos (taller than wide) hide the full-screen button and turn off
        // auto-rotation, since full screen would not help them.
        if (mVideoView.getVideoHeight() > mVideoView.getVideoWidth()) {
            LogUtil.i("KooMediaPlay", "MediaPlayFragment onPrepared 竖屏视频");
            mMediaController.setFullScreenVisible(false);
            disableOrientation();
            return;
        }

    }

    private void setViewGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * 显示全屏，隐藏标题，头标题部分
     */
    private void showFullScreenMediaController() {
        // Both branches apply the same heights; the only difference is that the system UI is
        // hidden when no ad is playing.
        if (!mVideoView.isAdPlaying()) {
            StatusBarUtil.hideSystemUI((Activity) mContext);
            int height = getResources().getDisplayMetrics().heightPixels;
            Log.e("KooMediaPlay", "showFullScreenMediaController:height= " + height);
            setViewHeight(getView(), height);
            setAdViewHeight(llAdArea, getResources().getDisplayMetrics().heightPixels);
        } else {
            int height = getResources().getDisplayMetrics().heightPixels;
            Log.e("KooMediaPlay", "showFullScreenMediaController:height= " + height);
            setViewHeight(getView(), height);
            setAdViewHeight(llAdArea, getResources().getDisplayMetrics().heightPixels);
        }

        setViewGone(ll_bite);
        setViewGone(mLlVerticalVolume);

        if (mMediaController == null) {
            return;
        }

        mVideoView.setVideoLayout(KooVideoView.VIDEO_LAYOUT_ZOOM);

        //设置直播的时移区域是否显示
        if (isLiveFlag) {
            // The time shift area is shown only for live items whose VideoInfo allows time shift.
            if (mLlTimeShift != null) {
                if (videoInfo.isTimeShift()) {
                    mLlTimeShift.setVisibility(View.VISIBLE);
                } else {
                    mLlTimeShift.setVisibility(View.GONE);
                }
            }
        }

        setTextModelColor();
        if (btnFullScreen != null) btnFullScreen.setVisibility(View.GONE);
        if (mBtnVolume != null) mBtnVolume.setVisibility(View.GONE);
        if (mBtnExit != null) mBtnExit.setVisibility(View.VISIBLE);
        // 全屏分享、收藏
        if (mTvShare != null) {
            mTvShare.setVisibility((videoInfo != null && videoInfo.isShareable()) ? View.VISIBLE : View.GONE);
        }
        if (mTvCollect != null) {
            mTvCollect.setVisibility((videoInfo != null && videoInfo.isCollectable()) ? View.VISIBLE : View.GONE);
        }

        boolean isrightGone = false;
        if (mTvShare != null) {
            isrightGone = (mTvShare.getVisibility() == View.GONE) && (mTvCollect.getVisibility() == View.GONE);
        }
        if (mMediaController != null) {
            mMediaController.setShowRightView(!isrightGone);
            mMediaController.setIsShowLock(true);

            // 右侧点播区域 + 分享按钮
            if (mLlRight != null)
                if (mMediaController.isShowing()) {
                    mLlRight.setVisibility((isrightGone) ? View.GONE : View.VISIBLE);
                } else {
                    mLlRight.setVisibility(View.GONE);
                }
            if (mMediaController.mRlTop != null) {
                mMediaController.mRlTop.getLayoutParams().height = 900;
            }
        }

        // The top program label appears only for live and look-back items that are neither H-live
        // nor opened from a push.
        if (tv_top_program != null
                && (videoInfo.getFlag() == Const.BACKLOOK || videoInfo.getFlag() == Const.LIVE)
                && !videoInfo.isHLive()
                && !videoInfo.isFromPush()) {
            tv_top_program.setVisibility(View.VISIBLE);
        }

        setDownloadIsVisible();
        //全屏直播显示码率
        showBiteButton();
        if (iv_close_video != null) iv_close_video.setVisibility(View.GONE);
        setUnicomFlagIsVisible();
    }

    /**
     * 设置联通流量免费标示是否可见
     */
    private void setUnicomFlagIsVisible() {

        if (iv_unicom_flag != null) {
            iv_unicom_flag.setVisibility(View.GONE);
        }

        if (isPortraitScreen()) {
            return;
        }
        if (videoInfo != null) {
            if (iv_unicom_flag != null && videoInfo.isShowUnicom() && videoInfo.getRate() != Const.PLAYER_MODE_TS) {
                iv_unicom_flag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置下载按钮是否可见
     */
    private void setDownloadIsVisible() {

        // In portrait the download button is always hidden. In landscape it appears when the item
        // allows it, greyed out and disabled when the server forbids downloading.
        if (isPortraitScreen()) {
            if (iv_play_download != null) {
                iv_play_download.setVisibility(View.GONE);
            }
            return;
        }

        if (videoInfo != null) {
            if (iv_play_download != null) {
                if (videoInfo.isShowDownload()) {
                    iv_play_download.setVisibility(View.VISIBLE);
                    //根据服务器的标示是否允许下载
                    if (videoInfo.isAllowDownload()) {
                        iv_play_download.setImageResource(R.drawable.ic_play_download);
                        iv_play_download.setEnabled(true);
                    } else {
                        iv_play_download.setImageResource(R.drawable.ic_play_download_disable);
                        iv_play_download.setEnabled(false);
                    }
                } else {
                    iv_play_download.setVisibility(View.GONE);
                }
            }
        }
    }

    private void findFullScreenControllerViews() {
        // Every lookup searches fullScreenControllerView, so initMediaController must have chosen
        // the live or VOD layout first. The time shift views exist only in the live layout.
        iv_unicom_flag = (ImageView) fullScreenControllerView.findViewById(R.id.iv_unicom_flag);
        iv_play_download = (ImageView) fullScreenControllerView.findViewById(R.id.iv_play_download);
        btnFullScreen = (ImageButton) fullScreenControllerView.findViewById(R.id.ibtn_fullscreen);
        mBtnExit = (ImageButton) fullScreenControllerView.findViewById(R.id.ibtn_exit);
        mTvShare = (TextView) fullScreenControllerView.findViewById(R.id.player_button_share);
        mTvCollect = (TextView) fullScreenControllerView.findViewById(R.id.player_button_collect);
        mLlBottom = fullScreenControllerView.findViewById(R.id.ll_bottom);
        mLlBottomRight = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_bottom_right);
        mTvBite = (TextView) fullScreenControllerView.findViewById(R.id.tv_bite_change);
        tv_bite_local = (TextView) fullScreenControllerView.findViewById(R.id.tv_bite_local);
        //显示码率
        showBiteButton();
        /*根据分辨率进行高码、超清、普清、蓝光等进行切换*/
        setBiteText();
        mBtnVolume = (ImageButton) fullScreenControllerView.findViewById(R.id.ibtn_volume);
        mLlLeft = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_left);
        iv_lock = (ImageView) fullScreenControllerView.findViewById(R.id.iv_lock);
        mLlRight = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_right);
        tv_top_program = (TextView) fullScreenControllerView.findViewById(R.id.tv_top_program);
        iv_close_video = (ImageView) fullScreenControllerView.findViewById(R.id.iv_close_video);
        fullScreenControllerView.findViewById(R.id.tv_current_time);
        fullScreenControllerView.findViewById(R.id.tv_total_time);
        //直播时初始化时移控件，否则更新收藏状态
        if (isLiveFlag) {
            //初始化直播时移按钮集合
            mLlTimeShift = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_time_shift);
            mHsvTimeShift = (MyHorizontalScrollView) mLlTimeShift.findViewById(R.id.hs_timeshift_scrollview);
            mLlTimeShiftEpg = (LinearLayout) mLlTimeShift.findViewById(R.id.ll_timeshift_epg);
            mLlTimeShiftRuler = (LinearLayout) mLlTimeShift.findViewById(R.id.ll_time_shift_ruler);
            mSeekBarTimeShift = (SeekBar) mLlTimeShift.findViewById(R.id.sb_timeshift_progressBar);
            mTvFloatTime = (TextView) mLlTimeShift.findViewById(R.id.tv_timeshit_float_time);
            rl_timeshift = (RelativeLayout) fullScreenControllerView.findViewById(R.id.rl_timeshift);
            tv_timeshift = fullScreenControllerView.findViewById(R.id.tv_timeshift);
        } else {
            if (videoInfo == null) {
                return;
            }
            updateCollectView(videoInfo.isHasCollected());
            if (mTvCollect != null) {
                mTvCollect.setVisibility(videoInfo.isCollectable() ? View.VISIBLE : View.GONE);
            }
        }
        // Collect and share are hidden here in all cases. The half-screen and full-screen methods
        // set their visibility again from the VideoInfo flags.
        if (mTvCollect != null) {
            mTvCollect.setVisibility(View.GONE);
        }

        if (mTvShare != null) {
            mTvShare.setVisibility(View.GONE);
        }

        if (iv_close_video != null) {
            iv_close_video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onClose();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // 流量免费标示点击监听
        if (iv_unicom_flag != null) {
            iv_unicom_flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MyToast.showToast(mContext, getResources().getString(R.string.unicom_free_tip));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    /**
     * 显示码率按钮
     */
    private void showBiteButton() {
        // Cached items show the read-only local bitrate label; every other item shows the
        // switchable bitrate button.
        if (mTvBite != null) mTvBite.setVisibility(View.GONE);
        if (tv_bite_local != null) tv_bite_local.setVisibility(View.GONE);
        if (videoInfo != null && videoInfo.getFlag() == Const.VODCACHE && tv_bite_local != null) {
            tv_bite_local.setVisibility(View.VISIBLE);
        } else {
            if (mTvBite != null) {
                mTvBite.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 隐藏除 ignoreTab 之外的浮层
     *
     * @param ignoreTab 保留的 tab 值
     */

    private void resetFloatingWindow(int ignoreTab) {

        // Closes every floating window except the one given. For example, 2 (bitrate list) closes
        // volume, the right panel and time shift. Case 3 has no break, but it only falls into the
        // empty default.
        switch (ignoreTab) {
            case 0:
                resetOparation(2);
                resetOparation(1);
                resetOparation(3);
                break;
            case 1:
                resetOparation(2);
                resetOparation(0);
                resetOparation(3);
                break;
            case 2:
                resetOparation(0);
                resetOparation(1);
                resetOparation(3);
                break;
            case 3:
                resetOparation(2);
                resetOparation(0);
                resetOparation(1);
            default:
                break;
        }

    }

    /**
     * 操作复位
     *
     * @param tab 需要复位的 tab 值
     */
    private void resetOparation(int tab) {
        // Closes one floating window and clears its button's selected state. For the right panel
        // it also notifies a right fragment that it is hiding and returns currentTab to TAB_NULL.
        switch (tab) {
            /* 音量 */
            case 0:
                setViewGone(mLlVerticalVolume);
                mBtnVolume.setSelected(false);
                break;
            /* 换台 */
            case 1:
                if (mRightFrags != null && mRightFrags.get(currentTab) != null) {
                    // 换台时页需要刷新状态
                    if (mRightFrags.get(currentTab) instanceof cn.ixtato.player.fragment.MediaRightFragment) {
                        MediaRightFragment rightFragment = (MediaRightFragment) mRightFrags.get(currentTabData);
                        rightFragment.onRightHide();
                    }

                    hidePreFrag();
                    currentTab = TAB_NULL;
                }
                if (tv_top_program != null) {
                    tv_top_program.setSelected(false);
                }
                break;
            /* 码率 */
            case 2:
                setViewGone(ll_bite);
                mTvBite.setSelected(false);
                break;
            default:
                break;
        }
    }

    private void setFullScreenListener() {
        // Built again on every updateMediaController, because the view lookups may have switched
        // to the other layout. Any click first re-shows the controller, so its auto-hide timer
        // restarts.
        mFullOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mMediaController.show();
                int i = v.getId();
                if (i == R.id.ibtn_exit) {
                    if (mMediaController != null) {
                        mMediaController.hideRightWindow();
                        mMediaController.hideDownloadWindow();
                    }
                    // Exit from full screen returns to portrait unless the item is marked to
                    // finish from landscape; from portrait, it closes the activity.
                    if (!isPortraitScreen() && !videoInfo.isLandFinish()) {// 如果是全屏(默认全屏模式退出回到竖屏)
                        setPortrait();
                    } else {
                        mActivity.finish();
                        mActivity.overridePendingTransition(R.anim.base_fade_in, R.anim.base_fade_out);
                    }

                } else if (i == R.id.tv_bite_change) {
                    resetFloatingWindow(2);
                    popupModeView();

                } else if (i == R.id.ibtn_volume) {
                    resetFloatingWindow(0);
                    popupVolumeView();

                } else if (i == R.id.player_button_share) {
                    if (mOnShareListener != null) {
                        mOnShareListener.onShare(videoInfo);
                    }

                } else if (i == R.id.player_button_collect) {
                    if (mOnCollectListener != null) {
                        mOnCollectListener.onCollect(videoInfo);
                    }

                } else if (i == R.id.tv_top_program) {
                    mMediaController.hide();// 隐藏整个全屏controller view

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };

        mOnTimeShiftScrollListener = new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX) {
                mMediaController.show();
            }
        };

        mOnTimeShiftSeekBarChangerListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Without an hls4 address no time shift is possible: the bar snaps back to the
                // live edge, the float time is recomputed and a toast explains why.
                boolean isUsePulishServer = vdnLiveInfo == null
                        || vdnLiveInfo.getHls_url() == null
                        || TextUtils.isEmpty(vdnLiveInfo.getHls_url().getHls4());
                if (isUsePulishServer) {
                    // 无时移地址：回到直播位置并提示不支持时移
                    mSeekBarTimeShift.setProgress(mTimeShiftSeekSecondaryProgress);
                    mTimeShiftSeekProgress = mTimeShiftSeekSecondaryProgress;

                    // Progress is turned back into wall-clock time. For example, progress 360 with
                    // dpToDate 10 gives mTimeShiftBeginTime + 360 * 10 * 1000 = begin + one hour.
                    currentPlayTime = mTimeShiftBeginTime + mTimeShiftSeekProgress * mTimeShiftParams.dpToDate * 1000;
                    setFloatTimePosition(mTimeShiftSeekProgress, DateUtil.getTimeString(currentPlayTime, "HH:mm:ss"));

                    switch (mCountNotSupport) {
                        case 0:
                            ToastUtil.showToast(mContext, R.string.error_not_support_timeshift1, Toast.LENGTH_SHORT);
                            break;
                        case 1:
                        case 2:
                            ToastUtil.showToast(mContext, R.string.error_not_support_timeshift2, Toast.LENGTH_SHORT);
                            break;
                        default:
                            ToastUtil.showToast(mContext, R.string.error_not_support_timeshift3, Toast.LENGTH_SHORT);
                            break;
                    }

                    // The count is compared before it is incremented, so on the sixth rejection
                    // (count 5) the seek bar is disabled.
                    if (mCountNotSupport++ >= 5) {
                        mSeekBarTimeShift.setEnabled(false);
                    }
                    return;
                }
                // 时移播放
                int progress = seekBar.getProgress();
                // A drag that ends where it started, or past the live edge, sends no request.
                // Otherwise the player stops and plays hls4 with begintimeback set to the chosen
                // time; for example, x?a=1 becomes x?a=1&begintimeback= followed by the
                // milliseconds.
                if (progress != nowProgress && progress <= mTimeShiftSeekSecondaryProgress) {
                    stopPlayer(false);
                    isTimeShifting = true;
                    llLoading.setVisibility(View.VISIBLE);
                    String playUrl = vdnLiveInfo.getHls_url().getHls4();
                    if (playUrl.indexOf("?") >= 0) {
                        playUrl += "&";
                    } else {
                        playUrl += "?";
                    }
                    playUrl += "begintimeback=" + currentPlayTime;
                    normalPlay(playUrl);
                    mHandler.removeMessages(UPDATE_FLOAT_TIME);
                    mHandler.removeMessages(UPDATE_TIMESHIFT_SEEKBAR);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //记录当前进度条的位置，如果手拖动时移返回直播条，则不发送时移播放请求
                nowProgress = seekBar.getProgress();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // User drags are clamped at the live edge (the secondary progress), so the user
                // cannot seek past live. The float label is repositioned for every change,
                // including ones made by the code.
                if (fromUser) {
                    mMediaController.show();

                    if (progress >= mTimeShiftSeekSecondaryProgress) {
                        mSeekBarTimeShift.setProgress(mTimeShiftSeekSecondaryProgress);
                        mTimeShiftSeekProgress = mTimeShiftSeekSecondaryProgress;
                        isProgressLarger = true;
                    } else {
                        mTimeShiftSeekProgress = progress;
                    }
                    currentPlayTime = mTimeShiftBeginTime + mTimeShiftSeekProgress * mTimeShiftParams.dpToDate * 1000;
                }
                setFloatTimePosition(mTimeShiftSeekProgress, DateUtil.getTimeString(currentPlayTime, "HH:mm:ss"));
            }
        };

        /** 时移界面触摸前告知父类不要拦截点击事件，否则点击不会传给下面的view */
        mOnSeekBarTouchListener = new View.OnTouchListener() {

            // Returns false so the seek bar still handles the touch; asking the parent not to
            // intercept keeps a horizontal drag from being taken by the scroll container.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }

        };
        // The bitrate button, volume button and volume seek bar are set without null checks; the
        // timeshift listeners are attached only for live items, whose layout contains those views.
        mTvBite.setOnClickListener(mFullOnClickListener);
        mBtnVolume.setOnClickListener(mFullOnClickListener);
        mVsbVolume.setOnSeekBarChangeListener(mOnVerticalVolumeChangeListener);
        if (mTvCollect != null) {
            mTvCollect.setOnClickListener(mFullOnClickListener);
        }
        if (mTvShare != null) {
            mTvShare.setOnClickListener(mFullOnClickListener);
        }
        if (isLiveFlag) {
            mHsvTimeShift.setOnScrollListener(mOnTimeShiftScrollListener);
            mSeekBarTimeShift.setOnSeekBarChangeListener(mOnTimeShiftSeekBarChangerListener);
            if(videoInfo.isTimeShift()){
                mSeekBarTimeShift.setOnTouchListener(mOnSeekBarTouchListener);
            }
        }
        // The full-screen button uses mOnClickListener, which switches to landscape, while exit
        // uses the full-screen listener above.
        btnFullScreen.setOnClickListener(mOnClickListener);
        mBtnExit.setOnClickListener(mFullOnClickListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("KooMediaPlay","MediaPlayFragment onConfigurationChanged");
        if (!isAdded() || isDetached()) return;
        updateMediaController(newConfig);
        initGuide();
        if (mMediaController != null) {
            mMediaController.updateLiveTimeLocation();
        }
        if (ll_copyright.isShown()) {//版权页面
            if (newConfig.orientation == 1) {
                ibtn_exit.setVisibility(View.GONE);
                FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) iv_bacground.getLayoutParams();
                iParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                iParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                iv_bacground.setLayoutParams(iParams);
            } else if (newConfig.orientation == 2) {
                ibtn_exit.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) iv_bacground.getLayoutParams();
                iParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                iParams.height = getResources().getDisplayMetrics().heightPixels;
                iv_bacground.setLayoutParams(iParams);
            }
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        ll_bite = (LinearLayout) rootView.findViewById(R.id.ll_bite);
        mLvPlayMode = (RecyclerView) rootView.findViewById(R.id.rv_bite);
        /**
         * guide
         */
        ry_guide = rootView.findViewById(R.id.ry_guide);
        iv_guide = (ImageView) rootView.findViewById(R.id.iv_guide);
        /**
         * 初始化视频控件
         */

        mRlRoot = (RelativeLayout) rootView.findViewById(R.id.rl_root_video);
        mVideoView = (KooVideoView) rootView.findViewById(R.id.cmv_surfaceView);

        llAdArea = (LinearLayout) rootView.findViewById(R.id.ll_ad_area);

        llLoading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        pbProgressBar = (ProgressBar) rootView.findViewById(R.id.pb_progressBar);
        // 垂直手势和音量调节
        mRlRootGesture = (RelativeLayout) rootView.findViewById(R.id.rl_root_gesture);
        mLlVerticalVolume = (LinearLayout) rootView.findViewById(R.id.ll_vetical_volume);
        iv_volume = (ImageView) rootView.findViewById(R.id.iv_volume);
        mVsbVolume = (SeekBar) rootView.findViewById(R.id.vsb_volume);
        mVsbVolume.setMax(mMaxVolume);
        // 控制界面
        vodHalfControllerView = View.inflate(mContext, R.layout.player_control_halfscreen, null);
        liveControllerView = View.inflate(mContext, R.layout.player_control_live_fullscreen, null);
        vodControllerView = View.inflate(mContext, R.layout.player_control_vod_fullscreen, null);
        initAreaCopyright(rootView);
        ll_right_program = rootView.findViewById(R.id.ll_right_program_main);
        ll_right_programRigth = rootView.findViewById(R.id.ll_right_program);
        ll_right_program_Content = (RelativeLayout) rootView.findViewById(R.id.ll_right_program_Content);
        rl_download_column = rootView.findViewById(R.id.rl_download_column);
        initGuide();
    }

    /**
     * After the first play, the loading view becomes transparent with a wrap-content spinner, so
     * later buffering shows only a small indicator over the video.
     */
    private void setLoadingLayout() {
        if (getActivity() == null) {
            return;
        }
        llLoading.setBackgroundColor(getResources().getColor(R.color.transparent));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pbProgressBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        pbProgressBar.setLayoutParams(layoutParams);
    }

    private void initGuide() {
        // The gesture guide appears only after the ad stage is over, in landscape, while the
        // stored paly_guide_show value is still "off". Tapping either view writes "on", so the
        // guide is shown once per install.
        if(!isAdPlayCompletion){
            return;
        }
        if (SharedPreferencesUtils.getInstance(mContext).getString("paly_guide_show", "off").equals("off")&&!isPortraitScreen()) {
            ry_guide.setVisibility(View.VISIBLE);
        } else {
            ry_guide.setVisibility(View.GONE);
        }
        ry_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ry_guide.setVisibility(View.GONE);
                SharedPreferencesUtils.getInstance(mContext).putString("paly_guide_show", "on");
                if (null != mMediaController&&!ry_guide.isShown()) {
                    mMediaController.show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        iv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ry_guide.setVisibility(View.GONE);
                SharedPreferencesUtils.getInstance(mContext).putString("paly_guide_show", "on");
                if (null != mMediaController&&!ry_guide.isShown()) {
                    mMediaController.show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The volume seek bar height switches between the landscape and portrait dimension resources,
     * chosen by isFullScreen.
     */
    private void setVolumeHeight(){
        if (getActivity() == null) {
            return;
        }
        int horzizontalHeight=getResources().getDimensionPixelOffset(R.dimen.volume_height_horizontal);
        int verticalHeight=getResources().getDimensionPixelOffset(R.dimen.volume_height_vertical);
        if (null != mVsbVolume) {
            ViewGroup.LayoutParams layoutParams = mVsbVolume.getLayoutParams();
            layoutParams.height = isFullScreen?horzizontalHeight:verticalHeight;
            mVsbVolume.setLayoutParams(layoutParams);
        }
    }

	@Override
	protected void setListensers() {
		super.setListensers();

		ll_right_program.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				contorlView();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		mRlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				contorlView();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		ll_bite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				contorlView();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		mOnTimeshiftListener = new BaseMediaController.OnTimeshiftListener() {

			@Override
			public void onTimeshiftPlay(long startTime) {
				timeshiftPlay(startTime);
			}

			@Override
			public void onShowTimeshift() {
			}

			@Override
			public void onBackLive() {
				// Leaves time shift and lets the host switch back to the live stream.
				isTimeshift = false;
				mOnPlayerListener.onPlayLive();
			}
		};

		mOnVideoPlayListener = new BaseMediaController.OnVideoPlayListener() {
			@Override
			public void onVideoPlayComplete() {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onVideoPlayComplete");
				if (!isLiveFlag && mOnPlayerListener != null) {
					mOnPlayerListener.onPlayComplete();
				}
			}

			@Override
			public void onVideoPlay() {

				LogUtil.i("KooMediaPlay", "MediaPlayFragment onVideoPlay");
				long nowTime = System.currentTimeMillis();
				if (p2pBufferTime == 0) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment 视频地址缓冲时长：" + (nowTime - startPlayTime));
				} else {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment 视频地址缓冲时长：" + (nowTime - p2pBufferTime));
				}
				LogUtil.i("KooMediaPlay", "MediaPlayFragment 播放总时长：" + (nowTime - startTime));

				isPlaySuccess = true;
				isPlayComplete = false;

				setLoadingLayout();

				if (mOnPlayerListener != null) {
					mOnPlayerListener.onPlayStart();
				}
				if (mMediaController != null) {
					mMediaController.updatePlayButtonStartState();
				}

				llLoading.setVisibility(View.GONE);

				// The first play of a tracker session reports the end of preparation with the
				// duration in seconds. On that call both blocks run, because the first clears the
				// flag that the second tests.
				if (mVodPlay != null && mIsNewVodplay) {
					VodMetaInfo vodMetaInfo = new VodMetaInfo();
					vodMetaInfo.videoDuration = mVideoView.getDuration() / 1000;
					mVodPlay.endPerparing(true, vodMetaInfo);
					mVodPlay.onStateChanged("playing");
					mIsNewVodplay = false;
				}
				if (mVodPlay != null && !mIsNewVodplay) {
					mVodPlay.onStateChanged("playing");
				}

				if (mLivePlay != null && mIsNewLiveplay) {
					mLivePlay.endPerparing(true, new LiveMetaInfo());
					mLivePlay.onStateChanged("playing");
					mIsNewLiveplay = false;
				}
				if (mLivePlay != null && !mIsNewLiveplay) {
					mLivePlay.onStateChanged("playing");
				}

			}

			@Override
			public void onVideoLoading() {
				LogUtil.i("KooMediaPlay",
						"MediaPlayFragment onVideoLoading");
				llLoading.setVisibility(View.VISIBLE);
				if (mMediaController != null) {
					mMediaController.stopUpdateTimeshiftPlayTime();
				}

				if (mVodPlay != null) {
					mVodPlay.onStateChanged("buffering");
				}
				if (mLivePlay != null) {
					mLivePlay.onStateChanged("buffering");
				}

				if (!Utils.isNetConneted(mContext)
						&& videoInfo.getFlag() != Const.VODCACHE) {
					LogUtil.i("KooMediaPlay",
							"MediaPlayFragment onVideoLoading() net is disconnected....");
					playError(Const.ERROR_NET_EXCEPTION,
							R.string.error_net_exception);
				}
			}
		};

		mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(IMediaPlayer mp, int percent) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onBufferingUpdate="
						+ percent);
				LogUtil.i("KooMediaPlay", "MediaPlayFragment getCurrentPosition="
						+ mp.getCurrentPosition());
			}
		};

		mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

			// Decides what follows preparation. Portrait-shaped videos start at once. When there
			// is no ad or the ad is done, the ad fragment is removed and the video starts (or
			// seeks, for a cached item with a start time). Otherwise the video pauses and the ad
			// is requested. Starting always requires both a surface and a resumed page; without
			// them the video stays paused.
			@Override
			public void onPrepared(IMediaPlayer mp) {
				llLoading.setVisibility(View.VISIBLE);
				Log.i("KooMediaPlay", "onPrepared");
				String realUrl = mVideoView.getRealUrl();
				Log.i("KooMediaPlay", "onPrepared realUrl="
						+ realUrl);

				// Returning from time shift to live never shows the ad again.
				if (isTimeshiftToLive) {
					isAdPlayCompletion = true;
					if (mVideoView != null) {
						mVideoView.setAdPlaying(false);
					}
				}

				if (isFullScreen) {
					Log.i("KooMediaPlay", "isFullScreen=" + isFullScreen);
					mMediaController.setFullScreenVisible(false);
				} else {
					mMediaController.setFullScreenVisible(true);
				}
				if (isTimeshift && mTvBite != null) {

					mTvBite.setEnabled(false);
					setTimeShitfMode();
				}
				liveTimeshif();
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onPrepared");
				if (mp != null && mMediaController != null) {
					mMediaController.setTouch(true);
					if (mp.getVideoHeight() > mp.getVideoWidth()) {
						// 竖屏视频
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment onPrepared 竖屏视频");
						mMediaController.setFullScreenVisible(false);
						disableOrientation();
						llLoading.setVisibility(View.GONE);

						if (isSufaceCreated && isOnResume) {
							mVideoView.start();
						} else {
							mVideoView.pause();
						}

						startStat();
						return;
					}

					AdInfo adInfo = videoInfo.getAdInfo();
					if ((adInfo == null || isAdPlayCompletion)) {
						isAdPlayCompletion = true;
						if (mVideoView != null) {
							mVideoView.setAdPlaying(false);
						}
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment onPrepared 播放当前视频");

						llLoading.setVisibility(View.GONE);

						removeAdFragment();

						isPaused = false;

						isVideoPasued = false;

						// A cached video resumes at its stored start position; seekTo is used
						// instead of start only in that case.
						if (videoInfo.getPalyStartTime() > 0
								&& videoInfo.getFlag() == Const.VODCACHE) {
							if (isSufaceCreated && isOnResume) {
								mVideoView.seekTo(videoInfo.getPalyStartTime());
							} else {
								mVideoView.pause();
							}
						} else {
							if (isSufaceCreated && isOnResume) {
								mVideoView.start();
							} else {
								mVideoView.pause();
							}
						}
						if (mMediaController != null) {
							mMediaController.updatePlayButtonStartState();
						}

						if (mMediaController != null) {
							mMediaController.startUpdateTimeshiftPlayTime();
						}

						startStat();
					} else {
						// The P2P (TS) rate never pauses for an ad. For other rates, the duration
						// flag sent to the ad request is "yes" above 60 seconds; for example,
						// 75000 ms gives 75, so the flag is "yes".
						if (videoInfo.getRate() != Const.PLAYER_MODE_TS
								&& (mMediaController != null && !mMediaController
										.isAdPlaying())
								&& (!isAdPlayCompletion)) {
							/* 如果是p2p播放，不需要暂停 */
							mVideoView.pause();

							pauseStat();

							String duration60 = "no";
							if (mp.getDuration() / 1000 > 60) {
								duration60 = "yes";
							}
							LogUtil.i("KooMediaPlay",
									"MediaPlayFragment onPrepared 视频播放时长:"
											+ mp.getDuration() + "ms");
							LogUtil.i("KooMediaPlay",
									"MediaPlayFragment onPrepared 视频是否大于60s:"
											+ duration60);
							LogUtil.i("KooMediaPlay",
									"MediaPlayFragment onPrepared 开始请求广告数据");
							showAd(duration60);
						} else {
							if (mMediaController != null) {
								if (!ry_guide.isShown()) {
									mMediaController.show();
								}
							}
						}
					}
				}
			}
		};

		mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(IMediaPlayer mp) {

				LogUtil.i("KooMediaPlay",
						"MediaPlayFragment mOnCompletionListener....mOnCompletionListener");
				// Live streams are restarted at the same rate after an unexpected end, unless the
				// network is gone. Non-live items report completion to the host.
				currentPosition = 0;
				if (isLiveFlag) {
					// 重新播放
					if (!Utils.isNetConneted(mContext)) {
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment  onCompletion() net is disconnected...");
						playError(Const.ERROR_NET_EXCEPTION,
								R.string.error_net_exception);
						return;
					}
					if (!mVideoView.isPlaying()) {
						llLoading.setVisibility(View.VISIBLE);
						stopPlayer(false);// 可能是正常播放完，或者出错了
						play(videoInfo.getRate());
					}
				} else {
					if (hasAfterAd()) {
						llLoading.setVisibility(View.VISIBLE);
						/* 后贴片 */
						isPlayComplete = true;
						stopPlayer(true);
						AnimController.getInstance().fadeOut(mVideoView);
					} else {
						if (mOnPlayerListener != null) {
							isPlayComplete = true;
							mOnPlayerListener.onPlayComplete();
						}
					}
				}
			}
		};

		mOnErrorListener = new IMediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(IMediaPlayer mp, int what, int extra) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onErrorListener....");
				stopPlayer(false);
				if (isLiveFlag && currentRate == Const.PLAYER_MODE_TS) {
					if (mP2pBufferCount < 1) {
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment p2p play onErrorListener(), p2p play again ....");
						mP2pBufferCount += 1;
						play(videoInfo.getRate());
					} else {
						/* p2p加载两次失败，改为正常播放 */
						CBoxStaticParam.P2P_INIT_SUCCESS_STATE = false;
						convertPlay(Const.PLAYER_MODE_TS);
					}
				} else {
					convertPlay(currentRate);
				}
				return true;
			}
		};

		mOnSurfaceListener = new OnSurfaceListener() {

			@Override
			public void onSurfaceDestroyed() {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onSurfaceDestroyed");
				isSufaceCreated = false;
				if (mMediaController != null) {
					mMediaController.hide();
				}

				if (mVideoView != null) {
					mVideoView.pause();
				}

				mP2pBufferCount = 0;
			}

			@Override
			public void onSurfaceCreate() {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onSurfaceCreate");
				isSufaceCreated = true;

				if (mVodPlay != null) {
					mVodPlay.onStateChanged("buffering");
				}
				if (mLivePlay != null) {
					mLivePlay.onStateChanged("buffering");
				}

				Log.e("KooMediaPlay", "onSurfaceCreate:  mVideoView.getDuration()= " + mVideoView.getDuration());
				Log.e("KooMediaPlay", "onSurfaceCreate:  isPlaying= " + mVideoView.isPlaying());
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onSurfaceCreate finalVideoUrl = " + finalVideoUrl);
				if (!isHaveSetVideoPath) {
					// 第一次创建surface，需要设置视频播放地址
					if (!TextUtils.isEmpty(finalVideoUrl)) {
						llLoading.setVisibility(View.VISIBLE);
						if (isLiveFlag && currentRate == Const.PLAYER_MODE_TS) {
							p2pPlay(p2pPlayId);
						} else {
							normalPlay(finalVideoUrl);
						}
					}
				} else {
					// 没有广告时恢复播放
					if (adFrag == null) {
						if ((mMediaController != null && !mMediaController.isAdPlaying())) {
							if (mVideoView != null) {
								if (isSufaceCreated && isOnResume) {
									mVideoView.start();
									isPaused = false;
									mMediaController.updatePlayButtonStartState();
									llLoading.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}
		};

		/** 隐藏详情listener */
		mOnHiddenListener = new KooMediaController.OnHiddenListener() {

			// When the controller hides, any open bitrate selection is cleared, and in full screen
			// the system UI hides with it.
			@Override
			public void onHidden() {

				currentTab = TAB_NULL;
				setSelected(mTvBite, false);

				if (mOperateListener != null) {
					mOperateListener.onHidden();
				}

				if (isFullScreen) {
					StatusBarUtil.hideSystemUI((Activity) mContext);
				}

			}
		};

		mOnVerticalVolumeChangeListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				mMediaController.show();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				mMediaController.show();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {

				// Only user drags change the stream volume; programmatic progress updates from
				// setVolume are ignored, so they do not loop back.
				if (fromUser) {
					setVolume(progress);
				}
			}
		};

		mOnClickPauseListener = new KooMediaController.OnClickPauseListener() {

			@Override
			public void onClickPause(boolean p_state) {

				isVideoPasued = p_state;
				if (mOnPlayerListener != null) {
					mOnPlayerListener.onPlayPauseChanged(isVideoPasued);
				}

				if (mVodPlay != null) {
					if (isVideoPasued) {
						mVodPlay.onStateChanged("paused");
					}
				}

				if (mVodPlay != null) {
					if (!isVideoPasued) {
						mVodPlay.onStateChanged("playing");
					}
				}

				handlePauseAd();
			}
		};

		mOnShareVDListener = new KooMediaController.OnShareVDListener() {

			@Override
			public void onShareVD() {
			}
		};

		mCallBackSeekBar = new KooMediaController.CallBack() {

			@Override
			public void callBackSeekBar() {
				if (mVodPlay != null) {
					mVodPlay.onStateChanged("seeking");
				}
			}
		};

		mOrientationListener = new OrientationEventListener(mContext) {

			@Override
			public void onOrientationChanged(int orientation) {

				// Degrees 0 to 30, 330 and above, and 171 to 189 count as portrait; 70 to 120 and
				// 230 to 310 count as landscape. Other angles, including the unknown value -1, are
				// ignored. For example, 260 marks landscape and rotates only if portrait was seen
				// before and the screen is not already landscape.
				if ((orientation >= 0 && orientation <= 30)
						|| (orientation >= 330) || (orientation > 170 && orientation < 190)) {
					isAutoLandToPort = true;
					if (isAutoPortToLand && currentScreen != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
						setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}

				} else if ((orientation >= 230 && orientation <= 310)
						|| (orientation >= 70 && orientation <= 120)) {
					isAutoPortToLand = true;
					if (isAutoLandToPort && currentScreen != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
						setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					}
				}

			}
		};

		mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				int id = v.getId();
				// The full-screen button switches to landscape; share and collect are passed to
				// the host listeners with the current VideoInfo.
				if (id == R.id.ibtn_fullscreen) {// 全屏/非全屏
					setLandscape();
				} else if (id == R.id.ibtn_exit) {
					if (isPortraitScreen()) {
						mActivity.finish();
						mActivity.overridePendingTransition(
								R.anim.base_fade_in, R.anim.base_fade_out);
					} else {
						setLandscape();
					}
				} else if (id == R.id.player_button_share) {// 分享
					if (mOnShareListener != null) {
						mOnShareListener.onShare(videoInfo);
					}
				} else if (id == R.id.player_button_collect) {// 收藏
					if (mOnCollectListener != null) {
						mOnCollectListener.onCollect(videoInfo);
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};

		mOnShownListener = new KooMediaController.OnShownListener() {

			@Override
			public void onShown() {
				// The nested time shift check is empty, so only the host notification and the
				// status bar change run.
				if (isLiveFlag && isFullScreen) {
					if (!videoInfo.isTimeShift()) {// 判断是否支持时移
					}
				}

				if (mOperateListener != null) {
					mOperateListener.onShown();
				}

				if (isFullScreen) {
					StatusBarUtil.transparencyBar((Activity) mContext);
					StatusBarUtil.setStatusBarLightContentMode((Activity) mContext);
				}
			}
		};

	}

	private void contorlView() {

		rl_download_column.setVisibility(View.GONE);
		ll_bite.setVisibility(View.GONE);

		if (mMediaController == null)
			return;

		if (mMediaController.isShowing()) {
			mMediaController.hide();
		} else {
			mMediaController.show();
		}
	}

	public void removeSelf() {
		// Uses commitAllowingStateLoss because playError can reach this after the activity has
		// saved its state.
		if (this.isAdded()) {
			FragmentTransaction mFragTransaction = getFragTran();

			mFragTransaction.remove(this);
			mFragTransaction.commitAllowingStateLoss();
		}
	}

	private void removeAdFragment() {
		// Removes the ad fragment only while the activity exists and the fragment is added; the
		// field is cleared only in that case.
		if (null == getActivity()) {
			return;
		}
		if (null != adFrag && adFrag.isAdded()) {
			FragmentTransaction mFragTransaction = getChildFragmentManager().beginTransaction();

			mFragTransaction.remove(adFrag);
			mFragTransaction.commitAllowingStateLoss();
			adFrag = null;
		}
	}

	/**
	 * 因为层级关系，有可能Fragment不是在Activity下面，比如在ViewPager下面
	 */
	public FragmentTransaction getFragTran() {
		// The transaction comes from the parent fragment's child manager when this fragment is
		// nested, and from the activity manager otherwise, so remove() runs in the manager that
		// holds it.
		FragmentTransaction mFragTransaction;
		if (getParentFragment() == null) {
			mFragTransaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
		} else {
			mFragTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
		}
		return mFragTransaction;
	}

	private void playError(int errNo, int errMsgId) {
		// The message id is resolved only while the fragment is attached, because getString needs
		// the resources.
		if (null == getActivity()) {
			return;
		}

		playError(errNo, getString(errMsgId));
	}

	private void playError(int errNo, String errMsg) {
		// Removes any ad, stops the player and resets the position, then either lets the host
		// handle the error or removes this fragment and shows a dialog that finishes the activity
		// when confirmed.
		if (null == getActivity()) {
			return;
		}
		if (null != adFrag) {
			adFrag.removeSelf();
		}
		stopPlayer(true);

		if (null != mOnPlayerListener) {
			mOnPlayerListener.onPlayError(errNo, errMsg);
		} else {
			removeSelf();
			String s = TextUtils.isEmpty(errMsg) ? getString(R.string.error_exception) : errMsg;
			new AlertDialog.Builder(mContext).setTitle("提示").setMessage(s).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					mActivity.finish();
				}
			}).show();
		}
	}

	/**
	 * 设置截屏高度
	 * 
	 * @param iv
	 * @param height
	 */
	private void setViewHeight(View iv, int height) {
		// The given height is ignored when portrait full screen is supported; the view then fills
		// its parent.
		if (iv != null) {
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = (!mIsSupportPortFullScreen ? height : ViewGroup.LayoutParams.MATCH_PARENT);
				iv.setLayoutParams(layoutParams);
			}
		}
	}

	private void setAdViewHeight(View iv, int height) {
		if (iv != null) {
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = height;
				iv.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * 根据视频信息获取视频尺寸
	 */
	private int getPlayViewHeight() {
		// Height is the screen width divided by the aspect ratio, with 4:3 used when none is set.
		// For example, width 1080 at 16:9 gives 607, and at 4:3 gives 810.
		float aspectRadio;
		if (null != videoInfo && videoInfo.getAspectRatio() != 0) {
			aspectRadio = videoInfo.getAspectRatio();
		} else {
			aspectRadio = 4.0F / 3.0F;
		}
		int screenWidth = Utils.screenWidth(mContext);
		return (int) (screenWidth / aspectRadio);
	}

	/**
	 * 创建时移EPG
	 * 
	 * @param type
	 */
	private void createTimeShiftEPG(int type) {
		long nowTime = System.currentTimeMillis();
		currentPlayTime = currentPlayTime == 0 || !isTimeShifting ? nowTime : currentPlayTime;
		switch (type) {
		case Const.TIME_SHIFT_FOR_SECOND:
			mTimeShiftParams.setSecond();
			mTimeShiftBeginTime = DateUtil.getDayStartMilliseconds(currentPlayTime);
			break;
		case Const.TIME_SHIFT_FOR_HOUR:
			mTimeShiftParams.setHour();
			mTimeShiftBeginTime = DateUtil.getDayStartMilliseconds() - (mTimeShiftParams.dayToCanvas - 1) * 24 * 60 * 60 * 1000;
			break;
		case Const.TIME_SHIFT_FOR_DAY:
			mTimeShiftParams.setDay();
			mTimeShiftBeginTime = DateUtil.getDayStartMilliseconds() - (mTimeShiftParams.dayToCanvas - 1) * 24 * 60 * 60 * 1000;
			break;
		}
		currentType = type;
		if(mTimeShiftEpgList != null){
			mEpgInfos = mTimeShiftEpgList.get(DateUtil.getTimeString(mTimeShiftBeginTime)).getProgram();
		}
		mTimeShiftEndTime = mTimeShiftBeginTime + mTimeShiftParams.secondToCanvas * 1000;
		mTimeShiftWidth = mTimeShiftParams.secondToCanvas / mTimeShiftParams.dpToDate;
		mTimeShiftHeight = getResources().getDimensionPixelOffset(R.dimen.time_shift_seek_layout_height);
		setTimeShiftLayout();
		mTimeShiftSbMax = mTimeShiftWidth;

		mTimeShiftSeekSecondaryProgress = (int) ((nowTime - mTimeShiftBeginTime) / (mTimeShiftParams.dpToDate * 1000));
		mTimeShiftSeekProgress = (int) ((currentPlayTime - mTimeShiftBeginTime) / (mTimeShiftParams.dpToDate * 1000));
		mTimeShiftSeekProgress = mTimeShiftSeekProgress == 0 || !isTimeShifting ? mTimeShiftSeekSecondaryProgress : mTimeShiftSeekProgress;

		mSeekBarTimeShift.setMax(mTimeShiftSbMax);
		mSeekBarTimeShift.setSecondaryProgress(mTimeShiftSeekSecondaryProgress);
		mSeekBarTimeShift.setProgress(mTimeShiftSeekProgress);

		setFloatTimePosition(mTimeShiftSeekProgress, DateUtil.getTimeString(currentPlayTime, "HH:mm:ss"));
		if (isPlaySuccess) {
			mHandler.removeMessages(UPDATE_FLOAT_TIME);
			mHandler.sendEmptyMessageDelayed(UPDATE_FLOAT_TIME, 1000);

			mHandler.removeMessages(UPDATE_TIMESHIFT_SEEKBAR);
			mHandler.sendEmptyMessageDelayed(UPDATE_TIMESHIFT_SEEKBAR, mTimeShiftParams.dpToDate * 1000);

			mHandler.removeMessages(UPDATE_TIMESHIFT_SECONDARY_SEEKBAR);
			mHandler.sendEmptyMessageDelayed(UPDATE_TIMESHIFT_SECONDARY_SEEKBAR, mTimeShiftParams.dpToDate * 1000);
		}

		if (type == Const.TIME_SHIFT_FOR_SECOND) {
			createEpgView();
		} else {
			clearEpgView();
		}

		createRulerView();
		smoothScrollView();

	}

	/**
	 * 将时移布局滚动到当前播放进度，首次滚动时延迟执行
	 */
	private void smoothScrollView() {
		if (null == mHsvTimeShift) {
			return;
		}

		mHsvTimeShift.postDelayed(new Runnable() {

			@Override
			public void run() {
				mHsvTimeShift.smoothScrollTo(mTimeShiftSeekProgress - Utils.screenWidth(mContext) / 2, 0);
				isFirstSmooth = false;
			}

		}, isFirstSmooth ? 500 : 0);

	}

	/**
	 * 设置时移SeekBar布局
	 */
	private void setTimeShiftLayout() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSeekBarTimeShift.getLayoutParams();
		layoutParams.width = mTimeShiftWidth;
		mSeekBarTimeShift.setLayoutParams(layoutParams);
	}

	/**
	 * Centers the float time label over the given progress. Because a progress unit is one pixel,
	 * the left margin is the progress minus half the measured label width.
	 */
	private void setFloatTimePosition(int leftMargin, String text) {
		mTvFloatTime.setText(text);
		mTvFloatTime.measure(0, 0);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvFloatTime.getLayoutParams();
		layoutParams.leftMargin = leftMargin - mTvFloatTime.getMeasuredWidth() / 2;
		mTvFloatTime.setLayoutParams(layoutParams);
	}

	/**
	 * 生成播放进度时间刻度View
	 */
	private void createRulerView() {
		mLlTimeShiftRuler.removeAllViews();
		RulerView ruler = new RulerView(mContext, mTimeShiftWidth, mTimeShiftBeginTime, mTimeShiftParams);
		mLlTimeShiftRuler.addView(ruler);
	}

	/**
	 * 生成EPG
	 */
	private void createEpgView() {
		mTimeShiftEpg.create(mTimeShiftEpgList, mTimeShiftParams, mTimeShiftBeginTime, mTimeShiftEndTime, null);
	}

	private void clearEpgView() {
		mTimeShiftEpg.clear(mTimeShiftParams);
	}

	private void play(int rate) {
		// Requires a non-empty mode map. A live item plays the requested rate when present (the TS
		// rate through P2P); otherwise it tries SD, then AUTO, then TS, each with a toast and an
		// updated selection. An on-demand item tries the rate, then SD, then HD, then the highest
		// key in the map.
		if (null == mModeSparse || mModeSparse.size() == 0) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment  play() mModeSparse data null....");
			playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_path_null);
			return;
		}
		startPlayTime = System.currentTimeMillis();
		LogUtil.i("KooMediaPlay", "MediaPlayFragment 加载播放地址时长: " + (startPlayTime - startTime));

		videoInfo.setRate(rate);

		if (isLiveFlag) {
			if (mModeSparse.indexOfKey(rate) >= 0) {
				if (rate == Const.PLAYER_MODE_TS) {// 码流200进行p2p播放，否则直接利用返回的url进行播放
					p2pPlay(mModeSparse.get(rate).getPlayUrl());
				} else {
					String playUrl = mModeSparse.get(rate).getPlayUrl();
					LogUtil.i("KooMediaPlay", "playUrl=" + playUrl);
					normalPlay(playUrl);
				}
				setBiteText();
			} else {
				// 对应的码流不存在时，依次尝试其他可用码流
				if (rate != Const.PLAYER_MODE_SD && mModeSparse.indexOfKey(Const.PLAYER_MODE_SD) >= 0) {
					videoInfo.setRate(Const.PLAYER_MODE_SD);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), ToastUtil.LENGTH_SHORT);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(Const.PLAYER_MODE_SD).getPlayUrl());
				} else if ((rate != Const.PLAYER_MODE_AUTO) && (mModeSparse.indexOfKey(Const.PLAYER_MODE_AUTO) >= 0)) {
					videoInfo.setRate(Const.PLAYER_MODE_AUTO);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), ToastUtil.LENGTH_SHORT);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(Const.PLAYER_MODE_AUTO).getPlayUrl());
				} else if ((rate != Const.PLAYER_MODE_TS) && (mModeSparse.indexOfKey(Const.PLAYER_MODE_TS) >= 0)) {
					videoInfo.setRate(Const.PLAYER_MODE_TS);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), ToastUtil.LENGTH_SHORT);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					p2pPlay(mModeSparse.get(Const.PLAYER_MODE_TS).getPlayUrl());
				} else {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment  play() no live rate available....");
					playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_path_null);
				}
			}

		} else {// 这里判断是否是点播
			if (mModeSparse.indexOfKey(rate) >= 0) {
				normalPlay(mModeSparse.get(rate).getPlayUrl());
			} else {
				if (rate != Const.PLAYER_MODE_SD && mModeSparse.indexOfKey(Const.PLAYER_MODE_SD) >= 0) {
					videoInfo.setRate(Const.PLAYER_MODE_SD);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), ToastUtil.LENGTH_SHORT);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(Const.PLAYER_MODE_SD).getPlayUrl());
				} else if (rate != Const.PLAYER_MODE_HD && mModeSparse.indexOfKey(Const.PLAYER_MODE_HD) >= 0) {
					videoInfo.setRate(Const.PLAYER_MODE_HD);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), ToastUtil.LENGTH_SHORT);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(Const.PLAYER_MODE_HD).getPlayUrl());
				} else {
					// SparseArray keeps its keys in ascending order, so the last index holds the
					// highest rate constant present.
					videoInfo.setRate(mModeSparse.keyAt(mModeSparse.size() - 1));
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), ToastUtil.LENGTH_SHORT);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.valueAt(mModeSparse.size() - 1).getPlayUrl());
				}
			}
		}
	}

	private void vdnLookBack() {
		// A look-back item whose detail URL starts with &start= gets a single HD mode built from
		// hls4 plus that time range. Anything else falls back to the live mode list.
		if (vdnLiveInfo == null) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment initDataOnSuccess() vdnLiveInfo is null.....");
			playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_liveinfo_null);
			return;
		}
		if (null != vdnLiveInfo && null != videoInfo && !TextUtils.isEmpty(videoInfo.getDetailUrl())) {
			if (null == mModeList) {
				mModeList = new ArrayList<PlayMode>();
			} else {
				mModeList.clear();
			}
			mModeAdapter = null;
			if (null == mModeSparse) {
				mModeSparse = new SparseArray<PlayMode>();
			} else {
				mModeSparse.clear();
			}
			if (vdnLiveInfo.getHls_url() != null && !TextUtils.isEmpty(vdnLiveInfo.getHls_url().getHls4())
					&& videoInfo.getDetailUrl().startsWith("&start=")) {
				// 直播回看
				String star_end_time = videoInfo.getDetailUrl();
				PlayMode modeSd = new PlayMode();
				modeSd.setTitle(getString(R.string.player_mode_sd));
				modeSd.setPlayUrl(vdnLiveInfo.getHls_url().getHls4() + star_end_time);
				modeSd.setRate(Const.PLAYER_MODE_HD);
				modeSd.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_HD);
				mModeList.add(modeSd);
				mModeSparse.put(Const.PLAYER_MODE_HD, modeSd);
				setTextModelColor();
				play(Const.PLAYER_MODE_HD);
			} else {
				setLivePlayModeList();
				play(currentRate == 0 ? videoInfo.getRate() : currentRate);
			}
		}
	}

	/**
	 * 播放指定地址
	 * 
	 * @param path
	 */
	private void normalPlay(String path) {
		// Keeps the path in finalVideoUrl even when it is empty, then reports an empty path as an
		// error. A path that already contains the AUTH parameter plays directly. When the live
		// info has an flv5 URL, the server time is fetched first and stored before the path is
		// played.
		setUnicomFlagIsVisible();
		finalVideoUrl = path;

		LogUtil.i("KooMediaPlay", "MediaPlayFragment normalPlay() isSufaceCreated = " + isSufaceCreated + ",finalVideoUrl = " + finalVideoUrl);
		if (TextUtils.isEmpty(path)) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment normalPlay() path is null....");
			playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_path_null);
			return;
		}

		if (finalVideoUrl.contains("AUTH=cntv")) {// 如果已经包含了AUTH,则不用解密
			dealWithNewPath(finalVideoUrl);
			return;
		}

		if (null != vdnLiveInfo && null != vdnLiveInfo.getFlv_url() && null != vdnLiveInfo.getFlv_url().getFlv5()) {
			EncryUtils.dealEncryptData(vdnLiveInfo.getFlv_url().getFlv5(), new EncryUtils.DealServerTimeInterface() {
				@Override
				public void dealServerTime(long servertime) {
					ControllerUI.getInstance().setServerTimeStamp(servertime);
					// Reads finalVideoUrl when the callback fires rather than the path passed in,
					// so a later normalPlay call replaces this one.
					dealWithNewPath(finalVideoUrl);
				}
			});
		} else {
			ControllerUI.getInstance().setServerTimeStamp(0L);
			dealWithNewPath(finalVideoUrl);
		}
	}

	private void dealWithNewPath(String path) {

		// 在播放路径加载出来的时候，设置Rate，在广告切换时好提示
		if (mMediaController != null && mMediaController.isAdPlaying()) {
			llLoading.setVisibility(View.GONE);
		}
		// currentRate follows the rate that is about to play. Look-back durations arrive in
		// seconds and are stored in milliseconds, for example 1800 becomes 1800000.
		currentRate = videoInfo.getRate();
		if (videoInfo.getFlag()==Const.BACKLOOK) {
			mDuration = videoInfo.getDuration() * 1000L;
			if (mVideoView != null) {
				mVideoView.setDuration(mDuration);
			}
		}

		// The path is handed over only when a surface exists and no ad plays; otherwise
		// onSurfaceCreate or the ad completion path starts it later. Non-live items seek back to
		// the saved position.
		if (isSufaceCreated && !mMediaController.isAdPlaying()) {
			mVideoView.setVideoPath(path);
			isHaveSetVideoPath=true;
			if (!isLiveFlag && currentPosition != 0)
			    mVideoView.seekTo(currentPosition);
			    
			String realUrl=mVideoView.getRealUrl();
			Log.i("KooMediaPlay","dealWithNewPath realUrl="+realUrl);
		}

	}

	/**
	 * 开始启动p2p引擎进行播放
	 * 
	 * @param playId
	 *            播放ID
	 */
	private void p2pPlay(String playId) {
		if (!TextUtils.isEmpty(playId) && playId.contains("pd://cctv_p2p_hd")) {
			playId = playId.replace("pd://cctv_p2p_hd", "pa://cctv_p2p_hd");
		}
		LogUtil.i("KooMediaPlay", "p2pPlay p2pPlayUrl=" + playId);
		mP2pPlugin = CBoxP2P.getInstance(mContext);
		mP2pPlugin.play(playId);
		mP2pPlugin.setOnP2PBufferListener(new CBoxP2P.OnP2PBufferListener() {

			@Override
			public void p2pBufferSuccess(String p2pUrl) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferSuccess start play fast....");
				p2pBufferTime = System.currentTimeMillis();
				LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBuffer Time = " + (p2pBufferTime - startPlayTime));
				normalPlay(p2pUrl);
			}

			@Override
			public void p2pBufferFailed(int errNum, String errInfo) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferFailed start play slow.... errInfo = " + errInfo + ",errNum = " + errNum);
				if (errNum == 504) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferFailed() live video copyright is limit errNum  504");
					playError(504, R.string.error_invalid_copyright);
					return;
				}

				if (mP2pBufferCount < 1) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferFailed() p2p play again ....");
					mP2pBufferCount++;
					play(videoInfo.getRate());// 进行重新播放，此地允许进行p2p播放一次
				} else {
					convertPlay(Const.PLAYER_MODE_TS);
				}
			}
		});
	}

	/**
	 * 转码播放
	 * 
	 * @param nowExceptionRate
	 */
	private void convertPlay(int nowExceptionRate) {
		// Marks the failed rate as unusable and picks the first remaining rate in the order AUTO,
		// LS, SD, HD, PD, TS. For example, with HD failing and modes {HD, SD}, SD plays. Being
		// offline, having no map, or having fewer than two modes ends in an error.
		if (!Utils.isNetConneted(mContext)) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment normalPlay() net is disconnected....");
			playError(Const.ERROR_NET_EXCEPTION, R.string.error_net_exception);
			return;
		}
		if (isLiveFlag && isFullScreen) {
			if (null != mSeekBarTimeShift)
				mSeekBarTimeShift.setEnabled(true);
		}

		if (null == mModeSparse) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment convertPlay() mModeSparse == null ....");
			playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_exception);
			return;
		}
		// 在码流不可用的情况下，标记是否码流不可用,切换码流
		if (mModeSparse.get(nowExceptionRate) != null) {
			mModeSparse.get(nowExceptionRate).setPlayException(true);
		}
		if (mModeSparse.size() <= 1) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment convertPlay() mModeSparse.size() <= 1 ....");
			playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_exception);
			return;
		}
		if (isRateAvailable(nowExceptionRate, Const.PLAYER_MODE_AUTO)) {
			videoInfo.setRate(Const.PLAYER_MODE_AUTO);
		} else if (isRateAvailable(nowExceptionRate, Const.PLAYER_MODE_LS)) {
			videoInfo.setRate(Const.PLAYER_MODE_LS);
		} else if (isRateAvailable(nowExceptionRate, Const.PLAYER_MODE_SD)) {
			videoInfo.setRate(Const.PLAYER_MODE_SD);
		} else if (isRateAvailable(nowExceptionRate, Const.PLAYER_MODE_HD)) {
			videoInfo.setRate(Const.PLAYER_MODE_HD);
		} else if (isRateAvailable(nowExceptionRate, Const.PLAYER_MODE_PD)) {
			videoInfo.setRate(Const.PLAYER_MODE_PD);
		} else if (isRateAvailable(nowExceptionRate, Const.PLAYER_MODE_TS)) {
			videoInfo.setRate(Const.PLAYER_MODE_TS);
		} else {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment convertPlay() covert failed...");
			playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_exception);
			return;
		}

		ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), ToastUtil.LENGTH_SHORT);
		setModeListChecked(videoInfo.getRate());
		setBiteText();
		play(videoInfo.getRate());
	}

    /**
     * 检查码率是否需要切换。
     * @param nowExceptionRate 上一个异常码率。
     * @param convertRate 当前码率。
     * @return 返回判断结果。
     */
    private boolean isRateAvailable(int nowExceptionRate, int convertRate) {
        // A rate can take over only when it differs from the failed one, exists in the map, and
        // has not itself been marked as failed.
        return nowExceptionRate != convertRate && mModeSparse.indexOfKey(convertRate) >= 0 && !mModeSparse.get(convertRate).isPlayException();
    }

    /**
     * Also stops the controller's time shift clock, which the two-argument form does not touch.
     */
    private void stopPlayer(boolean playStart) {
        stopPlayer(playStart, true);
        if (mMediaController != null) {
			mMediaController.stopUpdateTimeshiftPlayTime();
		}
    }

    private void stopPlayer(boolean playStart, boolean stopChannel) {
        // playStart true resets the position to 0 for a fresh start; false keeps the current
        // position so the next path can seek back. Tracker sessions end only while tracking is
        // active, and are recreated later.
        isPlaySuccess = false;
        if(mVideoView != null){
            currentPosition = playStart ? 0 : mVideoView.getCurrentPosition();
            mVideoView.pause();
            mVideoView.stopPlayback();
        }
        if (stopChannel && mP2pPlugin != null) {
            mP2pPlugin.stopChannel();
        }

        if (mVodPlay != null && mIsTarck) {
            mVodPlay.onStateChanged("stopped");
            mVodPlay.endPlay();
            mVodPlay = null;
            mIsNewVodplay = true;
        }
        if (mLivePlay != null && mIsTarck) {
            mLivePlay.onStateChanged("stopped");
            mLivePlay.endPlay();
            mLivePlay = null;
            mIsNewLiveplay = true;
        }
    }

    /**
     * 设置时移模式列表。
     */
    private void setTimeShitfMode() {
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }
        mModeAdapter = null;

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        PlayMode modeTs = new PlayMode();
        modeTs.setRate(Const.PLAYER_MODE_HD);
        modeTs.setChecked(true);
        mModeList.add(modeTs);
        mModeSparse.put(Const.PLAYER_MODE_HD, modeTs);

        videoInfo.setRate(Const.PLAYER_MODE_HD);
        setBiteText();
        setTextModelColor();

    }
    private String getBiteText(){
        // Cached items always show the local label. Unknown or unset rates keep the live SD title
        // as the default.
        String bite=getString(R.string.player_mode_sd);
        if (getActivity()==null) {
            return bite;
        }
        if (videoInfo.getFlag()==Const.VODCACHE){
            return "本地";
        }
        int modeRate = videoInfo.getRate();
        switch (modeRate) {
            case Const.PLAYER_MODE_AUTO:
                bite= getString(R.string.player_mode_auto);
                break;
            case Const.PLAYER_MODE_UHD:
                bite= getString(R.string.player_mode_uhd);
                break;
            case Const.PLAYER_MODE_LS:
                bite= getString(R.string.player_mode_ls);
                break;
            case Const.PLAYER_MODE_SD:
                bite= getString(R.string.player_mode_sd_vod);
                break;
            case Const.PLAYER_MODE_HD:
                bite= getString(R.string.player_mode_hd);
                break;
            case Const.PLAYER_MODE_PD:
                bite= getString(R.string.player_mode_pd);
                break;
            case Const.PLAYER_MODE_TS:
                bite= getString(R.string.player_mode_ts);
                break;
        }
        return bite;
    }
    /**
     * 根据当前的码率，初始化码率按钮text
     */
    private void setBiteText() {
        if (mTvBite != null) {
            mTvBite.setText(getBiteText());
        }
    }

    /**
     * 设置点播码率。
     * @param videoInfo 点播视频信息
     */
    private void setVodPlayModeList(VideoInfo videoInfo) {
        // Builds a single mode from the detail URL at the current rate, so it is always the
        // checked entry and the bitrate button ends up disabled.
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        int rate = videoInfo.getRate();

        PlayMode mode = new PlayMode();

        if (videoInfo.getFlag()==Const.VODCACHE){
            mode.setTitle("本地");
        }else{
            mode.setTitle(getBiteText());
        }
        mode.setPlayUrl(videoInfo.getDetailUrl());
        mode.setRate(rate);
        mode.setChecked(rate == videoInfo.getRate());
        mModeList.add(mode);
        mModeSparse.put(rate, mode);
    }

    /**
     * 设置文字颜色
     */
    private void setTextModelColor() {
        // With exactly one mode there is nothing to switch to, so the button is greyed and
        // disabled. With zero or several modes it is enabled.
        if (mTvBite != null) {
            if (mModeList != null && mModeList.size() == 1) {
                setSelected(mTvBite, true);
                ll_bite.setVisibility(View.GONE);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_gray));
                mTvBite.setTextColor(getResources().getColor(R.color.corlor_666666));
                mTvBite.setCompoundDrawables(null, null, null, null);
                mTvBite.setEnabled(false);
            } else {
                mTvBite.setEnabled(true);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_normal));
                mTvBite.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 按照分辨率 计算个比率
     *
     * @param sizeString resolution资源描述子
     * @return float
     */
    private float getResolution(String sizeString) {
        float resolution = 0.75f;
        if (!TextUtils.isEmpty(sizeString)) {
            String[] sizeStrings = sizeString.split("=");
            if (sizeStrings != null && sizeStrings.length >= 2) {
                String resolutionSize = sizeStrings[1];
                String[] size = resolutionSize.split("x");
                int width = Utils.strToInt(size[0]);
                int height = Utils.strToInt(size[1]);
                if (width != 0 && height != 0) {
                    resolution = (float) height / width;
                }
            }
        }
        return resolution;
    }

    /**
     * 设置点播码率
     *
     * @param hlsUrl 播放地址
     * @param hlsInfo m3u8 内容
     */
    private void setVodPlayModeList(final String hlsUrl, String hlsInfo) {
        // Reads a master m3u8. For each line containing BANDWIDTH, the second comma field holds
        // the bandwidth value, and the line after it is the variant URI, joined to hlsUrl. Values
        // are bucketed in kbps: above 1600 is PD, 900 to 1600 HD, 600 to 900 SD, 300 to 600 LS,
        // and lower values are dropped.
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        ByteArrayInputStream bais = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        
        try {
            bais = new ByteArrayInputStream(hlsInfo.getBytes());
            isr = new InputStreamReader(bais);
            br = new BufferedReader(isr);

            String line = br.readLine();
            while (line != null) {
                if (line.contains("BANDWIDTH")) {
                    String[] rateInfos = line.split(",");
                    String rateString = rateInfos[1].trim();
                    String[] rateKV = rateString.split("=");
                    int width = Utils.strToInt(rateKV[1]);
                    // Example: BANDWIDTH=1228800 gives 1228, which lands in the HD bucket. Only PD
                    // skips duplicates; a second HD variant replaces the map entry but both stay
                    // in the list.
                    if (width / 1000 > 1600) {
                        if (mModeSparse.indexOfKey(Const.PLAYER_MODE_PD) < 0) {
                            PlayMode modePd = new PlayMode();
                            modePd.setTitle(getString(R.string.player_mode_pd));
                            modePd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                            modePd.setRate(Const.PLAYER_MODE_PD);
                            modePd.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_PD);
                            mModeList.add(modePd);
                            mModeSparse.put(Const.PLAYER_MODE_PD, modePd);
                        }
                    } else if (width / 1000 > 900 && width / 1000 <= 1600) {
                        PlayMode modeHd = new PlayMode();
                        modeHd.setTitle(getString(R.string.player_mode_hd));
                        modeHd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                        modeHd.setRate(Const.PLAYER_MODE_HD);
                        modeHd.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_HD);
                        mModeList.add(modeHd);
                        mModeSparse.put(Const.PLAYER_MODE_HD, modeHd);
                    } else if (width / 1000 > 600 && width / 1000 <= 900) {
                        PlayMode modeSd = new PlayMode();
                        modeSd.setTitle(getString(R.string.player_mode_sd_vod));
                        modeSd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                        modeSd.setRate(Const.PLAYER_MODE_SD);
                        modeSd.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_SD);
                        mModeList.add(modeSd);
                        mModeSparse.put(Const.PLAYER_MODE_SD, modeSd);
                    } else if (width / 1000 > 300 && width / 1000 <= 600) {
                        PlayMode modeTs = new PlayMode();
                        modeTs.setTitle(getString(R.string.player_mode_ls));
                        modeTs.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                        modeTs.setRate(Const.PLAYER_MODE_LS);
                        modeTs.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_LS);
                        mModeList.add(modeTs);
                        mModeSparse.put(Const.PLAYER_MODE_LS, modeTs);
                    }
                }
                line = br.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("KooMediaPlay", "MediaPlayFragment setVodPlayModeList() e = " + e.getMessage());
        }finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        sortModeList(mModeList);

    }

    /**
     * 按码率从高到低对集合进行排序
     *
     * @param list 码率列表
     */
    private void sortModeList(List<PlayMode> list) {
        // Sorts in descending order of rate constant, which fixes the order of entries in the
        // bitrate list.
        if (list == null || list.size() <= 0) {
            return;
        }
        Collections.sort(list, new Comparator<PlayMode>() {
            @Override
            public int compare(final PlayMode object1, final PlayMode object2) {
                if (object1.getRate() > object2.getRate()) {
                    return -1;
                } else if (object1.getRate() < object2.getRate()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 设置直播码率列表。
     */
    private void setLivePlayModeList() {
        // Rebuilds the list, the flag map and the rate map from the channel policy. Missing maps
        // or channel id, a channel without a policy entry, or no hls URLs each leave a single
        // checked TS entry that plays the P2P id, so play() always has a mode.
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }
        mModeAdapter = null;

        if (modelMap == null) {
            modelMap = new LinkedHashMap<>();
        } else {
            modelMap.clear();
        }

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        if (mLiveBitrate != null && mLiveCDNBitrate != null && mLivePolicy != null&&!TextUtils.isEmpty(channelId)) {
            PlayParam mPlayParam=mLivePolicy.get(channelId);
            //该频道没有码率配置时，只使用 p2p 地址
            if(mPlayParam==null){
                PlayMode modeTs = new PlayMode();
                modeTs.setRate(Const.PLAYER_MODE_TS);
                modeTs.setPlayUrl(p2pPlayId);
                modeTs.setChecked(true);
                mModeList.add(modeTs);
                mModeSparse.put(Const.PLAYER_MODE_TS, modeTs);
                return ;
            }
            if (vdnLiveInfo != null && vdnLiveInfo.getHls_url()!=null){
                //按码率拼装播放地址
                List<String> bitRates=mPlayParam.getBitrateList();
                for (String tempflag : bitRates) {
                    PlayMode  modeTs = new PlayMode();
                    modeTs.setBitrate(tempflag);
                    modeTs.setTitle(mLiveBitrate.get(tempflag));
                    // A PD flag without a CDN mapping plays the P2P id instead of an hls URL.
                    if(mLiveCDNBitrate.get(tempflag)==null&&tempflag.equals("PD")){
                        modeTs.setPlayUrl(p2pPlayId);
                    }else{
                        modeTs.setPlayUrl(getPlayUrl(vdnLiveInfo.getHls_url().getHls1(),tempflag));
                    }
                    mModeList.add(modeTs);
                    modelMap.put(tempflag, modeTs);
                    // Policy flags map to rate constants as follows: AD gives AUTO, PD gives TS
                    // (P2P), LD gives LS, STD gives SD, HD gives HD, SD gives PD and HSD gives
                    // UHD. A flag outside this set is listed but gets no rate key, so play()
                    // cannot select it.
                    if (tempflag.equals("AD")) {
                        modeTs.setRate(Const.PLAYER_MODE_AUTO);
                        modeTs.setChecked(videoInfo.getRate() ==  Const.PLAYER_MODE_AUTO);
                        mModeSparse.put(Const.PLAYER_MODE_AUTO, modeTs);
                    } else if (tempflag.equals("PD")) {
                        modeTs.setRate(Const.PLAYER_MODE_TS);
                        modeTs.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_TS);
                        mModeSparse.put(Const.PLAYER_MODE_TS, modeTs);
                    } else if (tempflag.equals("LD")) {
                        modeTs.setRate(Const.PLAYER_MODE_LS);
                        modeTs.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_LS);
                        mModeSparse.put(Const.PLAYER_MODE_LS, modeTs);
                    } else if (tempflag.equals("STD")) {
                        modeTs.setRate(Const.PLAYER_MODE_SD);
                        modeTs.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_SD);
                        mModeSparse.put(Const.PLAYER_MODE_SD, modeTs);
                    } else if (tempflag.equals("HD")) {
                        modeTs.setRate(Const.PLAYER_MODE_HD);
                        modeTs.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_HD);
                        mModeSparse.put(Const.PLAYER_MODE_HD, modeTs);
                    } else if (tempflag.equals("SD")) {
                        modeTs.setRate(Const.PLAYER_MODE_PD);
                        modeTs.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_PD);
                        mModeSparse.put(Const.PLAYER_MODE_PD, modeTs);
                    } else if (tempflag.equals("HSD")) {
                        modeTs.setRate(Const.PLAYER_MODE_UHD);
                        modeTs.setChecked(videoInfo.getRate() == Const.PLAYER_MODE_UHD);
                        mModeSparse.put(Const.PLAYER_MODE_UHD, modeTs);
                    }
                }
            }else{//没有 hls 地址时只使用 p2p 地址
                PlayMode modeTs = new PlayMode();
                modeTs.setRate(Const.PLAYER_MODE_TS);
                modeTs.setPlayUrl(p2pPlayId);
                modeTs.setChecked(true);
                mModeList.add(modeTs);
                mModeSparse.put(Const.PLAYER_MODE_TS, modeTs);
            }
        } else {//参数不全时只使用 p2p 地址，保证列表不为空
            PlayMode modeTs = new PlayMode();
            modeTs.setRate(Const.PLAYER_MODE_TS);
            modeTs.setPlayUrl(p2pPlayId);
            modeTs.setChecked(true);
            mModeList.add(modeTs);
            mModeSparse.put(Const.PLAYER_MODE_TS, modeTs);
        }
    }

    /**
     * 拼装码率地址
     * @param hlsurl1 hls 地址
     * @param flag 码率标识
     * @return 拼装后的地址
     */
    private String getPlayUrl(String hlsurl1,String flag){

        // Appends the CDN fragment for the flag. For example, hls1 u?a=1 with HD mapped to b=2
        // gives u?a=1&b=2; with no fragment, hls1 is returned unchanged.
        if (TextUtils.isEmpty(hlsurl1)){
            return "";
        }
        if(mLiveCDNBitrate==null){
            return hlsurl1;
        }
        String rateUrl = "";
        try {
            rateUrl = mLiveCDNBitrate.get(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(rateUrl)){
            return hlsurl1;
        }
        return new StringBuilder(hlsurl1).append("&").append(rateUrl).toString();
    }

    /**
     * 设置码率view选中回显数值。
     *
     * @param rateId for {@link PlayMode#setRate(int)}
     */
    private void setModeListChecked(int rateId) {
        // Marks only the entry for this rate as checked. In full screen the bitrate adapter is
        // refreshed so the open list matches the selection.
        for (PlayMode playMode : mModeList) {
            if (playMode.getRate() == rateId) {
                playMode.setChecked(true);
            } else {
                playMode.setChecked(false);
            }
        }
        if (isFullScreen) {
            initPlayBite();//全屏模式下，如果切换了码率，下次点击按钮显示全屏码率view时刷新数据
        }
    }

    /**
     * 切换码率view状态。
     */
    private void popupModeView() {
        // Toggles the bitrate list. When the list opens with a single mode it closes again at once
        // and the button is disabled; with several modes the adapter is refreshed.
        if (ll_bite.isShown()) {
            ll_bite.setVisibility(View.GONE);
            setSelected(mTvBite, false);
            if (mMediaController != null) {
                mMediaController.show();
            }
        } else {
            if (mMediaController != null) {
                mMediaController.hide();
            }
            ll_bite.setVisibility(View.VISIBLE);
            if(mModeList==null||mModeList.size()==0){
                return;
            }
            if (mModeList.size() == 1) {
                setSelected(mTvBite, true);
                ll_bite.setVisibility(View.GONE);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_gray));
                mTvBite.setTextColor(getResources().getColor(R.color.gray));
                mTvBite.setEnabled(false);
            } else {
                mTvBite.setEnabled(true);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_normal));
                initPlayBite();
                setSelected(mTvBite, true);
            }
        }
    }
    /**
     * 获取高清的model
     *
     * @return 高清码率，没有时返回 null
     */
    private PlayMode getHd() {
        if (mModeList == null || mModeList.size() == 0) {
            return null;
        }
        for (PlayMode playMode : mModeList) {
            if ("高清".equals(playMode.getTitle())) {
                return playMode;
            }
        }
        return null;
    }

    /**
     * 初始化adapter
     */
    private void initPlayBite() {
        // The adapter is created once and reads playModes, a copy of mModeList, so each refresh
        // copies the list again. Picking the current rate does nothing. Any other pick stops the
        // player (keeping the position), switches the rate and leaves time shift; for live items,
        // the time shift bar is disabled on the P2P rate.
        if(videoInfo==null)
            return;
        int selectedbite = getSelectedBite();
        if (playBiteAdapter == null) {
            playModes.clear();
            playModes.addAll(mModeList);
            playBiteAdapter = new PlayBiteAdapter(mContext, playModes, new OnPlayBiteItemListener() {
                @Override
                public void onItemClick(PlayMode playMode) {
                    if (videoInfo.getRate() == playMode.getRate()) {
                        return;
                    }
                    mTvBite.setTag(playMode.getRate());
                    ll_bite.setVisibility(View.GONE);
                    setSelected(mTvBite, false);
                    if (mMediaController != null) {
                        mMediaController.clear();
                    }

                    stopPlayer(false);

                    videoInfo.setRate(playMode.getRate());

                    llLoading.setVisibility(View.VISIBLE);
                    mTvBite.setText(playMode.getTitle());
                    setModeListChecked(playMode.getRate());
                    if (isLiveFlag) {
                        mSeekBarTimeShift.setEnabled(videoInfo.getRate() != Const.PLAYER_MODE_TS);
                    }
                    play(playMode.getRate());

                    isTimeshift = false;

                }
            });
            playBiteAdapter.setSelectedBite(selectedbite);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mLvPlayMode.setLayoutManager(layoutManager);
            mLvPlayMode.setAdapter(playBiteAdapter);
        } else {
            playModes.clear();
            playModes.addAll(mModeList);
            playBiteAdapter.setSelectedBite(selectedbite);
            playBiteAdapter.notifyDataSetChanged();
        }
    }

    private int getSelectedBite() {

        return videoInfo.getRate();
    }

    /**
     * 切换音量view显示状态。
     */
    private void popupVolumeView() {
        // Opens the volume slider 10 px above the bottom bar, starting from the current stream
        // volume.
        if (mLlVerticalVolume.isShown()) {
            AnimController.getInstance().scaleOut(mLlVerticalVolume, 200, 0);
        } else {
            mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mVsbVolume.setProgress(mCurrentVolume);
            setVolumeImage();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlVerticalVolume.getLayoutParams();
            layoutParams.bottomMargin = mLlBottom.getHeight() + 10;
            mLlVerticalVolume.setLayoutParams(layoutParams);
            mLlVerticalVolume.setVisibility(View.VISIBLE);
            AnimController.getInstance().scaleIn(mLlVerticalVolume, 200, 0);
        }
    }

    public void setVolume(int vol) {
        // FLAG_SHOW_UI also shows the system volume panel. The seek bar and the icon follow the
        // new value.
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI);
            if (mVsbVolume != null) {
                mVsbVolume.setProgress(vol);
            }
            mCurrentVolume = vol;
        }
        setVolumeImage();
    }
    /**
     * 列表tab
     */
    private static final int TAB_NONE = 0;
    private static final int TAB_RECOMMEND = 1;
    private static final int TAB_CHANNEL = 2;
    private static final int TAB_EPISODE = 4;
    private static final int TAB_DETAIL = 6;

    private static final String TAG_FRAG_RECOMMEND = "recommend";
    private static final String TAG_FRAG_CHANNEL = "channel";
    private static final String TAG_FRAG_EPG = "epg";
    private static final String TAG_FRAG_EPISODE = "epiSelect";
    private static final String TAG_FRAG_BEST = "bestSelect";
    private static final String TAG_FRAG_DETAIL = "detail";
    private static final String TAG_FRAG_AD = "ad_fragment";

    private void setVolumeImage() {
        // The icon reflects the percentage of the maximum. For example, 10 of 15 gives 66, which
        // shows three bars; 5 gives 33, which shows one. At 0 the icon is left unchanged.
        int splite = mVsbVolume.getProgress() * 100 / mMaxVolume;
        if (splite >= 66) {
            iv_volume.setImageResource(R.drawable.ic_play_volume_three);
        } else if (splite > 33) {
            iv_volume.setImageResource(R.drawable.ic_play_volume_two);
        } else if (splite > 0) {
            iv_volume.setImageResource(R.drawable.ic_play_volume_one);
        }
    }

    public void onKeyDownVolume(int keyCode, KeyEvent event) {
        // Steps the stream volume by one, clamped to 0 and mMaxVolume, and applies it through
        // setVolume so the seek bar and the icon follow.
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mCurrentVolume >= 1) mCurrentVolume--;
            setVolume(mCurrentVolume);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (mCurrentVolume < mMaxVolume) mCurrentVolume++;
            setVolume(mCurrentVolume);
        }
    }

    /**
     * 设置播放画面方向为竖屏
     */
    public void setPortrait() {
        // Clearing isAutoLandToPort stops the sensor from rotating straight back to landscape
        // until the device passes through portrait again.
        setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        isAutoLandToPort = false;

        if (!isShowVerticalVolume && mMediaController != null) {
            mMediaController.setShowVerticalVolume(false);
        }
    }

    /**
     * 是否为竖屏显示
     *
     * @return
     */
    public boolean isPortraitScreen() {
        // With no activity attached, the screen counts as portrait; otherwise the current
        // configuration decides.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 设置播放画面方向为横屏
     */
    public void setLandscape() {

        setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        isAutoPortToLand = false;

        if (!isShowVerticalVolume) {
            mMediaController.setShowVerticalVolume(true);
        }
    }

    /**
     * 设置页面(Activity)屏幕方向
     *
     * @param oriention
     */
    public void setActivityOriention(int oriention) {
        // Records the request before the activity rotates, so isFullScreen is already correct when
        // layout code runs; the activity is called only when the orientation differs.
        currentScreen = oriention;
        isFullScreen = oriention == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        if (mActivity.getRequestedOrientation() != oriention) {
            mActivity.setRequestedOrientation(oriention);
        }
    }

    private int getRotationStatus() {
        // Returns the system auto-rotate setting: 1 when on, 0 when off or when the setting is
        // missing.
        int status = 0;
        try {
            status = Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }


    private void handlePauseAd() {

        // Once playback has succeeded and the video is running again, the controller leaves ad
        // mode and the pause ad fragment detaches.
        if (isPlaySuccess) {
            if (mVideoView.isPlaying()) {
                mMediaController.setAdPlaying(false);
                if (adFrag != null && adFrag.isAdded()) {
                    adFrag.dettachSelf();
                }
            } else {

                if (isAdPausePhotoError) {
                    adFrag = null;
                    return;
                }

                if (adFrag != null) {
                    adFrag.isDetached();
                }
            }
        }

    }

    private boolean hasAfterAd() {

        if (videoInfo.getAdInfo() == null) {
            return false;
        }

        return false;
    }

    private boolean isAdOver() {

        if (videoInfo.getAdInfo() == null) {
            return false;
        }

        return false;
    }

    /**
     * 暂停播放统计
     */
    private void pauseStat() {
        if (mVodPlay != null) {
            mVodPlay.setVisibility(false);
            mIsTarck = false;
            mVodPlay.onStateChanged("paused");
        }
        if (mLivePlay != null) {
            mLivePlay.setVisibility(false);
            mIsTarck = false;
            mLivePlay.onStateChanged("paused");
        }
    }

    /**
     * 恢复播放统计
     */
    private void startStat() {
        if (mVodPlay != null) {
            mVodPlay.setVisibility(true);
            mIsTarck = true;
            mVodPlay.onStateChanged("playing");
        }
        if (mLivePlay != null) {
            mLivePlay.setVisibility(true);
            mIsTarck = true;
            mLivePlay.onStateChanged("playing");
        }
    }


    private void showAd(String compare60) {

        if (videoInfo == null) {
            return;
        }
        AdInfo adInfo = videoInfo.getAdInfo();

        if (isLiveFlag || videoInfo.getFlag() == Const.BACKLOOK) {
            adInfo.setFlag(Const.LIVE);
            adInfo.setStudioId(adInfo.getStudioId());
            adInfo.setLiveChannel(adInfo.getLiveChannel());

            adInfo.setStartTime(adInfo.getStartTime());
            adInfo.setEndTime(adInfo.getEndTime());
            adInfo.setVideoId(videoInfo.getVid());

        } else {
            adInfo.setFlag(videoInfo.getFlag());
            adInfo.setChannel(adInfo.getChannel());
            adInfo.setColumn(TextUtils.isEmpty(adInfo.getColumn()) ? "" : adInfo.getColumn().replace(",", ""));
            adInfo.setVideoId(videoInfo.getVid());
            adInfo.setCompare60(compare60);
        }


        int windowWidth = Utils.screenWidth(mContext);
        int windowHeight = Utils.screenHeight(mContext);
        // 根据视频的比例和当前视图的比例计算广告区域的高度
        float mWindowRatio = (float) windowWidth / (float) windowHeight;
        float mVideoAspectRatio = mVideoView.getVideoAspectRatio();
        adPortheight = (mWindowRatio > mVideoAspectRatio) ? windowHeight : (int) (windowWidth / mVideoAspectRatio);
        LogUtil.i("KooMediaPlay", "MediaPlayFragment video view height:" + adPortheight);

        setAdViewHeight(llAdArea, adPortheight);

        llAdArea.setVisibility(View.VISIBLE);
        mMediaController.setAdPlaying(true);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        OnAdListener onAdListener;
        adFrag = AdFragment.newInstance(adInfo);
        adFrag.isShowPortExit(isShowHalfScreenExit);
        if (!adFrag.isAdded()) {
            ft.add(R.id.ll_ad_area, adFrag, TAG_FRAG_AD);
            ft.commitAllowingStateLoss();
        }

        onAdListener = new OnAdListener() {

            @Override
            public void onAdStartPlay(int adCategory) {
                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdStartPlay");
                llLoading.setVisibility(View.GONE);
                llAdArea.setVisibility(View.VISIBLE);

                mCurrentAdCategory = adCategory;

                if (mMediaController != null) {
                    mMediaController.setAdPlaying(true);
                }

                if (mVideoView != null) {
                    mVideoView.setAdPlaying(true);
                }

                if (onMediaPlayAdListener != null) {
                    onMediaPlayAdListener.OnAdPlayStart(adCategory);
                }
            }

            @Override
            public void onAdSectionCompletion() {
                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdSectionCompletion");

                mMediaController.setAdPlaying(false);
                if (mVideoView != null) {
                    mVideoView.setAdPlaying(false);
                }
            }

            @Override
            public void onAdCompletion() {

                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdCompletion");
                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdCompletion isSufaceCreated=" + isSufaceCreated);
                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdCompletion finalVideoUrl=" + finalVideoUrl);
                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdCompletion currentPosition=" + currentPosition);

                if (!NetUtil.isNetConnect(mContext)) {
                    playError(Const.ERROR_PLAY_EXCEPTION, R.string.error_exception);
                    return;
                }
                isAdPlayCompletion = true;
                if (mVideoView != null) {
                    mVideoView.setAdPlaying(false);
                }

                if (llAdArea != null) {
                    llAdArea.setVisibility(View.GONE);
                }

                if (mMediaController != null) {
                    mMediaController.setAdPlaying(false);
                }
                if (isSufaceCreated && mMediaController != null && !mMediaController.isAdPlaying()) {
                    if (isOnResume && isSufaceCreated) {
                        mVideoView.start();
                    }

                    if (llLoading != null) {
                        llLoading.setVisibility(View.GONE);
                    }
                }

                if (onMediaPlayAdListener != null) {
                    onMediaPlayAdListener.OnAdPlayCompleted();
                }

                initGuide();
            }

            @Override
            public void onAdPhotoClose() {
                mCurrentAdCategory = 0;
                mMediaController.setAdPlaying(false);
                mMediaController.show();
            }

            @Override
            public void onAdPhotoLoadSuccess(Bitmap bitmap) {
                if (mMediaController != null) {
                    mMediaController.hide();
                }
            }

            @Override
            public void onAdError(int adCategory, String strMsg) {
                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdError");
                if (llAdArea != null) {
                    llAdArea.setVisibility(View.GONE);
                }

                removeAdFragment();

                if (mMediaController != null) {
                    mMediaController.setAdPlaying(false);
                }

                if (mVideoView != null) {
                    mVideoView.setAdPlaying(false);
                }

                if (onMediaPlayAdListener != null) {
                    onMediaPlayAdListener.OnAdPlayError(adCategory, strMsg);
                }

            }
        };

        adFrag.setOnAdListener(onAdListener);
    }


    public void setOnMediaPlayAdListener(OnMediaPlayAdListener l) {
        onMediaPlayAdListener = l;
    }

    public boolean isAdPlaying() {

        if (getMediaController() == null) {
            return false;
        }

        return getMediaController().isAdPlaying();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * 设置分享回调
     *
     * @param l {@link OnShareListener}
     */
    public void setOnShareListener(OnShareListener l) {
        mOnShareListener = l;
    }

    /**
     * 设置收藏回调
     *
     * @param l {@link OnCollectListener}
     */
    public void setOnCollectListener(OnCollectListener l) {
        mOnCollectListener = l;
    }

    public void setOnPlayerListener(OnPlayerListener l) {
        mOnPlayerListener = l;
    }

    public KooVideoView getVideoView() {
        return mVideoView;
    }

    public KooMediaController getMediaController() {
        return mMediaController;
    }

    public TextView getCollectView() {
        return mTvCollect;
    }

    public void updateCollectView(boolean isCollected) {
        // Stores the collect state in the VideoInfo and switches the collect button's top icon
        // between the selected and normal drawables.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        videoInfo.setHasCollected(isCollected);
        if (mTvCollect != null) {
            Drawable drawableFavOn = getResources().getDrawable(R.drawable.ic_play_collection_selected);
            Drawable drawableFavOff = getResources().getDrawable(R.drawable.ic_play_collection);
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(null, isCollected ? drawableFavOn : drawableFavOff, null, null);
        }
    }

    /**
     * @return 播放是否暂停
     */
    public boolean isVideoPaused() {
        return isVideoPasued;
    }

    /**
     * 监听电话状态
     */
    private void listeningPhoneState() {
        // Ringing or an active call pauses the video. Back to idle, it resumes only if the user
        // had not paused, no ad plays, the page is resumed and a surface exists.
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (mVideoView != null && !mVideoView.isPlaying() && !isVideoPasued && !mMediaController.isAdPlaying() && isOnResume && isSufaceCreated) {
                        mVideoView.start();
                    }
                } else {
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                }
            }
        };
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 取消监听电话状态
     */
    private void cancelPhoneStateListen() {
        if (mPhoneStateListener != null && mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * 设置P2P初始化进度监听器
     */
    private void setP2pInitListener() {
        // Shows P2P initialization progress in the dialog created in onCreate, keeping the highest
        // percentage seen so far. For example, messages with 30 and then 20 both show 30. The
        // first non-empty message only shows the dialog, and later messages update its text;
        // success or failure closes it.
        pPlugin = CBoxP2P.getInstance(mContext);
        pPlugin.setOnP2PInitListener(new CBoxP2P.OnP2PInitListener() {

            @Override
            public void p2pInitUpdate(String msgInfo) {
                // 开启了且P2P正在初始化
                if (videoInfo.isP2pProgress()) {
                    LogUtil.i("KooMediaPlay", "displayInfo = " + msgInfo);
                    LogUtil.i("KooMediaPlay", "PUtils.filterNum(msgInfo) = " + Utils.filterNum(msgInfo));
                    int progress = Utils.filterNum(msgInfo);
                    mP2pInitProgress = progress > mP2pInitProgress ? progress : mP2pInitProgress;
                    if (msgInfo != null && !"".equals(msgInfo)) {
                        if (mDialog.isShowing()) {
                            mDialog.setMessage("p2p正在初始化中(" + mP2pInitProgress + "%)");
                        } else {
                            mDialog.show();
                            mDialog.setCancelable(false);
                        }
                    }
                }

            }

            @Override
            public void p2pInitSuccess() {
                LogUtil.i("KooMediaPlay", "p2pInitSuccess... ");
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }

            @Override
            public void p2pInitFailed() {
                LogUtil.i("KooMediaPlay", "p2pInitFailed... ");
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });
    }

    private void detachPreFrag() {
        String currentTag = getTag(currentTabData);
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (currentTag != null) {
            fragTran.detach(fragMgr.findFragmentByTag(currentTag));
        }
        fragTran.commit();
    }

    private void hidePreFrag() {
        // Hides the fragment of the last attached tab, looked up by its tag; a tab without a tag
        // commits an empty transaction.
        String currentTag = getTag(currentTabData);
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (currentTag != null) {
            fragTran.hide(fragMgr.findFragmentByTag(currentTag));
        }
        fragTran.commit();
    }

    private void showNowFrag(int nowTab) {
        String currentTag = getTag(nowTab);
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (currentTag != null) {
            Fragment fragment = fragMgr.findFragmentByTag(currentTag);
            fragTran.show(fragment);
        }
        fragTran.commit();
    }

    private void addNextFrag(int nowTab) {
        if (currentTabData == nowTab) return;
        getTag(nowTab);
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (mRightFrags.get(nowTab).isDetached()) {
            fragTran.attach(mRightFrags.get(nowTab));
        } else if (mRightFrags != null && mRightFrags.get(nowTab) != null) {
            mRightFrags.get(nowTab).isAdded();
        }
        currentTabData = nowTab;
        fragTran.commit();
    }

    private void initDefault() {
        // Resets the position, the tab and the P2P retry counter, then detaches the fragment of
        // the last attached tab so a reused fragment starts with no tab open.
        currentPosition = 0;
        currentTab = TAB_NULL;
        mP2pBufferCount = 0;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (currentTabData != TAB_NONE) {
            String currentTag = getTag(currentTabData);
            FragmentManager fragMgr = getChildFragmentManager();
            FragmentTransaction fragTran = fragMgr.beginTransaction();
            if (currentTag != null) {
                fragTran.detach(fragMgr.findFragmentByTag(currentTag));
            }
            fragTran.commit();
            currentTabData = TAB_NONE;
        }
    }


    /**
     * 根据tab取对应Fragment的tag
     */
    private String getTag(int tab) {
        // Maps a tab id to its child fragment tag, for example TAB_EPG (3) to epg; any other id
        // gives null.
        String tag = null;
        switch (tab) {
            case TAB_RECOMMEND:
                tag = TAG_FRAG_RECOMMEND;
                break;
            case TAB_CHANNEL:
                tag = TAG_FRAG_CHANNEL;
                break;
            case TAB_EPG:
                tag = TAG_FRAG_EPG;
                break;
            case TAB_EPISODE:
                tag = TAG_FRAG_EPISODE;
                break;
            case TAB_BEST:
                tag = TAG_FRAG_BEST;
                break;
            case TAB_DETAIL:
                tag = TAG_FRAG_DETAIL;
                break;
        }
        return tag;
    }

    private void setSelected(TextView view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("KooMediaPlay", "MediaPlayFragment onResume");
        if (!isPortraitScreen()) {
            LogUtil.i("KooMediaPlay", "MediaPlayFragment isFullScreen");
            showFullScreenMediaController();
        } else {
            showHalfScreenMediaController();
        }
        isOnResume = true;
        if (adFrag == null && mMediaController != null && !mMediaController.isAdPlaying() && mVideoView != null && isSufaceCreated) {
            mVideoView.start();
            isPaused = false;
            mMediaController.updatePlayButtonStartState();
            llLoading.setVisibility(View.GONE);
        }
        if (mVodPlay != null) {
            mVodPlay.setVisibility(true);
            mIsTarck = true;
            mVodPlay.onStateChanged("playing");
        }
        if (mLivePlay != null) {
            mLivePlay.setVisibility(true);
            mIsTarck = true;
            mLivePlay.onStateChanged("playing");
        }
        if (ll_bite != null) {
            ll_bite.setVisibility(View.GONE);
        }
    }


    /**
     * Activity OnPause 和app切后台相关处理
     */
    @Override
    public void onPause() {
        // Pauses and saves the position unless a one-time keep-playing request is pending, which
        // this pause consumes. Tracking is switched off while paused.
        super.onPause();
        isOnResume = false;

        if (mVideoView != null && !sRequestVideoPlayOnceFlag) {
            //暂停播放
            mVideoView.pause();
            isPaused = true;
            currentPosition = mVideoView.getCurrentPosition();
        }

        if (sRequestVideoPlayOnceFlag) {
            sRequestVideoPlayOnceFlag = false;
        }

        if (mVodPlay != null) {
            mVodPlay.setVisibility(false);
            mIsTarck = false;
            mVodPlay.onStateChanged("paused");
        }

        if (mLivePlay != null) {
            mLivePlay.setVisibility(false);
            mIsTarck = false;
            mLivePlay.onStateChanged("paused");
        }

    }

    public void pauseVideo() {
        // After the ad stage, the controller toggles the main video; during it, only the ad is
        // paused.
        if (isAdPlayCompletion) {
            mMediaController.doPauseResume();
        } else {
            if (adFrag != null) {
                adFrag.pauseHdAd();
            }
        }
    }

    public void startVideo() {
        // Respects a pause made by the user: nothing resumes until they resume it themselves.
        if (isVideoPasued) {
            return;
        }
        if (isAdPlayCompletion) {
            mVideoView.start();
        } else {
            if (adFrag != null) {
                adFrag.startHdAd();
            }
        }
    }

    public void requestVideoKeepPlayingWhenPause() {
        // Lets the next onPause of any instance leave the video playing; the flag is static and
        // cleared by that pause.
        sRequestVideoPlayOnceFlag = true;
    }


    @Override
    public void onDestroyView() {
        // For live P2P playback the saved URL is dropped, so onSurfaceCreate does not replay a
        // local P2P address from the old engine session.
        super.onDestroyView();
        currentTab = TAB_NULL;
        currentTabData = TAB_NULL;
        isPlaySuccess = false;
        if (mP2pPlugin != null) {
            mP2pPlugin.stopBuffering();
        }
        if (isLiveFlag && currentRate == Const.PLAYER_MODE_TS) {
            finalVideoUrl = null;
        }

        // The pending time-shift messages are removed so none of them touch views after they
        // are nulled below.
        mHandler.removeMessages(UPDATE_FLOAT_TIME);
        mHandler.removeMessages(UPDATE_TIMESHIFT_SEEKBAR);
        mHandler.removeMessages(UPDATE_TIMESHIFT_SECONDARY_SEEKBAR);
        if (mMediaController != null)
            mMediaController.hide();
        if (mVideoView != null)
            mVideoView.stopPlayback();

        if (mOrientationListener != null)
            mOrientationListener.disable();

        cancelPhoneStateListen();

        setViewsNull();

    }

    /**
     * Drops references to views owned by the destroyed view tree; later code must check these
     * fields for null before use.
     */
    private void setViewsNull() {
        llLoading = null;
        mRlRootGesture = null;
        mLlVerticalVolume = null;
        llAdArea = null;
        btnFullScreen = null;
        mBtnExit = null;
        llTimeDisplay = null;
        seekbarHalf = null;
        mTvShare = null;
        mTvCollect = null;
        mLlLeft = null;
        tv_top_program = null;
        mLvRight = null;
        mLlRight = null;
        mTvBite = null;
        mLvPlayMode = null;
        ll_bite = null;
        mBtnVolume = null;
        mVsbVolume = null;
        mLlBottomRight = null;
        mTvFloatTime = null;
        mLlTimeShift = null;
        mHsvTimeShift = null;
        mLlTimeShiftEpg = null;
        mLlTimeShiftRuler = null;
        mSeekBarTimeShift = null;
        mLlBottom = null;

        liveControllerView = null;
        vodControllerView = null;
        fullScreenControllerView = null;

        rootView = null;

    }

    /**
     * 本页面是否处于锁定状态
     *
     * @return true 锁定状态；false 非锁定状态
     */
    public boolean isLock() {
        boolean result = false;
        if (mMediaController != null) {
            result = mMediaController.isLock();
        }
        return result;
    }

    public boolean onBackKeyDown() {
        // In full screen, back is swallowed in this order: when locked; by closing the download
        // bitrate sub-panel, then the download list; by closing the bitrate list; and finally by
        // returning to portrait. In portrait, false lets the host handle back.
        if (isFullScreen()) {
            if (isLock())
                //锁定时屏蔽返回键
                return true;

            if (rl_download_column != null && rl_download_column.isShown()) {
                //退出下载列表
                if (downloadVideoFragment != null && downloadVideoFragment.rlBite != null) {
                    if (downloadVideoFragment.rlBite.isShown()) {
                        downloadVideoFragment.hideVideoBite();
                        return true;
                    }
                }
                rl_download_column.setVisibility(View.GONE);
                return true;
            }

            //退出码率设置
            if (ll_bite != null && ll_bite.isShown()) {
                ll_bite.setVisibility(View.GONE);
                return true;
            }

            setPortrait();

            return true;
        }

        return false;
    }

    //锁屏事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LockEvent msg) {
        // Locking the screen turns off auto-rotation; a tracking event is sent only when the stat
        // label contains the column marker.
        disableOrientation();
        if (videoInfo.getStatLabel().contains("王牌栏目")) {
            MobileAppTracker.trackEvent("锁屏", "横屏", videoInfo.getStatLabel(),
                    15, videoInfo.getVid(), "", mContext);
        }

    }

    //解锁事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnLockEvent msg) {
        // Unlocking turns auto-rotation back on, subject to the system setting.
        enableOrientation();
        if (videoInfo.getStatLabel().contains("王牌栏目")) {
            MobileAppTracker.trackEvent("解锁", "横屏", videoInfo.getStatLabel(),
                    15, videoInfo.getVid(), "", mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideDownEvent msg) {
        contorlView();
    }


    /**
     * 处理联通免流量功能
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnicomData msg) {
        // Switching to Wi-Fi only hides the free-traffic flag. Switching to mobile saves the
        // position for look-back and on-demand items, then re-resolves URLs: on-demand and cached
        // items through getPlayInfo, and live and look-back items by reloading the policy with the
        // time shift state kept.
        Logs.d("unicomFree", "wiff切换到4g 处理联通免流量功能");
        if (msg == null) return;
        if (msg.isWiff()) {
            videoInfo.setShowUnicom(false);
            setUnicomFlagIsVisible();
            return;
        } else {
            if (videoInfo.getFlag() == Const.BACKLOOK || videoInfo.getFlag() == Const.VOD) {
                currentPosition = mVideoView.getCurrentPosition();
            }

            if (!isLiveFlag && videoInfo.getFlag() != Const.BACKLOOK) {
                getPlayInfo();
            } else {
                isTimeshiftForUnicom = isTimeshift;
                initJsonData(getLivePolicyUrl());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, removes the ad and the dialog, stops observing rotation and
        // stops the player with a position reset. It clears the collections and detaches every
        // listener from the video view and the controller, then drops both.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeAdFragment();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mRotationObserver.stopObserver();
        stopPlayer(true);
        if (mLivePolicy != null) {
            mLivePolicy.clear();
            mLivePolicy = null;
        }
        if (mRightFrags != null) {
            mRightFrags.clear();
            mRightFrags = null;
        }
        if (mModeList != null) {
            mModeList.clear();
            mModeList = null;
        }
        if (mModeSparse != null) {
            mModeSparse.clear();
            mModeSparse = null;
        }
        mOrientationListener = null;
        mRotationObserver = null;

        //解除播放器监听，避免泄漏
        mOnPreparedListener = null;
        mVideoView.setOnPreparedListener(null);
        mOnCompletionListener = null;
        mVideoView.setOnCompletionListener(null);
        mOnErrorListener = null;
        mVideoView.setOnErrorListener(null);
        mOnSurfaceListener = null;
        mVideoView.setOnSurfaceListener(null);
        if (mMediaController != null) {
            mOnVideoPlayListener = null;
            mMediaController.setOnVideoPlayListener(null);
            mOnHiddenListener = null;
            mMediaController.setOnHiddenListener(null);
            mOnShownListener = null;
            mMediaController.setOnShownListener(null);
            mOnClickPauseListener = null;
            mMediaController.setOnClickPauseListener(null);
            mMediaController = null;
        }
        mVideoView.setMediaController(null);
        mVideoView = null;
    }

    @Override
    public void onDetach() {
        // Uses reflection to set the support Fragment's private mChildFragmentManager field to
        // null. If the field is missing or inaccessible, the exception is rethrown as a
        // RuntimeException, so detach fails loudly.
        super.onDetach();
        //通过反射清空子Fragment管理器
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    public void setIsPaused(boolean doPause) {
        // Lets the host set the user pause state that startVideo and the call-state listener
        // respect.
        isVideoPasued = doPause;
    }

    /**
     * 判断当前频道是否支持时移播放
     */
    private boolean isSupportTimeshift() {
        if (videoInfo == null || channelId == null) {
            return false;
        }
        // Timeshift applies only to channel "cctv13" while live and allowed, and never when
        // isHLive() is true. A null videoInfo or channelId gives false.
        return (channelId.equals("cctv13") && isLiveFlag && isAllowTimeShit) && !videoInfo.isHLive();
    }


    /**
     * 设置直播当前时间轴
     *
     * @param title     节目名称
     * @param startTime 直播开始时间
     * @param endTime   直播结束时间
     */
    public void setLiveData(String title, long startTime, long endTime) {

        // Ignored without a controller and while time-shifting. Otherwise it stores the program
        // title and times (as decimal strings) in the VideoInfo and moves the controller's time
        // line.
        if (mMediaController == null) {
            return;
        }

        //当前不处于时移状态时才更新
        if (!isTimeshift) {
            if (videoInfo != null) {
                videoInfo.setTitle(title);
                videoInfo.setStartTime(startTime + "");
                videoInfo.setEndTime(endTime + "");
            }
            mMediaController.onEpgUpdate(title, startTime, endTime);
        }

    }

    //显示时移
    private void showTimeshift() {
        // Shows the time shift views for live items unless the item was opened from a push.
        if (rl_timeshift == null || tv_timeshift == null) {
            return;
        }
        if (isLiveFlag) {
            if (videoInfo.isFromPush()) {
                rl_timeshift.setVisibility(View.GONE);
                tv_timeshift.setVisibility(View.GONE);
            } else {
                rl_timeshift.setVisibility(View.VISIBLE);
                tv_timeshift.setVisibility(View.VISIBLE);
            }
        }

    }

    //隐藏时移
    private void hideTimeshift() {
        if (rl_timeshift != null) {
            rl_timeshift.setVisibility(View.GONE);
            tv_timeshift.setVisibility(View.GONE);
        }
    }

    /**
     * 直播时间轴
     */
    private void liveTimeshif() {
        // Shows the time shift views and refreshes the time line from the stored program times
        // when the channel supports time shift; otherwise it hides them.
        LogUtil.i("liveTimeShift", "liveTimeshif");
        if (isSupportTimeshift()) {
            LogUtil.i("liveTimeShift", "liveTimeshif SupportTimeshift");
            showTimeshift();

            //展示获取到的直播当前时间
            if (videoInfo != null) {
                setLiveData(videoInfo.getTitle(), ParseDataUtil.parseLong(videoInfo.getStartTime()), ParseDataUtil.parseLong(videoInfo.getEndTime()));
            }
        } else {
            LogUtil.i("liveTimeShift", "liveTimeshif NOSupportTimeshift");
            hideTimeshift();
        }

    }


    private boolean isVdnEncryptSuccess(JSONObject json) {
        // A missing ack field reads as "no", so only an explicit "yes" passes.
        if (json == null) return false;

        String str = json.optString("ack", "no");
        if (str.equals("yes")) {
            return true;
        }
        return false;
    }

    private boolean isVdnEncryptSuccess(String str) {
        // Malformed JSON or a missing ack key throws and is reported as false.
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(str);
            str = json.getString("ack");
            if (str.equals("yes")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 时移开始播放
     *
     * @param startTime 时移开始时间
     */
    private void timeshiftPlay(final long startTime) {
        // Asks the server whether the time-shifted program may be played. An ack of "yes" and a
        // public value other than "0" lead to playing hls4 with &start= and the start time; for
        // example, 12345 gives &start=12345. Failures only log, so the current stream keeps
        // playing.
        timeshiftStartTime = startTime;

        String url = getTimeshiftPublicUrl(startTime);

        url = VdnEncrypt.VdnEncrypt(mContext, url);
        NetRequestUtils.getInstance().requestGet(url, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String s) {
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(s);
                    if (!json.getString("ack").equals("yes")) {
                        Log.i("liveTimeShift", "请求失败");
                        return;
                    }
                    Log.i("liveTimeShift", "请求成功");

                    String str = json.optString("public", "1");
                    if (showAreaCopyright(str))
                        return;

                    if (vdnLiveInfo.getHls_url() != null) {
                        String hls4 = vdnLiveInfo.getHls_url().getHls4() + "&start=" + startTime;

                        Log.i("liveTimeShift", "时移播放地址hls4=" + hls4);
                        // Set before normalPlay so onPrepared already sees time shift and disables
                        // bitrate switching.
                        isTimeshift = true;

                        normalPlay(hls4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("liveTimeShift", "请求失败");
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                e.printStackTrace();
                Log.i("liveTimeShift", "请求失败");
            }
        });
    }


    private String getTimeshiftPublicUrl(long startTime) {
        String url = null;
        if (startTime == 0) {
            Log.i("liveTimeShift", "startTime is 0!!");
        }

        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(mContext.getApplicationContext());
        String backAndroidInfo = sp.getString("getLiveBackAndroidInfo");
        if (TextUtils.isEmpty(backAndroidInfo)) {
            url = "http://vdn.live.example/api2/liveTimeshift.do?client=androidapp&channel="
                    + p2pPlayId + "&starttime=" + startTime;
        } else {
            url = backAndroidInfo + p2pPlayId + "&starttime=" + startTime;
        }

        if (mLivePolicy == null || mLivePolicy.size() == 0) {
            return url;
        }

        PlayParam param = mLivePolicy.get(channelId);
        if (param != null && param.isDrm()) {
            IJKManager.getInstance(mContext).setDrm(true);	// 设置是否加密
            if (url.contains("pa://cctv_p2p_hd")) {
                url = url.replace("pa://cctv_p2p_hd", "pd://cctv_p2p_hd");
            }
        }

        Log.i("liveTimeShift", "获取时移版权url=" + url);

        return url;
    }


    class ControlBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String controllerAction = intent.getAction();
            if (mMediaController == null) return;

            if (controllerAction.equals("starthide")) {
                mMediaController.startHide();
            } else if (controllerAction.equals("stophide")) {
                mMediaController.pauseHide();
            }
        }
    }

    /**
     * Watches the system auto-rotate setting and enables or disables the orientation listener when
     * it changes. onCreate registers it and onDestroy unregisters it.
     */
    class RotationObserver extends ContentObserver {

        ContentResolver mResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            mResolver = mContext.getContentResolver();
        }

        //屏幕旋转设置改变时调用
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Ignores changes after onDestroy has cleared the listener or before a VideoInfo
            // exists.
            if (mOrientationListener == null || videoInfo == null) {
                return;
            }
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
}
