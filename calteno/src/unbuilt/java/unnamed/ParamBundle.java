/*
 * Collects key-value parameters in a HashMap and exposes them as a Payload whose text form and
 * byte size both come from the map rendered as JSON.
 */
package unnamed;

import com.meizu.tracker.Payload;

import java.util.HashMap;
import java.util.Map;

public class ParamBundle implements Payload {

    public final String tag = ParamBundle.class.getSimpleName();
    public final HashMap<String, Object> params = new HashMap<>();

    @Override
    public long getByteSize() {
        // Measures the full JSON text from toString, so the whole map is rendered again on every
        // call.
        return MapUtils.utf8Length(this.toString());
    }

    @Override
    public void add(String key, String value) {
        // Null or empty strings are dropped without storing the key; putValue drops only null, so
        // empty strings can enter the map there.
        if (value == null || value.isEmpty()) {
            Logger.g(this.tag, "The keys value is empty, returning without adding key: " + key);
        } else {
            this.params.put(key, value);
        }
    }

    @Override
    public Map getMap() {
        return this.params;
    }

    public void putValue(String key, Object value) {
        if (value == null) {
            Logger.g(this.tag, "The keys value is empty, returning without adding key: " + key);
        } else {
            this.params.put(key, value);
        }
    }

    public void addAll(Map<String, Object> m) {
        if (m == null) {
            Logger.g(this.tag, "Map passed in is null, returning without adding map.");
        } else {
            // putAll copies every entry, including null or empty values that add and putValue
            // would reject.
            this.params.putAll(m);
        }
    }

    @Override
    public String toString() {
        return MapUtils.toJsonObject(this.params).toString();
    }
}
