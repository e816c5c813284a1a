package com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture;

/**
 * The window's swipe directions.
 */
public class SwipeDirectionHelper {
    /**
     * 滑动方向枚举值，上、下、左、右，支持多方向滑动则为 All
     */
    public enum Direction {
        /**
         * SwipeShadowDrawer translates, clips and shades only for Right and Down.
         */
        Left, Right, Up, Down, All, None
    }
}
