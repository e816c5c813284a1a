/*
 * Connects a live video player to a shared audio service so the selected live line can be played
 * as audio only, and keeps the player's extended status in step with the audio service's state
 * events. The single shared instance first gets a template item and optional stat extras through
 * setPlayItem, which also looks up the service and registers the listener. It then gets a player
 * environment, and an enter method builds a copy of the template filled with the selected line's
 * stream data and plays it. Service callbacks are filtered by item id: events for the current item
 * map to TV audio statuses, and a Preparing event for any other item ends audio mode.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.ErrorCodeUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;
import com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.TVAudioPlayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;

import java.util.List;
import java.util.Map;

/**
 * 听电视管理类
 */
public class TvAudioManager {
    public static final String TAG = "vl4";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    @Nullable public static volatile TvAudioManager instance;

    @Nullable public IVideoEnv playerEnv;
    @Nullable public IAudioPlayStateListener playStateListener;
    /**
     * Template whose descriptive fields buildTvItem copies into each new audio item; without it
     * the enter methods build nothing.
     */
    @Nullable public PlayItemModel originItem;
    /**
     * Cached audio item; getCurrentItem refills it from the audio service when null, and
     * isOfflineItem overwrites it with whatever the service currently reports.
     */
    @Nullable public PlayItemModel currentItem;
    @Nullable public IAudioBizService audioService;
    /**
     * Stat parameters passed with every play call; null when setPlayItem got no stat info.
     */
    @Nullable public Map<String, String> extras;
    @NonNull public final TvAudioTimeOffMenu timeOffHelper = new TvAudioTimeOffMenu();
    /**
     * Registered with the audio service, so it hears events for every item, and isSameItemId
     * decides whether an event belongs to this manager.
     */
    @NonNull public final IAudioPlayStateListener audioStateListener = new IAudioPlayStateListener() {
        @Override
        public void onStateChanged(String playItemId, int state) {
            Logger4.info(TAG, "onStateChanged, playItemId=" + playItemId + ", state=" + state);
            if (isSameItemId(playItemId)) {
                switch (state) {
                    case 5:
                        // Stopped is not written over an existing Error status, so a failure
                        // followed by a stop still shows the error.
                        if (playerEnv != null
                                && !PlayerStateUtil2.hasStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Error)) {
                            PlayerStateUtil2.setStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Stopped);
                        }
                        break;
                    case 4:
                        PlayerStateUtil2.setStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Preparing);
                        break;
                    case 1:
                        PlayerStateUtil2.setStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Playing);
                        break;
                    case 2:
                        PlayerStateUtil2.setStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Paused);
                        break;
                    case 6:
                        PlayerStateUtil2.setStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Completed);
                        break;
                    case 7:
                        // isOfflineItem also refreshes currentItem from the service before
                        // deciding whether to show the error.
                        if (!isOfflineItem()) {
                            PlayerStateUtil2.setStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Error);
                        } else {
                            Logger4.info(TAG, "\u4e0b\u7ebf\u65f6\uff0c\u4f1a\u9000\u51fa\u542c\u7535\u89c6\u72b6\u6001\uff0c\u8fd4\u56de\u76f4\u64ad\u753b\u9762\uff0c\u56e0\u6b64\u4e0d\u7528\u5207\u6362\u72b6\u6001\u63d0\u793a\u9519\u8bef\u4e86\u3002");
                        }
                        break;
                    case 3:
                        PlayerStateUtil2.setStatus(playerEnv, PlayerExtendStateData.TVAudioPlayStatus.Release);
                        // Clearing the cache makes the next getCurrentItem query the service again
                        // instead of reusing the released item.
                        resetCurrentItem();
                        break;
                    default:
                        break;
                }
                // Forwarded only after the status update, so the outer listener sees the new
                // status; events for other items are never forwarded.
                if (playStateListener != null) {
                    playStateListener.onStateChanged(playItemId, state);
                }
            } else {
                // 当前id不是我们的听电视id，说明被抢占了。
                if (state == 4) {
                    Logger4.info(TAG, "\u5176\u4ed6\u97f3\u9891Preparing\uff0c\u62a2\u5360\u64ad\u653e\uff0c\u9000\u51fa\u542c\u7535\u89c6\u72b6\u6001\u3002");
                    // The player leaves audio mode only if it was in it, but the cached item is
                    // cleared in either case.
                    if (isInTvAudioMode()) {
                        PlayerStateUtil2.setStatusFull(playerEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel, PlayerExtendStateData.TVAudioPlayStatus.Idle);
                    }
                    resetCurrentItem();
                }
            }
        }

        @Override
        public void onProcessChanged(String playItemId, long position, long duration) {
            Logger4.info(TAG, "onProcessChanged, playItemId=" + playItemId + ", position=" + position);
        }

        @Override
        public void onErrorInfoChange(@NonNull String playItemId, int statusCode, String message) {
            // Errors for items other than the current one are dropped before any error info or
            // tracking is written.
            if (!isSameItemId(playItemId)) {
                return;
            }
            if (!isOfflineItem()) {
                VideoPlayerDataUtils.getPlayerDataOrCreate(playerEnv).setErrorInfo(ErrorCodeUtil.buildErrorInfo(statusCode, message));
            } else {
                Logger4.info(TAG, "\u4e0b\u7ebf\u65f6\uff0c\u4f1a\u9000\u51fa\u542c\u7535\u89c6\u72b6\u6001\uff0c\u8fd4\u56de\u76f4\u64ad\u753b\u9762\uff0c\u56e0\u6b64\u4e0d\u7528\u8bbe\u7f6e\u9519\u8bef\u4fe1\u606f\u4e86\u3002");
            }

            // The tracking message uses an empty url when no current item is cached.
            String audioUrl = currentItem != null ? currentItem.url : "";
            TrackerLogger2.info("audio", "tv")
                    .setEvent("live_tv_audio")
                    .setErrorCode(String.valueOf(statusCode))
                    .setMessage("playItemId=" + playItemId + ", url=" + audioUrl + ", errorMsg=" + message)
                    .log();
        }

        @Override
        public void onPlayTitleChange(String playItemId, String title) {
            IAudioPlayStateListener.super.onPlayTitleChange(playItemId, title);
        }

        @Override
        public void onSeekComplete(String playItemId) {
            Logger4.info(TAG, "onSeekComplete, playItemId=" + playItemId);
        }
    };

    @NonNull
    public static TvAudioManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (TvAudioManager.class) {
                if (instance == null) {
                    instance = new TvAudioManager();
                }
            }
        }
        return instance;
    }

    private TvAudioManager() {}

    public void enterFromVideoLine(@NonNull ItemInfo4 lineTvItem) {
        Logger4.info(TAG, "enterTVAudio: video line.");
        // getCurrentItem may query the service; the previous audio is released only when a
        // different line is chosen, so re-entering the same line keeps its playback.
        if (getCurrentItem() != null && !isSameItemId(lineTvItem.getUniqueId())) {
            releaseAudio();
        }

        if (originItem != null) {
            currentItem = buildTvItem(originItem, lineTvItem);
        }

        // When originItem is null, no new item is built and whatever currentItem already holds is
        // played.
        if (audioService != null && currentItem != null) {
            audioService.play(currentItem, extras);
        }
    }

    public void enterFromPlayerEnv(@Nullable IVideoEnv playerEnv) {
        Logger4.info(TAG, "enterTVAudio: player env.");

        if (playerEnv == null) {
            return;
        }

        // The line currently selected in the player decides which stream is played; a null line
        // leaves currentItem unchanged.
        ItemInfo4 lineTvItem = playerEnv.getMediaSource_2().getSelectedLine();
        if (lineTvItem != null && getCurrentItem() != null && !isSameItemId(lineTvItem.getUniqueId())) {
            releaseAudio();
        }

        // needCheck is false so the service is not asked to check the old item's state just before
        // the new item is played.
        setPlayerEnv(playerEnv, false);
        // The player is put in TV audio mode before play starts, so state events that arrive right
        // after play find the mode set.
        PlayerStateUtil2.setStatus(this.playerEnv, PlayerExtendStateData.PlayerModelStatus.TVAudioModel);
        if (originItem != null && lineTvItem != null) {
            currentItem = buildTvItem(originItem, lineTvItem);
        }

        if (audioService != null && currentItem != null) {
            audioService.play(currentItem, extras);
        }
    }

    public void exitTvAudio() {
        Logger4.info(TAG, "exitTVAudio");
        // The player returns to common mode with no extended status before the audio service is
        // released.
        PlayerStateUtil2.setStatusFull(playerEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel, PlayerExtendStateData.ExtendStatus.None);
        releaseAudio();
    }

    public void exitIfNeeded() {
        // Uses the stored environment, so it acts only if an environment was set and is in TV
        // audio mode.
        if (isTvAudioModel(playerEnv)) {
            exitTvAudio();
        }
    }

    public void setPlayerEnv(@NonNull IVideoEnv playerEnv, boolean needCheck) {
        // A null environment is reported through the assertion helper and the stored environment
        // stays unchanged.
        if (playerEnv == null) {
            AssertUtil.assertNotNullWith(playerEnv, "playerEnv must not be null");
            return;
        }
        this.playerEnv = playerEnv;
        if (needCheck) {
            // With needCheck true the service is asked to check the current item's state, so the
            // player can take up an audio session that already exists.
            checkAudioState();
        }
    }

    public void setPlayItem(@NonNull PlayItemModel playItem, @Nullable MediaStatInfo mediaStatInfo) {
        if (playItem == null) {
            AssertUtil.assertNotNullWith(playItem, "originPlayItem must not be null");
            return;
        }
        // The service is looked up only once and then reused by every later call.
        if (audioService == null) {
            audioService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
        }
        originItem = playItem;
        extras = mediaStatInfo != null ? MediaStatInfo.toMap(mediaStatInfo) : null;

        // Registration happens on every call, after the service is known, since
        // registerPlayStateListener does nothing while the service is null.
        registerPlayStateListener();
    }

    public void setPlayStateListener(@Nullable IAudioPlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    /**
     * Acts on the service's state for the current item: 1 pauses, 2 starts, 0 replays, and any
     * other value does nothing. For example, after a pause the state reads 2, so the next toggle
     * calls start.
     */
    public void togglePlayPause() {
        if (getCurrentItem() != null && audioService != null) {
            int playState = audioService.getPlayState(getCurrentItem().itemId);
            if (playState == 1) {
                // 当前正在播放，暂停播放
                Logger4.info(TAG, "pause");
                audioService.pause();
            } else if (playState == 2) {
                // 当前暂停中，恢复播放
                Logger4.info(TAG, "start");
                audioService.start();
            } else if (playState == 0) {
                Logger4.info(TAG, "rePlay");
                audioService.rePlay();
            }
        }
    }

    /**
     * Does nothing unless isAudioPlaying finds state 1 for the current item.
     */
    public void pauseIfPlaying() {
        if (isAudioPlaying() && audioService != null) {
            // 播放中，暂停
            Logger4.info(TAG, "pause");
            audioService.pause();
        }
    }

    /**
     * Like togglePlayPause but never pauses: state 2 resumes, state 0 replays, and a playing item
     * is left alone.
     */
    public void startOrReplay() {
        if (getCurrentItem() != null && audioService != null) {
            int playState = audioService.getPlayState(getCurrentItem().itemId);
            if (playState == 2) {
                Logger4.info(TAG, "start");
                audioService.start();
            } else if (playState == 0) {
                Logger4.info(TAG, "rePlay");
                audioService.rePlay();
            }
        }
    }

    /**
     * The time-off methods below only pass their arguments to the time-off helper, which keeps its
     * own selection and listeners.
     */
    public void setTimeOff(int itemIndex) {
        timeOffHelper.selectItem(itemIndex);
    }
    public void setTimeOffParams(@Nullable Map<String, String> otherParams, int sourceType) {
        timeOffHelper.reportTimeOff(otherParams, sourceType);
    }
    public void addCountDownListener(@Nullable CountDownListener listener) {
        timeOffHelper.addListener(listener);
    }
    public void removeCountDownListener(@Nullable CountDownListener listener) {
        timeOffHelper.removeListener(listener);
    }

    /**
     * Clears the environment, listeners and items but does not stop the audio service, keeps the
     * service reference, and leaves the time-off helper as it is.
     */
    public void releasePlayback() {
        Logger4.info(TAG, "\u91ca\u653e\u5f53\u524d\u64ad\u653e\u73af\u5883");
        unregisterPlayStateListener();
        playerEnv = null;
        playStateListener = null;
        originItem = null;
        currentItem = null;
        extras = null;
    }

    public final void registerPlayStateListener() {
        Logger4.info(TAG, "registerAudioStateListener");
        if (audioService != null) {
            // The same listener object must be passed here and when unregistering, which is why
            // audioStateListener is a final field.
            audioService.registerStateListener(null, audioStateListener);
        }
    }

    public final void unregisterPlayStateListener() {
        Logger4.info(TAG, "unregisterStateListener");
        if (audioService != null) {
            audioService.unregisterStateListener(null, audioStateListener);
        }
    }
    public final void releaseAudio() {
        if (audioService != null) {
            audioService.release();
        }
    }

    /**
     * Skipped when no item is cached and the service reports none with floatingType 4.
     */
    public final void checkAudioState() {
        if (audioService != null && getCurrentItem() != null) {
            audioService.checkState(getCurrentItem().itemId);
        }
    }

    /**
     * Builds a new item rather than changing the template, so originItem stays reusable for the
     * next line. Descriptive and share fields come from the template and stream fields come from
     * the line.
     */
    @NonNull
    public final PlayItemModel buildTvItem(@NonNull PlayItemModel originItem, @NonNull ItemInfo4 item) {
        PlayItemModel playItem = new PlayItemModel();
        playItem.articleId = originItem.articleId;
        playItem.title = originItem.title;
        playItem.name = originItem.name;
        playItem.cycleMode = originItem.cycleMode;
        playItem.bizScene = originItem.bizScene;
        playItem.shareEnable = originItem.shareEnable;
        playItem.shareUrl = originItem.shareUrl;
        playItem.shareTitle = originItem.shareTitle;
        playItem.shareDesc = originItem.shareDesc;
        playItem.shareThumbUrl = originItem.shareThumbUrl;
        playItem.routerUrl = originItem.routerUrl;
        playItem.itemType = originItem.itemType;
        playItem.contentSource = originItem.contentSource;
        playItem.recoid = originItem.recoid;
        playItem.business = originItem.business;
        playItem.radioId = originItem.radioId;
        playItem.startTime = originItem.startTime;
        playItem.endTime = originItem.endTime;
        playItem.roomLiveStatus = originItem.roomLiveStatus;
        playItem.channelId = originItem.channelId;
        // floatingType 4 marks items built here; findTvAudioItem accepts only service items
        // carrying it.
        playItem.floatingType = 4;

        // The url comes from the line's label and the item id from its unique id;
        // isSameMediaSource compares the same pairs.
        playItem.url = item.getLabel();
        playItem.cover = item.getIconUrl();
        playItem.itemId = item.getUniqueId();
        playItem.liveStatus = item.getLevel();
        playItem.audioStreamType = item.counter;
        return playItem;
    }

    public final void resetCurrentItem() {
        currentItem = null;
    }
    //////////////////////////////////////////////////查询相关////////////////////////////////////////////////////
    public boolean isAudioPlaying() {
        // True only when a current item exists and the service reports state 1 for its id.
        return getCurrentItem() != null && audioService != null && audioService.getPlayState(getCurrentItem().itemId) == 1;
    }

    public boolean canEnterTvAudio(@NonNull IVideoEnv playerEnv) {
        if (playerEnv != null) {
            ItemInfo4 lineItem = playerEnv.getMediaSource_2().getSelectedLine();
            // Every condition must hold: a selected line that passes isTypeOne with level 2, no
            // multi-screen mode or connection, the feature enabled in config, and no restriction
            // on this environment.
            return lineItem != null
                    && lineItem.isTypeOne()
                    && lineItem.getLevel() == 2
                    && !MultiScreenUtil.isMultiScreenModel(playerEnv)
                    && !MultiScreenUtil.isConnectedOrConnecting(playerEnv)
                    && VideoConfig.isEnableTvAudio(true)
                    && !TvAudioRestrictionUtil.isRestricted(playerEnv);
        }
        return false;
    }
    public boolean isInTvAudioMode() {
        return isTvAudioModel(playerEnv);
    }
    public boolean isTvAudioModel(@NonNull IVideoEnv playerEnv) {
        return PlayerStateUtil2.hasStatus(playerEnv, PlayerExtendStateData.PlayerModelStatus.TVAudioModel);
    }
    public boolean canSwitchTo(@NonNull String articleId, @NonNull String itemId) {
        // isOfflineItem is evaluated last, so it refreshes currentItem from the service only after
        // both id checks have passed.
        return isSameArticleId(articleId)
                && isSameItemId(itemId)
                && !isOfflineItem();
    }
    public boolean isSameMediaSource(@NonNull ItemInfo4 lineItem) {
        PlayItemModel currentItem = getCurrentItem();
        // Matches only when id, url, cover and live status all match the line; any change to one
        // of them counts as a new source.
        return currentItem != null
                && StringUtils5.isEqual(currentItem.itemId, lineItem.getUniqueId())
                && StringUtils5.isEqual(currentItem.url, lineItem.getLabel())
                && StringUtils5.isEqual(currentItem.cover, lineItem.getIconUrl())
                && currentItem.liveStatus == lineItem.getLevel();
    }
    public boolean isSameItemId(@NonNull String itemId) {
        return getCurrentItem() != null &&
                StringUtils5.isEqual(getCurrentItem().itemId, itemId);
    }
    public boolean isSameArticleId(@NonNull String articleId) {
        return getCurrentItem() != null &&
                StringUtils5.isEqual(getCurrentItem().articleId, articleId);
    }
    public final boolean isOfflineItem() {
        // Unlike getCurrentItem, this always replaces the cached item, even with null when the
        // service's item lacks floatingType 4.
        PlayItemModel tvItem = findTvAudioItem();
        currentItem = tvItem;
        return tvItem != null && tvItem.offline;
    }
    @Nullable
    public final PlayItemModel findTvAudioItem() {
        // Fetches the service lazily here too, so lookups work even if setPlayItem was never
        // called.
        if (audioService == null) {
            audioService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
        }
        PlayItemModel audioItem = audioService != null ? audioService.getCurrentItemModel() : null;
        // An item from any other audio playback is treated as absent and gives null.
        return audioItem != null && audioItem.floatingType == 4 ? audioItem : null;
    }

    @Nullable
    public String getArticleId() {
        return getCurrentItem() != null ?
                getCurrentItem().articleId :
                null;
    }

    @Nullable
    public String getItemId() {
        return getCurrentItem() != null ?
                getCurrentItem().itemId :
                null;
    }

    @Nullable
    public final PlayItemModel getCurrentItem() {
        // A null cache triggers a service lookup each time, so while no marked item exists every
        // call asks the service again.
        if (currentItem == null) {
            currentItem = findTvAudioItem();
        }
        return currentItem;
    }

    /**
     * Remaining time and selected index come from the time-off helper as is; the helper's own
     * rules decide what they hold when no time-off is set.
     */
    public long getTimeOffRemainingMillis() {
        return timeOffHelper.getRemainingMillis();
    }
    public int getTimeOffStatus() {
        return timeOffHelper.getSelectedIndex();
    }
    @NonNull
    public List<String> getTimeOffList() {
        return timeOffHelper.getItemNames();
    }
}
