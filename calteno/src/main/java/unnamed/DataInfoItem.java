package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cell of a data card: a main figure with its title, an extra figure with its title (each a
 * text with its colour), and the page it opens.
 */
public class DataInfoItem implements IJSONSerializable {
    public ThumbnailItem mainData;
    public ThumbnailItem mainTitle;
    public ThumbnailItem extData;
    public ThumbnailItem extTitle;
    public String url;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        mainData = parseText(jobj.optJSONObject("mainData"));
        mainTitle = parseText(jobj.optJSONObject("mainTitle"));
        extData = parseText(jobj.optJSONObject("extData"));
        extTitle = parseText(jobj.optJSONObject("extTitle"));
        url = jobj.optString("url");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("mainData", mainData != null ? mainData.serializeTo() : null);
        jobj.put("mainTitle", mainTitle != null ? mainTitle.serializeTo() : null);
        jobj.put("extData", extData != null ? extData.serializeTo() : null);
        jobj.put("extTitle", extTitle != null ? extTitle.serializeTo() : null);
        jobj.put("url", url);
        return jobj;
    }

    private static ThumbnailItem parseText(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }
        ThumbnailItem text = new ThumbnailItem();
        text.parseFrom(jobj);
        return text;
    }
}
