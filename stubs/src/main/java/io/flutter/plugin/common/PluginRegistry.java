/*
 * Stand-in for the Flutter engine's older plug-in registry (io.flutter, an engine no registry serves):
 * the Registrar hands a plug-in the messenger, the context and the activity.
 */
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();

        Context context();

        Activity activity();
    }
}
