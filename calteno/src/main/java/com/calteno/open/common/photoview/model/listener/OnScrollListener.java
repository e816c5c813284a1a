/*
 * Callbacks for drag scrolling: background alpha updates during a drag, upward or downward flings
 * with their velocities, and an exit caused by scrolling.
 */
package com.calteno.open.common.photoview.model.listener;

/**
 * 监听 touchListener回调的 滑动事件 以及用户松手后 执行的 滑动惯性动画
 */

public interface OnScrollListener {

    void onBackgroundAlphaChangingByScroll(int alpha);

    void onFlingUp(float velocityX, float velocityY);

    void onFlingDown(float velocityX, float velocityY);

    void onScrollExit();

}
