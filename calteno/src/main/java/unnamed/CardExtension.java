package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extra settings a card carries: the like animation resource and its type.
 */
public class CardExtension implements IJSONSerializable {
    public String doLikeResourceId;
    public String doLikeResourceSign;
    public String doLikeResourceUrl;
    public int type;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        doLikeResourceId = jobj.optString("doLikeResourceId", doLikeResourceId);
        doLikeResourceSign = jobj.optString("doLikeResourceSign", doLikeResourceSign);
        doLikeResourceUrl = jobj.optString("doLikeResourceUrl", doLikeResourceUrl);
        type = jobj.optInt("type", type);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("doLikeResourceId", doLikeResourceId);
            jobj.putOpt("doLikeResourceSign", doLikeResourceSign);
            jobj.putOpt("doLikeResourceUrl", doLikeResourceUrl);
            jobj.put("type", type);
        } catch (JSONException e) {
            Logger4.error("CardExtension", e.toString());
        }
        return jobj;
    }
}
