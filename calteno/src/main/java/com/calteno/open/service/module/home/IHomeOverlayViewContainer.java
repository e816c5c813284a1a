package com.calteno.open.service.module.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 处理多容器间切换实现
 */
public interface IHomeOverlayViewContainer {

    /**
     * 获取首页的一个容器页面，用于管理其他容器进出
     *
     * @return 首页的容器
     */
    @NonNull
    ViewGroup getOverlayViewContainer();

    /**
     * 容器页面开始展示回调
     */
    void onBeginOpenOverlay();

    /**
     * 容器页面完成展示回调
     */
    void onFinishedOpenOverlay();

    /**
     * 容器页面开始退出回调
     *
     * @param animate      是否有动画
     * @param notifyParent 是否通知Parent（HomePage）
     */
    void onBeginExitOverlay(boolean animate, boolean notifyParent);

    /**
     * 容器页面完成退出回调
     *
     * @param animate      是否有动画
     * @param notifyParent 是否通知Parent（HomePage）
     */
    void onFinishedExitOverlay(boolean animate, boolean notifyParent);
}
