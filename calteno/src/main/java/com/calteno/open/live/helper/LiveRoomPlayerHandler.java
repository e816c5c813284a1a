/*
 * Decides, each time a live room's data is applied, whether to keep, rebuild or stop the video
 * player for that room. initPlayer builds a VideoSource from the room and the view model and
 * compares it, and the room status, with the current player and play type. When either has changed
 * it destroys the player, and createOrUpdatePlayer then binds a new or reused VideoProviderWrapper
 * and records the new play type. The player and playType fields carry state between calls, and the
 * comparison helpers read them before they are replaced. Player creation, controller rendering,
 * init results and destruction are all reported to the owner through the callback.
 */
package com.calteno.open.live.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.multiple.MultipleInstanceMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.LiveRoomHelper;
import unnamed.LiveRoomStatusHelper;
import unnamed.LiveVideoSourceHelper;
import unnamed.Logger4;
import unnamed.ItemInfo4;
import unnamed.ScaleModeTag;
import unnamed.MediaStatInfo;
import unnamed.TrackerLogger2;
import unnamed.VideoProviderWrapper;
import unnamed.VideoViewImpl2;

public class LiveRoomPlayerHandler {
    /**
     * Hot-patch hook: each method first asks AndroidInstantRuntime whether its key is supported.
     * If it is, the method forwards its arguments to ipc$dispatch and returns that result instead
     * of running its own body.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final Activity activity;
    @NonNull
    public final LiveRoomPlayerChangeHandlerCallback callback;
    @NonNull
    public final LiveViewModel liveViewModel;
    /**
     * The current wrapper; null before the first createOrUpdatePlayer and again after
     * destroyPlayer, and kept across updates that only swap the source.
     */
    @Nullable
    public VideoProviderWrapper player;
    /**
     * Play type of the current player, written only in createOrUpdatePlayer; while it is null,
     * isPlayTypeChanged and isGuideSwitch both report no change.
     */
    public LivePlayType playType;
    /**
     * Checked against 1 when choosing the stat info value and against 3 when adding a scale-mode
     * tag in initPlayer.
     */
    public final int scene;
    @NonNull
    public final VideoLayout videoLayout;

    public interface LiveRoomPlayerChangeHandlerCallback extends LiveRoomPlayerChangeListener {
        void onRenderPlayerController(VideoProviderWrapper videoProviderWrapper, LiveRoom liveRoom);

        IDependentContext getIDependentContext(LiveRoom liveRoom);
    }

    /**
     * Kinds of live playback, each carrying a playerType code that isPlayTypeChanged compares
     * instead of the constant itself.
     */
    public enum LivePlayType {
        LIVE_PLAY(1),
        LIVE_PLAY_BACK(2),
        /**
         * Shares code 2 with LIVE_PLAY_BACK, so a move between playback and guide does not count
         * as a play type change; isGuideSwitch covers that case separately.
         */
        LIVE_GUIDE(2);
        
        public int playerType;

        private LivePlayType(int player) {
            this.playerType = player;
        }
    }

    public LiveRoomPlayerHandler(@NonNull Activity activity, @NonNull LiveViewModel liveViewModel, @NonNull VideoLayout videoLayout, int scene, @NonNull LiveRoomPlayerChangeHandlerCallback callback) {
        this.activity = activity;
        this.liveViewModel = liveViewModel;
        this.videoLayout = videoLayout;
        this.scene = scene;
        this.callback = callback;
    }

