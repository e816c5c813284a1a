package unnamed;

import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a channel's filter labels (the "filter_label" array of a channel or a timeline
 * card) and picks the label the filter shows.
 */
public final class FilterLabelSelector {

    private static final String FILTER_LABEL = "filter_label";

    private FilterLabelSelector() {
    }

    /** Null when there is no array. */
    public static List<FilterLabel> parseList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<FilterLabel> labels = new ArrayList<>();
        JsonArrayUtils.parseList(array, labels, FilterLabel.class);
        return labels;
    }

    public static JSONArray toJsonArray(List<FilterLabel> labels) {
        return JsonArrayUtils.toJsonArray(labels);
    }

    public static List<FilterLabel> parseFilterLabels(JSONObject json) {
        return json == null ? null : parseList(json.optJSONArray(FILTER_LABEL));
    }

    public static List<FilterLabel> parseLabels(JSONObject json) {
        return parseFilterLabels(json);
    }

    public static JSONArray serializeFilterLabels(List<FilterLabel> labels) {
        return toJsonArray(labels);
    }

    public static JSONArray serializeLabels(List<FilterLabel> labels) {
        return toJsonArray(labels);
    }

    /** The first label, or null when there is none. */
    public static FilterLabel getShowLabel(List<FilterLabel> labels) {
        return labels == null || labels.isEmpty() ? null : labels.get(0);
    }
}
