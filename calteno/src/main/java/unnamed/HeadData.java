package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONObject;

/**
 * One head cell of a list card's table, kept as the server sent it.
 */
public class HeadData implements IJSONSerializable {
    public JSONObject data = new JSONObject();

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj != null) {
            data = jobj;
        }
    }

    @Override
    public JSONObject serializeTo() {
        return data;
    }
}
