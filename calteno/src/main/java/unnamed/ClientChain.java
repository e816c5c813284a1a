/*
 * Adapts an OkHttpClient to OkHttp's Interceptor.Chain so that code expecting a chain can read the
 * client's timeouts. Each method first offers the call to the static $ipChange hook, using
 * AndroidInstantRuntime.support with a per-method key, and returns whatever ipc$dispatch yields if
 * the hook accepts. Without the hook, only the three timeout getters return real values, read live
 * from client. Call, connection, proceed, request and the with*Timeout methods return null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ClientChain implements Interceptor.Chain {

    @Override
    public Call call() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "17457") ? null : (Call) ipChange.ipc$dispatch("17457", new Object[]{this});
    }

    @Override
    @Nullable
    public Connection connection() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "17527") ? null : (Connection) ipChange.ipc$dispatch("17527", new Object[]{this});
    }

    @Override
    public Response proceed(Request request) throws IOException {
        IpChange ipChange = $ipChange;
        // Nothing is sent from here: without the hook, an interceptor handed this chain gets null
        // instead of a Response.
        return !AndroidInstantRuntime.support(ipChange, "17532") ? null : (Response) ipChange.ipc$dispatch("17532", new Object[]{this, request});
    }

    @Override
    public Request request() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "17586") ? null : (Request) ipChange.ipc$dispatch("17586", new Object[]{this});
    }

    @Override
    public Interceptor.Chain withConnectTimeout(int i, TimeUnit timeUnit) {
        IpChange ipChange = $ipChange;
        // The with*Timeout methods build no new chain; without the hook they return null and
        // client's timeouts stay as they were.
        return !AndroidInstantRuntime.support(ipChange, "17609") ? null : (Interceptor.Chain) ipChange.ipc$dispatch("17609", new Object[]{this, Integer.valueOf(i), timeUnit});
    }

    @Override
    public Interceptor.Chain withReadTimeout(int i, TimeUnit timeUnit) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "17633") ? null : (Interceptor.Chain) ipChange.ipc$dispatch("17633", new Object[]{this, Integer.valueOf(i), timeUnit});
    }

    @Override
    public Interceptor.Chain withWriteTimeout(int i, TimeUnit timeUnit) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "17669") ? null : (Interceptor.Chain) ipChange.ipc$dispatch("17669", new Object[]{this, Integer.valueOf(i), timeUnit});
    }

    /**
     * Static hook checked at the top of every method; each local branch runs only when
     * AndroidInstantRuntime.support rejects it for that method's key.
     */
    private static transient IpChange $ipChange;
    /**
     * The only source of the three timeout values; it is public and not final, so reassigning it
     * changes what later getter calls report.
     */
    public OkHttpClient client;

    public ClientChain(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    @Override
    public int connectTimeoutMillis() {
        IpChange ipChange = $ipChange;
        // Reads client on every call, so a null client throws NullPointerException here when the
        // hook is inactive.
        return !AndroidInstantRuntime.support(ipChange, "17511") ? this.client.connectTimeoutMillis() : ((Number) ipChange.ipc$dispatch("17511", new Object[]{this})).intValue();
    }

    @Override
    public int readTimeoutMillis() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "17557") ? this.client.readTimeoutMillis() : ((Number) ipChange.ipc$dispatch("17557", new Object[]{this})).intValue();
    }

    @Override
    public int writeTimeoutMillis() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "17717") ? this.client.writeTimeoutMillis() : ((Number) ipChange.ipc$dispatch("17717", new Object[]{this})).intValue();
    }
}
