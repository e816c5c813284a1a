package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cell of a data card: a main figure with its title, an extra figure with its title, and the
 * page it opens.
 */
public class DataInfoItem implements IJSONSerializable {
    public String mainData;
    public String mainTitle;
    public String extData;
    public String extTitle;
    public String url;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        mainData = jobj.optString("mainData");
        mainTitle = jobj.optString("mainTitle");
        extData = jobj.optString("extData");
        extTitle = jobj.optString("extTitle");
        url = jobj.optString("url");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("mainData", mainData);
        jobj.put("mainTitle", mainTitle);
        jobj.put("extData", extData);
        jobj.put("extTitle", extTitle);
        jobj.put("url", url);
        return jobj;
    }
}
