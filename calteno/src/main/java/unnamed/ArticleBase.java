package unnamed;

import org.json.JSONObject;

/**
 * The content of a feed item: the fields every item carries, kept in and read back from its JSON.
 */
public class ArticleBase implements com.calteno.open.feeds.model.api.utils.IJSONSerializable {
    public String id;
    public String recoid;
    public String transfer_info;
    public long grab_time;
    public int content_source;
    public boolean onTop;
    public String aggregatedId;
    public String aggregatedTitle;
    public int aggregatedStyle;
    public int aggregateType;
    public int aggregatedIdIndexOfList;
    public int item_type;
    public int style_type;

    public void parseFrom(JSONObject json) {
        id = json.optString("id", id);
        recoid = json.optString("recoid", recoid);
        transfer_info = json.optString("transfer_info", transfer_info);
        grab_time = json.optLong("grab_time", grab_time);
        content_source = json.optInt("content_source", content_source);
        onTop = json.optBoolean("on_top", onTop);
        aggregatedId = json.optString("aggregated_id", aggregatedId);
        aggregatedTitle = json.optString("aggregated_title", aggregatedTitle);
        aggregatedStyle = json.optInt("aggregated_style", aggregatedStyle);
        aggregateType = json.optInt("aggregate_type", aggregateType);
        item_type = json.optInt("item_type", item_type);
        style_type = json.optInt("style_type", style_type);
    }

    public JSONObject serializeTo() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
            json.putOpt("recoid", recoid);
            json.putOpt("transfer_info", transfer_info);
            json.put("grab_time", grab_time);
            json.put("content_source", content_source);
            json.put("on_top", onTop);
            json.putOpt("aggregated_id", aggregatedId);
            json.putOpt("aggregated_title", aggregatedTitle);
            json.put("aggregated_style", aggregatedStyle);
            json.put("aggregate_type", aggregateType);
            json.put("item_type", item_type);
            json.put("style_type", style_type);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    public String getUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String toSimpleString() {
        return getClass().getSimpleName() + "{id=" + id + "}";
    }
}
