/*
 * Static logging entry points that check the public, mutable DEBUG flag before acting.
 */
package unnamed;

public class LogUtils4 {

    public static boolean DEBUG = true;

    public static void logThrowable(Throwable throwable) {
        if (DEBUG) {
        }
    }

    public static void logMessage(String message, String logLevel) {
        if (DEBUG) {
        }
    }
}
