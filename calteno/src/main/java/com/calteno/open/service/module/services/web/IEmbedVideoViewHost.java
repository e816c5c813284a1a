package com.calteno.open.service.module.services.web;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/**
 * 内嵌视频相关接口
 */
public interface IEmbedVideoViewHost {

    /**
     * 返回所属页面的 LifecycleOwner
     *
     * @return LifecycleOwner
     */
    @NonNull
    LifecycleOwner getLifecycleOwner();

    /**
     * 返回所属页面的 Activity
     *
     * @return Activity
     */
    @NonNull
    Activity getActivity();

    /**
     * 添加悬浮窗
     */
    void addSuspendView(@NonNull View suspendView);

    /**
     * 获取当前页面的一些统计业务参数
     *
     * @return 将参数解析为 Map
     */
    @NonNull
    Map<String, String> getStatBizArgs();

    /**
     * 添加一个滚动监听
     *
     * @param listener listener
     */
    void addOnScrollChangeListener(@NonNull OnScrollChangeListener listener);

    /**
     * 移除监听
     *
     * @param listener listener
     */
    void removeOnScrollChangeListener(@NonNull OnScrollChangeListener listener);

    /**
     * 通知监听滚动
     *
     * @param scrollX 当前滚动的x距离
     * @param scrollY 当前滚动的y距离
     * @param deltaX  滚动的距离 dx
     * @param deltaY  滚动的距离 dy
     */
    void notifyOnScrollChange(@NonNull View source, int scrollX, int scrollY, int deltaX, int deltaY);


    /**
     * Added with addOnScrollChangeListener; notifyOnScrollChange supplies the values. scrollX and
     * scrollY are the current offsets, deltaX and deltaY the distance just scrolled.
     */
    interface OnScrollChangeListener {
        /**
         * source is the view that scrolled, as passed to notifyOnScrollChange.
         */
        void onScrollChange(@NonNull View source, int scrollX, int scrollY, int deltaX, int deltaY);
    }
}
