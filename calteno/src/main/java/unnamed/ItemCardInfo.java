package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A card that lists several feed items under one title and icon.
 */
public class ItemCardInfo extends ArticleBase {
    public String title;
    public String iconUrl;
    public List<ArticleBase> items = new ArrayList<>();

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        title = json.optString("title", title);
        iconUrl = json.optString("icon_url", iconUrl);
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
            items = new ArrayList<>();
            JsonArrayUtils.parseList(array, items, ArticleItem2.class);
        }
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject json = super.serializeTo();
        try {
            json.putOpt("title", title);
            json.putOpt("icon_url", iconUrl);
            json.put("items", JsonArrayUtils.toJsonArray(items));
        } catch (org.json.JSONException e) {
            Logger4.error("ItemCardInfo", e.toString());
        }
        return json;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
