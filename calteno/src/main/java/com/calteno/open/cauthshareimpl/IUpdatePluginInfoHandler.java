/*
 * Receives a replacement PluginInfo pushed by a plugin, as BaseActionPlugin does.
 */
package com.calteno.open.cauthshareimpl;

import com.calteno.open.authshareframework.PluginInfo;

public interface IUpdatePluginInfoHandler {
    void updatePluginInfo(PluginInfo pluginInfo);
}
