/*
 * Supplies the OkHttpClient to use; it is declared never to return null.
 */
package com.calteno.open.video.videocache.http.headers;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public interface HttpClientInjector {
    @NonNull
    OkHttpClient createHttpClient();
}
