/*
 * Supplies the time-off choices for the video player. It puts a fixed no-setup item first,
 * followed by options parsed from a config dictionary. When the config yields none, it falls back
 * to app metadata. reportCloseClick sends a play_area click event for the chosen position. It adds
 * that item's track value as time_setup to the caller's parameters.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinyVideoTimeOffProvider extends TimeOffController {

    @NonNull
    @Override
    public List<TrackItem> createItems() {
        final List<TrackItem> items = new ArrayList<>();
        items.add(TrackItem.createNoSetup());
        // data from config
        items.addAll(loadTimeOffOptions());
        return items;
    }

    /**
     * load options from config or resource
     */
    @NonNull
    public final List<TrackItem> loadTimeOffOptions() {
        // The config lookup uses an empty string as its default when no value is set.
        final List<TrackItem> items = TrackItem.parseList(AguaManagerImpl.getInstance().getDictValue(
                    "tiny_video_config",
                    "tiny_video_time_off_options",
                    "")
                );

        // The metadata fallback is used whenever the config list is null or empty.
        if (!CollectionUtils3.isCollectionEmpty(items)) {
            return items;
        }

        return TrackItem.parseList(AppUtils.getMetaData(
                AppContextHolder3.getContext(),
                "com.calteno.open.immersivevideo.tinyVideoTimeOffOptions"));
    }

    public void reportCloseClick(@Nullable Map<String, String> eventParams, int position) {
        final List<TrackItem> items = getItems();
        // Out-of-range positions, including negatives, send no event.
        if (position >= 0 && position < items.size()) {
            // A fresh map is filled, so the caller's map is left unchanged.
            final Map<String, String> params = new HashMap<>();
            if (eventParams != null) {
                params.putAll(eventParams);
            }

            final TrackItem item = items.get(position);
            params.put("time_setup", item.getTrack());

            PlayAreaTracker.trackClick(
                    "play_area",
                    "time_close_btn",
                    params
            );
        }
    }

}
