/*
 * Inflates a layout holding a CameraScroller and turns taps and horizontal swipes into moves of a
 * selected index among the scroller's children. Each move works out a pixel distance and starts a
 * zero-duration scroll on the scroller's Scroller. It then stores the new index in both views,
 * notifies the listener and enlarges the selected label. init() must run after inflation: until
 * then mCameraScroller is null and every move returns at once. Moves that arrive within 800 ms of
 * the last accepted one are dropped by clickCheck.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FontLoader;
import unnamed.ViewIds;
import unnamed.LayoutRes;

public class BottomView extends LinearLayout {
    /**
     * Debounce window in milliseconds used by clickCheck.
     */
    private static final long DELAY_TIME = 800;
    private int selectedIndex = 0;
    private long now;
    /**
     * Time of the last accepted move; starting at 0 lets the first move through.
     */
    private long before;

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.camera_scroller_layout, this, true);
    }

    private SelectedIndexListener mSelectedIndexListener;
    private CameraScroller mCameraScroller;
    /**
     * Touch positions of the last ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2) seen by
     * onTouchEvent.
     */
    public float x1 = 0;
    public float x2 = 0;
    public float y1 = 0;
    public float y2 = 0;

    /**
     * Returns true when a move should be dropped. Only accepted calls update before, so rejected
     * calls do not extend the window: after a move accepted at 1000 ms, a call at 1500 is dropped
     * and one at 1900 passes.
     */
    private boolean clickCheck() {
        now = System.currentTimeMillis();
        if (now - before < DELAY_TIME) {
            return true;
        }
        before = now;
        return false;
    }

    private void resetTextView() {
        if (mCameraScroller == null) {
            return;
        }
        int childCount = mCameraScroller.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is expected to be a TextView; resizing stops at the first null child.
            TextView childAt = (TextView) mCameraScroller.getChildAt(i);
            if (childAt == null) {
                return;
            }
            // Called after the index changes, so the new selection gets 16 dip and all others 14
            // dip.
            if (i == getCurrentSelectedIndex()) {
                childAt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                childAt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
    }

    /**
     * 获取当前选中项的index
     */
    public int getCurrentSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Looks up the scroller and gives each child a tap handler that moves the selection to that
     * child's position; must run after inflation and before any move.
     */
    public void init() {
        mCameraScroller = findViewById(ViewIds.camera_scroller);
        final int childCount = mCameraScroller.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int position = i;
            View view = mCameraScroller.getChildAt(i);
            view.setOnClickListener((view1) -> moveTo(position));
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(FontLoader.getBoldTypeface());
            }
        }
    }

    /**
     * 向左滚动一项
     */
    public void moveLeft() {
        if (mCameraScroller == null || mCameraScroller.mScroller == null) {
            return;
        }
        if (!clickCheck()) {
            // Records on the scroller the pair of children this one-step move spans.
            mCameraScroller.leftIndex = getCurrentSelectedIndex() - 1;
            mCameraScroller.rightIndex = getCurrentSelectedIndex();
            int totalWidth = 0;
            if (mCameraScroller.getChildAt(mCameraScroller.leftIndex) != null && mCameraScroller.getChildAt(mCameraScroller.rightIndex) != null) {
                // Center-to-center distance between the two children: widths 60 and 80 give
                // round(140 / 2.0) = 70 px. If either child is missing the distance stays 0, but
                // the index still changes.
                totalWidth = Math.round((mCameraScroller.getChildAt(mCameraScroller.leftIndex).getWidth() + mCameraScroller.getChildAt(mCameraScroller.rightIndex).getWidth()) / 2.0F);
            }
            // Zero duration, so the Scroller reaches its end offset on the next computeScroll,
            // which the invalidate() below triggers.
            mCameraScroller.mScroller.startScroll(mCameraScroller.getScrollX(), 0, -totalWidth, 0, 0);
            setSelectedIndex(getCurrentSelectedIndex() - 1);
            mCameraScroller.invalidate();
            // Runs after setSelectedIndex so the enlarged label follows the new selection.
            resetTextView();
        }
    }

    /**
     * 向右滚动一项
     */
    public void moveRight() {
        if (mCameraScroller == null || mCameraScroller.mScroller == null) {
            return;
        }
        if (!clickCheck()) {
            mCameraScroller.leftIndex = getCurrentSelectedIndex();
            mCameraScroller.rightIndex = getCurrentSelectedIndex() + 1;
            int totalWidth = 0;
            if (mCameraScroller.getChildAt(mCameraScroller.leftIndex) != null && mCameraScroller.getChildAt(mCameraScroller.rightIndex) != null) {
                // Same center-to-center distance as in moveLeft, applied in the positive
                // direction.
                totalWidth = Math.round((mCameraScroller.getChildAt(mCameraScroller.leftIndex).getWidth() + mCameraScroller.getChildAt(mCameraScroller.rightIndex).getWidth()) / 2.0F);
            }
            mCameraScroller.mScroller.startScroll(mCameraScroller.getScrollX(), 0, +totalWidth, 0, 0);
            setSelectedIndex(getCurrentSelectedIndex() + 1);
            mCameraScroller.invalidate();
            resetTextView();
        }
    }

    public void moveTo(int index) {
        if (mCameraScroller == null || mCameraScroller.mScroller == null) {
            return;
        }
        if (!clickCheck()) {
            int currentSelectedIndex = getCurrentSelectedIndex();
            int totalWidth = 0;
            if (mCameraScroller.getChildAt(currentSelectedIndex) != null) {
                // Treats every child as having the current child's width: moving from 1 to 3 with
                // a 100 px child gives 2 × 100 = 200 px.
                totalWidth = Math.abs(currentSelectedIndex - index) * mCameraScroller.getChildAt(currentSelectedIndex).getWidth();
            }
            // Scrolls negatively when the target is at or left of the current index; a tap on the
            // current child scrolls 0 but still sets the index and notifies the listener.
            mCameraScroller.mScroller.startScroll(mCameraScroller.getScrollX(), 0, currentSelectedIndex >= index ? -totalWidth : totalWidth, 0, 0);
            setSelectedIndex(index);
            mCameraScroller.invalidate();
            resetTextView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below consumes this DOWN, so the matching ACTION_UP is delivered here
        // too.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // Before init() the UP is reported as not handled.
            if (mCameraScroller == null) {
                return false;
            }
            //左滑
            if (x1 - x2 > 50) {
                // A drag of more than 50 px to the left advances one child, unless the last child
                // is already selected.
                if (getCurrentSelectedIndex() < mCameraScroller.getChildCount() - 1) {
                    moveRight();
                }

            } else if (x2 - x1 > 50) {
                // A drag of more than 50 px to the right steps back one child, unless the first is
                // selected; shorter drags change nothing.
                if (getCurrentSelectedIndex() > 0) {
                    moveLeft();
                }
            }
        }
        return true;
    }

    /**
     * 设置选择index
     */
    public void setSelectedIndex(int selectedIndex) {
        // Without a scroller the call is ignored: neither index is stored and the listener is not
        // called.
        if (mCameraScroller == null) {
            return;
        }

        // The scroller's copy shapes its layout only until its first non-empty layout; after that,
        // position changes come from scrolling.
        mCameraScroller.setSelectedIndex(selectedIndex);
        this.selectedIndex = selectedIndex;
        if (mSelectedIndexListener != null) {
            mSelectedIndexListener.onSelected(selectedIndex);
        }
    }

    /**
     * 设置监听器
     */
    public void setSelectedIndexListener(SelectedIndexListener listener) {
        mSelectedIndexListener = listener;
    }

    /**
     * 选中回调
     */
    public interface SelectedIndexListener {

        void onSelected(int index);
    }
}
