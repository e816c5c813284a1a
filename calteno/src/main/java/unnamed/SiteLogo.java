package unnamed;

import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The site logo of a feed item: the source's name and icon, shown in the card's bottom bar, and
 * the editors' names.
 */
public class SiteLogo implements IJSONSerializable {
    public String name;
    public Thumbnail icon;
    public List<String> editors_name;

    public String getName() {
        return name;
    }

    public List<String> getEditorsName() {
        return editors_name;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        name = jobj.optString("name", name);
        icon = Thumbnail.parse(jobj.optJSONObject("icon"));
        JSONArray editors = jobj.optJSONArray("editors_name");
        if (editors != null) {
            editors_name = JsonArrayUtils.toStringList(editors);
        }
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("name", name);
            if (icon != null) {
                jobj.put("icon", icon.serializeTo());
            }
            if (editors_name != null) {
                jobj.put("editors_name", new JSONArray(editors_name));
            }
        } catch (JSONException e) {
            Logger4.error("SiteLogo", e.toString());
        }
        return jobj;
    }
}
