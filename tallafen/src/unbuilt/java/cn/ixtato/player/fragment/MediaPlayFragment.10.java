package cn.ixtato.player.fragment;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.ParseDataUtil;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.player.cache.DownloadVideoFragment;
import cn.ixtato.player.cache.evenbus.HideDownEvent;
import cn.ixtato.player.cache.evenbus.LockEvent;
import cn.ixtato.player.cache.evenbus.UnLockEvent;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.UnicomData;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.media.interfaces.OnSurfaceListener;
import cn.ixtato.player.media.player.IJKManager;
import cn.ixtato.player.media.widget.BaseMediaController;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.VdnEncrypt;
import cn.ixtato.player.view.KooMediaController;
import cn.ixtato.player.view.MyHorizontalScrollView;
import cn.tallafen.util.Logs;

import com.cntv.cbox.player.core.CBoxP2P;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {
    private boolean isOnResume;
    private KooVideoView mVideoView;
    private KooMediaController mMediaController;
    private LinearLayout llLoading;//加载框
    private RelativeLayout mRlRootGesture;
    private LinearLayout mLlVerticalVolume;
    private LinearLayout llAdArea;

    private ImageButton btnFullScreen;//全屏切换
    private ImageButton mBtnExit;
    private LinearLayout llTimeDisplay;
    private SeekBar seekbarHalf;

    private TextView tv_top_program;
    private LinearLayout mLlLeft, mLlRight;
    private TextView mTvShare;//分享
    private TextView mTvCollect;
    private RecyclerView mLvPlayMode;//播放模式
    private ListView mLvRight;
    private TextView mTvFloatTime;
    private TextView mTvBite;//码率
    private ImageButton mBtnVolume;
    private SeekBar mVsbVolume;
    private LinearLayout mLlBottomRight;
    private RelativeLayout rl_timeshift;//时移
    private View tv_timeshift;
    private LinearLayout mLlTimeShift;
    private MyHorizontalScrollView mHsvTimeShift;
    private LinearLayout mLlTimeShiftEpg;
    private LinearLayout mLlTimeShiftRuler;
    private SeekBar mSeekBarTimeShift;
    private boolean isFullScreen;//全屏标志位
    private View mLlBottom;

    private View rl_download_column;  //本地列表右边显示区域
    private LinearLayout ll_bite;  //码率控制右边

    private SparseArray<Fragment> mRightFrags;
    private List<PlayMode> mModeList;
    private SparseArray<PlayMode> mModeSparse;
    private Map<Object, PlayParam> mLivePolicy;

    private OrientationEventListener mOrientationListener;//重力感应
    private RotationObserver mRotationObserver;

    private CBoxP2P mP2pPlugin;
    public long currentPosition;
    private VideoInfo videoInfo;//播放参数
    private VdnLiveInfo vdnLiveInfo;
    private boolean isLiveFlag; // 是否为直播，用于区分是否为点播

    private int currentTab = 0;
    private int currentTabData = 0;

    private String p2pPlayId;
    private String finalVideoUrl;

    private boolean isPlaySuccess;//播放是否成功
    private DownloadVideoFragment downloadVideoFragment;
    private String channelId;

    private View liveControllerView;
    private View vodControllerView;
    private View fullScreenControllerView;

    private VodPlay mVodPlay;
    private LivePlay mLivePlay;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private OnSurfaceListener mOnSurfaceListener;
    private BaseMediaController.OnVideoPlayListener mOnVideoPlayListener;
    private KooMediaController.OnHiddenListener mOnHiddenListener;
    private KooMediaController.OnShownListener mOnShownListener;
    private KooMediaController.OnClickPauseListener mOnClickPauseListener;

    private Handler mHandler;

    //判断播放完是不是广告
    private boolean isAdPlayCompletion;

    private AdFragment adFrag; //视频广告
    public boolean isTimeshift;
    private boolean isTimeshiftForUnicom;
    private boolean isAllowTimeShit;

    private boolean isPaused; //判断是否调用onPause
    private boolean isVideoPasued;
    private boolean mIsTarck;
    private int currentRate;


    /**
     * Activity OnPause 和app切后台相关处理
     */
    @Override
    public void onPause() {
        super.onPause();
        isOnResume = false;

        // When keepPlaying was requested, this pause is skipped once and the flag is reset below.
        // Without the reset, every later onPause would also keep playing.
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

    /**
     * Until the ad has finished, pause and start go to the ad player instead of the video.
     */
    public void pauseVideo() {
        if (isAdPlayCompletion) {
            mMediaController.doPauseResume();
        } else {
            if (adFrag != null) {
                adFrag.pauseHdAd();
            }
        }
    }

    public void startVideo() {
        // An external pause set through setIsPaused blocks any resume from here until it is
        // cleared.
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

    /**
     * Static, so the one-shot "keep playing" request is shared by every instance. The next onPause
     * of any instance consumes it.
     */
    private static boolean sRequestVideoPlayOnceFlag = false;

    public void requestVideoKeepPlayingWhenPause() {
        sRequestVideoPlayOnceFlag = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        currentTab = 0;
        currentTabData = 0;
        isPlaySuccess = false;
        if (mP2pPlugin != null) {
            mP2pPlugin.stopBuffering();
        }
        // The live URL is dropped only for live playback when currentRate is 200; otherwise it
        // survives view recreation.
        if (isLiveFlag && currentRate == 200) {
            finalVideoUrl = null;
        }

        // Pending handler messages 1, 2 and 3 are removed so none of them touch views after they
        // are nulled below.
        mHandler.removeMessages(3);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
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
     * Drops view references so the destroyed hierarchy can be collected while the fragment
     * instance lives on. Any use of these fields before the view is rebuilt sees null.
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
        // Reports unlocked when there is no controller.
        boolean result = false;
        if (mMediaController != null) {
            result = mMediaController.isLock();
        }
        return result;
    }

    /**
     * Returns true, consuming the key, whenever in full screen; only portrait mode lets the host
     * handle back. Panels close innermost first: the download bitrate panel, then the download
     * list, then the bitrate panel, and only then does the screen leave full screen.
     */
    public boolean onBackKeyDown() {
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
        // Rotation stays off while locked so the screen cannot turn under the lock. Tracking fires
        // only for labels containing the flagship-column keyword.
        disableOrientation();
        if (videoInfo.getStatLabel().contains("王牌栏目")) {
            MobileAppTracker.trackEvent("锁屏", "横屏", videoInfo.getStatLabel(),
                    15, videoInfo.getVid(), "", mContext);
        }

    }

    //解锁事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnLockEvent msg) {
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
        Logs.d("unicomFree", "wiff切换到4g 处理联通免流量功能");
        if (msg == null) return;
        // On Wi-Fi the Unicom free-traffic marker is hidden and nothing is reloaded.
        if (msg.isWiff()) {
            videoInfo.setShowUnicom(false);
            setUnicomFlagIsVisible();
            return;
        } else {
            // On a switch to mobile data, the position is saved only for flags 103 and 100 so
            // playback can resume there.
            if (videoInfo.getFlag() == 103 || videoInfo.getFlag() == 100) {
                currentPosition = mVideoView.getCurrentPosition();
            }

            // VOD content with a flag other than 103 refetches play info. Everything else reloads
            // the live policy, remembering the current timeshift state for the reload.
            if (!isLiveFlag && videoInfo.getFlag() != 103) {
                getPlayInfo();
            } else {
                isTimeshiftForUnicom = isTimeshift;
                initJsonData(getLivePolicyUrl());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister first so no EventBus handler runs against the fields nulled below; those
        // handlers dereference videoInfo and mVideoView.
        EventBus.getDefault().unregister(this);
        removeAdFragment();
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
        super.onDetach();
        //通过反射清空子Fragment管理器
        try {
            // Clears the support library's private child fragment manager field by reflection, so
            // a reattached fragment gets a fresh one. If that field is renamed or removed, detach
            // crashes with a RuntimeException.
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
        // getHLive() is true. A null videoInfo or channelId gives false.
        return (channelId.equals("cctv13") && isLiveFlag && isAllowTimeShit) && !videoInfo.getHLive();
    }


    /**
     * 设置直播当前时间轴
     *
     * @param title     节目名称
     * @param startTime 直播开始时间
     * @param endTime   直播结束时间
     */
    public void setLiveData(String title, long startTime, long endTime) {

        if (mMediaController == null) {
            return;
        }

        //当前不处于时移状态时才更新
        if (!isTimeshift) {
            if (videoInfo != null) {
                videoInfo.setTitle(title);
                // Times are stored as decimal strings; liveTimeshif parses them back with
                // parseLong.
                videoInfo.setStartTime(startTime + "");
                videoInfo.setEndTime(endTime + "");
            }
            mMediaController.onEpgUpdate(title, startTime, endTime);
        }

    }

    //显示时移
    private void showTimeshift() {
        if (rl_timeshift == null || tv_timeshift == null) {
            return;
        }
        // Visibility changes only for live playback. Pushed live streams always hide the timeshift
        // controls.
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
        if (json == null) return false;

        // A missing "ack" defaults to "no", so only an explicit "yes" counts as success.
        String str = json.optString("ack", "no");
        if (str.equals("yes")) {
            return true;
        }
        return false;
    }

    /**
     * Unparseable text or a missing "ack" both return false.
     */
    private boolean isVdnEncryptSuccess(String str) {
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


    private long timeshiftStartTime;

    /**
     * 时移开始播放
     *
     * @param startTime 时移开始时间
     */
    private void timeshiftPlay(final long startTime) {
        // Stored before the request so the start time is known even if the request fails.
        timeshiftStartTime = startTime;

        String url = getTimeshiftPublicUrl(startTime);

        url = VdnEncrypt.VdnEncrypt(mContext, url);
        NetRequestUtils.getInstance().requestGet(url, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String s) {
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(s);
                    // getString throws when "ack" is absent; the catch below treats that as a
                    // failed request.
                    if (!json.getString("ack").equals("yes")) {
                        Log.i("liveTimeShift", "请求失败");
                        return;
                    }
                    Log.i("liveTimeShift", "请求成功");

                    // A missing "public" field defaults to "1". When showAreaCopyright returns
                    // true, playback is not started.
                    String str = json.optString("public", "1");
                    if (showAreaCopyright(str))
                        return;

                    if (vdnLiveInfo.getHls_url() != null) {
                        // Assumes the hls4 URL already carries a query string. For example, start
                        // 1700000000 appends "&start=1700000000".
                        String hls4 = vdnLiveInfo.getHls_url().getHls4() + "&start=" + startTime;

                        Log.i("liveTimeShift", "时移播放地址hls4=" + hls4);
                        // isTimeshift turns true only when a timeshift URL is actually played. If
                        // hls_url is null, nothing changes.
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
        // A zero start time is only logged; the request is still built and sent with starttime=0.
        if (startTime == 0) {
            Log.i("liveTimeShift", "startTime is 0!!");
        }

        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(mContext.getApplicationContext());
        String backAndroidInfo = sp.getString("getLiveBackAndroidInfo");
        if (TextUtils.isEmpty(backAndroidInfo)) {
            url = "http://vdn.live.example/api2/liveTimeshift.do?client=androidapp&channel="
                    + p2pPlayId + "&starttime=" + startTime;
        } else {
            // The stored prefix must end where the channel id goes, since p2pPlayId is appended
            // directly with no separator.
            url = backAndroidInfo + p2pPlayId + "&starttime=" + startTime;
        }

        // With no live policy loaded, the URL is returned without the DRM check.
        if (mLivePolicy == null || mLivePolicy.size() == 0) {
            return url;
        }

        PlayParam param = mLivePolicy.get(channelId);
        if (param != null && param.isDrm()) {
            // This sets a player-wide DRM flag as a side effect of building a URL. This method
            // only ever sets it to true, never back to false.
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

            // "starthide" resumes the controller's auto-hide and "stophide" pauses it. Other
            // actions, or no controller, are ignored.
            if (controllerAction.equals("starthide")) {
                mMediaController.startHide();
            } else if (controllerAction.equals("stophide")) {
                mMediaController.pauseHide();
            }
        }
    }

    public interface OnCloseListener {

        public void onClose();

    }

    public interface OnShareListener {

        /**
         * 点击分享
         *
         * @param info 分享内容
         */
        public void onShare(VideoInfo info);

    }

    public interface OnCollectListener {

        /**
         * 点击收藏
         *
         * @param info 当前视频信息
         */
        public void onCollect(VideoInfo info);
    }

    /**
     * 播放器事件监听用
     */
    public interface OnPlayerListener {

        //开始播放
        public void onPlayStart();

        //播放完成
        public void onPlayComplete();

        //播放错误
        public void onPlayError(int what, String message);

        //暂停或播放状态改变
        public void onPlayPauseChanged(boolean isPaused);

        //直播播放
        public void onPlayLive();

    }


    public interface OnOperateListener {

        public void onHidden();

        public void onShown();

    }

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
            if (mOrientationListener == null || videoInfo == null) {
                return;
            }
            // The orientation listener runs only when getRotationStatus() returns 1 and the video
            // is in portrait with auto-screen enabled; otherwise it is disabled.
            if (getRotationStatus() == 1 && videoInfo.isPort() && videoInfo.isAutoScreen()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }

        public void startObserver() {
            // Watches only the auto-rotate setting itself, not descendant URIs. Each registration
            // must be matched by stopObserver, which onDestroy calls.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }

    }


}
