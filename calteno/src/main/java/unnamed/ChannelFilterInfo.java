/*
 * Extends ArticleBase with a timestamp and a list of filter labels: parseFrom and serializeTo
 * first let the base class handle its own JSON, then read or write "time" and delegate the label
 * list to FilterLabelSelector, which writes it under "filter_label".
 */
package unnamed;

import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFilterInfo extends ArticleBase {

    public List<FilterLabel> filterLabels;

    public long time;

    public ChannelFilterInfo() {
        super();
    }

    public ChannelFilterInfo(long time) {
        this.time = time;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        // A null object leaves every field, including the base class's, unchanged.
        if (jobj == null) {
            return;
        }
        super.parseFrom(jobj);
        // optLong yields 0 when "time" is absent or not a number.
        this.time = jobj.optLong("time");
        this.filterLabels = FilterLabelSelector.parseLabels(jobj);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = super.serializeTo();
        try {
            jobj.put("time", time);
            jobj.put("filter_label", FilterLabelSelector.serializeLabels(filterLabels));
        } catch (JSONException ignored) {
        }

        return jobj;
    }
}
