/*
 * Turns touches on a RecyclerView into either a tap click or a long-press drag preview. The
 * gesture detector sees every intercepted event. A tap outside preview mode reports the child's
 * layout position to WrapEmotionClickListener. A long press sets mPreviewEnable, so interception
 * returns true and later events reach onTouchEvent. Both paths feed RecyclerItemTouchMoveHelper,
 * which calls back onItemTouchMove; that method forwards position changes to OnMovePreviewListener
 * and clears preview mode on any non-move event.
 */
package com.calteno.open.emotionkeyboard.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.RecyclerItemTouchMoveHelper;

public class RecyclerMovePreviewListener extends RecyclerView.SimpleOnItemTouchListener implements OnRecyclerItemTouchMoveListener {
    /**
     * When this hook is set and AndroidInstantRuntime.support accepts a method's key, that method
     * passes its arguments to the hook and skips its own body.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "RYPreviewListener";
    private GestureDetectorCompat mGestureDetector;
    private RecyclerItemTouchMoveHelper mRecyclerItemTouchMoveHelper;
    private OnMovePreviewListener mOnMovePreviewListener;
    /**
     * Set by a long press and cleared on a non-move event; while it is true, the gesture is
     * intercepted and taps are not reported as clicks.
     */
    private boolean mPreviewEnable;
    private WrapEmotionClickListener onEmotionClickListener;
    /**
     * The position last sent to onPreview, or -1 after a reset, so the first move onto a real
     * position always triggers a preview.
     */
    private int mLastPosition = -1;

    /**
     * The two-argument constructor leaves the click listener null, which turns off tap clicks.
     */
    public RecyclerMovePreviewListener(RecyclerView recyclerView, WrapEmotionClickListener clickListener, OnMovePreviewListener previewListener) {
        this(recyclerView, previewListener);
        this.onEmotionClickListener = clickListener;
    }

    public RecyclerMovePreviewListener(final RecyclerView recyclerView, OnMovePreviewListener previewListener) {
        this.mRecyclerItemTouchMoveHelper = new RecyclerItemTouchMoveHelper();
        // The helper calls back into this instance, so every event it handles ends in
        // onItemTouchMove.
        this.mRecyclerItemTouchMoveHelper.setOnItemTouchMoveListener(this);
        this.mOnMovePreviewListener = previewListener;
        this.mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLongPress(MotionEvent e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "3869")) {
                    ipChange.ipc$dispatch("3869", new Object[]{this, e});
                    return;
                }
                // Set the flag before handing the event on, because executeMoveTouch copies it
                // into the helper.
                RecyclerMovePreviewListener.this.mPreviewEnable = true;
                RecyclerMovePreviewListener.this.executeMoveTouch(recyclerView, e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "3948")) {
                    return ((Boolean) ipChange.ipc$dispatch("3948", new Object[]{this, e})).booleanValue();
                } else if (RecyclerMovePreviewListener.this.mPreviewEnable || RecyclerMovePreviewListener.this.onEmotionClickListener == null) {
                    return false;
                } else {
                    View inChildView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // A tap on empty space finds no child; it is still consumed but reports no
                    // click.
                    if (inChildView != null) {
                        // The layout position can differ from the adapter position while adapter
                        // changes are pending.
                        int position = recyclerView.getChildLayoutPosition(inChildView);
                        RecyclerMovePreviewListener.this.onEmotionClickListener.onClickEmotion(position);
                    }
                    return true;
                }
            }
        });
    }

    private void executeMoveTouch(RecyclerView recyclerView, MotionEvent e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3991")) {
            ipChange.ipc$dispatch("3991", new Object[]{this, recyclerView, e});
            return;
        }
        // Every event the helper handles passes through here, so the helper's preview flag is
        // refreshed first.
        this.mRecyclerItemTouchMoveHelper.setPreviewEnable(this.mPreviewEnable);
        this.mRecyclerItemTouchMoveHelper.handleTouchEvent(recyclerView, e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4083")) {
            return ((Boolean) ipChange.ipc$dispatch("4083", new Object[]{this, rv, e})).booleanValue();
        }
        // The detector needs the whole event stream, starting with DOWN, to time long presses and
        // detect taps.
        this.mGestureDetector.onTouchEvent(e);
        // Until a long press, events are not intercepted and onTouchEvent is never called, so the
        // release is passed to the helper here.
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            executeMoveTouch(rv, e);
        }
        // Returning true makes RecyclerView send the rest of the gesture to onTouchEvent instead
        // of scrolling.
        return this.mPreviewEnable;
    }

    @Override
    public void onItemTouchMove(boolean isMoveEvent, View child, int position, MotionEvent e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4259")) {
            ipChange.ipc$dispatch("4259", new Object[]{this, Boolean.valueOf(isMoveEvent), child, Integer.valueOf(position), e});
            return;
        }
        // The helper reports this event as not a move, which ends the preview; resetting both
        // fields lets the next gesture start fresh.
        if (!RecyclerItemTouchMoveHelper.isMoveEvent(e)) {
            this.mLastPosition = -1;
            this.mPreviewEnable = false;
            if (this.mOnMovePreviewListener != null) {
                this.mOnMovePreviewListener.onCancelPreview();
            }
        } else if (isMoveEvent && this.mLastPosition != position) {
            this.mLastPosition = position;
            if (this.mOnMovePreviewListener != null) {
                this.mOnMovePreviewListener.onPreview(child, position);
            }
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4426")) {
            ipChange.ipc$dispatch("4426", new Object[]{this, rv, e});
        } else {
            // RecyclerView calls this only after interception returned true, which requires an
            // earlier long press.
            executeMoveTouch(rv, e);
        }
    }

    /**
     * Receives the layout position of the tapped child.
     */
    public interface WrapEmotionClickListener {
        void onClickEmotion(int i);
    }
}
