// Stand-in for the MTOP gateway SDK's per-instance settings: each value the app sets is kept under its instance id.
package mtopsdk.mtop.intf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.network.Call;
import mtopsdk.security.LocalInnerSignImpl;

public class MtopSetting {
    public static final Map<String, Map<String, Object>> SETTINGS = new ConcurrentHashMap<>();

    private static void put(String instanceId, String key, Object value) {
        SETTINGS.computeIfAbsent(instanceId, k -> java.util.Collections.synchronizedMap(new java.util.HashMap<>())).put(key, value);
    }

    public static void setEnableProperty(String instanceId, String property, boolean enable) {
        put(instanceId, property, enable);
    }

    public static void setMtopDomain(String instanceId, String onlineDomain, String preDomain, String dailyDomain) {
        put(instanceId, "domain.online", onlineDomain);
        put(instanceId, "domain.pre", preDomain);
        put(instanceId, "domain.daily", dailyDomain);
    }

    public static void setISignImpl(String instanceId, LocalInnerSignImpl sign) {
        put(instanceId, "sign", sign);
    }

    public static void setAppVersion(String instanceId, String appVersion) {
        put(instanceId, "appVersion", appVersion);
    }

    public static void setAppKeyIndex(String instanceId, int onlineIndex, int dailyIndex) {
        put(instanceId, "appKeyIndex.online", onlineIndex);
        put(instanceId, "appKeyIndex.daily", dailyIndex);
    }

    public static void setAuthCode(String instanceId, String authCode) {
        put(instanceId, "authCode", authCode);
    }

    public static void setCallFactoryImpl(String instanceId, Call.Factory factory) {
        put(instanceId, "callFactory", factory);
    }
}
