/* Stand-in for the WindVane H5 container's set-up of its built-in bridge plug-ins, under the name program B calls it
 * by. The container is not rebuilt and brings no plug-ins of its own: the program's bridges are registered through
 * its plug-in manager (EventDispatcher). */
package unnamed;

public class CommonPluginRegistry {
    public static void registerAll() {
    }
}
