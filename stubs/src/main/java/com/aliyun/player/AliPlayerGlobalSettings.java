package com.aliyun.player;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Aliyun engine's global settings (the engine is not rebuilt): keeps what it is
 * told; clearCaches empties the local cache folder.
 */
public class AliPlayerGlobalSettings {
    static final Map<Integer, Integer> options = new HashMap<>();
    static final Map<String, String> dnsResolve = new HashMap<>();
    static boolean useHttp2;
    static boolean localCacheEnabled;
    static String localCacheDir;

    public static void setOption(int option, int value) {
        options.put(option, value);
    }

    public static void setUseHttp2(boolean use) {
        useHttp2 = use;
    }

    public static void setDNSResolve(String hostAndPort, String ip) {
        dnsResolve.put(hostAndPort, ip);
    }

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
        localCacheEnabled = enable;
        AliPlayerGlobalSettings.localCacheDir = localCacheDir;
    }

    public static void setCacheFileClearConfig(long expireMin, long maxCapacityMB, long freeStorageMB) {
    }

    public static void clearCaches() {
        File[] files = localCacheDir == null ? null : new File(localCacheDir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
