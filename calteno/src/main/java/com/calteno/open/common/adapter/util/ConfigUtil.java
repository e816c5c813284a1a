package com.calteno.open.common.adapter.util;

import unnamed.AguaManagerImpl;
import unnamed.ReferrerConfig;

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

    /**
     * The referer that a video request sends: VideoSource keeps it in its coverUrl field, which
     * AbstractMediaPlayer hands to setVideoReferer. The manifest's default referer applies unless agua sets one.
     */
    public static String getDisplayName() {
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_referer", ReferrerConfig.referer);
    }
}
