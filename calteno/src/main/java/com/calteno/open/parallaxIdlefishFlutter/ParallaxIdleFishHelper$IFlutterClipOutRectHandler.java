package com.calteno.open.parallaxIdlefishFlutter;

import android.app.Activity;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * 通过此回调提供Flutter页面需要排除的区域
 */
public interface ParallaxIdleFishHelper$IFlutterClipOutRectHandler {

    /**
     * 获取需要排除的区域
     *
     * @param activity activity
     * @return 排除的区域
     */
    Rect excludeRect(@NonNull Activity activity);
}
