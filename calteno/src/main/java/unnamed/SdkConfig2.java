/*
 * Plain set of SDK settings with built-in defaults and no behaviour. Every field is public and
 * mutable, so whoever builds the instance overrides values directly, and readers get the defaults
 * below for anything left untouched.
 */
package unnamed;

import java.util.Map;

public class SdkConfig2 {
    /**
     * The sample rate is kept as text, not as a number, and defaults to "0".
     */
    public String sampleRate = "0";

    public double errorRate = 0.1;

    /**
     * 300000 ms is 5 minutes.
     */
    public long reportIntervalMs = 300000;

    public int maxRetries = 2;

    public int maxThreads = 2;

    public int maxConnections = 2;

    public String protocol = "http";

    /**
     * host starts as null, while most text settings here start as empty strings.
     */
    public String host = null;

    /**
     * The list settings start as empty arrays, not null, so they can be iterated without a null
     * check unless someone assigns null.
     */
    public String[] whiteList = {};

    public String[] blackList = {};

    public String[] allowedDomains = {};

    public long firstLaunchTime = 0;

    public long lastSyncTime = 0;

    public double samplingFactor = 1.0;

    public double burstFactor = 1.0;

    public boolean debugMode = false;


    public String appKey = "";
    public String appSecret = "";

    public boolean enableCrash = true;

    public boolean enableAnr = true;

    /**
     * Each config gets its own wrapper around an empty JSON object.
     */
    public JsonWrapper rawJson = new JsonWrapper("{}");

    public boolean enableNetwork = true;

    public String region = "";

    /**
     * timeoutSec and timeoutMs are independent fields and neither is derived from the other (30 s
     * against 3000 ms).
     */
    public int timeoutSec = 30;

    public int timeoutMs = 3000;

    /**
     * 1000*60*60*24*5 is 432,000,000 ms, which is 5 days and still fits in an int. The same
     * formula for 25 days would pass Integer.MAX_VALUE.
     */
    public int maxCacheAge = 1000 * 60 * 60 * 24 * 5;

    public int maxStorageAge = 1000 * 60 * 60 * 24 * 5;

    public int batchSize = 10;

    public int priority = 1;

    public String channel = "";

    public String buildId = "";

    public boolean testMode = false;

    public boolean enableLog = true;
    public boolean enableStat = true;

    // 逗号分隔的版本列表
    public String supportedVersions = "1.12.11.0, 1.15.15.0, 1.14.13.0, 1.13.12.0";

    public int queueCapacity = 100;

    public int cacheLevel = 0;
    public String deviceTag = "";
    public boolean enableHook = false;

    public boolean enablePreload = false;

    public boolean enableCompress = false;

    public String extraTag = "";

    public boolean forceUpdate = false;

    public int mode = 0;

    public int minApiLevel = 19;

    public int errorLimit = 0;

    public int maxLogSize = 0;

    public int connectTimeout = 8000;
    public int readTimeout = 5000;

    public boolean enableProxy = false;

    public String versionRange = "3.*";

    public boolean enableOffline = false;

    public int maxDepth = 3;

    public boolean enableCollect = false;

    public boolean enableTrace = true;

    public boolean enableMonitor = true;

    public boolean enableSampling = false;

    public String customScheme = "";

    public String[] excludedPaths = {};
    public String[] includedPaths = {};
    public String[] ignoredEvents = {};

    /**
     * These two maps have no initializer, so extraParams and extraHeaders stay null until they are
     * set.
     */
    public Map<String, Object> extraParams;

    public Map<String, Object> extraHeaders;

    /**
     * 10 * 60 * 1000 is 600,000 ms, which is 10 minutes.
     */
    public int sessionTimeoutMs = (int) (10 * 60 * 1000);

    public boolean autoStart = true;

    public boolean enableAutoRefresh = false;
    public boolean enableBackground = false;

    public int networkRetry = 5;

    public boolean enableEncryption = true;

    public boolean enableGzip = false;

    public boolean enableDns = true;

    public boolean enableIpv6 = true;

    public boolean enableHttps = true;

    public boolean enableDebugDump = false;
    public boolean enableReport  = true;
    public boolean enableBoot  = true;
    public boolean enableScreen  = true;
    public boolean enableAppState  = true;
    public boolean enableLeak  = false;

    public long pollIntervalMs= 1000;
    public long maxEventsPerBatch= 20;

    public boolean enableFlush= true;
    public boolean enableRetain= true;
    public boolean enableBeacon= true;
    public boolean enableWifiCheck= true;
    public int concurrency= 2;

    public boolean enableCrashHook = true;
    public boolean enableBitmap = true;
}
