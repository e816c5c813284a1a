/*
 * Names the three panel layouts that a picker's adapter is built for.
 */
package com.calteno.open.torch.video.adapter.widget.panelpicker

enum class PanelStyle {
    BOTTOM_SMALL_LIST,
    BOTTOM_BIG_LIST,
    RIGHT_LIST
}
