package com.calteno.open.common.photoview.api.listener;

/**
 * 手势监听器
 */
public interface OnGestureListener {

    // 放大缩小事件
    void onScale(float scaleFactor, float focusX, float focusY);

    // 拖曳事件
    void onDrag(float dx, float dy, float scale);

    // 手势引起的背景透明度变化
    void onBackgroundAlphaChangingByGesture(int alpha);

    // 松开拖曳事件
    void onDragRelease(boolean cancel, float dx, float dy);

    // 快速滑动事件
    void onFling(float startX, float startY, float velocityX, float velocityY);

    // 退出
    void onExit();

}
