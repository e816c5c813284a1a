/*
 * Static Flutter-embedding helpers, independent of each other. They turn a Bundle into a plain
 * map, prefix a string with a random UUID, find the first FlutterView in a view tree, and look up
 * the o50 plugin on an engine.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class PluginUtils3 {
    public static Map<Object, Object> bundleToMap(Bundle bundle) {
        Map<Object, Object> map = new HashMap<>();
        // A null or empty bundle gives an empty map, never null.
        if (bundle != null && !bundle.keySet().isEmpty()) {
            Iterator keyIterator = bundle.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                Object o = bundle.get(key);
                // Nested bundles are converted recursively; null values are skipped, so their keys
                // are absent from the map.
                if (o instanceof Bundle) {
                    map.put(key, bundleToMap(bundle.getBundle(key)));
                } else if (o != null) {
                    map.put(key, o);
                }
            }
        }

        return map;
    }

    public static String prefixWithUuid(String str) {
        // The result is a 36-character random UUID, an underscore, then str.
        return UUID.randomUUID().toString() + "_" + str;
    }

    public PluginUtils3() {
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, children are
     * visited in index order, and the first match is returned.
     */
    public static FlutterView findFlutterView(View view) {
        if (view instanceof FlutterView) {
            return (FlutterView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                FlutterView fv = findFlutterView(viewGroup.getChildAt(i));
                if (fv != null) {
                    return fv;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public static o50 findPlugin(FlutterEngine engine) {
        if (engine == null) {
            return null;
        } else {
            Class pluginClazz;

            try {
                // Looks the plugin up by the class of o50; any lookup or cast error returns null.
                pluginClazz = Class.forName(o50.class.getName());
                return (o50) engine.getPlugins().get(pluginClazz);
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
