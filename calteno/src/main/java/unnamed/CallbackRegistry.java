/*
 * Keeps a process-wide map from string ids to web value callbacks, so one component can register a
 * callback under an id and another can look it up or drop it by that id.
 */
package unnamed;

import android.webkit.ValueCallback;

import java.util.concurrent.ConcurrentHashMap;

public class CallbackRegistry {
    /**
     * ConcurrentHashMap rejects null keys and values, so a null id or callback makes these calls
     * throw.
     */
    public static ConcurrentHashMap<String, ValueCallback<String>> callbacks = new ConcurrentHashMap<>();

    public static void removeCallback(String id) {
        callbacks.remove(id);
    }

    public static ValueCallback<String> getCallback(String id) {
        return callbacks.get(id);
    }

    public static void putCallback(String id, ValueCallback<String> callback) {
        // Putting an id that already exists replaces the earlier callback.
        callbacks.put(id, callback);
    }
}
