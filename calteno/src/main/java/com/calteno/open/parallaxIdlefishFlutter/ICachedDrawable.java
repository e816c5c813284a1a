package com.calteno.open.parallaxIdlefishFlutter;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * 绘制的view
 */
public interface ICachedDrawable {
    /**
     * 绘制
     *
     * @param canvas
     * @return 是否完成绘制
     */
    boolean onDraw(@NonNull Canvas canvas);

    /**
     * 确保位图存在
     */
    void ensureBitmapExist();

    /**
     * 释放资源
     */
    void onRelease();
}
