package com.calteno.open.common.photoview.api.view;

import android.view.ViewGroup;

/**
 * 图片浏览器UI实现接口
 */
public interface IPhotoBrowserOverlay {

    // 获取顶部layout控件
    ViewGroup createTopLayout();

    // 获取底部layout控件
    ViewGroup createBottomLayout();

    // 获取工具栏layout控件
    ViewGroup createToolbarLayout();

    // 图片加载中View
    ViewGroup createPhotoLoadingLayout();

    // 图片加载失败View
    ViewGroup createPhotoLoadFailLayout();

    // 网络缺省页View
    ViewGroup createPhotoNetworkErrorPage();

    // 刷新页View
    ViewGroup createBrowserLoadingPage();

    // 界面加载失败界面
    ViewGroup createBrowserLoadFailPage();

    // 重新下载页View
    ViewGroup createBrowserNetworkErrorPage();

    // 离线页View
    ViewGroup createBrowserOfflinePage();
}
