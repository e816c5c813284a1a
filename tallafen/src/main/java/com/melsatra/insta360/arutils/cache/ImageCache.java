package com.melsatra.insta360.arutils.cache;

import android.graphics.Bitmap;

/** The bitmap cache an ImageWorker is given: memory first, then disk; each loaded bitmap is added. */
public interface ImageCache {
    Bitmap getBitmapFromMemCache(String key);

    Bitmap getBitmapFromDiskCache(String key);

    void addBitmapToCache(String key, Bitmap bitmap);
}
