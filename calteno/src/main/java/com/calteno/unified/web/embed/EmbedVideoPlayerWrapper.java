/*
 * Plays embedded web videos through a single video provider that is created lazily and reused.
 * play stores the video info, anchor, stat map and caller listeners, stops any current playback,
 * and then calls playInner. playInner builds a VideoSource, binds the provider's view to the
 * anchor, installs the floating and control layers once per provider, registers proxy listeners
 * and starts playback. The class observes its LifecycleOwner: if onCreateMediaProvider reports a
 * different activity, the provider is torn down and a rebuild is flagged, and onResume then
 * replays the stored video and restores the floating mode. destroy releases the provider and
 * resets the stored state.
 */
package com.calteno.unified.web.embed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoAnchor;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.VideoLayerBeanProvider;
import unnamed.EmbedFloatingPlayer;
import unnamed.VideoConfig;
import unnamed.CollectionUtils3;
import unnamed.LifecycleDispatch;
import com.calteno.open.common.adapter.util.ConfigUtil;
import unnamed.PlayerStateUtil2;
import unnamed.WebViewLogger;
import unnamed.AnalyticsConfig;
import unnamed.StringUtils5;
import unnamed.VideoLayerManager;
import unnamed.BizExceptionTracker;
import unnamed.VideoProviderWrapper;
import unnamed.VideoLayerFactory;
import unnamed.Definition;
import unnamed.DefinitionBottomBar;
import unnamed.MediaStatInfo;

/**
 * 视频播放抽象
 */
public class EmbedVideoPlayerWrapper implements DefaultLifecycleObserver, MediaProviderFactory.MediaProviderListener {

    /**
     * Created by ensureVideoProvider and set back to null by destroy and
     * destroyWhenCreateMediaProvider, so the next playInner builds a fresh provider for the
     * current activity.
     */
    @Nullable
    private VideoProviderWrapper mVideoProvider;
    /**
     * The video last passed to play. onResume replays it after a provider rebuild, and
     * isPlaying(EmbedVideoInfo) compares against its embedViewId.
     */
    @Nullable
    private EmbedVideoInfo mEmbedVideoInfo;
    @NonNull
    private final LifecycleOwner mLifecycleOwner;
    @NonNull
    private final Activity mActivity;
    /**
     * This field and the next three hold caller listeners that each play replaces and destroy
     * clears. The proxies read them when an event arrives, so while one is null its events are
     * dropped.
     */
    @Nullable
    private PlayerCallBack.FloatingModelStatusChangedListener mFloatingModelStatusChangedListener;
    @Nullable
    private PlayerCallBack.PlayStateChangedListener mPlayStateChangedListener;
    @Nullable
    private PlayerCallBack.PlayReadyToShowListener mPlayReadyToShowListener;
    @Nullable
    private EmbedFloatingScreenController.OnClickListener mFloatingScreenControllerClickListener;
    /**
     * Anchor from the last play, kept so onResume can bind the rebuilt provider's view to the same
     * place. destroy does not clear it.
     */
    @Nullable
    private IVideoAnchor mVideoAnchor;
    /**
     * Tracks the latest toModelStatus seen by the floating proxy. play uses it to leave floating
     * mode first, and onResume reapplies it after a rebuild.
     */
    @NonNull
    private PlayerExtendStateData.FloatingModelStatus mFloatingModelStatus = PlayerExtendStateData.FloatingModelStatus.CommonModel;
    /**
     * Set once playInner has created the floating player and layer manager for the current
     * provider. It is reset each time the provider is destroyed, so a new provider gets its own
     * layers.
     */
    private boolean mHasAddLayer;
    /**
     * Stat map from play. It is merged into the media stat extras and reused by the onResume
     * replay.
     */
    private Map<String, String> mStat;
    /**
     * Set by onCreateMediaProvider when the activity differs, and consumed once by onResume.
     */
    private boolean mRecreateMediaProvider;

