/*
 * Holds login and client settings as public mutable fields with defaults, such as caching, HTTPS
 * and retry on, and debug, logging, stats and encryption off; only the user ID also has an
 * accessor pair.
 */
package unnamed;

public class LoginConfig {
    /** 用户ID */
    public String uid;
    public String clientId;
    public String sessionId;
    public String deviceId;
    public boolean debugEnabled = false;
    public boolean loggingEnabled = false;
    public boolean cacheEnabled = true;
    public long connectTimeout = 5000;
    public long readTimeout = 10000;
    public long writeTimeout = 10000;
    public boolean httpsEnabled = true;
    public boolean retryEnabled = true;
    public String storageDir = "efs";
    public boolean statsEnabled = false;
    public boolean encryptEnabled = false;
    public String appVersion;
    public String bsVersion;
    public String bSerial;

    /**
     * 获取用户ID
     * @return 用户ID
     */
    public String getUid() {
        return uid;
    }

    /**
     * 设置用户ID
     * @param uid 用户ID
     */
    public void setUid(final String uid) {
        // Logs the new UID under "WPK.UD" when either EnvironmentFlags flag is on; the value is
        // stored either way.
        if (EnvironmentFlags.isSecondFlagEnabled() ||
                EnvironmentFlags.isFirstFlagEnabled()) {
            WpkLog.info("WPK.UD", "UID is " + uid);
        }
        this.uid = uid;
    }
}
