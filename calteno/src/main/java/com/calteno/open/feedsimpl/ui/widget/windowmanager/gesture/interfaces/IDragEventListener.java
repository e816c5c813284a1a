package com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.interfaces;

/**
 * Drag-gesture callbacks. No method has a default body, so every implementation must supply all
 * six.
 */
public interface IDragEventListener {
    void onFinishScroll(boolean enough);

    /**
     * Called while the view is being dragged
     */
    void onDragging();

    /**
     * Called when dragging starts
     */
    void onStartDrag();

    /**
     * @param percent fraction of the scroll
     */
    void onScrollPercent(float percent);

    /**
     * Called when dragging finishes
     */
    void onDragFinish();
}
