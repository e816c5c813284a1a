/*
 * Helpers for the HTTP prefetch cache: trimming query strings from URLs, deciding whether a cached
 * entity is still usable against server time, and routing trace events and debug-only logs under
 * tag pn3. isCacheValid and traceEvent fetch their services from ServiceManager2 on every call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.ITimeService;
import com.calteno.open.base.service.ITraceService;
import com.calteno.open.prefetcher.HttpCacheEntity;

import okhttp3.OkHttpClient;

public class HttpCacheUtils {
    private static transient IpChange $ipChange;

    public static final String TAG = "pn3";

    public static String stripQuery(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7566")) {
            return (String) ipChange.ipc$dispatch("7566",new Object[]{url});}
        // TextUtils.isEmpty also covers null, so both null and "" come back as an empty string.
        if (TextUtils.isEmpty(url))
            return "";

        // split takes a regex, hence the escaped question mark; for "a/b?x=1" the first part is
        // "a/b", and a URL without a query comes back unchanged.
        String[] result = url.split("\\?");
        return result[0];
    }

    public static void configureHttpClient(OkHttpClient.Builder builder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7509")) {
            ipChange.ipc$dispatch("7509",new Object[]{builder});}
        // empty config
    }

    public static boolean isDebugEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7608")) {
            return (Boolean) ipChange.ipc$dispatch("7608",new Object[0]);}
        return AppContextHolder2.isDebug();
    }

    public static boolean isCacheValid(HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7697")) {
            return (Boolean) ipChange.ipc$dispatch("7697",new Object[]{entity});}
        ITimeService timeService = ServiceManager2.getService(ITimeService.class);
        // Server time, not device time, is compared with the entity's stamps.
        long currentTime = timeService.currentServerTimeMillis();

        boolean valid = true;

        // A fetch time later than now makes the entry invalid.
        valid &= currentTime >= entity.getFetchTime();

        // An expire time of zero or less means no expiry; an entry fetched at 1000 and expiring at
        // 5000 is valid at 3000 and invalid at 6000.
        if (entity.getExpireTime() > 0) {
            valid &= currentTime <= entity.getExpireTime();
        }

        return valid;
    }

    public static void logMessage(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7714")) {
            ipChange.ipc$dispatch("7714",new Object[]{message});return;}
        if (isDebugEnabled()) {
        }
    }

    public static void logError(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7772")) {
            ipChange.ipc$dispatch("7772",new Object[]{message});return;}
        if (isDebugEnabled()) {
            Log.e(TAG, message);
        }
    }

    public static void traceEvent(String name, String args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7787")) {
            ipChange.ipc$dispatch("7787",new Object[]{name,args});return;}
        ITraceService traceService = ServiceManager2.getService(ITraceService.class);
        traceService.trace("http_cache", name, args);

        String message = name + "  " + args;
        logMessage(message);
    }

}
