package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The greeting a card shows: its date and text.
 */
public class GreetingInfo implements IJSONSerializable {
    public String date;
    public String content;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        date = jobj.optString("date", date);
        content = jobj.optString("content", content);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("date", date);
            jobj.putOpt("content", content);
        } catch (JSONException e) {
            Logger4.error("GreetingInfo", e.toString());
        }
        return jobj;
    }
}
