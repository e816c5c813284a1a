package cn.ixtato.player.fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.entity.AdInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.listeners.OnAdListener;
import cn.ixtato.player.listeners.OnMediaPlayAdListener;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.NetUtil;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;

import com.cntv.cbox.player.core.CBoxP2P;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;

/**
 * 视频播放页面
 *
 */
public class MediaPlayFragment extends BaseFragment {
    /**
     * 列表tab
     */
    private static final int TAB_NONE = 0;
    private static final int TAB_RECOMMEND = 1;
    private static final int TAB_CHANNEL = 2;
    private static final int TAB_EPG = 3;
    private static final int TAB_EPISODE = 4;
    private static final int TAB_BEST = 5;
    private static final int TAB_DETAIL = 6;

    private static final String TAG_FRAG_RECOMMEND = "recommend";
    private static final String TAG_FRAG_CHANNEL = "channel";
    private static final String TAG_FRAG_EPG = "epg";
    private static final String TAG_FRAG_EPISODE = "epiSelect";
    private static final String TAG_FRAG_BEST = "bestSelect";
    private static final String TAG_FRAG_DETAIL = "detail";
    private static final String TAG_FRAG_AD = "ad_fragment";

    private LinearLayout llLoading;
    private LinearLayout ll_bite;

    public long currentPosition;

    private boolean isOnResume;
    private boolean isFullScreen;
    public int mP2pInitProgress;//P2P初始化进度值
    private int currentScreen;
    private int mCurrentVolume;
    private int mMaxVolume;

    //标记视频播放是否暂停
    private boolean isVideoPasued;
    private int mP2pBufferCount;

    private VideoInfo videoInfo;
    private LinearLayout llAdArea;//广告区域
    private AdFragment adFrag;
    private int adPortheight;
    private boolean isPlaySuccess;
    private OnMediaPlayAdListener onMediaPlayAdListener;

    private ImageView iv_volume;
    private SeekBar mVsbVolume;

    private boolean isAutoLandToPort;
    private boolean isAutoPortToLand;


    private boolean isSufaceCreated;
    private int mCurrentAdCategory;

    private String finalVideoUrl;
    private boolean isAdPausePhotoError;
    private boolean isLiveFlag;
    private boolean isPaused;
    private AudioManager mAudioManager;
    private ProgressDialog mDialog;
    private KooMediaController mMediaController;
    private SparseArray<Fragment> mRightFrags;
    private TextView mTvCollect;
    private KooVideoView mVideoView;
    private boolean isAdPlayCompletion;
    private int currentTab;
    private int currentTabData;
    private boolean isShowHalfScreenExit;
    private boolean mIsTarck;

