package com.calteno.open.service.module.services.home;

import android.app.Activity;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 首页相关服务
 */
public interface IHomePageService {
    /**
     * 返回是否是首页
     * @param activity
     * @return
     */
    boolean isHomeActivity(@Nullable Activity activity);

    /**
     * 获取首页bottom bar的矩形区域
     * @return
     */
    @Nullable
    Rect getBottomContainerRect();

    /**
     * 更新bottom bar的矩形区域
     * @param rect
     */
    void updateBottomContainerRect(@NonNull Rect rect);
}
