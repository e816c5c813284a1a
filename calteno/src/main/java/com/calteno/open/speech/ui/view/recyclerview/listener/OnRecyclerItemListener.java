/*
 * Callbacks for item gestures: press down, single tap up and long press, each receiving its
 * MotionEvent.
 */
package com.calteno.open.speech.ui.view.recyclerview.listener;

import android.view.MotionEvent;

public interface OnRecyclerItemListener {
  void onDown(MotionEvent e);

  void onSingleTapUp(MotionEvent e);

  void onLongPress(MotionEvent e);
}
