package com.calteno.open.feeds.ui.framework.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A ListView whose header views stand, top to bottom, in one container: the list's first header;
 * its footer views likewise stand in one container, the list's last footer.
 */
public class HeaderFooterListView extends ListViewEx {
    public final LinearLayout mHeaderViewContainer;
    public final LinearLayout mFooterViewContainer;

    public HeaderFooterListView(Context context) {
        this(context, null);
    }

    public HeaderFooterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderViewContainer = new LinearLayout(context);
        mHeaderViewContainer.setOrientation(LinearLayout.VERTICAL);
        super.addHeaderView(mHeaderViewContainer, null, false);
        mFooterViewContainer = new LinearLayout(context);
        mFooterViewContainer.setOrientation(LinearLayout.VERTICAL);
        super.addFooterView(mFooterViewContainer, null, false);
    }

    public View getHeaderViewContainer() {
        return mHeaderViewContainer;
    }

    public int getHeaderViewContainerHeight() {
        return mHeaderViewContainer.getHeight();
    }

    public View getFooterViewContainer() {
        return mFooterViewContainer;
    }

    @Override
    public void addFooterView(View view) {
        mFooterViewContainer.addView(view);
    }

    @Override
    public boolean removeFooterView(View view) {
        if (view == null || view.getParent() != mFooterViewContainer) {
            return false;
        }
        mFooterViewContainer.removeView(view);
        return true;
    }

    @Override
    public void addHeaderView(View view) {
        mHeaderViewContainer.addView(view);
    }

    public void addHeaderView(View view, ViewGroup.LayoutParams layoutParams) {
        mHeaderViewContainer.addView(view, layoutParams);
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
