/*
 * Callback that reports a new visibility state as a single boolean.
 */
package com.calteno.open.feeds.ui.biz;

public interface OnFragmentVisibilityListener {
    void onVisibleChanged(boolean visible);
}
