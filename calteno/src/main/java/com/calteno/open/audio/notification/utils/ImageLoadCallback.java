package com.calteno.open.audio.notification.utils;

import android.graphics.Bitmap;

/** Told when the notification's cover image has loaded or failed. */
public interface ImageLoadCallback {
    void onLoaded(Bitmap bitmap);

    void onError();
}
