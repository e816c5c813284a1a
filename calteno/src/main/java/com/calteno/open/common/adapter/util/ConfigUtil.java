package com.calteno.open.common.adapter.util;

import unnamed.AguaManagerImpl;

public class ConfigUtil {
    public static final String NAMESPACE = "photo_browser";

    public static boolean getCommentLayoutClipEnable() {
        return AguaManagerImpl.getInstance().getDictValue(NAMESPACE, "comment_icon_clip_on", true);
    }

    /**
     * Passes 1024L * 1024L = 1,048,576 bytes; the L suffix keeps the product a long.
     */
    public static long getLongBitmapFileSizeCompressThreshold() {
        // 超过1M就要压缩
        return AguaManagerImpl.getInstance().getDictValue(NAMESPACE,
                "long_bitmap_compress_size_threshold", 1024L * 1024L);
    }


}
