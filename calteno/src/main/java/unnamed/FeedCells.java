/*
 * Converts a feed block made of an OpMark and a list of ThumbnailItem cells to and from JSON under
 * the keys "op_mark" and "cells". parseFrom fills both fields from a JSON object. serializeTo
 * writes back only the fields that are non-null, so a parsed object emits the same two keys when
 * both were present.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedCells implements IJSONSerializable, InfoFlowJsonConstDef {
    private static transient IpChange $ipChange;

    public OpMark opMark;
    public List<ThumbnailItem> cells;

    @Override
    public void parseFrom(JSONObject json) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27105")) {
            change.ipc$dispatch("27105", new Object[]{this, json});
            return;
        }
        // A null object leaves both fields exactly as they were.
        if (json == null) {
            return;
        }

        // opMark is replaced with a new instance whenever json is non-null; optJSONObject passes
        // null to it when "op_mark" is missing or not an object.
        opMark = new OpMark();
        opMark.parseFrom(json.optJSONObject("op_mark"));

        JSONArray array = json.optJSONArray("cells");
        // Without a "cells" array, cells keeps its previous value rather than being cleared;
        // otherwise the list is presized to the array length before JsonArrayUtils fills it.
        if (array != null) {
            cells = new ArrayList<>(array.length());
            JsonArrayUtils.parseList(array, cells, ThumbnailItem.class);
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27161")) {
            return (JSONObject) change.ipc$dispatch("27161", new Object[]{this});
        }
        final JSONObject json = new JSONObject();

        // Null fields are left out, so a missing key on parse also stays missing on output.
        if (opMark != null) {
            json.put("op_mark", opMark.serializeTo());
        }

        if (cells != null) {
            json.put("cells", JsonArrayUtils.toJsonArray(cells));
        }

        return json;
    }

}
