/*
 * Int constants for a page's entry animation: push from the right, slide up from the bottom, or
 * none.
 */
package com.calteno.open.framework.router;

public interface RouterConst$FlutterAnimationDirection {

    /**
     * 从右侧推进来
     */
    int RIGHT_DIRECTION = 0;
    /**
     * 从下面划上来
     */
    int BOTTOM_DIRECTION = 1;
    /**
     * 无动画
     */
    int NONE_DIRECTION = -1;
}