    /**
     * Installed on the floating screen controller in playInner, so close clicks reach whichever
     * listener the latest play supplied.
     */
    @NonNull
    private final EmbedFloatingScreenController.OnClickListener mFloatingScreenControllerClickListenerProxy = new EmbedFloatingScreenController.OnClickListener() {

        @Override
        public void onFloatingCloseBtnClick(@NonNull View view) {
            if (null != mFloatingScreenControllerClickListener) {
                mFloatingScreenControllerClickListener.onFloatingCloseBtnClick(view);
            }
        }

    };

    @NonNull
    private final PlayerCallBack.FloatingModelStatusChangedListener mFloatingModelStatusChangedListenerProxy = new PlayerCallBack.FloatingModelStatusChangedListener() {

        @Override
        public void notifyFloatingModelStatusChanged(PlayerExtendStateData.FloatingModelStatus fromModelStatus, PlayerExtendStateData.FloatingModelStatus toModelStatus) {
            if (null != mFloatingModelStatusChangedListener) {
                mFloatingModelStatusChangedListener.notifyFloatingModelStatusChanged(fromModelStatus, toModelStatus);
            }
            // Recorded after forwarding, even when no caller listener is set, so the stored mode
            // follows the player regardless of callers.
            mFloatingModelStatus = toModelStatus;
        }
    };

    @NonNull
    private final PlayerCallBack.PlayStateChangedListener mPlayStateChangedListenerProxy = new PlayerCallBack.PlayStateChangedListener() {

        @Override
        public void notifyPlayStateChanged(PlayerStateData.PlayStatus previousStatus, PlayerStateData.PlayStatus currentStatus) {
            if (null != mPlayStateChangedListener) {
                mPlayStateChangedListener.notifyPlayStateChanged(previousStatus, currentStatus);
            }
        }

    };

    @NonNull
    private final PlayerCallBack.PlayReadyToShowListener mPlayReadyToShowListenerProxy = new PlayerCallBack.PlayReadyToShowListener() {

        @Override
        public void notifyPlayerReadyToShow(PlayerStateData.PlayStatus playStatus) {
            if (null != mPlayReadyToShowListener) {
                mPlayReadyToShowListener.notifyPlayerReadyToShow(playStatus);
            }
        }
    };

    /**
     * These events are not forwarded to callers. Ad begin-completed, end-completed and start each
     * call dispatchVideoTouchScaleStop on the provider callback, when there is one.
     */
    @NonNull
    private final PlayerCallBack.PlayerAdCompletedListener mPlayerAdCompletedListenerProxy = new PlayerCallBack.PlayerAdCompletedListener() {
        @Override
        public void notifyBeginAdCompleted() {
            if (mVideoProvider != null && mVideoProvider.getPlayerCallBack() != null) {
                mVideoProvider.getPlayerCallBack().dispatchVideoTouchScaleStop();
            }
        }

        @Override
        public void notifyEndAdCompleted(boolean needPlay) {
            if (mVideoProvider != null && mVideoProvider.getPlayerCallBack() != null) {
                mVideoProvider.getPlayerCallBack().dispatchVideoTouchScaleStop();
            }
        }

        @Override
        public void notifyAdStart() {
            if (mVideoProvider != null && mVideoProvider.getPlayerCallBack() != null) {
                mVideoProvider.getPlayerCallBack().dispatchVideoTouchScaleStop();

            }
        }

    };