    private void setVolumeImage() {
        // Volume as a truncated percent of the maximum. Example: progress 5 of 15 gives 33, which
        // shows one bar; 10 of 15 gives 66, which shows three. At 0 no branch matches, so the icon
        // is left as it was.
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
        // The music stream volume is re-read on every key so that changes made elsewhere are
        // picked up. It steps by one and stays within 0 to mMaxVolume.
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mCurrentVolume >= 1) mCurrentVolume--;
            setVolume(mCurrentVolume);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (mCurrentVolume < mMaxVolume) mCurrentVolume++;
            setVolume(mCurrentVolume);
        }
    }

    private boolean isShowVerticalVolume;

    /**
     * 设置播放画面方向为竖屏
     */
    public void setPortrait() {
        // Requesting sensor portrait also clears isFullScreen through setActivityOriention.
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
        FragmentActivity activity = getActivity();
        // A fragment that is not attached is reported as portrait. Otherwise the answer comes from
        // the current configuration, not the requested orientation.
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

        // Requesting sensor landscape also sets isFullScreen through setActivityOriention.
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
        currentScreen = oriention;
        isFullScreen = oriention == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // The orientation is requested only when it differs, so a repeated call does not issue
        // another request. isFullScreen is true only for sensor landscape.
        if (mActivity.getRequestedOrientation() != oriention) {
            mActivity.setRequestedOrientation(oriention);
        }
    }

    private int getRotationStatus() {
        int status = 0;
        try {
            // This is 1 when auto-rotate is on. A missing setting is treated as 0.
            status = Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }


    private void handlePauseAd() {

        // Acts only once playback has succeeded. While playing, ad mode is left and an attached ad
        // fragment is removed. While paused, a failed pause image drops the ad fragment reference.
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
        // Both trackers, when present, are told playback paused. mIsTarck follows whether tracking
        // is visible.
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
        // Both trackers, when present, are told playback resumed.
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

        // Live content, or flag 103, is sent to the ad request as flag 101. Only the non-live path
        // passes compare60 along.
        if (isLiveFlag || videoInfo.getFlag() == 103) {
            adInfo.setFlag(101);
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

        // The area is sized before it is shown. The controller enters ad mode before the ad
        // fragment is added.
        setAdViewHeight(llAdArea, adPortheight);

        llAdArea.setVisibility(View.VISIBLE);
        mMediaController.setAdPlaying(true);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        OnAdListener onAdListener;
        // A new AdFragment is made on every call and replaces the previous reference.
        // commitAllowingStateLoss does not throw if the state was already saved, but the added
        // fragment may then be lost on restore.
        adFrag = AdFragment.newInstance(adInfo);
        adFrag.isShowPortExit(isShowHalfScreenExit);
        if (!adFrag.isAdded()) {
            ft.add(R.id.ll_ad_area, adFrag, TAG_FRAG_AD);
            ft.commitAllowingStateLoss();
        }

        // The commit above runs later on the main thread, so the listener set at the end of this
        // method is in place before the fragment starts.
        onAdListener = new OnAdListener() {

            @Override
            public void onAdStartPlay(int adCategory) {
                LogUtil.i("KooMediaPlay", " MediaPlayFragment onAdStartPlay");
                llLoading.setVisibility(View.GONE);
                llAdArea.setVisibility(View.VISIBLE);

                // Kept so that closing a pause image can reset it to 0.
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

                // With no network, a 503 error is reported and the method returns before any ad
                // state is cleared. The ad area stays visible and isAdPlayCompletion is left
                // unchanged.
                if (!NetUtil.isNetConnect(mContext)) {
                    playError(503, R.string.error_exception);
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
                // Playback starts only when the surface exists and the fragment is resumed. The
                // loading view is hidden whenever the surface exists.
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

                // On error, the ad fragment is removed and ad mode is cleared on both the
                // controller and the view before the outer listener is told.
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

        // False while the controller has not been created yet.
        if (getMediaController() == null) {
            return false;
        }

        return getMediaController().isAdPlaying();
    }


    /**
     * 分享回调
     *
     * @see {@link OnShareListener}
     */
    private OnShareListener mOnShareListener;
    /**
     * 关闭回调
     */
    private OnCloseListener mOnCloseListener;

    /**
     * 收藏回调
     *
     * @see {@link OnCollectListener}
     */
    private OnCollectListener mOnCollectListener;

    public interface OnShareListener {
        void onShare(VideoInfo videoInfo);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnCollectListener {
        void onCollect(VideoInfo videoInfo);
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

    private OnPlayerListener mOnPlayerListener;
    private VodPlay mVodPlay;
    private LivePlay mLivePlay;

    /**
     * 播放状态事件回调
     */
    public interface OnPlayerListener {
        void onPlayStart();

        void onPlayComplete();

        void onPlayError(int errNo, String errMsg);

        void onPlayPauseChanged(boolean isPause);

        void onPlayLive();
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
        FragmentActivity activity = getActivity();
        // Returns early when not attached, because getResources needs an activity. The collected
        // flag on videoInfo is set even when there is no collect view.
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
    private PhoneStateListener mPhoneStateListener;
    private TelephonyManager mTelephonyManager;

    /**
     * 监听电话状态
     */
    private void listeningPhoneState() {
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // On idle, playback resumes only if the user had not paused, no ad is playing,
                    // the fragment is resumed and the surface exists. Every other call state
                    // pauses.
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
        // mTelephonyManager must be set before this is called.
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 取消监听电话状态
     */
    private void cancelPhoneStateListen() {
        if (mPhoneStateListener != null && mTelephonyManager != null) {
            // LISTEN_NONE stops all callbacks. Nothing happens if listening was never started.
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private CBoxP2P pPlugin;

    /**
     * 设置P2P初始化进度监听器
     */
    private void setP2pInitListener() {
        pPlugin = CBoxP2P.getInstance(mContext);
        pPlugin.setOnP2PInitListener(new CBoxP2P.OnP2PInitListener() {

            @Override
            public void p2pInitUpdate(String msgInfo) {
                // 开启了且P2P正在初始化
                if (videoInfo.isP2pProgress()) {
                    LogUtil.i("KooMediaPlay", "displayInfo = " + msgInfo);
                    LogUtil.i("KooMediaPlay", "PUtils.filterNum(msgInfo) = " + Utils.filterNum(msgInfo));
                    int progress = Utils.filterNum(msgInfo);
                    // The shown progress only ever rises. For example, messages giving 40 and then
                    // 35 keep 40 on screen, so the percentage never goes backwards.
                    mP2pInitProgress = progress > mP2pInitProgress ? progress : mP2pInitProgress;
                    if (msgInfo != null && !"".equals(msgInfo)) {
                        // mDialog must already exist here. The update that first shows the dialog
                        // does not set its text; the percentage appears from the next update.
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
        // Detaches the current tab's fragment. The transaction is committed even when there is no
        // tag, as with TAB_NONE.
        String currentTag = getTag(currentTabData);
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (currentTag != null) {
            fragTran.detach(fragMgr.findFragmentByTag(currentTag));
        }
        fragTran.commit();
    }

    private void hidePreFrag() {
        // Hiding keeps the fragment's view, unlike detaching.
        String currentTag = getTag(currentTabData);
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (currentTag != null) {
            fragTran.hide(fragMgr.findFragmentByTag(currentTag));
        }
        fragTran.commit();
    }

    private void showNowFrag(int nowTab) {
        // Shows the fragment registered under the given tab's tag.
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
        // Does nothing when the tab is already current. Otherwise it re-attaches a detached
        // fragment and records the tab as current.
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
        // Position and counters are reset even when the fragment is not attached. Fragment
        // teardown happens only when attached and a tab is showing.
        currentPosition = 0;
        currentTab = 0;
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
            // The current tab goes back to TAB_NONE only after its fragment has been detached.
            currentTabData = TAB_NONE;
        }
    }


    /**
     * 根据tab取对应Fragment的tag
     */
    private String getTag(int tab) {
        // Null for TAB_NONE or an unknown tab. Callers skip the fragment operation on null.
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
        // The controller is chosen by the actual configuration, not by isFullScreen.
        if (!isPortraitScreen()) {
            LogUtil.i("KooMediaPlay", "MediaPlayFragment isFullScreen");
            showFullScreenMediaController();
        } else {
            showHalfScreenMediaController();
        }
        // Other paths that start playback read this flag.
        isOnResume = true;
        // Auto-start happens only when there is no ad fragment, no ad is playing and the surface
        // exists.
        if (adFrag == null && mMediaController != null && !mMediaController.isAdPlaying() && mVideoView != null && isSufaceCreated) {
            mVideoView.start();
            isPaused = false;
            mMediaController.updatePlayButtonStartState();
            llLoading.setVisibility(View.GONE);
        }
        // The same reporting as startStat.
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

}
