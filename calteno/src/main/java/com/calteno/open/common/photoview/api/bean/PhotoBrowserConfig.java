/*
 * Keeps one static, changeable byte threshold for compressing long bitmap files, starting at 1 MiB
 * (1,048,576 bytes).
 */
package com.calteno.open.common.photoview.api.bean;

public class PhotoBrowserConfig {

    public static final long LONG_BITMAP_FILE_SIZE_COMPRESS_THRESHOLD = 1 * 1024 * 1024;

    public static long getLongBitmapFileSizeCompressThreshold(){
        return sLongBitmapFileMaxLength;
    }

    public static void setLongBitmapFileSizeCompressThreshold(long maxLength){
        // Any value, including zero or negative, is stored unchecked and returned by every later
        // getter call.
        sLongBitmapFileMaxLength = maxLength;
    }

    private static long sLongBitmapFileMaxLength = LONG_BITMAP_FILE_SIZE_COMPRESS_THRESHOLD;
}
