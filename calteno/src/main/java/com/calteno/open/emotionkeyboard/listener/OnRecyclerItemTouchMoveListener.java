/*
 * Receives touch moves over a RecyclerView child, with its position, the event and the preview
 * flag.
 */
package com.calteno.open.emotionkeyboard.listener;

import android.view.MotionEvent;
import android.view.View;

public interface OnRecyclerItemTouchMoveListener {
    void onItemTouchMove(boolean isPreviewMode, View pointChild, int position, MotionEvent event);
}
