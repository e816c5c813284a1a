/*
 * Contract for a scroller child that exposes its currently scrolling view, possibly null, and
 * every scrollable view inside it.
 */
package com.calteno.unified.web.view;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 包含滑动的子View
 */
public interface IConsecutiveScrollerChild {

    @Nullable
    View getCurrentScrollerView();

    /**
     * 处于当前Layout之内的可滑动的View
     */
    List<View> getScrolledViews();

}
