package com.calteno.open.feeddetailcomment.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void loadLocalImage(ImageView imageView, int resourceId) {
        // 避免加载空上下文图片
        if (imageView != null && imageView.getContext() != null) {
            // Boxing to Integer selects Glide's resource-id load path.
            Glide.with(imageView).load(Integer.valueOf(resourceId)).into(imageView);
        }
    }
}
