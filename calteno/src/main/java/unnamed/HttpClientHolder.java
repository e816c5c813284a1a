/*
 * Owns one shared OkHttpClient in a static field, created at class load and later replaced through
 * rebuildClient. refreshClientSettings reads network settings from AguaManagerImpl, reloads the
 * client when the imgNoDelay flag disagrees with isNoDelayAllowed, adjusts the per-host request
 * limit and saves changed values to the default shared preferences. createClient reads the limit
 * back from those preferences at startup.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.ProxySelector;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class HttpClientHolder {

    private static transient IpChange $ipChange;



    /**
     * Set during class initialisation and reassigned only by rebuildClient; readers going through
     * getClient see the latest assignment.
     */
    @NonNull
    public static OkHttpClient client = createClient();

    @NonNull
    public static OkHttpClient getClient() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16664") ? (OkHttpClient) ipChange.ipc$dispatch("16664", new Object[0]) : client;
    }

    public static OkHttpClient createClient() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16671")) {
            return (OkHttpClient) ipChange.ipc$dispatch("16671", new Object[0]);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keeps up to 10 idle connections, each evicted after 5 idle minutes.
        builder.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
        builder.eventListenerFactory(OkHttpCallTracker.createEventListenerFactory());
        builder.proxySelector(new SafeProxySelector(ProxySelector.getDefault()));
        SharedPrefsProvider.SafeSharedPreferences safeSharedPreferences = SharedPrefsProvider.getDefault();
        builder.addNetworkInterceptor(new Http2ErrorInterceptor());
        OkHttpClient build = builder.dns(new HttpDnsResolver()).build();
        // The limit is applied to the built client's dispatcher, using the value saved by
        // refreshClientSettings, or 20 if none was saved.
        int i = safeSharedPreferences.getInt("network.maxReqPerHost", 20);
        build.dispatcher().setMaxRequestsPerHost(i);
        ExecutorTimeoutUtil.enableCoreThreadTimeout(build.dispatcher().executorService());
        return build;
    }

    public static OkHttpClient rebuildClient(@NonNull OkHttpClient.Builder builder, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16719")) {
            return (OkHttpClient) ipChange.ipc$dispatch("16719", new Object[]{builder, Boolean.valueOf(z)});
        }
        // Every rebuild sets the default socket factory before replacing the shared client.
        OkHttpClient build = builder.socketFactory(SocketFactory.getDefault()).build();
        client = build;
        return build;
    }

    public static OkHttpClient reloadClient(boolean z) {
        IpChange ipChange = $ipChange;
        // newBuilder starts from the current client, so the rebuilt client shares its dispatcher
        // and connection pool.
        return AndroidInstantRuntime.support(ipChange, "16754") ? (OkHttpClient) ipChange.ipc$dispatch("16754", new Object[]{Boolean.valueOf(z)}) : rebuildClient(client.newBuilder(), z);
    }

    public static boolean refreshClientSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16817")) {
            return ((Boolean) ipChange.ipc$dispatch("16817", new Object[0])).booleanValue();
        }
        boolean z = false;
        boolean z2 = false;
        OkHttpClient okHttpClient = client;
        Boolean bool = AguaManagerImpl.getInstance().getDictValue("network", "imgNoDelay", Boolean.FALSE);
        // With isNoDelayAllowed returning false, a true flag reloads the client and a false flag
        // leaves it as it is.
        if (bool.booleanValue() && !isNoDelayAllowed()) {
            okHttpClient = reloadClient(true);
            z = true;
        } else if (!bool.booleanValue() && isNoDelayAllowed()) {
            okHttpClient = reloadClient(false);
            z = true;
        }
        int intValue = AguaManagerImpl.getInstance().getDictValue("network", "maxReqPerHost", 20).intValue();
        // Values outside 5 to 128 are ignored; for example, 30 against a current 20 is applied and
        // saved, while 200 is dropped.
        if (okHttpClient.dispatcher().getMaxRequestsPerHost() != intValue && intValue <= 128 && intValue >= 5) {
            okHttpClient.dispatcher().setMaxRequestsPerHost(intValue);
            z2 = true;
        }
        // Only changed values are written, and apply saves them asynchronously; the result reports
        // only whether the client was reloaded.
        SharedPreferences.Editor edit = SharedPrefsProvider.getDefault().edit();
        if (z) {
            edit.putBoolean("network.imgNoDelay", bool.booleanValue());
        }
        if (z2) {
            edit.putInt("network.maxReqPerHost", intValue);
        }
        edit.apply();
        return z;
    }

    public static boolean isNoDelayAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16715")) {
            return ((Boolean) ipChange.ipc$dispatch("16715", new Object[0])).booleanValue();
        }
        return false;
    }
}
