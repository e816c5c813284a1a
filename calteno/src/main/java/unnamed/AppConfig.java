/*
 * Mutable process-wide static settings, plus a getter that returns a fixed version string.
 */
package unnamed;

public final class AppConfig {

    public static String digestAlgorithm = "MD5";

    public static boolean httpsEnabled = true;

    public static boolean verifyEnabled = true;

    public static boolean debugEnabled;

    public static String serverHost = "api.server.example";

    public static String getVersion() {
        return "6.1.1BR001B1127";
    }
}
