/*
 * Decides whether a time-shifted radio item that has reached a program with nothing to play back
 * should stop playback. For RADIO_SHIFT items with liveStatus 4, a started player and position 0,
 * it either pauses the player and reports an error through the listener, when the feature switch
 * and pause flag allow it, or logs and optionally shows a toast. It returns true only in the pause
 * case.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calteno.open.audio.interfaces.IAudioInterrupter;
import com.calteno.open.audio.interfaces.IAudioPlayerWrapper;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

public class NoPlaybackInterrupter implements IAudioInterrupter {
    @Nullable
    public final IPlayStateListener listener;

    public NoPlaybackInterrupter(@Nullable IPlayStateListener listener) {
        this.listener = listener;
    }

    /**
     * 中断播放.
     * 1. 录播暂停.
     * 2. 录播切直播.
     */
    @Override
    public boolean interrupted(@Nullable PlayItem playItem, @Nullable IAudioPlayerWrapper player) {
        // Without a listener, item or player there is nothing to check or report, so playback is
        // not interrupted.
        if (listener == null || playItem == null || player == null) {
            return false;
        }

        // Holds the current playback position, not a duration; the position 0 check below depends
        // on it.
        long duration = player.getCurrentPosition();

        if (playItem.business == Business.RADIO_SHIFT && playItem.liveStatus
                == 4
                && player.getState() >= 1) {
            if (duration == 0) {
                IFeatureSwitch toggle = ServiceManager.Companion
                        .getServiceOrProxy(IFeatureSwitch.class);
                // Both the service-side switch and the local flag must be on; a missing
                // IFeatureSwitch service counts as off.
                if (toggle != null && toggle.enable() && ErrorTipsProvider.isNoPlaybackPauseEnabled()) {
                    String log = "[PlayItem=" + playItem.name + ",itemId=" + playItem.itemId
                            + "] No playback program, player pause.";
                    DebugLog.log(log);
                    player.pause();
                    // The error code -300 and the tip text go to the listener after the player has
                    // already been paused.
                    listener.onError(playItem, -300, ResHelper.getString(AudioStrings.st_feeds_audio_player_no_playback_tips));
                    return true;
                }

                // Reached when pausing is disabled: the item is only logged and optionally
                // toasted, and false lets playback continue.
                String log2 = "[PlayItem=" + playItem.name + ",itemId=" + playItem.itemId
                        + "] No playback program, switch to live";
                DebugLog.log(log2);
                if (ErrorTipsProvider.isSwitchToLiveEnabled()) {
                    String text = ResHelper.getString(AudioStrings.st_feeds_audio_player_no_playback_and_switch_to_live_tips);
                    ToastManager.getInstance().showText(text, Toast.LENGTH_SHORT);
                }
            }
        }

        return false;
    }
}
