/*
 * A RecyclerView that leaves touch interception to the standard RecyclerView logic but reports
 * every event reaching onTouchEvent as unconsumed, so gestures fall through to the parent views.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InterceptTouchRecycleView extends RecyclerView {
    public InterceptTouchRecycleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Returning false without calling super means this view never starts a scroll or fling from
     * its own touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    public InterceptTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
