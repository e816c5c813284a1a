/*
 * Stand-in for the Flutter engine (io.flutter, an engine no registry serves): it runs no Dart code and
 * draws nothing. It holds the in-process messenger (DartExecutor) and the plug-ins attached to it; on
 * creation it has the app's GeneratedPluginRegistrant register its plug-ins, as the engine does.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final Plugins plugins;

    public FlutterEngine(Context context) {
        plugins = new Plugins(context.getApplicationContext());
        registerGeneratedPlugins();
    }

    /** As the engine does: the app's generated registrant, when the app has one, adds its plug-ins. */
    private void registerGeneratedPlugins() {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, this);
        } catch (ReflectiveOperationException e) {
            // No registrant: no plug-in is added automatically.
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    private final class Plugins implements PluginRegistry {
        private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> attached = new LinkedHashMap<>();
        private final Context applicationContext;

        Plugins(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        @Override
        public void add(FlutterPlugin plugin) {
            if (attached.containsKey(plugin.getClass())) {
                return;
            }
            attached.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(applicationContext, FlutterEngine.this));
        }

        @Override
        public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            return attached.get(pluginClass);
        }
    }
}
