/*
 * Holds process-wide settings for the UniAccountHelper login flow in public static fields that any
 * caller may read or overwrite. The setters only assign and do no checks.
 */
package unnamed;

import com.unicom.online.account.shield.ResultListener;
import com.unicom.online.account.shield.UniAccountHelper;

public final class UniAuthConfig {
    public static String sdkAppId = "";
    public static String sdkAppKey = "";
    public static String accessToken = "";
    public static String sessionId = "";
    /**
     * Stays 0 until setTimeoutMillis or setStartTime is called.
     */
    public static long timeoutMillis = 0L;
    public static long startTime = 0L;
    public static String operator = "CU";

    public static void setStartTime(long startTime) {
        UniAuthConfig.startTime = startTime;
    }

    public static void setOperator(String cmccOperator) {
        UniAuthConfig.operator = cmccOperator;
    }

    public static void setTimeoutMillis(long timeoutMillis) {
        UniAuthConfig.timeoutMillis = timeoutMillis;
    }

    public static void setAccessToken(String accessToken) {
        UniAuthConfig.accessToken = accessToken;
    }

    public static void setSdkAppKey(String sdkAppKey) {
        UniAuthConfig.sdkAppKey = sdkAppKey;
    }

    public static void setSessionId(String sessionId) {
        UniAuthConfig.sessionId = sessionId;
    }

    public static UniAccountHelper.Language language;
    public static ResultListener resultListener = null;

    public UniAuthConfig() {
    }

    static {
        // language is set to simplified Chinese when the class is initialised.
        language = UniAccountHelper.Language.SIMPLECHINESE;
    }

    /**
     * Returns false for null, empty, whitespace-only and the exact text "null". The "null" check
     * uses the untrimmed string, so " null " returns true.
     */
    public static Boolean isNonEmptyString(String str) {
        return str != null && str.length() != 0 && str.trim().length() != 0 && !"null".equals(str) && !str.equals("") ? true : false;
    }
}