    /**
     * Starts from the line last chosen in the view model. For a camera room it uses the first
     * camera's number instead; when there is no camera at index 0 it logs whether the camera list
     * is null and keeps the view model's line.
     */
    @Nullable
    public final String resolveLineId(@NonNull LiveRoom liveRoom) {
        LiveRoom.LiveCamera lcCamera;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46575")) {
            return (String) ipChange.ipc$dispatch("46575", new Object[]{this, liveRoom});
        }
        String curLineId = this.liveViewModel.getLastVideoLineId();
        if (LiveRoomHelper.isCameraLiveRoom(liveRoom)) {
            lcCamera = LiveRoomHelper.getCameraAt(liveRoom, 0);
            if (lcCamera != null) {
                curLineId = lcCamera.liveCameraNumber;
            } else {
                TrackerLogger2.error("live", "portrait_layout").tag("live_data").message("no match line " + (liveRoom.getLiveCameraList() == null)).commit();
            }
        }
        return curLineId;
    }

    /**
     * Maps the room status to a play type: 2 gives LIVE_PLAY, 4 gives LIVE_PLAY_BACK, and 1 gives
     * LIVE_GUIDE only for a video guide room. Every other case gives null, which callers treat as
     * no known type.
     */
    @Nullable
    public final LivePlayType resolvePlayType(@NonNull LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46579")) {
            return (LivePlayType) ipChange.ipc$dispatch("46579", new Object[]{this, liveRoom});
        }
        switch (liveRoom.getLiveStatus()) {
            case 1:
                if (LiveRoomStatusHelper.isVideoGuide(liveRoom)) {
                    return LivePlayType.LIVE_GUIDE;
                }
                return null;
            case 2:
                return LivePlayType.LIVE_PLAY;
            case 4:
                return LivePlayType.LIVE_PLAY_BACK;
            default:
                return null;
        }
    }

    public LivePlayType getPlayType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46580")) {
            return (LivePlayType) ipChange.ipc$dispatch("46580", new Object[]{this});
        }
        return this.playType;
    }

    /**
     * Runs only while a multiple-instance player is playing and its dependent context exposes an
     * adapter. If any instance id from the adapter matches a hidden line of the new source,
     * closeMultipleInstance is called once.
     */
    public final void closeDuplicateInstances(@NonNull VideoSource videoSource) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46581")) {
            ipChange.ipc$dispatch("46581", new Object[]{this, videoSource});
        } else if (isMultipleInstancePlaying() && this.player.getVideoEnv() != null && this.player.getVideoEnv().getDependentContext() != null && this.player.getVideoEnv().getDependentContext().getMultipleInstanceAdapter() != null) {
            List<String> itemIds = new ArrayList<>(this.player.getVideoEnv().getDependentContext().getMultipleInstanceAdapter().getItemPlayerIds());
            List<ItemInfo4> lines = videoSource.getLines();
            boolean hasPlaying = false;
            // Stops at the first id that has a matching hidden line, since one match is enough to
            // close.
            for (int i = 0; i < itemIds.size(); i++) {
                hasPlaying = hasPlayingLine(lines, itemIds.get(i));
                if (hasPlaying) {
                    break;
                }
            }
            if (hasPlaying) {
                this.player.closeMultipleInstance();
            }
        }
    }

    /**
     * True only when both the current and the resolved play type are known and their playerType
     * codes differ. For example, LIVE_PLAY (1) to a status-4 room (LIVE_PLAY_BACK, 2) is a change,
     * while LIVE_PLAY_BACK to LIVE_GUIDE (both 2) is not.
     */
    public final boolean isPlayTypeChanged(@NonNull LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46582")) {
            return ((Boolean) ipChange.ipc$dispatch("46582", new Object[]{this, liveRoom})).booleanValue();
        }
        LivePlayType resolvePlayType = resolvePlayType(liveRoom);
        return (resolvePlayType == null || this.playType == null || this.playType.playerType == resolvePlayType.playerType) ? false : true;
    }

    /**
     * Decides from time-shift state whether the source needs a fresh player; a multiple-instance
     * player is never rebuilt by this check.
     */
    public final boolean isSourceChanged(@NonNull LiveRoom liveRoom, @NonNull VideoSource source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46583")) {
            return ((Boolean) ipChange.ipc$dispatch("46583", new Object[]{this, liveRoom, source})).booleanValue();
        } else if (isMultipleInstancePlaying()) {
            return false;
        } else {
            // A source without lines that carries the placeholder text has no playable url
            boolean isErrorSource = (liveRoom.getLiveStatus() != 3 && (source.getLines() == null || source.getLines().size() == 0)) && TextUtils.equals(source.getPlayUrl(), "video url is null!");
            // needSetTimeShift is the new source's flag; isTimeShift is the flag of the source the
            // current player holds, and false when there is no player.
            boolean needSetTimeShift = source.isTimeShiftEnabled();
            boolean isTimeShift = this.player != null && this.player.getVideoSource() != null && this.player.getVideoSource().isTimeShiftEnabled();
            boolean isVr = this.player != null && this.player.getVideoView() != null && this.player.getVideoView().isVrPlayer();
            // An error source takes over the current player's time-shift flag and never forces a
            // rebuild.
            if (isErrorSource) {
                source.setTimeShift(isTimeShift);
                return false;
            } else if (isTimeShift != needSetTimeShift) {
                return true;
            } else {
                // With equal flags, both off gives false. Both on gives true unless the current
                // view is a VR player, so a time-shifted non-VR stream is rebuilt on every update.
                if (!needSetTimeShift || isVr) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Reports whether the list holds an item with the given unique id that is also marked hidden;
     * a null or empty list gives false.
     */
    public final boolean hasPlayingLine(List<ItemInfo4> items, String itemId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46584")) {
            return ((Boolean) ipChange.ipc$dispatch("46584", new Object[]{this, items, itemId})).booleanValue();
        } else if (CollectionUtils3.isCollectionEmpty(items)) {
            return false;
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getUniqueId().equals(itemId) && items.get(i).isHidden()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Reuses the current wrapper when it still has a player, otherwise makes a new one. It then
     * records the play type, asks the callback to render the controller and reports init end with
     * a ready player.
     */
    @SuppressLint({"WrongConstant"})
    public final void createOrUpdatePlayer(@NonNull LiveRoom liveRoom, @NonNull VideoSource videoSource, boolean isChangePlayer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46592")) {
            ipChange.ipc$dispatch("46592", new Object[]{this, liveRoom, videoSource, Boolean.valueOf(isChangePlayer)});
            return;
        }
        if (needCreatePlayer()) {
            this.player = new VideoProviderWrapper(this.activity);
            // The owner hears of the new wrapper before its view is bound to the dependent
            // context, source and layout.
            this.callback.onNewMediaProvider(this.player);
            this.player.bindVideoView(this.callback.getIDependentContext(liveRoom), videoSource, this.videoLayout);
        } else {
            // Reuse path: the old view is stopped before the new source is set and the view is
            // rebound to the layout, and the renderer is reset afterwards.
            stopVideoView();
            if (this.player != null) {
                this.player.setVideoSource(videoSource);
                this.player.reBindVideoView(this.videoLayout);
            }
            releaseRenderer();
        }
        // Unlike resolvePlayType, the guide check here applies to any status other than 2 or 4. If
        // none matches, for example status 3 without a guide, playType keeps its previous value.
        int liveStatus = liveRoom.getLiveStatus();
        if (liveStatus == 2) {
            this.playType = LivePlayType.LIVE_PLAY;
        } else if (liveStatus == 4) {
            this.playType = LivePlayType.LIVE_PLAY_BACK;
        } else if (LiveRoomStatusHelper.isVideoGuide(liveRoom)) {
            this.playType = LivePlayType.LIVE_GUIDE;
            TrackerLogger2.info("live", "live_guide").message("render guide video player controller").commit();
        }
        this.callback.onRenderPlayerController(this.player, liveRoom);
        // isChangePlayer is passed on as the callback's isFromAutoPlay flag.
        this.callback.onMediaPlayerInitEnd(this.player, true, isChangePlayer);
    }

    /**
     * Entry point for applying room data. Statuses 2, 4 and 3, or a video guide room, get a
     * player; any other status stops the existing player and reports a not-ready result.
     */
    @SuppressLint({"WrongConstant"})
    public void initPlayer(@NonNull LiveRoom liveRoom, boolean isFromAutoPlay) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46585")) {
            ipChange.ipc$dispatch("46585", new Object[]{this, liveRoom, Boolean.valueOf(isFromAutoPlay)});
            return;
        }
        int liveState = liveRoom.getLiveStatus();
        if (liveState == 2 || liveState == 4 || liveState == 3 || LiveRoomStatusHelper.isVideoGuide(liveRoom)) {
            boolean isVideoGuide = LiveRoomStatusHelper.isVideoGuide(liveRoom);
            Logger4.log("LiveRoomCreatePlayerHelper", "handleRoomDetailInfo, initPlayer, liveState=" + liveState);
            TrackerLogger2.info("live", "live_guide").message("liveState = " + liveState + " -- isVideoGuide = " + isVideoGuide).commit();
            if (isVideoGuide) {
                TrackerLogger2.info("live", "live_guide").message("start create guide player").commit();
            }
            MediaStatInfo statInfo = new MediaStatInfo(true, "1002", false, this.scene == 1 ? "4" : "5");
            // The extras are a copy of the view model's stat map, so adding or removing entries in
            // one map does not affect the other.
            statInfo.extras = new HashMap<>(this.liveViewModel.getStatInfo());
            VideoSource.VideoSourceBuilder videoSourceBuilder = LiveVideoSourceHelper.buildVideoSourceWithExtras(liveRoom, resolveLineId(liveRoom), statInfo);
            // Scene 3 adds one scale-mode tag keyed by the room status code and selects index 0 of
            // that list.
            if (this.scene == 3) {
                List<ScaleModeTag> scaleModeTagList = new ArrayList<>();
                scaleModeTagList.add(new ScaleModeTag(LiveRoomHelper.getRoomStatusCode(liveRoom), ""));
                videoSourceBuilder.withProportions(scaleModeTagList);
                videoSourceBuilder.withProportion(0);
            }
            videoSourceBuilder.withLiveFlag(true);
            videoSourceBuilder.withShareMenuContext(ShareMenuContext.create(this.liveViewModel.getLiveRoomShareWrapper(), ShareScene.LivePageVideo, 1));
            VideoSource videoSource = videoSourceBuilder.build();
            // Runs before isMultipleInstancePlaying is checked below and before the current player
            // is compared or replaced.
            closeDuplicateInstances(videoSource);
            if (!(videoSource == null || videoSource.getOptions() == null)) {
                // While several instances play, the new source cannot switch lines or instances.
                if (isMultipleInstancePlaying()) {
                    videoSource.getOptions().setLineSwitchEnabled(false);
                    videoSource.getOptions().setInstanceSwitchEnabled(false);
                }
            }
            // An empty play url is flagged by setting the placeholder text as the subtitle.
            if (videoSource != null && TextUtils.isEmpty(videoSource.getPlayUrl())) {
                videoSource.setSubtitle("video url is null!");
            }
            IFullAnchor lastController = null;
            // Full-screen state, the change flags and the old anchor are all read from the current
            // player and playType before destroyPlayer clears them.
            boolean isFullScreen = this.player != null && this.player.getPlayer() != null && this.player.getPlayer().isFullScreen();
            boolean needChangePlayer = needChangePlayer(liveRoom, videoSource);
            boolean isGuideChange = isGuideSwitch(liveRoom);
            if (isGuideChange) {
                TrackerLogger2.info("live", "live_guide").message("guide player change 2 other player or other player change 2 guide player  --  needChangePlayer = " + needChangePlayer).commit();
            }
            // A guide switch with no rebuild happens when moving between LIVE_PLAY_BACK and
            // LIVE_GUIDE, since both use code 2; in that case the kept player leaves full screen.
            if (!needChangePlayer) {
                if (isFullScreen && isGuideChange) {
                    this.player.switchScreen(false);
                    TrackerLogger2.info("live", "live_guide").message("guide player change 2 other player or other player change 2 guide player exit full screen").commit();
                }
            } else {
                // For a non-guide rebuild in full screen, the view's full-screen parent is kept
                // and the old player is told not to leave full screen on destroy, so the new
                // player can take over that state.
                if (!isGuideChange && isFullScreen && this.player != null) {
                    if (!(this.player.getVideoView() == null || this.player.getVideoView().getVideoView() == null || !(this.player.getVideoView().getVideoView().getParent() instanceof IFullAnchor))) {
                        lastController = (IFullAnchor) this.player.getVideoView().getVideoView().getParent();
                    }
                    this.player.setDestroyAllowExitFullScreen(false);
                }
                // Fires onOldMediaProviderDestroy and clears player, so createOrUpdatePlayer below
                // makes a new wrapper.
                destroyPlayer();
            }
            createOrUpdatePlayer(liveRoom, videoSource, isFromAutoPlay);
            // Restores full screen on the new player and then removes the old player's anchor; a
            // guide switch never restores full screen.
            if (isFullScreen && this.player != null && needChangePlayer && !isGuideChange) {
                this.player.switchScreen(true);
                if (lastController != null) {
                    lastController.removeFromParent();
                }
            }
        } else {
            // Unplayable status: stream types of the current items are set for this state, and the
            // player leaves full screen and stops but is kept rather than destroyed. The callback
            // gets isPlayerReady false even when player is null.
            if (this.player != null) {
                LiveVideoSourceHelper.setStreamsType(this.player.getVideoItems(), liveState);
                this.player.exitFullScreenAndStop();
            }
            this.callback.onMediaPlayerInitEnd(this.player, false, false);
        }
    }

    /**
     * True only when exactly one side is LIVE_GUIDE and the other is LIVE_PLAY or LIVE_PLAY_BACK;
     * guide to guide, or an unknown type on either side, gives false.
     */
    public final boolean isGuideSwitch(@NonNull LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46597")) {
            return ((Boolean) ipChange.ipc$dispatch("46597", new Object[]{this, liveRoom})).booleanValue();
        }
        LivePlayType resolvePlayType = resolvePlayType(liveRoom);
        if (resolvePlayType == null || this.playType == null) {
            return false;
        }
        if (this.playType == LivePlayType.LIVE_GUIDE) {
            if (resolvePlayType != LivePlayType.LIVE_PLAY && resolvePlayType != LivePlayType.LIVE_PLAY_BACK) {
                return false;
            }
            return true;
        } else if (resolvePlayType != LivePlayType.LIVE_GUIDE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Multiple-instance playback is detected by the current wrapper's inner view being a
     * MultipleInstanceMediaPlayer.
     */
    public boolean isMultipleInstancePlaying() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46600")) {
            return ((Boolean) ipChange.ipc$dispatch("46600", new Object[]{this})).booleanValue();
        } else if (this.player == null || this.player.getVideoView() == null || !(this.player.getVideoView().getVideoView() instanceof MultipleInstanceMediaPlayer)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Because of the short circuit, isSourceChanged is not evaluated when the play type has
     * changed, so its time-shift copy onto an error source is skipped in that case.
     */
    public final boolean needChangePlayer(@NonNull LiveRoom liveRoom, @NonNull VideoSource videoSource) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46602")) {
            return ((Boolean) ipChange.ipc$dispatch("46602", new Object[]{this, liveRoom, videoSource})).booleanValue();
        } else if (isPlayTypeChanged(liveRoom) || isSourceChanged(liveRoom, videoSource)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A new wrapper is needed when none exists or the existing one reports its player missing.
     */
    public final boolean needCreatePlayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46604")) {
            return ((Boolean) ipChange.ipc$dispatch("46604", new Object[]{this})).booleanValue();
        } else if (this.player == null || this.player.isPlayerMissing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Teardown runs stop, reset renderer, destroy, then clear. releaseRenderer reads player, so it
     * must run before the field is nulled, and the callback fires even when there was no player.
     */
    public final void destroyPlayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46607")) {
            ipChange.ipc$dispatch("46607", new Object[]{this});
            return;
        }
        if (this.player != null) {
            this.player.stop();
            releaseRenderer();
            this.player.destroy();
            this.player = null;
        }
        this.callback.onOldMediaProviderDestroy();
    }

    /**
     * Stops only the view; the wrapper and its source stay in place for rebinding.
     */
    public final void stopVideoView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46609")) {
            ipChange.ipc$dispatch("46609", new Object[]{this});
        } else if (this.player != null && this.player.getVideoView() != null) {
            this.player.getVideoView().stop();
        }
    }

    /**
     * Only a VideoViewImpl2 view is reset; any other view type, or no player, makes this a no-op.
     */
    public void releaseRenderer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46612")) {
            ipChange.ipc$dispatch("46612", new Object[]{this});
        } else if (this.player != null && (this.player.getVideoView() instanceof VideoViewImpl2)) {
            ((VideoViewImpl2) this.player.getVideoView()).resetView();
        }
    }
}
