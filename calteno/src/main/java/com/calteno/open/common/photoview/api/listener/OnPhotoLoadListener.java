package com.calteno.open.common.photoview.api.listener;

/**
 * 图片加载监听器
 */
public interface OnPhotoLoadListener {

    // 图片加载中
    void onPhotoLoading(int position, int progress);

    // 图片加载成功
    void onPhotoLoadSucceed(int position);

    // 图片加载错误
    void onPhotoLoadFailed(int position);

}
