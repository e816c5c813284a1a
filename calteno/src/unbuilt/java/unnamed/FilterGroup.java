/*
 * Maps a filter group between JSON and fields: parseFrom reads "id", "is_default", "title" and the
 * "lists" array of FilterItem, and serializeTo writes the same keys back, converting lists with
 * JsonListUtils.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 过滤分组对象
 */
public class FilterGroup implements IJSONSerializable, InfoFlowJsonConstDef {
    private static transient IpChange $ipChange;
    public String groupId;
    public boolean isDefault;
    public String  title;
    public List<FilterItem> lists;

    @Override
    public void parseFrom(JSONObject jo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27664")) {
            change.ipc$dispatch("27664", new Object[]{this, jo});
            return;
        }
        // A null object leaves every field as it was.
        if (jo == null) {
            return;
        }

        // Missing keys give the opt defaults: empty strings and false.
        groupId = jo.optString("id");
        isDefault = jo.optBoolean("is_default");
        title = jo.optString("title");

        try {
            // Without a "lists" array, getJSONArray throws before lists is reassigned, so lists
            // keeps its previous value, which is null on a fresh object.
            JSONArray array = jo.getJSONArray("lists");
            lists = new ArrayList<>();
            JsonListUtils.fillList(array, lists, FilterItem.class);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27713")) {
            return (JSONObject) change.ipc$dispatch("27713", new Object[]{this});
        }
        JSONObject jo = new JSONObject();

        jo.put("id", groupId);
        jo.put("is_default", isDefault);
        jo.put("title", title);
        // Writes the current lists field, which is null unless parseFrom found a "lists" array or
        // it was assigned directly.
        jo.put("lists", JsonListUtils.toJsonArray(lists));

        return jo;
    }
}
