/*
 * Callback that receives the newly selected indicator index.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

public interface IndicatorChangedListener {
    void onIndicatorChanged(int selectedIndex);
}
