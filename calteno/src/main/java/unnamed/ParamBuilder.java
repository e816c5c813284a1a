package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON answer to a page call; a kept-alive answer leaves the page's callback in place for more answers.
 */
public class ParamBuilder {
    private JSONObject data = new JSONObject();

    public void setData(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public void addData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public String getString(String key, String fallback) {
        return data.optString(key, fallback);
    }

    public void setKeepAlive() {
        addData("keepAlive", true);
    }

    public String toJsonString() {
        return data.toString();
    }
}
