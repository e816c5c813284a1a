package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed item as the channel lists parse it from the server; its sub items are items of the
 * same kind. ArticleItem's sub_items holds the same items.
 */
public class ArticleItem2 extends ArticleItem {
    public List<ArticleItem2> sub_items;
    public ColumnLayoutData formInfo;

    public static ArticleItem2 parse(JSONObject jobj) {
        ArticleItem2 item = new ArticleItem2();
        item.parseFrom(jobj);
        return item;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        super.parseFrom(jobj);
        JSONArray array = jobj.optJSONArray("sub_items");
        if (array != null) {
            sub_items = new ArrayList<>();
            JsonArrayUtils.parseList(array, sub_items, ArticleItem2.class);
            super.sub_items = new ArrayList<>(sub_items);
        }
        JSONObject formJson = jobj.optJSONObject("formInfo");
        if (formJson != null) {
            formInfo = new ColumnLayoutData();
            formInfo.parseFrom(formJson);
        }
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = super.serializeTo();
        if (formInfo != null) {
            try {
                jobj.put("formInfo", formInfo.serializeTo());
            } catch (JSONException ignored) {
            }
        }
        return jobj;
    }
}
