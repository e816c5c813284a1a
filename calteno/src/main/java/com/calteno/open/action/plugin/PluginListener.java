/*
 * Callback interface with a single no-argument method, onClick.
 */
package com.calteno.open.action.plugin;

public interface PluginListener {
    void onClick();
}
