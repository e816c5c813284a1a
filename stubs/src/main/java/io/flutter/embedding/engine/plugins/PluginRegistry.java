/*
 * Stand-in for the Flutter engine's plug-in registry (io.flutter, an engine no registry serves): adding a
 * plug-in attaches it to the engine once; it is found again by its class.
 */
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);
}
