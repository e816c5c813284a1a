// Stand-in for the WindVane H5 container's plug-in registry: the bridge finds a page call's handler here by name.
package android.taobao.windvane.jsbridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVPluginManager {
    private static final Map<String, WVApiPlugin> sPlugins = new ConcurrentHashMap<>();

    public static void registerPlugin(String name, WVApiPlugin plugin) {
        sPlugins.put(name, plugin);
    }

    public static WVApiPlugin getPlugin(String name) {
        return name == null ? null : sPlugins.get(name);
    }
}
