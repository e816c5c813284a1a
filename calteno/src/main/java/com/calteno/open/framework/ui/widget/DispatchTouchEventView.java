package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A layer that shows every touch to its listener first; a listener that answers true consumes
 * the touch, otherwise it goes on as usual (to the views below).
 */
public class DispatchTouchEventView extends FrameLayout {

    public interface OnDispatchTouchEventListener {
        boolean onDispatchTouchEvent(MotionEvent event);
    }

    @Nullable
    private OnDispatchTouchEventListener mListener;

    public DispatchTouchEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchEventListener(@Nullable OnDispatchTouchEventListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mListener != null && mListener.onDispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
