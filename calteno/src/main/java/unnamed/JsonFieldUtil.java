package unnamed;

import org.json.JSONObject;

/** Reads one text field of a JSON object; a missing field or object answers the default. */
public class JsonFieldUtil {

    public static String getString(JSONObject json, String key) {
        return getStringOrDefault(json, key, null);
    }

    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        return json == null || !json.has(key) || json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
    }
}
