/*
 * Gson-mapped option holding display text, a numeric value and a track key. parseList decodes a
 * JSON array and keeps only usable entries, and createNoSetup builds the fixed "no setup" entry.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrackItem {
    @SerializedName("text")
    @Nullable
    private String text;
    @SerializedName("value")
    private long value;
    @SerializedName("track")
    @Nullable
    private String track;

    public TrackItem(@Nullable String text, long value, @Nullable String track) {
        this.text = text;
        this.value = value;
        this.track = track;
    }

    @NonNull
    public static List<TrackItem> parseList(@Nullable String jsonString) {
        List<TrackItem> list = new ArrayList<>();
        if (StringUtils.isNotEmpty(jsonString)) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds TrackItem
            // objects rather than maps.
            List<TrackItem> itemList = JsonUtils.fromJson(jsonString, new TypeToken<List<TrackItem>>() {
            }.getType());
            if (itemList != null) {
                for (TrackItem item : itemList) {
                    if (StringUtils.isNotEmpty(item.getText()) && 10 <= item.getValue() && item.getValue() <= 12 * 60 * 60) {
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    @NonNull
    public static TrackItem createNoSetup() {
        // Value 0 fails parseList's range check, so this entry can never come from JSON.
        return new TrackItem(ResHelper.getString(R.string.no_setup), 0, "no_setup");
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getTrack() {
        return track;
    }

    public long getValue() {
        return value;
    }
}
