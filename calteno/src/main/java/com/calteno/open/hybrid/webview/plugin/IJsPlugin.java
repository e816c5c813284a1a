/*
 * Declares a plugin that runs a named action against a PluginContext and returns a boolean.
 */
package com.calteno.open.hybrid.webview.plugin;

import androidx.annotation.NonNull;

public interface IJsPlugin {

    boolean execute(@NonNull String action, @NonNull PluginContext context);

}
