package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw JSON of the SDK config, with the embed-view list read from it and replaceable by the set-up.
 */
public class JsonWrapper {
    public final String json;
    public String embedViewEnableList;

    public JsonWrapper(String json) {
        this.json = json;
        try {
            embedViewEnableList = new JSONObject(json).optString("embedViewEnableList", null);
        } catch (JSONException e) {
            embedViewEnableList = null;
        }
    }
}
