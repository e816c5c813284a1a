package unnamed;

/**
 * The ad server's addresses. The ad server is not part of this program: baseUrl is the setting
 * that points the ad requests and reports at the server that answers them (by default one on
 * this machine).
 */
public final class ApiEndpoints {
    public static String baseUrl = "http://localhost:8090/ads/";

    public static String getRequestUrl() {
        return baseUrl + "request";
    }

    public static String getAdUrl(String adPositionId) {
        return baseUrl + "pos/" + adPositionId + ".json";
    }

    public static String adConfigUrl(String appId) {
        return baseUrl + "config/" + appId;
    }

    public static String reportConfigUrl() {
        return baseUrl + "report/config";
    }

    public static String getReportUrl() {
        return baseUrl + "report";
    }
}
