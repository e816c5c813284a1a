/*
 * Saves and restores each video's playback position in the host's data cache. Positions are saved
 * when playback pauses, stops or errors, when the hosting activity pauses, when a multi-screen
 * session stops, pauses or disconnects, and when recordPos is called. They are removed when
 * playback completes. On the first interrupted call with status 0 the controller looks the
 * position up, first in UrlCodeCache and then asynchronously in the data cache, and seeks to it
 * through tryRestoreProgress. Recording, removal and lookup all take the URL, mapped back from a
 * preload proxy URL, and replace it with the media source's title when that title is non-empty.
 */
package com.calteno.open.video.controller.function;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.concurrent.TimeUnit;

import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.PlayerProgressReporter;
import unnamed.PlayerStateUtil2;
import unnamed.PreloadManager;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import unnamed.UrlCodeCache;
import unnamed.VideoConfig;
import unnamed.VideoParams;
import unnamed.VideoPlayUtils;
import unnamed.ContextUtils;

/**
 * 记录视频播放进度控制器
 *
 */
public class RecordPositionController extends AbstractFunctionController implements PlayerCallBack.PlayerSeekToListener, PlayerCallBack.RecordPosListener {

    private static final String TAG = RecordPositionController.class.getSimpleName();
    /**
     * 是否中断播放过，记录一次后不再记录
     */
    private boolean mHasInterrupted = false;
    /**
     * 历史播放进度
     */
    private int mHisPosition = 0;
    /**
     * 默认无效的进度
     */
    public static final int INVALID_PROGRESS = -1;
    /**
     * seekTo的点的默认值
     */
    private static final int SEEK_TOP_POS_DEFAULT = -1000;
    /**
     * Holds the value from notifyPlayerSeekTo while a seek is pending; the -1000 sentinel means
     * none, and SeekEnd restores it. While it is set, pause and stop paths save this target
     * instead of getCurrentPosition, so a pause during a seek saves where the seek was headed.
     */
    private int seekToPos = SEEK_TOP_POS_DEFAULT;
    /**
     * 数据缓存进度查询
     */
    @Nullable
    private Disposable mProgressDisposable;