    /**
     * Registers as an observer only if the owner is not already destroyed. Otherwise no lifecycle
     * callbacks arrive, including onDestroy, and teardown happens only through a direct destroy
     * call.
     */
    public EmbedVideoPlayerWrapper(@NonNull LifecycleOwner lifecycleOwner, @NonNull Activity activity) {
        mLifecycleOwner = lifecycleOwner;
        mActivity = activity;
        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Maps each non-null storage entry to a Definition and builds the source. The stream is chosen
     * from orientation, and the default-enabled flag is the inverse of hd.
     */
    private VideoSource buildVideoSource(@NonNull EmbedVideoInfo embedVideoInfo, @Nullable Map<String, String> stat) {
        // Built first because its map becomes the source headers below.
        MediaStatInfo mediaStatInfo = getMediaStatInfo(embedVideoInfo, stat);

        // 清晰度、地址列表
        List<Definition> definitions = new ArrayList<>();
        // A null or empty list gives an empty definition list, and null entries are skipped. For
        // example, three storages whose middle one is null yield two Definitions in the original
        // order.
        List<FeedsDetail.VideoStorage> videoList = embedVideoInfo.clarities;
        if (!CollectionUtils3.isCollectionEmpty(videoList)) {
            for (int index = 0; index < videoList.size(); index++) {
                FeedsDetail.VideoStorage videoStorage = videoList.get(index);
                if (videoStorage != null) {
                    // Storage fields are copied as they are: title, url and resolution go to the
                    // constructor, then bitRate, isDefault and hdrType go to the three setters.
                    Definition mediaItem = new Definition(videoStorage.title, videoStorage.url, videoStorage.resolution);
                    mediaItem.setSourceUrl(videoStorage.bitRate);
                    mediaItem.setEnabled(videoStorage.isDefault);
                    mediaItem.setDuration(videoStorage.hdrType);
                    definitions.add(mediaItem);
                }
            }
        }

        // The title receives umsId only when VideoConfig enables umsid progress caching, and an
        // empty string otherwise. The headers are the flattened stat info from getMediaStatInfo.
        VideoSource.VideoSourceBuilder builder = new VideoSource.VideoSourceBuilder()
            .withSubtitle(embedVideoInfo.src)
            .withOrientation(embedVideoInfo.isLandscape() ? "landscape" : "portrait")
            .withKeepPosition()
            .withLiveFlagTwo(false)
            .withLiveFlagThree(false)
            .withTitle(VideoConfig.isEnableUmsidCacheProgress() ? embedVideoInfo.umsId : "")
            .withTimestamp(embedVideoInfo.duration)
            .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
            .withDefinitions(definitions)
            .withOptionIntTwo(3)
            .withFlagZ(false)
            .withBizType(VideoSource.BizType.BIZ_TYPE_VIDEO)
            .withFullScreen(false)
            .withHeaders(MediaStatInfo.toMap(mediaStatInfo))
            .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
            .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
            .withDisplayName(ConfigUtil.getDisplayName())
            .withDefaultEnabled(!embedVideoInfo.hd)
            .withFlagM(true);

        // The same config flag also makes playInner show the cover on the control layer.
        if (EmbedVideoConfig.getInstance().mEnableShowCoverOnVideoPreparing) {
            //封面
            builder.withIdentifierString(embedVideoInfo.poster);
        }

        return builder.build();
    }

    /**
     * Creates the provider only when none exists, so it keeps the activity it was built with until
     * it is destroyed. The provider is bound with this object as its listener, which is how
     * onCreateMediaProvider gets called.
     */
    private void ensureVideoProvider(Activity activity) {
        if (null == mVideoProvider) {
            mVideoProvider = new VideoProviderWrapper(activity);
            mVideoProvider.bindProviderListener(mLifecycleOwner, this);
        }

    }

    /**
     * The extras map is created when absent. The three fixed keys go in before the stat map, so a
     * stat entry with the same key replaces them. For example, stat {"ums_id":"x"} makes ums_id
     * "x" whatever embedVideoInfo.umsId holds.
     */
    private MediaStatInfo getMediaStatInfo(@NonNull EmbedVideoInfo embedVideoInfo, @Nullable Map<String, String> stat) {
        MediaStatInfo mediaStatInfo = new MediaStatInfo(false, "1002", false, "8");

        Map<String, String> extra = mediaStatInfo.extras;
        if (extra == null) {
            extra = new HashMap<>(4);
            mediaStatInfo.extras = extra;
        }
        extra.put("multimedia_type", "video");
        extra.put("ums_url", embedVideoInfo.src);
        extra.put("ums_id", embedVideoInfo.umsId);

        if (!CollectionUtils3.isMapEmpty(stat)) {
            extra.putAll(stat);
        }
        return mediaStatInfo;
    }

    private void playInner(@NonNull IVideoAnchor anchor, @NonNull EmbedVideoInfo embedVideoInfo, @Nullable Map<String, String> stat) {
        VideoSource videoSource = buildVideoSource(embedVideoInfo, stat);

        // An empty src is only reported, and playback still proceeds. A failure while reporting
        // goes to reportFatal instead of aborting the play.
        if (StringUtils5.isEmpty(embedVideoInfo.src)) {
            try {
                BizExceptionTracker.report("video", "videoSource", "url_empty", null, "H5播放地址为空," + videoSource.getVideoTitle() + ", " + videoSource.getPlayKey() + ", " + videoSource.getHeaders());
            } catch (Throwable throwable) {
                AssertUtil.reportFatal(throwable);
            }
        }

        // Must come before bindVideoView and the layer setup, which both use mVideoProvider.
        ensureVideoProvider(mActivity);

        if (null != mVideoProvider) {
            mVideoProvider.bindVideoView(DependentContextUtil.createDependentContext(mActivity), videoSource, anchor);
        }

        // Runs once per provider instance. After destroy or destroyWhenCreateMediaProvider the
        // flag is false again, and the new provider's view gets new layers.
        if (!mHasAddLayer) {
            EmbedFloatingPlayer embedFloatingPlayer = new EmbedFloatingPlayer(mActivity, null, mVideoProvider.getVideoEnv(),
                    mVideoProvider.getVideoView());
            VideoLayerManager videoLayerManager = new VideoLayerBeanProvider(mActivity, null, mVideoProvider.getVideoEnv(),
                    mVideoProvider.getVideoView());
            if (EmbedVideoConfig.getInstance().mEnableShowCoverOnVideoPreparing) {
                videoLayerManager.getControlLayer().showCover();
            }
            VideoLayerFactory.createLayerMapWith(mActivity, mVideoProvider, true, false,
                    embedFloatingPlayer,
                    videoLayerManager,
                    null);

            embedFloatingPlayer.setLayerFlag(false);

            EmbedFloatingScreenController embedFloatingScreenController = embedFloatingPlayer.getFloatingScreenController();
            if (null != embedFloatingScreenController) {
                embedFloatingScreenController.setCloseListener(mFloatingScreenControllerClickListenerProxy);
            }

            mHasAddLayer = true;
        }
        registerVideoListener();

        if (mVideoProvider.getVideoView() != null) {
            // 默认速度正常播放
            mVideoProvider.getVideoView().setSpeed(1.0f);
        }

        // 重新播放，重置清晰度操作
        if (mVideoProvider != null) {
            // A leftover Definition extended status from an earlier clarity change is reset to
            // None for the new video. Other statuses are left unchanged.
            PlayerExtendStateData.ExtendStatus status =
                    PlayerStateUtil2.getState(mVideoProvider.getVideoEnv(), PlayerExtendStateData.ExtendStatus.class);
            if (PlayerExtendStateData.ExtendStatus.Definition == status) {
                PlayerStateUtil2.setState(mVideoProvider.getVideoEnv(), PlayerExtendStateData.ExtendStatus.class, PlayerExtendStateData.ExtendStatus.None);
            }
        }

        // Clears any clarity selection state in the definition bar so it matches the freshly built
        // definition list.
        DefinitionBottomBar definitionController = mVideoProvider.findViewController(DefinitionBottomBar.class);
        if (null != definitionController) {
            definitionController.reset();
        }

        WebViewLogger.logWarnTo("biz.embed_video", "playVideo,src = " + embedVideoInfo.src);

        // start clears the screen before starting, so no frame of a previous video remains.
        start();
    }

    private void registerVideoListener() {
        if (null != mVideoProvider && null != mVideoProvider.getPlayerCallBack()) {
            mVideoProvider.getPlayerCallBack().addListener(PlayerCallBack.FloatingModelStatusChangedListener.class, mFloatingModelStatusChangedListenerProxy);
            mVideoProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, mPlayStateChangedListenerProxy);
            mVideoProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayReadyToShowListener.class, mPlayReadyToShowListenerProxy);
            mVideoProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayerAdCompletedListener.class, mPlayerAdCompletedListenerProxy);
        }
    }

    /**
     * Removes the same four proxies that registerVideoListener adds. Callers run it before
     * mVideoProvider.destroy and before the field is nulled, because it reaches the callback
     * through the provider.
     */
    private void unRegisterVideoListener() {
        if (null != mVideoProvider && null != mVideoProvider.getPlayerCallBack()) {
            mVideoProvider.getPlayerCallBack().removeListener(PlayerCallBack.FloatingModelStatusChangedListener.class, mFloatingModelStatusChangedListenerProxy);
            mVideoProvider.getPlayerCallBack().removeListener(PlayerCallBack.PlayStateChangedListener.class, mPlayStateChangedListenerProxy);
            mVideoProvider.getPlayerCallBack().removeListener(PlayerCallBack.PlayReadyToShowListener.class, mPlayReadyToShowListenerProxy);
            mVideoProvider.getPlayerCallBack().removeListener(PlayerCallBack.PlayerAdCompletedListener.class, mPlayerAdCompletedListenerProxy);
        }
    }

    /**
     * Forgets only the video. The provider and listeners remain, but onResume will not replay, and
     * isPlaying(EmbedVideoInfo) returns false until the next play.
     */
    public void clearEmbedVideoInfo() {
        mEmbedVideoInfo = null;
    }

    /**
     * Stops, unregisters, then destroys the provider, and resets the caller state so a later play
     * starts clean. mVideoAnchor and mRecreateMediaProvider are left as they are.
     */
    public void destroy() {
        if (null != mVideoProvider) {
            mVideoProvider.stop();

            unRegisterVideoListener();

            mVideoProvider.destroy();
            mVideoProvider = null;
        }

        mFloatingModelStatus = PlayerExtendStateData.FloatingModelStatus.CommonModel;
        mEmbedVideoInfo = null;
        mStat = null;
        mHasAddLayer = false;
        mFloatingModelStatusChangedListener = null;
        mPlayStateChangedListener = null;
        mPlayReadyToShowListener = null;
        mFloatingScreenControllerClickListener = null;
    }

    /**
     * 当activity切换后，承载video view的容器则已不是之前那个，所以将mVideoProvider重置
     */
    public void destroyWhenCreateMediaProvider() {
        // Unlike destroy, this keeps mEmbedVideoInfo, mStat, mVideoAnchor, the caller listeners
        // and mFloatingModelStatus, so onResume can replay the same video on a new provider.
        if (null != mVideoProvider) {
            mVideoProvider.stop();

            unRegisterVideoListener();

            mVideoProvider.destroy();
            mVideoProvider = null;
        }

        mHasAddLayer = false;
    }

    @Nullable
    public EmbedVideoInfo getEmbedVideoInfo() {
        return mEmbedVideoInfo;
    }

    /**
     * Has no effect when no provider exists.
     */
    public void hoverOff() {
        if (null != mVideoProvider) {
            PlayerStateUtil2.setStatus(mVideoProvider.getVideoEnv(), PlayerExtendStateData.HoverStatus.HoverOff);
        }
    }

    public boolean isFullScreen() {
        if (null == mVideoProvider) {
            return false;
        }
        // Returns false when no provider exists, and otherwise reads the display status from the
        // provider's env.
        return PlayerStateUtil2.isDisplayStatus(mVideoProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    public boolean isPlaying() {
        if (null != mVideoProvider && null != mVideoProvider.getVideoView()) {
            return mVideoProvider.getVideoView().isPlaying();
        }
        return false;
    }

    /**
     * Compares embedViewId only and does not check real playback, so a paused video that was
     * passed to the last play still returns true.
     */
    public boolean isPlaying(@Nullable EmbedVideoInfo embedVideoInfo) {
        if (null != embedVideoInfo && null != mEmbedVideoInfo) {
            return embedVideoInfo.embedViewId == mEmbedVideoInfo.embedViewId;
        }
        return false;
    }

    /**
     * All three must hold. For example, a video that is playing while Loading or Seeking, or while
     * the network tip is shown, returns false.
     */
    public boolean isPlayingStrictly() {
        return isPlaying() && !isVideoLoading() && !isShowNetTips();
    }

    public boolean isShowNetTips() {
        // Passes a null env when no provider exists.
        return PlayerStateUtil2.isNetWorkLocked(null != mVideoProvider ? mVideoProvider.getVideoEnv() : null,
                PlayerExtendStateData.NetWorkLockStatus.NetWorkLock);
    }

    public boolean isVideoLoading() {
        // Passes a null env when no provider exists, and checks for either Seeking or Loading.
        return PlayerStateUtil2.isAnyPlayExtendStatus(null != mVideoProvider ? mVideoProvider.getVideoEnv() : null,
                PlayerStateData.PlayExtendStatus.Seeking,
                PlayerStateData.PlayExtendStatus.Loading);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LifecycleDispatch.dispatchCreate(this, owner);
    }

    @Override
    public void onCreateMediaProvider(@NonNull Activity activity) {
        if (mActivity != activity) {
            mRecreateMediaProvider = true;
            destroyWhenCreateMediaProvider();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dispatches to LifecycleDispatch first, then releases everything through destroy.
        LifecycleDispatch.dispatchDestroy(this, owner);
        destroy();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        LifecycleDispatch.dispatchPause(this, owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchResume(this, owner);
        if (mRecreateMediaProvider) {
            // The flag is cleared before replaying, so a later resume does not replay again. The
            // replay needs both the stored info and the anchor. After playInner, the floating mode
            // remembered before the rebuild is applied to the new provider.
            mRecreateMediaProvider = false;
            // 同一个视频播放，重建MediaProvider，需要继续播放
            if (null != mEmbedVideoInfo && null != mVideoAnchor) {
                playInner(mVideoAnchor, mEmbedVideoInfo, mStat);
                updateFloatingModelStatus(mFloatingModelStatus);
            }
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleDispatch.dispatchStart(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleDispatch.dispatchStop(this, owner);
    }

    public void pause() {
        if (null != mVideoProvider) {
            mVideoProvider.pause();
        }
    }

    /**
     * Leaves floating mode while the previous listeners are still set. It then stores the new
     * video and listeners and stops the current playback before playInner, so two sources never
     * play at once.
     */
    public void play(@NonNull EmbedVideoInfo embedVideoInfo, @NonNull IVideoAnchor anchor, @NonNull Map<String, String> stat, @Nullable PlayerCallBack.FloatingModelStatusChangedListener floatingModelStatusChangedListener,
                     @Nullable PlayerCallBack.PlayStateChangedListener playStateChangedListener, @Nullable EmbedFloatingScreenController.OnClickListener listener,
                     @Nullable PlayerCallBack.PlayReadyToShowListener playReadyToShowListener) {
        if (mFloatingModelStatus == PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel) {
            updateFloatingModelStatus(PlayerExtendStateData.FloatingModelStatus.CommonModel);
        }

        mEmbedVideoInfo = embedVideoInfo;
        mVideoAnchor = anchor;
        mStat = stat;
        mFloatingModelStatusChangedListener = floatingModelStatusChangedListener;
        mPlayStateChangedListener = playStateChangedListener;
        mFloatingScreenControllerClickListener = listener;
        mPlayReadyToShowListener = playReadyToShowListener;

        // 播放前停止播放
        stop();

        playInner(anchor, embedVideoInfo, mStat);
    }

    /**
     * Does nothing without a provider. Otherwise it clears the screen, then starts.
     */
    public void start() {
        if (null != mVideoProvider) {
            mVideoProvider.clearScreen();
            mVideoProvider.start();
        }
    }

    /**
     * Does nothing without a provider.
     */
    public void stop() {
        if (null != mVideoProvider) {
            mVideoProvider.stop();
        }
    }

    /**
     * Writes the status into the provider env and dispatches dispatchAudioRecover(false).
     * mFloatingModelStatus itself changes only when the floating proxy receives a change.
     */
    public void updateFloatingModelStatus(@NonNull PlayerExtendStateData.FloatingModelStatus floatingModelStatus) {
        if (null != mVideoProvider) {
            PlayerStateUtil2.setStatus(mVideoProvider.getVideoEnv(), floatingModelStatus);
        }
        if (mVideoProvider != null && mVideoProvider.getPlayerCallBack() != null) {
            mVideoProvider.getPlayerCallBack().dispatchAudioRecover(false);
        }
    }

}
