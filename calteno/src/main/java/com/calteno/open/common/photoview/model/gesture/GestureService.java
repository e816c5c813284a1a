/*
 * Contract for the photo view's touch handling: onTouchEvent takes raw events, and implementations
 * track scaling, dragging and releasing states, apply scale changes through a matrix, accept
 * gesture listeners, and on release run the fling and exit handling, with dragging blocked while
 * an exit bounce animation runs.
 */
package com.calteno.open.common.photoview.model.gesture;

import android.view.MotionEvent;

import com.calteno.open.common.photoview.api.listener.OnGestureListener;

/**
 * 处理手势事件
 */
public interface GestureService {

    /**
     * 缩放控制
     */
    boolean isScaling();

    /**
     * 滑动控制
     */
    boolean isDragging();

    /**
     * 执行退出的边缘反弹动画时，禁止滑动
     */
    boolean isReleasing();

    void setDragExitEnable(boolean dragExitEnable);

    void setInvalidDraggedDistanceY(float pivotY);

    float getInvalidDraggedDistanceY();

    void addGestureListener(OnGestureListener gestureListener);

    boolean onTouchEvent(MotionEvent event);

    /**
     * 放大或者缩小，通过矩阵控制
     *
     * @param scaleFactor 缩放因子
     * @param focusX      缩放中心x位置
     * @param focusY      缩放中心y位置
     */
    void processOnScale(float scaleFactor, float focusX, float focusY);

    /**
     * 用户抬手时，如果当前为滑动，执行滑动惯性动画，并且处理退出逻辑
     */
    void processOnExit();

    /**
     * 执行退出的边缘反弹动画时，阻止滑动
     */
    void setIsReleasing(boolean isReleasing);
}
