package com.calteno.open.common.adapter.view.page.photo;

/**
 * Callbacks of the page shown when a photo cannot be fetched for want of a network.
 */
public interface IPhotoNetworkError {

    /** 重新加载数据的事件. */
    void onReloadPhoto();

    /** 点击了网络错误的区域. */
    void onTap();
}
