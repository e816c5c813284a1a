/*
 * Holds the report endpoint and app key as mutable static fields; switchToAlternateServer and
 * setOverseas each overwrite both at once, so the most recent call decides the pair that readers
 * see.
 */
package unnamed;

public final class ReportUrls {
    public static String SERVER_URL = "https://perf-log.example/collect";
    public static String APP_KEY = "APP_KEY_PLACEHOLDER";
    public static String extraTag = "";

    /**
     * 切换到另一个上报地址
     */
    public static void switchToAlternateServer() {
        // Endpoint and key change together so a report never pairs one server with another's key.
        SERVER_URL = "https://account-log.example/collect";
        APP_KEY = "APP_KEY_PLACEHOLDER";
    }

    /**
     * 是否海外
     */
    public static void setOverseas(boolean overseas) {
        if (overseas) {
            SERVER_URL = "https://intl-log.example/collect";
            APP_KEY = "INTL_APP_KEY_PLACEHOLDER";
        } else {
            SERVER_URL = "https://perf-log.example/collect";
            APP_KEY = "APP_KEY_PLACEHOLDER";
        }
    }
}
