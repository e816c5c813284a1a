/*
 * Drives one video provider for a list of video cards. setCardData stores the card and its play
 * data, bindVideoView turns them into a VideoSource and attaches the provider to an anchor view,
 * and play starts playback, so the three must run in that order. destroy records the play status,
 * position, speed and full-screen state before tearing the player down; restore, restoreProgress,
 * restoreSpeed and the next bindVideoView reapply them. Mute state lives in the
 * ImmersiveMuteSetting singleton: the manager registers for system volume changes in its
 * constructor and in restore, and unregisters in destroy.
 */
package com.alibaba.android.uc.business.bailing.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.tinyvideo.TinyVideoActivity;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoAnchor;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoConfig;
import com.calteno.open.common.adapter.util.ConfigUtil;
import unnamed.PlayerStateUtil2;
import unnamed.TrackerLogger2;
import unnamed.TopActivityTracker;
import unnamed.PlaybackSpeedHelper;
import unnamed.AnalyticsConfig;
import unnamed.VideoPlayUtils;
import unnamed.FavoriteData;
import unnamed.VideoProviderWrapper;
import unnamed.VideoLayerFactory;
import unnamed.Definition;
import unnamed.ResHelper;
import unnamed.PlaySettingSharePlugin;
import unnamed.ChannelConfig3;
import unnamed.MediaStatInfo;
import unnamed.ColorResources24;

/**
 * Receives gesture volume notifications from the provider's player callback and system volume
 * notifications from ImmersiveMuteSetting; both paths can unmute playback.
 */
