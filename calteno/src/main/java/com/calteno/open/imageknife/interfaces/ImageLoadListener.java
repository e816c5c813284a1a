package com.calteno.open.imageknife.interfaces;

import android.view.View;

import com.bumptech.glide.load.DataSource;

/**
 * Told how an image request ends: ready, failed or cancelled, and of its download progress. The
 * identifier is the request's cache key.
 */
public interface ImageLoadListener {
    void onCancel(String identifier);

    void onLoadFailed(int errorCode, String url, String identifier, View targetView);

    void onLoadReady(Object resource, View targetView, String identifier, long loadTime, DataSource dataSource);

    void onProgress(String identifier, int progress);
}
