/*
 * Copies VideoViewManager.getConfig().enableLog into a static flag when the class initializes.
 */
package unnamed;

public final class DebugFlags {
    public static boolean debugEnabled = VideoViewManager.getConfig().enableLog;

    public static void checkFlag(String message) {
        boolean enabled = debugEnabled;
    }
}
