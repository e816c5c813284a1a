package com.calteno.open.live;

import android.graphics.Point;

import androidx.annotation.Nullable;

/**
 * 定制Dialog属性的provider
 */
public interface IDialogParamsProvider {
    /**
     * 配置Dialog大小
     */
    @Nullable
    Point getDialogSize();
}