public class ImmersivePlayerManager implements PlayerCallBack.VolumeChangedListener,
        ImmersiveMuteSetting.SystemVolumeChangeListener {

    private static final String TAG = "PlayerManager";

    @Nullable
    private VideoProviderWrapper mVideoProvider;

    /**
     * Set by setCardData when the VR flag differs from the previous play data; bindVideoView then
     * replaces the provider and clears the flag.
     */
    private boolean mNeedDestroyProvider;
    /**
     * True between notifyVolumeChangeStart and notifyVolumeChangeEnd.
     */
    private boolean mVolumeChangedByGesture;

    /**
     * Card-level data used for titles, sharing, favorites and the ad id; mCurrentPlayData holds
     * the stream actually played. setCardData always sets both together.
     */
    private VideoData mVideoData;
    @NonNull
    private VideoData mCurrentPlayData;

    /**
     * These four are copied out in setCardData so buildVideoSource reads one consistent snapshot.
     */
    private String mTitle;
    private String mVideoUrl;
    private String mVideoSize;
    private String mUmsId;
    /**
     * Anchor the provider is bound to; a different anchor on the next bind stops current playback
     * first.
     */
    private IVideoAnchor mVideoAnchor;

    private MediaStatInfo mStatInfo;

    /**
     * Recorded by destroy and consumed once by the next bindVideoView.
     */
    private boolean mPlayerRestoreNeedFullScreen = false;
    /**
     * Stays true until the layer map is built for the current provider; destroyProvider sets it
     * back so a new provider gets its own layers.
     */
    private boolean mNeedPlayerController = true;

    /**
     * Position, speed and status snapshot taken in destroy, later read by restoreProgress and
     * restoreSpeed.
     */
    private int mRecordPosition;
    private float mRecordSpeed;
    private PlayerStateData.PlayStatus mLastPlayStatus = PlayerStateData.PlayStatus.Unknown;

    @NonNull
    private final ImmersiveVideoViewModel mImmersiveViewModel;

    /**
     * The provider is created eagerly, so play and bindVideoView can use it without creating one.
     */
    public ImmersivePlayerManager(@NonNull Activity activity, @NonNull ImmersiveVideoViewModel viewModel) {
        mNeedDestroyProvider = false;
        mVideoProvider = new VideoProviderWrapper(activity);
        mImmersiveViewModel = viewModel;
        ImmersiveMuteSetting.instance().registerSystemVolumeChangedListener(this);
    }

    public void bindVideoView(final Context context, IVideoAnchor container) {
        AssertUtil.assertNotNull(mVideoData);
        AssertUtil.assertNotNull(mCurrentPlayData);

        // Binding only happens for a non-null source and an Activity context, since the provider
        // and dependent context need an Activity.
        VideoSource videoSource = buildVideoSource();
        if (videoSource != null && context instanceof Activity) {
            if (mVideoAnchor != container) {
                stop();
            }
            mVideoAnchor = container;
            // A VR change needs a fresh provider, built on the new context before binding.
            if (mNeedDestroyProvider) {
                destroyProvider();

                mVideoProvider = new VideoProviderWrapper((Activity) context);
                mNeedDestroyProvider = false;
            }
            mVideoProvider.bindVideoView(
                    DependentContextUtil.createDependentContext((Activity) context),
                    videoSource, container);


            if (mVideoProvider.getVideoView() != null) {
                mVideoProvider.getVideoView().setVideoBackgroundColor(ResHelper.getColor(ColorResources24.common_player_bg_color));
                // 直播时移视频不做首帧上屏
                boolean needAWSFirstFrame = TinyVideoAguaManager.getInstance().checkRenderStartWithPixel() && !videoSource.isTimeShiftEnabled();
                mVideoProvider.getVideoView().setCheckRenderStartWithPixel(needAWSFirstFrame);


                // A temporary cancel overrides the user's mute choice: with user mute on and
                // temporary cancel on, mute is false and the video plays with sound.
                boolean mute = ImmersiveMuteSetting.instance().isTempCancelMute() ? false : ImmersiveMuteSetting.instance().isUserPlaySettingMute();
                TrackerLogger2.debug("immersive", "mute")
                        .message((mute ? "静音" : "有声") + "播放" + mCurrentPlayData.id).commit();
                mVideoProvider.getVideoView().setMuted(mute);
                // Makes the notifyVolume* callbacks below arrive; destroy unregisters.
                mVideoProvider.getPlayerCallBack().registerListener(this);
            }

            // If the player is still null, the flag stays true and layer creation is retried on
            // the next bind.
            if (mNeedPlayerController) {
                if (mVideoProvider.getPlayer() != null) {
                    VideoLayerFactory.createLayerMapWithOptions(context, mVideoProvider.getPlayer(), false, true, false);
                    mNeedPlayerController = false;
                }
            }

            // Reapplies the full-screen state recorded by destroy, then clears it so it happens
            // only once.
            if (mPlayerRestoreNeedFullScreen) {
                mVideoProvider.switchScreen(true);
                mPlayerRestoreNeedFullScreen = false;
            }
        }
    }

    @NonNull
    public FavoriteData buildFavoriteData(@NonNull VideoData videoData) {
        FavoriteData favoriteData = new FavoriteData();
        favoriteData.itemId = videoData.id;
        favoriteData.itemType = videoData.itemType;
        return favoriteData;
    }

    /**
     * Maps the stored card and play data onto a VideoSource builder. Definitions stay null when
     * there are no qualities, and null quality entries are skipped.
     */
    private VideoSource buildVideoSource() {

        FavoriteData favoriteData = buildFavoriteData(mVideoData);

        List<Definition> definitions = null;
        ArrayList<VideoData.Quality> qualities = mCurrentPlayData.qualities;
        if (qualities != null && qualities.size() > 0) {
            definitions = new ArrayList<>();
            for (VideoData.Quality quality : mCurrentPlayData.qualities) {
                if(quality != null) {
                    // Each Quality field goes to the Definition setter it is paired with here, and
                    // isDefault decides which definition is enabled. Keep these pairings when
                    // editing, because the player reads the values through the Definition fields.
                    Definition mediaItem = new Definition(quality.title, quality.url, quality.resolution);
                    mediaItem.setEnabled(quality.isDefault);
                    mediaItem.setDuration(quality.hdrType);
                    mediaItem.setBitrate(quality.downGradeDefinitionType);
                    mediaItem.setCookie(quality.downGradeTipsFront);
                    mediaItem.setReferer(quality.downGradeTipsBack);
                    mediaItem.setWidth(quality.downGradeLaggedCount);
                    mediaItem.setHeight(quality.downGradeLaggedNorm);
                    mediaItem.setSize(quality.defMultipleScreen);
                    definitions.add(mediaItem);
                }
            }
        }
        // Share title, description, thumbnail and URL are packed into ChannelConfig3 and passed to
        // the builder through withInfo.
        ChannelConfig3 info = new ChannelConfig3();
        info.setKey(mVideoData.getShareTitle());
        info.setTitle(mVideoData.getShareDesc());
        info.setDesc(mVideoData.getShareThumbUrl());
        info.setIcon(mVideoData.getShareUrl());

        // The umsId is passed only when the caching config is enabled. The timestamp comes from
        // the parsed video size, which is 0 when that text is not a number.
        VideoSource.VideoSourceBuilder builder = new VideoSource.VideoSourceBuilder()
                .withPlayKey(mTitle)
                .withSubtitle(mVideoUrl)
                .withTitle(VideoConfig.isEnableUmsidCacheProgress() ? mUmsId : "")
                .withTimestamp(parseVideoSize(mVideoSize))
                .withLandscape(false)
                .withBizType(VideoSource.BizType.BIZ_TYPE_TINY)
                .withTimeShift(mCurrentPlayData != null && mCurrentPlayData.isVr)
                // 播放完成后是否显示重播提示
                .withDefaultEnabled(isEndShowReplayTips())
                .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
                .withKeepPosition()
                .withTag(TextUtils.isEmpty(mVideoData.videoAdId) ? "" : mVideoData.videoAdId)
                .withLiveFlag(false)
                .withLooping(mVideoData.shareEnable || mVideoData.favEnable
                        || PlaybackSpeedHelper.canShowSpeed(VideoSource.BizType.BIZ_TYPE_TINY, mCurrentPlayData.isVr)
                        || PlaySettingSharePlugin.isPlaySettingSupported())
                .withCover(mVideoData.getShareUrl())
                .withLiveFlagThree(mVideoData.shareEnable)
                .withConfig(favoriteData)
                .withLiveFlagTwo(mVideoData.favEnable)
                .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
                .withDefinitions(definitions)
                .withDisplayName(ConfigUtil.getDisplayName())
                // 字幕开关（有字幕则打开）
                .withFlagL(mVideoData.mWebVtt != null)
                .withSceneCode(mVideoData.mWebVtt != null ? mVideoData.mWebVtt.web_vtt_url : "")
                .withInfo(info);
        ShareMenuContext shareMenuContext = ShareMenuContext.create(mVideoData, ShareScene.ImmersiveVideo, 1);
        builder.withShareMenuContext(shareMenuContext);
        // Stat headers are added only when setStatInfo supplied a value before the bind.
        if (mStatInfo != null) {
            builder.withHeaders(MediaStatInfo.toMap(mStatInfo));
        }

        // 宽高比不大于 9:16 的竖长视频铺满显示
        if (mCurrentPlayData.videoWidth > 0 && mCurrentPlayData.videoHeight > 0) {
            // Both sides must be positive, which also rules out division by zero. For example,
            // 720x1280 gives 0.5625 and fills the view, while 720x1080 gives about 0.667 and keeps
            // the default scale mode.
            float percent = (float) mCurrentPlayData.videoWidth / mCurrentPlayData.videoHeight;
            if (percent <= 0.5625F) {
                builder.withScaleMode(IVideoView.ScaleMode.SCALE_ASPECT_FILL);
            }
        }

        return builder.build();
    }

    /**
     * Null, empty or non-numeric text makes Long.parseLong throw NumberFormatException, so it
     * yields 0.
     */
    private static long parseVideoSize(String videoSize) {
        try {
            return Long.parseLong(videoSize);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * An id not found in the view model, or an index outside the item count, returns true.
     * Otherwise the result is the negation of VideoPlayUtils.needReplay for that position.
     */
    private boolean isEndShowReplayTips() {
        int currentIndex = mImmersiveViewModel.findVideoDataById(mVideoData.id);
        int itemCount = mImmersiveViewModel.getItemCount();

        if (currentIndex >= 0 && currentIndex < itemCount) {
            final boolean needReplay = VideoPlayUtils.needReplay(currentIndex, itemCount);
            return !needReplay;
        }
        return true;
    }

    public void play() {
        // Starts only after setCardData supplied a non-empty URL; the provider is used without a
        // null check.
        if (mVideoData != null && !TextUtils.isEmpty(mVideoUrl)) {
            ImmersiveLogger.d(TAG, "play after process mVideoData.getUrl = " + mVideoUrl + ", title:" + mVideoData.title);
            mVideoProvider.start(true);
        }
    }

    /**
     * Saves playback state only while a player exists, then releases the provider. The listener is
     * unregistered in every case, and restore registers it again.
     */
    public void destroy(){
        if (mVideoProvider != null && !mVideoProvider.isPlayerMissing()) {
            mLastPlayStatus = PlayerStateData.PlayStatus.Unknown;
            mLastPlayStatus = mVideoProvider.getState(PlayerStateData.PlayStatus.class);
            mRecordPosition = mVideoProvider.getPlayerProgress();
            mRecordSpeed = getVideoSpeed();

            // On API 23 and lower, full screen is never restored after destroy.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                mPlayerRestoreNeedFullScreen = false;
            } else {
                mPlayerRestoreNeedFullScreen = PlayerStateUtil2.isInState(
                        mVideoProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.FullScreen);
            }

            if (mVideoProvider.getPlayerCallBack() != null) {
                mVideoProvider.getPlayerCallBack().unregisterListener(this);
            }

            // The wrapper object is kept after destroy, which is what lets restore call
            // ensurePlayer on it later.
            destroyProvider();
        }
        ImmersiveMuteSetting.instance().unregisterSystemVolumeChangedListener(this);
    }

    private void destroyProvider() {
        if (mVideoProvider != null) {
            mVideoProvider.destroy();
            mNeedPlayerController = true;
        }
    }

    public void stop() {
        if (mVideoProvider != null) {
            mVideoProvider.stop();
        }
    }

    /**
     * A manager counts as destroyed when either the provider or its player is gone; setVideoSpeed
     * and restore depend on this.
     */
    public boolean isDestroyed() {
        return mVideoProvider == null || mVideoProvider.getPlayer() == null;
    }

    /**
     * Returns true only when the player was gone and a provider wrapper existed to rebuild it.
     */
    public boolean restore() {
        if (isDestroyed()) {
            ImmersiveMuteSetting.instance().registerSystemVolumeChangedListener(this);
            if (mVideoProvider != null) {
                mVideoProvider.ensurePlayer();
                return true;
            }
        }
        return false;
    }

    @Override
    public void notifyVolumeChangeEnd() {
        mVolumeChangedByGesture = false;
    }

    @Override
    public void notifyVolumeChangeStart(float start) {
        mVolumeChangedByGesture = true;
    }

    /**
     * Any gesture volume change tries to lift the mute.
     */
    @Override
    public void notifyVolumeChanged(float current) {
        TrackerLogger2.debug("immersive", "mute").message("手势调音,恢复有声播放").commit();
        cancelMuteIfNeeded();
    }

    /**
     * Unmutes only when the user setting is mute, no temporary cancel is active, the app is in the
     * foreground with TinyVideoActivity on top, and no live floating window is playing. It returns
     * whether the unmute happened.
     */
    public boolean cancelMuteIfNeeded() {
        if (ImmersiveMuteSetting.instance().isUserPlaySettingMute() && !ImmersiveMuteSetting.instance().isTempCancelMute()
                && TopActivityTracker.isInForeground()
                && TopActivityTracker.getCurrentActivity() instanceof TinyVideoActivity
                // 当前不在直播浮窗播放
                && !ImmersiveMuteSetting.instance().isLiveFloatingPlaying()) {
            setMuteState(false);
            return true;
        }
        return false;
    }


    @Nullable
    public IObserver getPlayerCenterLayerObserver() {
        return null;
    }

    public boolean isPlaying() {
        if (mVideoProvider != null) {
            return PlayerStateUtil2.isInState(mVideoProvider.getVideoEnv(), PlayerStateData.PlayStatus.Playing);
        } else {
            return false;
        }
    }

    public boolean isPlayerMiniScreen() {
        return mVideoProvider != null
                && PlayerStateUtil2.isInState(mVideoProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.MiniScreen);
    }

    /**
     * Changes only the player; unlike setMuteState, it leaves the ImmersiveMuteSetting state
     * unchanged.
     */
    private void setPlayerMute(boolean mute) {
        if (mVideoProvider != null && mVideoProvider.getVideoView() != null) {
            mVideoProvider.getVideoView().setMutedWithAudioFocus(mute);
        }
    }

    /**
     * A system volume change unmutes the current player but does not update the stored mute
     * setting.
     */
    @Override
    public void onSystemVolumeChanged() {
        setPlayerMute(false);
    }

    /**
     * A value of 0 means nothing was recorded. Once applied, the value is cleared so it is used
     * only once.
     */
    public void restoreSpeed() {
        if (mRecordSpeed > 0) {
            setVideoSpeed(mRecordSpeed);
            mRecordSpeed = 0;
        }
    }

    /**
     * A video that had completed restarts from 0 instead of seeking to its end position. The
     * position is cleared after seeking so it is not applied twice.
     */
    public void restoreProgress() {
        if (mLastPlayStatus == PlayerStateData.PlayStatus.Completed) {
            mRecordPosition = 0;
        }
        if (mVideoProvider != null && mRecordPosition > 0) {
            mVideoProvider.seekTo(mRecordPosition);
            mRecordPosition = 0;
        }
    }

    public void setStatInfo(MediaStatInfo statInfo) {
        mStatInfo = statInfo;
    }

    /**
     * While destroyed, the speed is stored for restoreSpeed. With a live player, speeds of 0 or
     * less are ignored.
     */
    public void setVideoSpeed(float speed) {

        if(isDestroyed()) {
            mRecordSpeed = speed;
        } else {
            if (mVideoProvider != null && mVideoProvider.getVideoView() != null && speed > 0) {
                mVideoProvider.getVideoView().setSpeed(speed);
            }
        }
    }


    @Nullable
    public IVideoProvider getVideoProvider(){
        return mVideoProvider;
    }

    public void setCardData(@NonNull VideoData videoCardData, @NonNull VideoData data) {
        //需要销毁mVideoProvider
        mNeedDestroyProvider = mCurrentPlayData != null && mCurrentPlayData.isVr != data.isVr;
        mVideoData = videoCardData;
        mCurrentPlayData = data;
        mTitle = videoCardData.title;
        mVideoUrl = mCurrentPlayData.url;
        mVideoSize = mCurrentPlayData.videoSize;
        mUmsId = mCurrentPlayData.umsId;
    }

    /**
     * Returns 0 without a video view, so destroy then records 0 and restoreSpeed does nothing.
     */
    public float getVideoSpeed() {
        if(mVideoProvider != null && mVideoProvider.getVideoView() != null) {
            return mVideoProvider.getVideoView().getSpeed();
        }
        return 0;
    }

    /**
     * Recomputes the replay-tip flag on the already-bound media source, for example when the item
     * count changes after binding.
     */
    public void setEndShowReplayTips() {
        if (mVideoProvider != null
                && mVideoProvider.getVideoEnv() != null
                && mVideoProvider.getVideoEnv().getMediaSource_2() != null) {
            mVideoProvider.getVideoEnv().getMediaSource_2().setDefaultEnabled(isEndShowReplayTips());
        }
    }

    /**
     * Stores the mute choice in the shared setting and also applies it to the current player.
     */
    public void setMuteState(boolean mute) {
        ImmersiveMuteSetting.instance().setMuteState(mute);
        setPlayerMute(mute);
    }
}
