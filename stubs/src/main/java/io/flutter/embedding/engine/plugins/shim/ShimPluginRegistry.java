/*
 * Stand-in for the Flutter engine's ShimPluginRegistry (io.flutter, an engine no registry serves): it
 * lets an older plug-in register on a FlutterEngine. A registrar gives the engine's messenger, the
 * application context, the engine's textures, one platform view registry and, as no activity is attached
 * to the stand-in engine, no activity.
 */
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.List;

public class ShimPluginRegistry {
    private final FlutterEngine flutterEngine;
    private final Aggregator aggregator = new Aggregator();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();

    public ShimPluginRegistry(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        flutterEngine.getPlugins().add(aggregator);
    }

    public PluginRegistry.Registrar registrarFor(String pluginKey) {
        return new ShimRegistrar();
    }

    private static final class Aggregator implements FlutterPlugin {
        FlutterPluginBinding binding;

        @Override
        public void onAttachedToEngine(FlutterPluginBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onDetachedFromEngine(FlutterPluginBinding binding) {
            this.binding = null;
        }
    }

    private final class ShimRegistrar implements PluginRegistry.Registrar {
        private final List<PluginRegistry.ViewDestroyListener> viewDestroyListeners = new ArrayList<>();

        @Override
        public BinaryMessenger messenger() {
            return flutterEngine.getDartExecutor();
        }

        @Override
        public Context context() {
            return aggregator.binding == null ? null : aggregator.binding.getApplicationContext();
        }

        @Override
        public Activity activity() {
            return null;
        }

        @Override
        public TextureRegistry textures() {
            return flutterEngine.getRenderer();
        }

        @Override
        public PlatformViewRegistry platformViewRegistry() {
            return platformViewRegistry;
        }

        @Override
        public PluginRegistry.Registrar addViewDestroyListener(PluginRegistry.ViewDestroyListener listener) {
            viewDestroyListeners.add(listener);
            return this;
        }
    }
}