    @NonNull
    private final DefaultLifecycleObserver mLifecycleObserver = new DefaultLifecycleObserver() {
        // Saves progress when the hosting activity pauses, using the same pending-seek rule as
        // notifyStateChanged.
        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            // 页面暂停时记录进度
            if (seekToPos != SEEK_TOP_POS_DEFAULT) {
                recordVideoProgress(seekToPos);
            } else {
                recordVideoProgress();
            }
        }
    };

    public RecordPositionController(Context context, IVideoView videoView, IVideoEnv playerEnv) {
        super(context, videoView, playerEnv);

        // Without this registration no state, player or lifecycle callbacks reach this controller.
        if (isRestoreProgressEnabled()) {
            register();
        }
    }

    /**
     * 获取真正用于记录进度的key
     */
    @Nullable
    private String checkToReplaceVideoKey(@Nullable String oldKey) {
        // The title wins whenever it is non-empty: url "a.mp4" with title "Ep1" gives key "Ep1",
        // and an empty title keeps "a.mp4".
        String key = oldKey;
        if (mPlayerEnv != null && mPlayerEnv.getVideoMediaSource() != null) {
            String coverKey = mPlayerEnv.getVideoMediaSource().getVideoTitle();
            if (!TextUtils.isEmpty(coverKey)) {
                // 优先使用保存在视频实例里面的key
                key = coverKey;
            }
        }
        return key;
    }

    /**
     * 从缓存列表里面获取播放的历史信息
     */
    @Nullable
    private Observable<Integer> getProgressFromDataCache(String url) {
        Observable<Integer> observable = null;
        if (mPlayerEnv != null) {
            // Clears any earlier history before a fresh lookup.
            mHisPosition = 0;
            if (StringUtils5.isNotEmpty(url)) {
                if (mPlayerEnv.getDependentContext() != null && mPlayerEnv.getDependentContext().getDataCache() != null) {
                    // Emits exactly once and then completes: the stored value when the callback's
                    // key matches url, otherwise -1, which the subscriber in interrupted treats as
                    // not found.
                    observable = Observable.create(emitter -> mPlayerEnv.getDependentContext().getDataCache().queryIntData(url, (cacheKey, value) -> {
                        if (TextUtils.equals(cacheKey, url)) {
                            emitter.onNext(value);
                        } else {
                            emitter.onNext(-1);
                        }
                        emitter.onComplete();
                    }));
                }
            }
        }
        // Stays null when the env, url or data cache is missing, and interrupted then returns
        // false without deferring start.
        return observable;
    }

    /**
     * @return 是否开启恢复播放进度
     */
    private boolean isRestoreProgressEnabled() {
        return mPlayerEnv != null && mPlayerEnv.getVideoMediaSource().isSupportRecordProgress() && mPlayerEnv.getVideoMediaSource().getOptions().getRetainPosition();
    }

    /**
     * 记录多投的续播
     */
    private void recordMultiScreenVideoProgress() {
        if (mPlayer != null && mPlayerEnv != null) {
            // Duration and position come from the env's player data, not from the video view that
            // recordVideoProgress reads.
            int duration = mPlayerEnv.getPlayerData().getDuration();
            int position = mPlayerEnv.getPlayerData().getPosition();
            // A finished video is not saved: duration 60000 with position 60000 returns here, and
            // position 0 is skipped by the position > 0 test below.
            if (duration > 0 && duration == position) { // 播放完成，不记录
                return;
            }
            if (mPlayerEnv.getVideoMediaSource() != null && mPlayerEnv.getVideoMediaSource().isSupportRecordProgress() && position > 0) {
                String url = mPlayerEnv.getVideoMediaSource().getUrl();
                if (TextUtils.isEmpty(url)) { // 边界情况
                    return;
                }
                // Preload proxy URLs are mapped back to the original so the key does not depend on
                // the proxy.
                if (PreloadManager.getInstance().isLocalProxyUrl(url)) {
                    url = PreloadManager.getInstance().getOriginalUrl(url);
                }
                if (mPlayerEnv.getDependentContext() != null && mPlayerEnv.getDependentContext().getDataCache() != null){
                    // The key here is the URL, mapped back from any proxy; it is not passed
                    // through checkToReplaceVideoKey as in recordVideoProgress.
                    mPlayerEnv.getDependentContext().getDataCache().saveIntData(url, position);
                }
                // mHisPosition mirrors the last value saved.
                mHisPosition = position;
                if (mIsDebug) {
                    Logger4.debug(TAG, "try to record progress url: " + url + " , position: " + position);
                }
            }
        }
    }

    private void recordVideoProgress() {
        IVideoView mPlayer = this.mPlayer;
        if (mPlayer == null) {
            return;
        }

        recordVideoProgress(mPlayer.getCurrentPosition());
    }

    private void register() {
        // 播放状态的监听
        if (mPlayerEnv != null) {
            // Subscribes to play status, extended status (for SeekEnd) and multi-screen play
            // status.
            mPlayerEnv.getStateManager().registerStateListener(this, PlayerStateData.PlayStatus.class, PlayerStateData.PlayExtendStatus.class, PlayerExtendStateData.MultiScreenPlayStatus.class);
        }
        PlayerStateUtil2.addPlayerListener(mPlayerEnv, this);

        // 页面生命周期监听
        Activity activity = ContextUtils.findActivity(mContext);
        // Pause recording needs a ComponentActivity lifecycle; with any other context it is simply
        // not attached.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    /**
     * 自然播放结束后，移除对应的记录
     */
    private void removeProgress() {
        IVideoEnv videoEnv = mPlayerEnv;
        if (videoEnv == null) {
            return;
        }
        // Cleared so a later restore cannot seek into a video that has already finished.
        mHisPosition = 0;
        String url = videoEnv.getVideoMediaSource().getUrl();
        if (PreloadManager.getInstance().isLocalProxyUrl(url)) {
            url = PreloadManager.getInstance().getOriginalUrl(url);
        }
        // Uses the same key derivation as recording, so the removal hits the entry that was saved.
        url = checkToReplaceVideoKey(url);
        if (mPlayerEnv.getDependentContext() != null && mPlayerEnv.getDependentContext().getDataCache() != null) {
            mPlayerEnv.getDependentContext().getDataCache().removeData(url);
        }
        if (mIsDebug) {
            Logger4.debug(TAG, "remove progress URL\uff1a " + url);
        }
    }

    /**
     * Clearing mHasInterrupted lets the next start run a restore lookup again.
     */
    private void reset() {
        mHasInterrupted = false;
        mHisPosition = 0;
    }

    /**
     * 真正执行回退逻辑
     */
    private void tryRestoreProgress() {
        // A value of zero or less means there is nothing to restore.
        if (mPlayer != null && mHisPosition > 0) {
            int position = mHisPosition;
            // 恢复进度条
            if (VideoConfig.isEnableSeekCacheProgressAccurate()) {
                mPlayer.accurateSeekTo(mHisPosition);
            } else {
                mPlayer.seekTo(mHisPosition);
            }
            // Cleared so the same position is applied at most once.
            mHisPosition = 0;
            if (mIsDebug) {
                Logger4.debug(TAG, "try to restore progress " + position);
            }
        }
    }

    @Override
    public boolean interrupted(int playStatus) {
        // Runs once per play session: mHasInterrupted is set before the checks that follow, so
        // even an early return false uses up the attempt until reset.
        if (!mHasInterrupted && playStatus == 0 && isRestoreProgressEnabled()) { // 是否支持点播断点续播
            mHasInterrupted = true;
            String url;
            VideoParams videoParams;
            final IVideoEnv videoEnv = mPlayerEnv;
            if (videoEnv == null) {
                return false;
            }
            videoParams = videoEnv.getVideoMediaSource();
            if (videoParams == null) {
                return false;
            }
            url = videoParams.getUrl();
            if (PreloadManager.getInstance().isLocalProxyUrl(url)) {
                url = PreloadManager.getInstance().getOriginalUrl(url);
            }
            url = checkToReplaceVideoKey(url);
            if (StringUtils5.isEmpty(url)) {
                return false;
            }
            // 取缓存的进度
            Integer position = UrlCodeCache.getCachedValue(url);
            if (position != null) {
                PlayerProgressReporter.reportMemoryProgress(url, position);

                mHisPosition = position;
                tryRestoreProgress();
                return false;
            }
            // 从数据缓存读取
            Observable<Integer> observable = getProgressFromDataCache(url);
            if (observable != null) {
                // startRecord and stopRecord time the lookup; both subscriber paths call
                // stopRecord, and so does release if the lookup is disposed early.
                VideoPlayUtils.startRecord(videoEnv);
                // The query runs on a new thread and is limited to the configured number of
                // seconds; the result comes back on the main thread. A timeout arrives as an error
                // and takes the error branch.
                mProgressDisposable = observable.subscribeOn(RxSchedulers.getNewThread()).timeout(VideoConfig.getVideoLoadProgressFromDbTimeout(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    // 查询到历史进度
                    if (integer != -1) {
                        mHisPosition = integer;
                        tryRestoreProgress();
                    }
                    // The player is started here because returning true hands start to this
                    // controller; it stays stopped if the env reports an interruption in the
                    // meantime.
                    if (mPlayer != null && !VideoPlayUtils.isInterrupted(mPlayerEnv)) {
                        mPlayer.start();
                    }
                    // 停止耗时计时
                    VideoPlayUtils.stopRecord(mPlayerEnv);
                }, e -> {
                    if (mPlayer != null && !VideoPlayUtils.isInterrupted(mPlayerEnv)) {
                        mPlayer.start();
                    }
                    // 停止耗时计时
                    VideoPlayUtils.stopRecord(mPlayerEnv);

                    // The failure report uses the source's raw URL, not the cache key, or an empty
                    // string when there is no source.
                    PlayerProgressReporter.reportLoadProgress(mPlayerEnv != null && mPlayerEnv.getVideoMediaSource() != null ? mPlayerEnv.getVideoMediaSource().getUrl() : "", e.getClass().getName(), e.getMessage());
                });

                // True only on this path: the subscriber above starts playback once the lookup
                // ends.
                return true;
            }
        }

        return false;
    }

    @Override
    public void notifyPlayerSeekTo(int percent) {
        // The argument is stored unchanged and later saved as a position by recordVideoProgress.
        seekToPos = percent;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> state, IState oldState, IState newState) {
        // 宿主播放完成需要移除续播
        if (newState == PlayerStateData.PlayStatus.Completed) {
            // Completion deletes the entry, so a finished video starts from the beginning next
            // time.
            removeProgress();
        }

        if (newState == PlayerStateData.PlayExtendStatus.SeekEnd) {
            // seek状态结束
            seekToPos = SEEK_TOP_POS_DEFAULT;
        }

        // Error, Stopped and Paused all save progress; Stopped also resets, so the next session
        // restores afresh.
        if (newState == PlayerStateData.PlayStatus.Error || newState == PlayerStateData.PlayStatus.Stopped || newState == PlayerStateData.PlayStatus.Paused) {
            if (seekToPos != SEEK_TOP_POS_DEFAULT) {
                recordVideoProgress(seekToPos);
            } else {
                recordVideoProgress();
            }
            if (newState == PlayerStateData.PlayStatus.Stopped) {
                reset();
            }
        }

        // Multi-screen saves go through the player-data path rather than the video view.
        if (newState == PlayerExtendStateData.MultiScreenPlayStatus.Stop || newState == PlayerExtendStateData.MultiScreenPlayStatus.Destroy || newState == PlayerExtendStateData.MultiScreenPlayStatus.Pause || newState == PlayerExtendStateData.MultiScreenConnectStatus.DisConnected) {
            recordMultiScreenVideoProgress();
        }
    }

    @Override
    public void recordPos(int position) {
        recordVideoProgress(position);
    }

    @Override
    public void release() {
        // 播放状态
        if (mPlayerEnv != null) {
            // Unregisters unconditionally, even if the constructor never registered.
            mPlayerEnv.getStateManager().unregisterListenerForAllState(this);
        }
        PlayerStateUtil2.removePlayerListener(mPlayerEnv, this);

        // 页面生命周期
        Activity activity = ContextUtils.findActivity(mContext);
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().removeObserver(mLifecycleObserver);
        }

        // Disposing cancels a pending lookup, so its subscriber cannot seek or start a released
        // player.
        if (mProgressDisposable != null) {
            mProgressDisposable.dispose();
            mProgressDisposable = null;
        }
        VideoPlayUtils.stopRecord(mPlayerEnv); // 停止计时统计

        super.release();
    }

    /**
     * Shared save path: it skips a missing player, a finished video, an unsupported source, a
     * position of 0 or less and an empty URL.
     */
    private void recordVideoProgress(int position) {
        IVideoView mPlayer = this.mPlayer;
        if (mPlayer == null) {
            return;
        }
        int duration = mPlayer.getDuration();
        // For example, duration 90000 with position 90000 is not saved, but position 89999 is.
        if (duration > 0 && duration == position) { // 播放完成，不记录
            return;
        }
        if (mPlayerEnv != null && mPlayerEnv.getVideoMediaSource() != null && mPlayerEnv.getVideoMediaSource().isSupportRecordProgress() && position > 0) {
            String url = mPlayerEnv.getVideoMediaSource().getUrl();
            if (TextUtils.isEmpty(url)) { // 边界情况
                return;
            }

            if (PreloadManager.getInstance().isLocalProxyUrl(url)) {
                url = PreloadManager.getInstance().getOriginalUrl(url);
            }
            // The key is mapped back from any proxy and then replaced by the title, the same key
            // interrupted and removeProgress use.
            url = checkToReplaceVideoKey(url);
            if (mPlayerEnv.getDependentContext() != null && mPlayerEnv.getDependentContext().getDataCache() != null) {
                mPlayerEnv.getDependentContext().getDataCache().saveIntData(url, position);
            }
            // Kept in sync with the saved value.
            mHisPosition = position;
            if (mIsDebug) {
                Logger4.debug(TAG, "try to record progress url: " + url + " , position: " + position);
            }
        }
    }
}
