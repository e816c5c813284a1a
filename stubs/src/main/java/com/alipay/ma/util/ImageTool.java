/*
 * Stand-in for the Alipay scan engine's image helper (com.alipay.ma.util, not served by any registry here).
 */
package com.alipay.ma.util;

import android.graphics.BitmapFactory;

public class ImageTool {
    /**
     * The power of two to sample a picture of the measured size by, so that its shorter side stays within
     * minSideLength and its pixel count within maxNumOfPixels.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int sampleSize = 1;
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxNumOfPixels
                || Math.min(options.outWidth, options.outHeight) / sampleSize > minSideLength) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
