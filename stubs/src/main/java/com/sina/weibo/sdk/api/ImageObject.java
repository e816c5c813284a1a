/*
 * Stand-in for the Weibo SDK (com.sina.weibo, not served by any registry here): sign-in and share through
 * the Weibo client are not rebuilt; with no client installed the user is taken as having cancelled.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap imageData;

    public void setImageData(Bitmap bitmap) {
        imageData = bitmap;
    }
}
