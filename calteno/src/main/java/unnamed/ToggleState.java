/*
 * activate calls NioSelectorThread.destroyInstance and deactivate calls createInstance; neither
 * method changes the separate enabled flag.
 */
package unnamed;

public class ToggleState {
    public static void activate() {
        NioSelectorThread.destroyInstance();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void deactivate() {
        NioSelectorThread.createInstance();
    }

    public static boolean enabled = false;
}
