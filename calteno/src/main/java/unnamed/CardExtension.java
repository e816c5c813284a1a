package unnamed;

import com.calteno.open.feeds.model.api.bean.dataitem.Liked;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Extra settings a card carries: the like animation resource and its type, and the like styles.
 */
public class CardExtension implements IJSONSerializable {
    public String doLikeResourceId;
    public String doLikeResourceSign;
    public String doLikeResourceUrl;
    public int type;
    public List<Liked> doLikeList;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        doLikeResourceId = jobj.optString("doLikeResourceId", doLikeResourceId);
        doLikeResourceSign = jobj.optString("doLikeResourceSign", doLikeResourceSign);
        doLikeResourceUrl = jobj.optString("doLikeResourceUrl", doLikeResourceUrl);
        type = jobj.optInt("type", type);
        doLikeList = Liked.parseList(jobj);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("doLikeResourceId", doLikeResourceId);
            jobj.putOpt("doLikeResourceSign", doLikeResourceSign);
            jobj.putOpt("doLikeResourceUrl", doLikeResourceUrl);
            jobj.put("type", type);
            if (doLikeList != null) {
                jobj.put("like_list", JsonArrayUtils.toJsonArray(doLikeList));
            }
        } catch (JSONException e) {
            Logger4.error("CardExtension", e.toString());
        }
        return jobj;
    }
}
