package com.calteno.open.framework.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that can keep its parents from taking over its touch gestures. */
public class TouchEnhancedRecyclerView extends RecyclerView {
    private boolean alwaysDisallowParentInterceptTouch;

    public TouchEnhancedRecyclerView(Context context) {
        super(context);
    }

    public TouchEnhancedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlwaysDisallowParentInterceptTouch(boolean disallow) {
        alwaysDisallowParentInterceptTouch = disallow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (alwaysDisallowParentInterceptTouch && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
