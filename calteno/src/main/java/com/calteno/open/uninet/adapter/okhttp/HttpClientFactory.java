/*
 * Builds a configured OkHttp client for one of two types. Both types get call tracking, HTTP/2
 * error handling, Uninet's timeout for connect, read and write, a custom DNS resolver and a
 * wrapped proxy selector, plus connection eviction, request timing and retry. SECURE also decrypts
 * responses. After the build, the dispatcher's idle thread lifetime and per-host request limit are
 * tuned.
 */
package com.calteno.open.uninet.adapter.okhttp;

import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.http.HttpClientHelper;

import java.net.ProxySelector;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import unnamed.ConnectionEvictionInterceptor;
import unnamed.Http2ErrorInterceptor;
import unnamed.HttpDnsResolver;
import unnamed.OkHttpCallTracker;
import unnamed.RequestTimingInterceptor;
import unnamed.ResponseDecryptInterceptor;
import unnamed.RetryInterceptor;
import unnamed.SafeProxySelector;

public class HttpClientFactory {

    public enum HttpClientType {
        SECURE,
        COMMON
    }

    public static OkHttpClient create(HttpClientType type) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.eventListenerFactory(OkHttpCallTracker.createEventListenerFactory());
        builder.addNetworkInterceptor(new Http2ErrorInterceptor());
        // COMMON adds no application interceptor here.
        switch (type) {
            case SECURE:
                builder.addInterceptor(new ResponseDecryptInterceptor());
                break;
        }

        // The same value, in seconds, bounds connect, read and write separately.
        long timeout = Uninet.getTimeoutInSeconds();
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);

        builder.dns(new HttpDnsResolver());
        builder.proxySelector(new SafeProxySelector(ProxySelector.getDefault()));

        // The builder's own list is edited in place; only the first ConnectionEvictionInterceptor
        // found is removed, so the one added below replaces it.
        List<Interceptor> interceptors = builder.networkInterceptors();
        if (interceptors != null) {
            for (int i = 0; i < interceptors.size(); i++) {
                Interceptor interceptor = interceptors.get(i);
                if (ConnectionEvictionInterceptor.class.isAssignableFrom(interceptor.getClass())) {
                    interceptors.remove(i);
                    break;
                }
            }

            // Its client is always the common one from HttpClientHelper, for a SECURE client as
            // well.
            ConnectionEvictionInterceptor evictionInterceptor = new ConnectionEvictionInterceptor() {
                @Override
                public OkHttpClient getClient() {
                    return HttpClientHelper.getCommonClient();
                }
            };
            builder.addNetworkInterceptor(evictionInterceptor);

            List<Interceptor> list = builder.interceptors();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Interceptor interceptor = list.get(i);
                    if (RequestTimingInterceptor.class.isAssignableFrom(interceptor.getClass())) {
                        list.remove(i);
                        break;
                    }
                }
                // Any earlier timing interceptor is dropped, and the new one is given a reference
                // to the eviction interceptor just added.
                RequestTimingInterceptor timingInterceptor = new RequestTimingInterceptor(evictionInterceptor);
                builder.addInterceptor(timingInterceptor);
            }
        }

        // Added last, so it sits innermost among the network interceptors, after eviction.
        builder.addNetworkInterceptor(new RetryInterceptor());
        OkHttpClient client = builder.build();
        ExecutorService service = client.dispatcher().executorService();
        // Idle dispatcher threads end after 3 seconds; an executor that is not a
        // ThreadPoolExecutor keeps its own setting.
        if (service instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) service).setKeepAliveTime(3, TimeUnit.SECONDS);
        }
        // Uninet.maxReqPerHost caps how many asynchronous calls to one host run at once.
        client.dispatcher().setMaxRequestsPerHost(Uninet.maxReqPerHost());
        return client;
    }

}
