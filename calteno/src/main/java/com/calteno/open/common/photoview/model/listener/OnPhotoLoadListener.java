package com.calteno.open.common.photoview.model.listener;

/**
 * photo加载过程监听器
 */

public interface OnPhotoLoadListener {

    /**
     * 加载成功
     */
    void onPhotoLoadSucceed();

    /**
     * 加载失败
     */
    void onPhotoLoadFailed();

    /**
     * 加载进度
     */
    void onPhotoLoading(int progress);

}
