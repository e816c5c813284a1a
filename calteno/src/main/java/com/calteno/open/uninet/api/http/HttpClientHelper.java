/*
 * Hands out two process-wide OkHttpClient instances, a common one and a secure one, each built by
 * HttpClientFactory the first time its holder class is touched. Only the common client can be
 * replaced at runtime.
 */
package com.calteno.open.uninet.api.http;

import androidx.annotation.NonNull;

import com.calteno.open.uninet.adapter.okhttp.HttpClientFactory;

import okhttp3.OkHttpClient;

public class HttpClientHelper {

    public static OkHttpClient getCommonClient() {
        return CommonInstanceHolder.client;
    }

    public static OkHttpClient getSecuredClient() {
        return SecureInstanceHolder.client;
    }

    /**
     * Reading the holder's field first initializes that holder, so a factory-built client is
     * created and then replaced right away.
     */
    public static void updateCommonClient(@NonNull OkHttpClient client) {
        CommonInstanceHolder.client = client;
    }

    public static class CommonInstanceHolder {
        private static OkHttpClient client = HttpClientFactory.create(HttpClientFactory.HttpClientType.COMMON);

        private CommonInstanceHolder() {
        }
    }

    public static class SecureInstanceHolder {
        private static OkHttpClient client = HttpClientFactory.create(HttpClientFactory.HttpClientType.SECURE);

        private SecureInstanceHolder() {
        }
    }
}
