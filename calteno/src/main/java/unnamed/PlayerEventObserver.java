/*
 * Handles player control events by id, routing play, seek and proportion actions to local
 * playback, a connected multi-screen session or TV audio mode, and updating shared player data and
 * extended states. handleEvent is the entry point; drag and progress events record a target in
 * seekPosition, which the seek-end event later uses when disconnected. Most handled events also
 * switch the hover state on afterwards.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;

public class PlayerEventObserver implements IObserver {

    public IVideoView videoView;
    public IVideoEnv videoEnv;

    public PlayerEventObserver(IVideoView videoView, IVideoEnv videoEnv) {
        this.videoView = videoView;
        this.videoEnv = videoEnv;
    }

    /**
     * Seek target set by onProgressDrag and updateProgress; onSeekEnd reads it when disconnected
     * and overwrites it from player data when connected.
     */
    public long seekPosition = 0;

    /**
     * Falls back to the shared empty callback when there is no env or the env has none, so callers
     * need no null check.
     */
    @NonNull
    public final PlayerCallBack getCallBack() {
        PlayerCallBack callBack = videoEnv != null ? videoEnv.getPlayerCallBack() : null;

        return callBack != null ? callBack : PlayerCallBack.emptyCallBack;
    }

    public final void trackMiniButtonClick() {
        // Needs videoEnv and its dependent context to be non-null; when the log uploader is
        // missing nothing is tracked.
        ILogUpload logUpload = videoEnv.getDependentContext().getLogUpload();
        if (logUpload == null) {
            return;
        }
        logUpload.trackClick(MultiScreenTrack.TrackInfo.SHADOW_OPEN_MINI_BTN.getElement(), videoEnv.getMediaSource_2());
    }

    /**
     * Returns the callback's answer to a long-press start; handleEvent returns it for event 10050.
     */
    public final boolean isPlayAllowed() {
        return getCallBack().dispatchLongPressStart();
    }

    /**
     * Returns the callback's answer to a long-press end; handleEvent returns it for event 10051.
     */
    public final boolean isSeekAllowed() {
        return getCallBack().dispatchLongPressEnd();
    }

    public final void applyProportion(StringHolder2 proportionTag, int proportion) {
        // The proportion is always stored in the media source extras; the view's scale mode
        // changes only when the tag is a ScaleModeTag.
        videoEnv.getMediaSource_2().getExtras().put("video_proportion_extra_int", proportion);
        if (proportionTag instanceof ScaleModeTag) {
            videoView.setMode(((ScaleModeTag) proportionTag).getScaleMode());
        }
    }

    /**
     * 多屏连接中，中间态不允许镜头的常规操作
     *
     */
    public final boolean isMultiScreenReady(@Nullable IVideoEnv videoEnv) {
        // True while connecting, or when hasStates reports the disconnected, completed and
        // multi-screen-model states; onPlayClick and onSeekEnd then return early.
        return PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connecting) ||
                PlayerStateUtil2.hasStates(videoEnv,
                        PlayerExtendStateData.MultiScreenConnectStatus.DisConnected,
                        PlayerExtendStateData.MultiScreenPlayStatus.Completed,
                        PlayerExtendStateData.PlayerModelStatus.MultiScreenModel);
    }


    public final void updateProgress(RecyclableBundle event) {
        if (videoEnv == null || videoView == null) {
            return;
        }
        long min = (long) RecyclableBundle.getValueOr(event, EventKeys2.PROGRESS_START, 0);
        long max = (long) RecyclableBundle.getValueOr(event, EventKeys2.PROGRESS_END, 0);
        long current = (long) RecyclableBundle.getValueOr(event, EventKeys2.PROGRESS_CURRENT, 0);
        boolean mayOutOfRange = (boolean) RecyclableBundle.getValueOr(event, EventKeys2.PROGRESS_OUT_OF_RANGE, false);

        // A negative range is clamped to zero, which also forces progress to zero below.
        long duration = max - min;
        duration = duration > 0 ? duration : 0;

        float progress;
        if (mayOutOfRange) {
            progress = 1.0f;
        } else {
            // current is an offset from min, e.g. start 10, end 70, current 15 gives duration 60,
            // progress 0.25, stored duration 60000 and seekPosition 25.
            progress = duration > 0 ? current * 1f / duration : 0;
            progress = Math.min(progress, 1.0f);
        }

        videoEnv.getPlayerData().setStartTime(min);
        videoEnv.getPlayerData().setEndTime(max);
        videoEnv.getPlayerData().setDuration((int) duration * 1000);
        videoEnv.getPlayerData().seekToFraction(progress);
        if (mayOutOfRange) {
            // When out of range, progress is pinned to 1 and the target is placed 216000 past max.
            seekPosition = max + 3600 * 60;
        } else {
            seekPosition = min + current;
        }
    }

    public final void showHoverStatus() {
        PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn);
    }

    /**
     * Only events 10050 and 10051 can return true; every other id returns false. The hover flag is
     * cleared for those two, for definition and speed, and for unknown ids, so only the remaining
     * handled events end with HoverOn.
     */
    @Override
    public boolean handleEvent(int eventId, RecyclableBundle input, RecyclableBundle output) {
        boolean needsRefreshHoverTimer = true;
        boolean result = false;
        switch (eventId) {
            case 10050:
                result = isPlayAllowed();
                needsRefreshHoverTimer = false;
                break;
            case 10051:
                result = isSeekAllowed();
                needsRefreshHoverTimer = false;
                break;
            case 10001:
                onPlayClick();
                break;
            case 10002:
                PlayerStateUtil2.switchState(videoEnv, new IState[]{
                        PlayerExtendStateData.ExtendStatus.None,
                        PlayerExtendStateData.ExtendStatus.Screen,
                        PlayerExtendStateData.ExtendStatus.None
                });
                // The mini button click is tracked only when connected to multi-screen and in full
                // screen.
                if (PlayerStateUtil2.hasStates(videoEnv,
                        PlayerExtendStateData.MultiScreenConnectStatus.Connected,
                        PlayerExtendStateData.DisplayStatus.FullScreen)) {
                    trackMiniButtonClick();
                }
                break;
            case 10003:
                onProgressDrag(input);
                break;
            case 10004:
                videoEnv.getPlayerData().setScrubbing(true);
                break;
            case 10005:
                // onSeekEnd runs while scrubbing is still set; a missing input counts as finger
                // not lifted.
                onSeekEnd(input != null ? input.getValueOrDefault(EventKeys2.FINGER_UP, false) : false);
                videoEnv.getPlayerData().setScrubbing(false);
                break;
            case 10108:
                updateProgress(input);
                break;
            case 10065:
                PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.ExtendStatus.Definition);
                needsRefreshHoverTimer = false;
                break;
            case 10089:
                PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.ExtendStatus.Speed);
                needsRefreshHoverTimer = false;
                break;
            case 10073:
                PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.ExtendStatus.Proportion);
                break;
            case 10074:
                // input must be non-null here; a missing proportion is stored as -1.
                applyProportion(
                        (StringHolder2) input.getValue(EventKeys2.PROPORTION_TAG),
                        input.getValueOrDefault(EventKeys2.PROPORTION, -1)
                );
                break;
            default:
                needsRefreshHoverTimer = false;
                break;
        }
        if (needsRefreshHoverTimer) {
            showHoverStatus();
        }
        return result;
    }

    /**
     * When connected, toggles remote playback and mirrors it in MultiScreenPlayStatus; otherwise
     * TV audio mode toggles through TvAudioManager, and local playback pauses when playing,
     * replays when completed and starts in any other state.
     */
    public final void onPlayClick() {
        if (isMultiScreenReady(videoEnv)) {
            MultiScreenHelper.debug("onPlayBtnClick, do nothing");
            return;
        }
        if (PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
            if (PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing)) {
                MultiScreenService.getInstance().pausePlayback();
                PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Pause);
            } else {
                MultiScreenService.getInstance().resumePlayback();
                PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing);
            }
        } else {
            if (TvAudioManager.getInstance().isTvAudioModel(videoEnv)) {
                TvAudioManager.getInstance().togglePlayPause();
                return;
            }
            PlayerStateData.PlayStatus status = videoEnv.getStateManager().getState(PlayerStateData.PlayStatus.class);
            if (status == PlayerStateData.PlayStatus.Playing) {
                videoView.pause();
            } else {
                if (status == PlayerStateData.PlayStatus.Completed) {
                    videoView.replay();
                } else {
                    videoView.start();
                }
            }
        }
    }

    public final void onSeekEnd(boolean curFingerUp) {
        if (videoView == null) {
            return;
        }
        // A null videoView or a busy multi-screen state ignores the seek; with neither connect
        // state set nothing happens either.
        if (isMultiScreenReady(videoEnv)) {
            MultiScreenHelper.debug("onSeekEnd, do nothing");
            return;
        }
        if (PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
            // Uses the player-data position, not the drag target, and narrows it to int for the
            // remote seek.
            seekPosition = videoEnv.getPlayerData().getPosition();
            MultiScreenService.getInstance().seekTo((int) seekPosition);
            reportDisplayChange();
        } else if (PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected)) {
            // A lifted finger uses the accurate seek; playback is restarted if it was paused.
            if (curFingerUp) {
                videoView.accurateSeekTo(seekPosition);
            } else {
                videoView.seekTo(seekPosition);
            }
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    public final void onProgressDrag(RecyclableBundle event) {
        if (videoEnv == null || videoView == null) {
            return;
        }
        // Example: progress 0.5 with a view duration of 120000 gives seekPosition 60000; the
        // product is cut to int before widening back.
        float progress = (float) RecyclableBundle.getValueOr(event, EventKeys2.DRAG_PROGRESS, 0);
        videoEnv.getPlayerData().seekToFraction(progress);
        long duration = videoView.getDuration();
        seekPosition = (int) (duration * progress);
    }

    /**
     * Tracks the full-screen change button when in FullScreen, otherwise the mini one.
     */
    public final void reportDisplayChange() {
        String btnId = PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen) ?
                MultiScreenTrack.TrackInfo.SHADOW_CHANGE_PLAY_BTN.getElement() :
                MultiScreenTrack.TrackInfo.SHADOW_MINI_CHANGE_BTN.getElement();
        VideoTrackHelper.trackClick2(videoEnv == null ? null : videoEnv.getDependentContext(), btnId, videoEnv.getMediaSource_2());
    }
}
