/*
 * Supplies the time-off choices for TV audio and reacts when the timer ends. createItems puts the
 * no-setup item first, then the options parsed from the live_feature config or, when those yield
 * none, from an app meta-data entry. notifyFinish runs the base handling and then pauses
 * TvAudioManager playback. reportTimeOff maps a list position to its track and sends that as a
 * click event.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvAudioTimeOffMenu extends TimeOffController {
    private static transient IpChange $ipChange;

    @Override
    @NonNull
    public List<TrackItem> createItems() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42935")) {
            return (List) change.ipc$dispatch("42935", new Object[]{this});
        }
        List<TrackItem> items = new ArrayList<>();
        // The no-setup entry always leads, so configured options start at index 1.
        items.add(TrackItem.createNoSetup());
        items.addAll(loadOptions());
        return items;
    }

    @Override
    public void notifyFinish() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42936")) {
            change.ipc$dispatch("42936", new Object[]{this});
            return;
        }

        super.notifyFinish();

        Logger4.log(this.logTag, "暂停听电视");

        // Called after the base handling; pauseIfPlaying acts only on audio that is playing.
        TvAudioManager.getInstance().pauseIfPlaying();
    }

    @NonNull
    public final List<TrackItem> loadOptions() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42931")) {
            return (List) change.ipc$dispatch("42931", new Object[]{this});
        }

        String tracksConfig = AguaManagerImpl.getInstance().getDictValue("live_feature", "tv_audio_time_off_options", "");
        List<TrackItem> options = TrackItem.parseList(tracksConfig);

        // When the config gives no options, the meta-data is parsed instead; if that also gives
        // none, createItems shows only the no-setup entry.
        if (!CollectionUtils3.isCollectionEmpty(options)) {
            return options;
        }

        return TrackItem.parseList(AppUtils.getMetaData(AppContextHolder3.getAppContext(), "com.calteno.open.live.tvAudioTimeOffOptions"));
    }

    public void reportTimeOff(@Nullable Map<String, String> customArgs, int pos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42938")) {
            change.ipc$dispatch("42938", new Object[]{this, customArgs, pos});
            return;
        }

        List<TrackItem> items = getItems();
        // Positions outside the item list, e.g. -1 or a value equal to its size, are dropped
        // without a report.
        if (pos < 0 || pos >= items.size()) {
            return;
        }

        // A supplied map is written to directly, so the caller sees the added time_setup entry;
        // only a null map gets a fresh one.
        if (customArgs == null) {
            customArgs = new HashMap<>();
        }

        customArgs.put("time_setup", items.get(pos).getTrack());
        PlayAreaTracker.trackClick("play_area", "time_close_btn", customArgs);
    }
}
