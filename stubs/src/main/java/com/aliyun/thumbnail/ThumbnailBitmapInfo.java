package com.aliyun.thumbnail;

import android.graphics.Bitmap;

/**
 * Stand-in for the Aliyun thumbnail SDK's result, which is not rebuilt: the bitmap cut from a
 * thumbnail sprite (the stand-in helper never gives one).
 */
public class ThumbnailBitmapInfo {
    private Bitmap mThumbnailBitmap;

    public Bitmap getThumbnailBitmap() {
        return mThumbnailBitmap;
    }
}
