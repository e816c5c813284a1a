/*
 * Maps numeric control-panel event ids to actions. Each handled id either changes an extended
 * player state through PlayerStateUtil2, drives the local video view, or, while a multi-screen
 * connection is up, sends the command to the remote side. seekPosition links seeking and resuming:
 * seekProgress records the target, and resumeAfterScreen applies it locally after disconnection.
 * Every event, handled or not, ends with the hover state turned on, and handleEvent always returns
 * false.
 */
package unnamed;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;
import com.calteno.open.video.seer.PlayRateTrack;

/**
 * Routes control-panel events to the local player, or to MultiScreenService while a multi-screen
 * connection is up.
 */
public class ControlPanelLayer extends BaseVideoObserver {

    /**
     * Set in seekProgress as the seek fraction times the duration. resumeAfterScreen overwrites it
     * with the player position when connected and uses it as the local seek target when
     * disconnected.
     */
    public int seekPosition = 0;

    public ControlPanelLayer(IVideoView videoView, IVideoEnv videoEnv) {
        super(videoView, videoEnv);
    }

    /**
     * Only records a tracking click, and returns silently when no log uploader is available.
     */
    public final void openMiniPlayer() {
        ILogUpload logUpload = videoEnv.getDependentContext().getLogUpload();
        if (logUpload == null)
            return;
        logUpload.trackClick(MultiScreenTrack.TrackInfo.SHADOW_OPEN_MINI_BTN.getElement(), videoEnv.getMediaSource_2());
    }

    /**
     * The mode is stored in the media source extras in every case, including -1 when the event
     * carried none. The view's scale mode changes only when the holder is a ScaleModeTag.
     */
    public final void setProportion(StringHolder2 proportion, int mode) {
        videoEnv.getMediaSource_2().getExtras().put("video_proportion_extra_int", mode);
        if (proportion instanceof ScaleModeTag)
            videoView.setMode(((ScaleModeTag) proportion).getScaleMode());
    }

    /**
     * Does nothing when videoEnv is null; otherwise it switches the extended state to Speed and
     * tracks the click.
     */
    public final void changeSpeed() {
        if (videoEnv != null) {
            PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.ExtendStatus.Speed);
            VideoTrackHelper.trackPlayRateClick(videoEnv.getDependentContext(),
                    PlayRateTrack.PlayRateInfo.PLAY_SPEED_SELECT_BTN.getModule(),
                    PlayRateTrack.PlayRateInfo.PLAY_SPEED_SELECT_BTN.getElement(),
                    videoEnv.getMediaSource_2());
        }
    }

    public final void updateHoverState() {
        PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn);
    }

    /**
     * When connected, flips remote playback between playing and paused and mirrors the result in
     * the multi-screen play status. Locally, Playing pauses, Completed replays, and any other
     * status starts playback.
     */
    public final void togglePlay() {
        if (PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
            if (PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing)) {
                MultiScreenService.getInstance().pausePlayback();
                PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Pause);
                return;
            }
            MultiScreenService.getInstance().resumePlayback();
            PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing);
            return;
        }
        PlayerStateData.PlayStatus playStatus = videoEnv.getStateManager().getState(PlayerStateData.PlayStatus.class);
        if (playStatus == PlayerStateData.PlayStatus.Playing) {
            videoView.pause();
            return;
        }
        if (playStatus == PlayerStateData.PlayStatus.Completed) {
            videoView.replay();
            return;
        }
        videoView.start();
    }

    /**
     * Connected: sends the current player position to the remote side and tracks the change-play
     * click. Disconnected: seeks the local view to seekPosition and starts it if it is not
     * playing. In any other state only the hover update runs.
     */
    public final void resumeAfterScreen() {
        if (videoView == null)
            return;
        if (PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
            seekPosition = videoEnv.getPlayerData().getPosition();
            MultiScreenService.getInstance().seekTo(seekPosition);
            updateChangePlayButton();
        } else if (PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected)) {
            videoView.seekTo(seekPosition);
            if (!videoView.isPlaying())
                videoView.start();
        }
        updateHoverState();
    }

    public final void seekProgress(RecyclableBundle playerEvent) {
        if (videoEnv != null && videoView != null) {
            // Example: a progress of 0.25 with a duration of 200000 gives a seekPosition of 50000.
            float progress = (Float) RecyclableBundle.getValueOr(playerEvent, EventKeys.SEEK_PROGRESS, 0);
            videoEnv.getPlayerData().seekToFraction(progress);
            seekPosition = (int)(progress * videoView.getDuration());
        }
    }

    public final void updateChangePlayButton() {
        String action;
        // The tracked element depends on whether the player is full screen.
        if(PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen)) {
            action = MultiScreenTrack.TrackInfo.SHADOW_CHANGE_PLAY_BTN.getElement();
        } else {
            action = MultiScreenTrack.TrackInfo.SHADOW_MINI_CHANGE_BTN.getElement();
        }
        VideoTrackHelper.trackClick2(videoEnv == null ? null : videoEnv.getDependentContext(), action, videoEnv.getMediaSource_2());
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle playerEvent, RecyclableBundle playerEvent1) {
        switch (eventId) {
            // 全屏/小窗按钮事件
            case 10002:
                // Passes three extended statuses, of which Screen is the only one that is not
                // None. The mini-player click is tracked only when the player is both connected
                // and full screen.
                PlayerStateUtil2.updateStates(videoEnv, new IState[]{
                        PlayerExtendStateData.ExtendStatus.None,
                        PlayerExtendStateData.ExtendStatus.Screen,
                        PlayerExtendStateData.ExtendStatus.None});
                if (PlayerStateUtil2.isInStates(videoEnv,
                        PlayerExtendStateData.MultiScreenConnectStatus.Connected,
                        PlayerExtendStateData.DisplayStatus.FullScreen)) {
                    openMiniPlayer();
                }
                break;
            // 暂停/播放事件
            case 10001:
                togglePlay();
                break;
            // 切换码率按钮回调
            case 10065:
                PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.ExtendStatus.Definition);
                break;
            // 切换播放速度按钮回调
            case 10089:
                changeSpeed();
                break;
            // Moves the player to the fraction carried in the event and remembers the target.
            case 10003:
                seekProgress(playerEvent);
                break;
            case 10004: // 将要改变播放进度
                videoEnv.getPlayerData().setScrubbing(true);
                break;
            case 10005: // 播放进度改变完毕
                // Resumes before clearing scrubbing, so the seek is applied while the flag is
                // still set.
                resumeAfterScreen();
                videoEnv.getPlayerData().setScrubbing(false);
                break;
            case 10073: // 切换比例
                PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.ExtendStatus.Proportion);
                break;
            case 10074: // 设置比例模式
                StringHolder2 proportion = (StringHolder2) playerEvent.getValue(EventKeys.PROPORTION);
                // Defaults to -1 when the event has no mode.
                int mode = playerEvent.getValueOrDefault(EventKeys.PROPORTION_MODE, -1);
                setProportion(proportion, mode);
                break;
        }
        // Runs for every id, including ones no case handles.
        updateHoverState();
        return false;
    }
}
