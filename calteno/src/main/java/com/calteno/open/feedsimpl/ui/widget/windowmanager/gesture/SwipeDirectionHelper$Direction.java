package com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture;

/**
 * 滑动方向枚举值，上、下、左、右，支持多方向滑动则为 All
 */
public enum SwipeDirectionHelper$Direction {
    /**
     * SwipeShadowDrawer translates, clips and shades only for Right and Down.
     */
    Left, Right, Up, Down, All, None
}
