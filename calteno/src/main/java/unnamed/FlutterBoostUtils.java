package unnamed;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

import java.util.Map;

/**
 * Static access to FlutterBoost's current activity and engine.
 */
public class FlutterBoostUtils {
    public static Activity getCurrentActivity() {
        return FlutterBoost.j().f();
    }

    public static DartExecutor getDartExecutor2() {
        // Returns null when there is no engine.
        return FlutterBoost.j().g() == null ? null : FlutterBoost.j().g().getDartExecutor();
    }

    public static PluginRegistry getPluginRegistry() {
        return FlutterBoost.j().g() == null ? null : FlutterBoost.j().g().getPlugins();
    }

    /**
     * The cast is unchecked, so a value of another type fails at the caller's use site, not here.
     * A missing key or a null value gives defaultValue. map must not be null.
     */
    public static <T> T getMapValue(Map<String, Object> map, String key, T defaultValue) {

        Object value = map.get(key);
        if (value == null) {
            return defaultValue;
        }
        return (T) value;

    }

    /**
     * Whether a page parameter goes to the pages as it is: a string, a boolean or a number. Other
     * values (null among them) are handed on as JSON.
     */
    public static boolean isBasicValue(Object value) {
        return value instanceof String || value instanceof Boolean || value instanceof Number;
    }
}
