package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

import unnamed.LlvoFlutterPlugin;
import unnamed.OceanRecordPlugin;
import unnamed.TorchFlutterUikitPlugin;
import unnamed.VideoPlayerPlugin;

/**
 * The registrant the Flutter tool generates for the app (the first commit does not hold it): the
 * engine calls it when it is made, and it registers the app's plug-ins that take a registrar. A
 * plug-in that fails to register is logged and the rest still register.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(FlutterEngine flutterEngine) {
        ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
        try {
            LlvoFlutterPlugin.register(shimPluginRegistry.registrarFor("unnamed.LlvoFlutterPlugin"));
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin llvo_flutter, unnamed.LlvoFlutterPlugin", e);
        }
        try {
            OceanRecordPlugin.registerWith(shimPluginRegistry.registrarFor("unnamed.OceanRecordPlugin"));
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ocean_record, unnamed.OceanRecordPlugin", e);
        }
        try {
            TorchFlutterUikitPlugin.registerWith(shimPluginRegistry.registrarFor("unnamed.TorchFlutterUikitPlugin"));
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin torch_flutter_uikit, unnamed.TorchFlutterUikitPlugin", e);
        }
        try {
            VideoPlayerPlugin.registerWith(shimPluginRegistry.registrarFor("unnamed.VideoPlayerPlugin"));
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin video_player, unnamed.VideoPlayerPlugin", e);
        }
    }
}
