/*
 * Abstract FrameLayout base for search header panels; each subclass supplies its GlobalSearchView.
 * An event listener is held in a public field, set through the setter and cleared when the view is
 * detached, so the panel drops its reference once it leaves the window.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calteno.open.search.listener.OnSearchViewPanelEventListener;

public abstract class BaseSearchViewPanel extends FrameLayout {
    public BaseSearchViewPanel(Context context) {
        super(context);
    }

    public BaseSearchViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSearchViewPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Read directly by subclasses, such as ConvertSearchViewPanel, and may be null.
     */
    public OnSearchViewPanelEventListener mSearchViewPanelEventListener;

    public abstract GlobalSearchView getSearchView();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, a panel that is attached again stays silent until the listener is set
        // again.
        mSearchViewPanelEventListener = null;
    }


    /**
     * set search view panel event listener
     */
    public void setOnSearchViewPanelEventListener(OnSearchViewPanelEventListener listener) {
        mSearchViewPanelEventListener = listener;
    }
}
