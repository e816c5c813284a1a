package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cleans a cached item's extras in place.
 */
public final class JsonUtils3 {

    private JsonUtils3() {
    }

    /** Drops the keys whose value is JSON null, so optString and the like give their defaults. */
    public static void normalize(JSONObject json) {
        if (json == null) {
            return;
        }
        List<String> nulls = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (json.isNull(key)) {
                nulls.add(key);
            }
        }
        for (String key : nulls) {
            json.remove(key);
        }
    }
}
