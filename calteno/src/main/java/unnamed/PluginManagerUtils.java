/*
 * Offers a static attach entry point that takes a plugin manager.
 */
package unnamed;

import com.calteno.open.hybrid.webview.plugin.IPluginManager;

public final class PluginManagerUtils {

  public static void attach(IPluginManager pluginManager) {
  }
}
