/*
 * Passes each touch event that RecyclerView offers into a GestureDetectorCompat. The detector
 * wraps a GestureListener built around the caller's OnRecyclerItemListener, which turns the raw
 * events into down, tap and long-press callbacks.
 */
package com.calteno.open.speech.ui.view.recyclerview.listener;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.GestureListener;

public class OnRecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
  private final String TAG = "OnRecyclerItemTouchListener";
  private GestureDetectorCompat gestureDetectorCompat;

  public OnRecyclerItemTouchListener(Context context, OnRecyclerItemListener listener) {
    this.gestureDetectorCompat = new GestureDetectorCompat(context, new GestureListener(listener));
  }

  @Override
  public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    gestureDetectorCompat.onTouchEvent(e);
    // Returning false only watches the stream: RecyclerView keeps scrolling and child views still
    // get their events, while the detector sees each event.
    return false;
  }

  @Override public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    gestureDetectorCompat.onTouchEvent(e);
  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }
}
