package com.calteno.open.live.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 定义一些回调的基本属性
 */
public interface IFragmentNotify {

    /**
     * 即将移除界面，如果有需要，则在这里清理页面资源
     */
    void onPageRemoving();

    /**
     * 数据回调
     */
    void onRefreshData(@Nullable Object reData, @Nullable Bundle savedInstanceState);

    /**
     * 刷新公屏上，界面后面的背景布局
     */
    void onRefreshBackGround();

}
