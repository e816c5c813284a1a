package com.calteno.open.common.adapter.view.page.photo;

/**
 * Callbacks of the page shown when a photo fails to load.
 */
public interface IPhotoLoadFail {

    /** 重新加载数据的事件. */
    void onReloadPhoto();

    /** 点击了加载失败的区域. */
    void onTap();
}
