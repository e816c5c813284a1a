/* Stand-in for the WindVane H5 container's set-up of its built-in bridge plug-ins, under the name program B calls it
 * by. The container is not rebuilt; of its built-in plug-ins, program B holds the toast, the loading box and the
 * page-to-native notification, which this registers under the names pages call them by. The program's own bridges are registered through its plug-in manager
 * (EventDispatcher). */
package unnamed;

public class CommonPluginRegistry {
    public static void registerAll() {
        JsApiPluginRegistry.register("WVUIToast", new ToastPlugin());
        JsApiPluginRegistry.register("WVUI", new LoadingBoxHandler());
        JsApiPluginRegistry.register("WVStandardEventCenter", new PostNotificationPlugin());
    }
}
