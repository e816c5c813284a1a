package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object from text; null for empty or malformed text.
 */
public final class JsonObjectUtils {

    private JsonObjectUtils() {
    }

    @Nullable
    public static JSONObject parse(@Nullable String json) {
        if (StringUtils5.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public static JSONObject parseJsonObject(@Nullable String json) {
        return parse(json);
    }
}
