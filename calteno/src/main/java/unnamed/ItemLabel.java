/*
 * Holds one label of a feed item and converts it to and from JSON, with parseList reading a
 * parent's "item_label" array into a list of labels.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemLabel implements IJSONSerializable, InfoFlowJsonConstDef {

    public long id;
    public String content;
    public int type;
    public int color;

    @Nullable
    public static List<ItemLabel> parseList(JSONObject jObject) {
        if (null == jObject) {
            return null;
        }
        // Stays null, not an empty list, when the key is missing or the array is empty, so callers
        // must null-check.
        List<ItemLabel> itemLabels = null;
        JSONArray jItemLabels = jObject.optJSONArray("item_label");
        if (jItemLabels != null && jItemLabels.length() > 0) {
            itemLabels = new ArrayList<ItemLabel>();
            JsonArrayUtils.parseArray(jItemLabels, itemLabels, ItemLabel.class);
        }

        return itemLabels;
    }

    @Override
    public void parseFrom(JSONObject jObject) {
        if (jObject == null) {
            return;
        }
        // The opt getters give defaults instead of throwing on missing or mistyped keys, so a
        // partial object still parses.
        this.id = jObject.optLong("id");
        this.content = jObject.optString("content");
        this.type = jObject.optInt("type");
        this.color = jObject.optInt("color");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jObject = new JSONObject();
        // Keys match parseFrom, so this output reads back through it.
        jObject.put("id", this.id);
        jObject.put("type", this.type);
        jObject.put("content", this.content);
        jObject.put("color", this.color);
        return jObject;
    }
}
