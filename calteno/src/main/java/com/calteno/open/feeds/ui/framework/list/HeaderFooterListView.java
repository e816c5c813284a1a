package com.calteno.open.feeds.ui.framework.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView whose header views stand, top to bottom, in one container: the list's first header.
 */
public class HeaderFooterListView extends ListView {
    public final LinearLayout mHeaderViewContainer;

    public HeaderFooterListView(Context context) {
        this(context, null);
    }

    public HeaderFooterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderViewContainer = new LinearLayout(context);
        mHeaderViewContainer.setOrientation(LinearLayout.VERTICAL);
        super.addHeaderView(mHeaderViewContainer, null, false);
    }

    public View getHeaderViewContainer() {
        return mHeaderViewContainer;
    }

    @Override
    public void addHeaderView(View view) {
        mHeaderViewContainer.addView(view);
    }

    @Override
    public boolean removeHeaderView(View view) {
        if (view == null || view.getParent() != mHeaderViewContainer) {
            return false;
        }
        mHeaderViewContainer.removeView(view);
        return true;
    }

    /**
     * Whether the list takes part in nested scrolling with its parent.
     */
    public void setNeedHandleNestedScrollEvent(boolean need) {
        setNestedScrollingEnabled(need);
    }
}
