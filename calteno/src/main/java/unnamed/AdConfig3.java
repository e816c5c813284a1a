package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad slot an item stands for.
 */
public class AdConfig3 implements IJSONSerializable {
    public String ad_type;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        ad_type = jobj.optString("ad_type", ad_type);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("ad_type", ad_type);
        } catch (JSONException e) {
            Logger4.error("AdConfig3", e.toString());
        }
        return jobj;
    }
}
