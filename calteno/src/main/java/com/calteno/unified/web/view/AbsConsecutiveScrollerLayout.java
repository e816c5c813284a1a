/*
 * Abstract vertical scroll container that acts as a nested-scrolling parent and leaves the actual
 * scrolling to subclasses through four abstract operations. Every child gets this class's own
 * LayoutParams, whether read from XML attributes, converted from other params or defaulted, so
 * subclasses can read each child's consecutive, sticky and nested-scroll flags. Vertical scroll
 * changes are meant to go through a custom listener held in a public field, because the platform
 * scroll-change setter is overridden to do nothing.
 */
package com.calteno.unified.web.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;

import unnamed.StyleableIds;

public abstract class AbsConsecutiveScrollerLayout extends ViewGroup implements NestedScrollingParent {
    public static final String TAG = AbsConsecutiveScrollerLayout.class.getSimpleName();

    /**
     * Null until setOnVerticalScrollChangeListener is called; this class only stores it and never
     * calls it.
     */
    public OnScrollChangeListener mOnScrollChangeListener;

    public AbsConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public AbsConsecutiveScrollerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsConsecutiveScrollerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content in both directions and the default flags.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converted params start with the default flags: consecutive and nested scroll true,
        // sticky false.
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * 不生效，请使用 {@link #setOnVerticalScrollChangeListener}
     */
    @Deprecated
    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener l) {

    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener verticalScrollChangeListener) {
        mOnScrollChangeListener = verticalScrollChangeListener;
    }

    /**
     * 垂直方向滚动监听
     */
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int verticalScrollOffsetDelta);
    }

    public abstract boolean isScrollBottom();

    public abstract void smoothScrollToChild(View view);

    public abstract void smoothScrollToChildWithOffset(View view, int height);

    public abstract void scrollChildContentToBottom(View view);

    public static class LayoutParams extends MarginLayoutParams {

        public boolean isConsecutive = true;        // 该子View是否是连贯的
        public boolean isSticky = false;            // 该子View是否是悬停的
        public boolean isNestedScroll = true;       // 该子View是否是嵌套的

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Attributes missing from the XML fall back to the same defaults as the field
            // initializers.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ConsecutiveScrollerLayout_Layout);

            isConsecutive = a.getBoolean(StyleableIds.ConsecutiveScrollerLayout_Layout_layout_isConsecutive, true);
            isSticky = a.getBoolean(StyleableIds.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            isNestedScroll = a.getBoolean(StyleableIds.ConsecutiveScrollerLayout_Layout_layout_isNestedScroll, true);

            // The flags have already been copied out, so the TypedArray can be recycled here.
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
