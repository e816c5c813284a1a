/*
 * Stand-in for the Flutter engine's older plug-in registry (io.flutter, an engine no registry serves):
 * the Registrar hands a plug-in the messenger, the context, the activity, the engine's textures and its
 * platform view registry, and keeps the listeners told when the view goes.
 */
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.TextureRegistry;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();

        Context context();

        Activity activity();

        TextureRegistry textures();

        PlatformViewRegistry platformViewRegistry();

        Registrar addViewDestroyListener(ViewDestroyListener listener);
    }

    interface ViewDestroyListener {
        boolean onViewDestroy(FlutterNativeView view);
    }
}
