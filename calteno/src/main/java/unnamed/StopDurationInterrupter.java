/*
 * Decides whether playback of an item must be blocked because the item is in its stop duration.
 * When that check and a feature switch both pass, it reports error code -209 with the item's
 * stopDurationTips to the play-state listener and returns true so the caller halts. The feature
 * switch comes from the ServiceManager when that service is available, and otherwise from a
 * dictionary lookup that defaults to enabled.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.interfaces.IAudioInterrupter;
import com.calteno.open.audio.interfaces.IAudioPlayerWrapper;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

public class StopDurationInterrupter implements IAudioInterrupter {
    private static transient IpChange $ipChange;
    @Nullable
    public final IPlayStateListener listener;

    public StopDurationInterrupter(@Nullable IPlayStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean interrupted(@Nullable PlayItem item, @Nullable IAudioPlayerWrapper player) {
        IpChange change = $ipChange;
        // When the hook under key "13146" is accepted, the dispatched Boolean replaces the whole
        // check below.
        if (AndroidInstantRuntime.support(change, "13146")) {
            return (Boolean) change.ipc$dispatch("13146", new Object[]{this, item, player});
        }
        IPlayStateListener cr = this.listener;
        // The listener, the item and the player must all be non-null. If any one is missing, no
        // checks run and the method returns false, so playback is never blocked.
        if (cr != null && item != null && player != null) {
            IFeatureSwitch it = ServiceManager.INSTANCE.getService(IFeatureSwitch.class);
            boolean enable;
            if (it != null) {
                enable = it.enable("open_video_config", "audio_stop_duration_tips", "1");
            } else {
                // This fallback is used only when no IFeatureSwitch service is registered. Its
                // last argument, true, means the tips stay enabled when the key is absent.
                enable = AguaManagerImpl.getInstance().getDictValue("open_video_config", "audio_stop_duration_tips", true);
            }

            boolean enableTips = enable;
            // Both conditions are needed to interrupt. If the switch is disabled, the method
            // returns false even for an item inside its stop duration.
            if (enableTips && StopDurationUtil.isInStopDuration(item)) {
                StringBuilder message = (new StringBuilder()).append("[PlayItem=").append(item.name).append(",itemId=");
                DebugLog.log(message.append(item.itemId).append("] Audio is in stop duration").toString());
                // The error is reported before returning true, so the listener receives the item's
                // tips text along with code -209 at the moment playback is refused.
                cr.onError(item, -209, item.stopDurationTips);
                return true;
            }
        }

        return false;
    }
}
