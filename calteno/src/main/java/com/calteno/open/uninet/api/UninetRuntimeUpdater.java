/*
 * Applies runtime config changes from Uninet.updateConfig to the shared OkHttp client held by
 * HttpClientHelper.
 */
package com.calteno.open.uninet.api;

import com.calteno.open.uninet.api.http.HttpClientHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UninetRuntimeUpdater {

    public static void updateMaxReqPerHost(int maxReqPerHost) {
        // Changes the existing dispatcher in place, so every client sharing it picks up the new
        // per-host limit.
        HttpClientHelper.getCommonClient().dispatcher().setMaxRequestsPerHost(maxReqPerHost);
    }

    public static void updateTimeoutConfig(int timeoutInSecond) {
        // OkHttpClient is immutable, so new timeouts need a rebuilt client, and newBuilder keeps
        // the existing dispatcher and pool. A value of 20 sets connect, read and write timeouts to
        // 20 seconds.
        OkHttpClient.Builder builder = HttpClientHelper.getCommonClient().newBuilder();
        builder
                .connectTimeout(timeoutInSecond, TimeUnit.SECONDS)
                .readTimeout(timeoutInSecond, TimeUnit.SECONDS)
                .writeTimeout(timeoutInSecond, TimeUnit.SECONDS);
        // The rebuilt client replaces the common one; calls already made through the old client
        // keep the old timeouts.
        HttpClientHelper.updateCommonClient(builder.build());
    }
}
