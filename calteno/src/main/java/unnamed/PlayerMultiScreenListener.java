/*
 * Reacts to player UI events by numeric event code and dispatches them to casting to a device,
 * definition and line switches, playback speed, floating window, TV audio mode, sharing and click
 * tracking. The video view and player environment given to the constructor are shared by every
 * handler. The environment supplies the current VideoSource, the player data, callbacks, the
 * extend-status state and the log uploader. Casting goes through the MultiScreenService singleton.
 * Definition changes from switchDefinitionGroup and from events 10113, 10114 and 10066 all end in
 * changeDefinition, which either hands the source to a connected device or restarts local
 * playback. handleEvent returns false on every path.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenWindow;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerMultiScreenListener implements IObserver {

    /**
     * Both are set once by the constructor; apart from the null checks in finishActivity,
     * gotoDetailPage and switchDefinitionGroup, the handlers require a non-null videoEnv.
     */
    public IVideoView videoView;
    public IVideoEnv videoEnv;

    public PlayerMultiScreenListener(IVideoView videoView, IVideoEnv videoEnv) {
        this.videoView = videoView;
        this.videoEnv = videoEnv;
    }

    /**
     * Finishes the activity found from the dependent context's Android context, and does nothing
     * when the environment, the dependent context or the found activity is null.
     */
    public final void finishActivity() {
        if (videoEnv == null) {
            return;
        }
        IDependentContext context = videoEnv.getDependentContext();
        if (context != null) {
            Activity findActivity = ContextUtils.findActivity(context.getContext());
            if (findActivity != null) {
                findActivity.finish();
            }
        }
    }

    /**
     * Navigates through the router to the detail URI kept in the source extras; nothing happens
     * unless that extra is a Uri.
     */
    public final void gotoDetailPage() {
        if (videoEnv == null) {
            return;
        }
        VideoSource videoSource = videoEnv.getMediaSource_2();
        if (videoSource == null) {
            return;
        }
        if (videoSource.getExtra("EXPAND_PARAM_DETAIL_ROUTER_URI") instanceof Uri) {
            Uri articleUrl = (Uri) videoSource.getExtra("EXPAND_PARAM_DETAIL_ROUTER_URI");
            if (articleUrl == null) {
                AssertUtil.failWith("floating gotoDetailPage article url is empty");
                return;
            }
            CRouter.postcardForUri(articleUrl).navigation();
        }
    }
    
    //---------------以下为多屏投屏-----------------

    public final void onDeviceClick(DeviceItem deviceItem) {
        // Choosing a device first drops any current or pending cast, then closes the extend panel
        // and stops local playback without a reset, before casting the current source and player
        // data to the chosen device.
        if (MultiScreenUtil.isConnectedOrConnecting(videoEnv)) {
            MultiScreenService.getInstance().stopMultiScreen();
        }
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);

        videoView.stopWithoutReset();
        MultiScreenService.getInstance().startMultiScreen(deviceItem, videoEnv.getMediaSource_2(), videoEnv.getPlayerData());
        // Click tracking is skipped when there is no log uploader; the dependent context itself
        // must be non-null here.
        ILogUpload logUploader = videoEnv.getDependentContext().getLogUpload();
        if (logUploader == null) {
            return;
        }
        logUploader.trackClick(MultiScreenTrack.TrackInfo.SHADOW_SIDEBAR_DEVICE_BTN.getElement(), videoEnv.getMediaSource_2());
    }

    /**
     * Starts a fresh device search and records the research-button click when an uploader exists.
     */
    public final void openResearch() {
        MultiScreenService.getInstance().searchDevices();
        ILogUpload logUploader = videoEnv.getDependentContext().getLogUpload();
        if (logUploader == null) {
            return;
        }
        logUploader.trackClick(MultiScreenTrack.TrackInfo.SHADOW_SIDEBAR_RESEARCH_BTN.getElement(), videoEnv.getMediaSource_2());
    }

    public final void onCloseClick() {
        // dismissMultiScreen runs first, so the connection check below sees the state after any
        // stop request.
        dismissMultiScreen();

        // With no cast connected or connecting, local playback resumes at the position saved in
        // the player data, and the state becomes cast Destroy with the common player model.
        if (!MultiScreenUtil.isConnectedOrConnecting(videoEnv)) {
            videoView.seekTo(videoEnv.getPlayerData().getPosition());
            videoView.start();
            PlayerStateUtil2.updateStatusPair(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Destroy, PlayerExtendStateData.PlayerModelStatus.CommonModel);
        }
        ILogUpload logUploader = videoEnv.getDependentContext().getLogUpload();
        if (logUploader == null) {
            return;
        }


        // Which close button gets tracked depends on the display mode: fullscreen close or mini
        // close.
        if (PlayerStateUtil2.hasStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen)) {
            logUploader.trackClick(MultiScreenTrack.TrackInfo.SHADOW_FULLSCREEN_CLOSE_BTN.getElement(), videoEnv.getMediaSource_2());
        } else {
            logUploader.trackClick(MultiScreenTrack.TrackInfo.SHADOW_MINI_CLOSE_BTN.getElement(), videoEnv.getMediaSource_2());
        }

    }

    /**
     * Does nothing and returns false unless the connect status is Connected; otherwise it stops
     * the current cast and plays the given source on the device, and changeDefinition then skips
     * local playback.
     */
    public final boolean tryConnectedPlay(@NonNull VideoSource videoSource) {
        if (!PlayerStateUtil2.hasStatus(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
            return false;
        }
        // 断开连接
        MultiScreenUtil.stopMultiScreen(videoView, videoEnv);
        // 开始连接
        MultiScreenUtil.playOnDevice(videoEnv, videoSource, null);
        return true;
    }

    /**
     * Stops casting only when a connection exists or is in progress.
     */
    public final void dismissMultiScreen() {
        if (MultiScreenUtil.isConnectedOrConnecting(videoEnv)) {
            MultiScreenService.getInstance().stopMultiScreen();
        }
    }

    /**
     * Applies the chosen Definition to the current VideoSource, then either casts it or restarts
     * local playback; on every path it closes the extend panel and notifies the callback if one
     * exists.
     */
    public final void changeDefinition(@NonNull Definition mediaItem, String identifier, boolean autoSwitch, boolean switchDefinition, String coverUrl, boolean needGoToLiveShift) {
        VideoSource videoSource = videoEnv.getMediaSource_2();
        // For live time-shift sources, the definition's backup URL is stored as the timeline URL
        // extra.
        if (videoSource.getBizType() == VideoSource.BizType.BIZ_TYPE_LIVE_SHIFT) {
            videoSource.putExtra("EXPAND_PARAM_TIME_LINE_URL_KEY", mediaItem.getBackupUrl());
        }
        // The definition key goes in as both subtitle and video id, and its code goes into the
        // extras; the code is saved through DefinitionUtil only when switchDefinition is true, and
        // switchDefinitionGroup passes false.
        videoSource.setSubtitle(mediaItem.getKey());
        videoSource.setVideoId(mediaItem.getKey());
        videoSource.setIdentifier(identifier);
        videoSource.getExtras2().put("video_definition_extra_int", mediaItem.getCode());
        if (switchDefinition) {
            DefinitionUtil.setDefinition(videoSource, mediaItem.getCode());
        }
        boolean isTvAudioModel = TvAudioManager.getInstance().isTvAudioModel(videoEnv);
        // tryConnectedPlay is evaluated first, so a connected cast is restarted even in TV audio
        // mode; local playback restarts only when no cast took the source and TV audio mode is
        // off.
        if (!tryConnectedPlay(videoSource)&&!isTvAudioModel) {
            // Start and end times become the retry count and timeout only when positive, so 0 or a
            // negative value keeps the source's current settings.
            if (mediaItem.getStartTime() > 0) {
                videoSource.setRetryCount(mediaItem.getStartTime());
            }
            if (mediaItem.getEndTime() > 0) {
                videoSource.setTimeout(mediaItem.getEndTime());
            }
            PlayerLogReporter.reportLiveRetry("change definition try to set mediaCore config " + " - timeout = "
                    + mediaItem.getEndTime() + " - retryCount = " + mediaItem.getStartTime());
            // Playback stops before the source fields below change; a non-empty coverUrl is stored
            // as the title.
            videoView.stop();
            if (!TextUtils.isEmpty(coverUrl)) {
                videoSource.setTitle(coverUrl);
            }
            // Going to live shift resets the speed to 1x.
            if (needGoToLiveShift) {
                videoView.setSpeed(1f);
            }
            // With autoSwitch the HDR and switchable flags are set and playback starts; otherwise
            // auto-play is turned off, so the new source does not start by itself.
            if (autoSwitch) {
                videoSource.setFullScreenOnly(HdrUtils.isHdrVideo(mediaItem));
                videoSource.setCached(DefinitionUtil.isDefinitionSwitchable(mediaItem));
                videoView.start();
            } else {
                videoSource.getOptions().setAutoPlay(false);
            }
        }
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
        if (videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().dispatchDefinitionChanged(mediaItem);
        }
    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle arguments, RecyclableBundle options) {
        switch (eventCode) {
            case 10000:
                PlayAreaTracker.trackClick("play_area", "stream_btn", videoEnv.getMediaSource_2().getHeaders());
                break;
            case 10077:
                MultiScreenHelper.logWithEnv(videoEnv, "点击投屏,展示投屏设备页面");
                PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.MultiScreen);
                // shouldPause is true outside fullscreen, or whenever the options have the panel
                // enabled.
                boolean shouldPause = !PlayerStateUtil2.hasStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen) || videoEnv.getMediaSource_2().getOptions().isPanelEnabled();

                // The floating device window opens in mini-screen, or in fullscreen with the panel
                // disabled, and only while the activity is not finishing; in the other cases a
                // playing video is just paused, for example fullscreen with the panel enabled.
                if (PlayerStateUtil2.hasStatus(videoEnv, PlayerExtendStateData.DisplayStatus.MiniScreen) || !shouldPause) {
                    Activity findActivity = ContextUtils.findActivity(videoEnv.getDependentContext().getContext());
                    if (findActivity != null && !findActivity.isFinishing()) {
                        CMultiScreenWindow view = new CMultiScreenWindow(videoEnv.getDependentContext(), this);
                        view.bindPlayer(videoView, videoEnv);
                        view.show();
                        List<DeviceItem> devices = MultiScreenService.getInstance().getDevices();
                        // Devices the service already knows are pushed into the new window at
                        // once; an empty list is skipped.
                        if (!CollectionUtils3.isCollectionEmpty(devices)) {
                            view.notifyMultiScreenDevicesChanged(devices);
                        }
                    }
                } else if (videoView.isPlaying()) {
                    videoView.pause();
                }
                // This click is tracked through the service's own uploader, not the environment's.
                if (MultiScreenService.getInstance().getLogUploader() != null) {
                    MultiScreenService.getInstance().getLogUploader().trackClick(MultiScreenTrack.TrackInfo.SHADOW_FULLSCREEN_START_BTN.getElement(), videoEnv.getMediaSource_2());
                }
                break;
            case 10090:
                onCloseClick();
                break;
            case 10081:
                onDeviceClick(arguments.getValue(EventKeys2.DEVICE));
                break;
            case 10082:
                openResearch();
                break;
            case 10023:
                PlayerStateUtil2.updateStatusPair(videoEnv, PlayerExtendStateData.ExtendStatus.Screen, PlayerExtendStateData.ExtendStatus.None);
                break;
            case 10088:
                // A missing speed argument gives 0, which is passed on unchanged.
                setPlaybackSpeed(arguments.getValueOrDefault(EventKeys2.SPEED, 0f));
                break;
            case 10118:
                gotoDetailPage();
                break;
            case 10099:
                // The share click is reported with the current display status; the share panel
                // opens only in fullscreen with the panel option enabled.
                videoEnv.getPlayerCallBack().dispatchShareClick(videoEnv.getStateManager().getState(PlayerExtendStateData.DisplayStatus.class));
                if (PlayerStateUtil2.hasStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen) && videoEnv.getMediaSource_2().getOptions().isPanelEnabled()) {
                    PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.Share);
                }
                break;
            case 10107:
                dismissMultiScreen();
                break;
            case 10113:
            case 10114:
                // Codes 10113 and 10114 share this path; autoSwitch defaults to true, and the
                // pre-change callback fires before changeDefinition, which keeps the current
                // identifier.
                Definition mediaItem = arguments.getValue(EventKeys2.DEFINITION);
                boolean shouldResume2 = arguments.getValueOrDefault(EventKeys2.AUTO_SWITCH, true);
                videoEnv.getPlayerCallBack().dispatchPreDefinitionChange();
                changeDefinition(mediaItem, videoEnv.getMediaSource_2().getIdentifier(), shouldResume2, true, null, false);
                break;
            case 10066:
                // Same as above, but the definition tips are also hidden; mediaItem and
                // shouldResume2 are the locals declared in the previous case.
                mediaItem = arguments.getValue(EventKeys2.DEFINITION);
                shouldResume2 = arguments.getValueOrDefault(EventKeys2.AUTO_SWITCH, true);
                videoEnv.getPlayerCallBack().dispatchPreDefinitionChange();
                videoEnv.getPlayerCallBack().dispatchHideDefinitionTips();
                changeDefinition(mediaItem, videoEnv.getMediaSource_2().getIdentifier(), shouldResume2, true, null, false);
                break;

            case 10115:
                // Entering TV audio stops local playback first, and leaving it restarts playback
                // after the exit.
                videoView.stop();
                TvAudioManager.getInstance().enterFromPlayerEnv(videoEnv);
                break;
            case 10116:
                TvAudioManager.getInstance().exitTvAudio();
                videoView.start();
                break;
            case 10067:
                // Reapplies the currently selected line, if there is one.
                if (videoEnv.getMediaSource_2() != null && videoEnv.getMediaSource_2().getSelectedLine() != null) {
                    switchDefinitionGroup(videoEnv.getMediaSource_2().getSelectedLine());
                }
                break;
            case 10109:
                // Entering floating mode sets hover off with the floating model, tracks the click,
                // moves the view to the floating screen and then finishes the hosting activity.
                PlayerStateUtil2.updateStatusPair(videoEnv, PlayerExtendStateData.HoverStatus.HoverOff, PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel);
                PlayAreaTracker.trackClick("play_area", "floating_window_btn", videoEnv.getMediaSource_2().getHeaders());
                videoView.setFloatingScreen(true);
                //进入小窗时执行关闭页面事件
                finishActivity();
                break;
            case 10110:
                PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.FloatingModelStatus.CommonModel);
                videoView.setFloatingScreen(false);
                break;
            case 10069:
                switchDefinitionGroup(arguments.getValue(EventKeys2.ITEM_INFO));
                break;
            case 10065:
                PlayAreaTracker.trackClick("play_area", "clarity_btn", videoEnv.getMediaSource_2().getHeaders());
                break;
            case 10106:
                // Local playback resumes only when all five hold: fullscreen, not playing, network
                // unlocked, not completed and not casting; the extend panel closes either way.
                if (PlayerStateUtil2.hasStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen) &&
                        !videoView.isPlaying() &&
                        PlayerStateUtil2.hasStatus(videoEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock) &&
                        !PlayerStateUtil2.hasStatus(videoEnv, PlayerStateData.PlayStatus.Completed) &&
                        !MultiScreenUtil.isMultiScreenModel(videoEnv)) {
                    videoView.start();
                }
                PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * 设置倍速
     *
     * @param speed 倍速
     */
    public final void setPlaybackSpeed(float speed) {
        // The old speed is read for tracking before setSpeed replaces it.
        trackSpeedChange(videoEnv.getMediaSource_2().getHeaders(), videoView.getSpeed(), speed);
        videoView.setSpeed(speed);
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
    }

    public final void switchDefinitionGroup(ItemInfo4 itemInfo4) {
        // Takes the definition that VideoSourceBuilder selects for the current source from the
        // line's sub-items and finds its index by code; with no environment, no sub-items, no
        // selection or no match (-1), it returns without changes.
        List<Definition> mediaItems = itemInfo4.getSubItems();
        int fitDefinition = -1;

        // 选中清晰度项
        if (videoEnv != null && mediaItems != null) {
            Definition inputDefinition = VideoSource.VideoSourceBuilder.selectDefinition(videoEnv.getMediaSource_2(), mediaItems);
            if (inputDefinition != null) {
                fitDefinition = DefinitionUtil.indexOfDefinition(mediaItems, inputDefinition.getCode());
            }
        }

        if (fitDefinition == -1) {
            return;
        }
        Definition mediaItem = mediaItems.get(fitDefinition);
        if (mediaItem == null) {
            return;
        }
        // Live-back sources count as going to live shift, which resets the speed to 1x in
        // changeDefinition.
        boolean needGoToLiveShift = videoView != null && videoEnv != null && videoEnv.getMediaSource_2() != null && videoEnv.getMediaSource_2().isLiveBack();
        // The callback's answer decides whether the new definition starts playing.
        boolean shouldAutoResume = videoEnv.getPlayerCallBack().dispatchVideoLineChanged(itemInfo4, mediaItem);

        List<Definition> filterItems = DefinitionUtil.filterDefinitions(mediaItems);
        // Multi-definition stays on only if at least two definitions remain after filtering; for
        // example, 3 sub-items filtered down to 1 turn it off.
        videoEnv.getMediaSource_2().getOptions().setMultiDefinition(filterItems.size() >= 2);

        // Passes switchDefinition as false, so DefinitionUtil.setDefinition is skipped; the line's
        // subtitle becomes the identifier and its image URL the cover.
        changeDefinition(mediaItem, itemInfo4.getSubtitle(), shouldAutoResume, false, itemInfo4.getImageUrl(), needGoToLiveShift);
    }

    public final void trackSpeedChange(@Nullable Map<String, String> headers, float from, float to) {
        // Headers are copied into a new map, so the entries added below never reach the caller's
        // map; null headers give just the two speed entries.
        Map<String, String> args = new HashMap<>();
        if (headers != null) {
            args.putAll(headers);
        }
        // Both speeds are formatted with the same string resource.
        args.put("speed_before", ResHelper.getFormattedString(
                StringResourceIds.speed_text_x, from
        ));
        args.put("speed_after", ResHelper.getFormattedString(
                StringResourceIds.speed_text_x, to
        ));
        PlayAreaTracker.trackClick("play_area", "speed_btn", args);
    }
}
