/*
 * Lays out the WebView frame with the top bar drawn over the content: a weighted FrameLayout at
 * the top of this vertical layout holds the center layout and, above it, the top divider and top
 * bar. reLayout attaches the frame and the center layout once, then applies only the layers whose
 * changed flags are set, putting content and the extra view inside the center layout and the
 * bottom parts after the frame.
 */
package com.calteno.open.hybrid.style.view.basic;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calteno.open.hybrid.style.view.IWebViewLayout;

import unnamed.ViewUtils3;

public class TopFrameWebViewLayout extends AbstractWebViewLayout implements IWebViewLayout {

    /**
     * Created lazily with width MATCH_PARENT (-1), height WRAP_CONTENT (-2) and weight 1, so it
     * takes the height left in this vertical layout above the bottom bar.
     */
    private FrameLayout mTopCenterContainer;
    private ViewGroup.LayoutParams mCenterLayoutParams;

    public TopFrameWebViewLayout(Context context) {
        this(context, null);
    }

    public TopFrameWebViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopFrameWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TopFrameWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ViewGroup.LayoutParams getCenterLayoutParams() {
        if (mCenterLayoutParams == null) {
            // The center layout fills the whole frame, under the top bar.
            mCenterLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        return mCenterLayoutParams;
    }

    private FrameLayout getTopCenterContainer() {
        if (mTopCenterContainer == null) {
            mTopCenterContainer = new FrameLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;
            mTopCenterContainer.setLayoutParams(params);
        }
        return mTopCenterContainer;
    }

    private void configContentLayer() {
        if(mWebViewLayoutData.isContentChanged()) {
            // The content goes into the center layout rather than into this view, so it sits
            // inside the frame under the top bar.
            ViewUtils3.addViewSafely(mWebViewLayoutData.getCenterLayout(getCenterLayoutParams()), mWebViewLayoutData.getContentLayer());

            mWebViewLayoutData.setContentChanged(false);
        }
    }

    private void assembleExtraLayer() {
        if(mWebViewLayoutData.isExtraInfoChanged()) {
            ViewGroup.LayoutParams centerLayoutParams = getCenterLayoutParams();

            LinearLayout centerLayout = mWebViewLayoutData.getCenterLayout(centerLayoutParams);
            View extraInfoLayer = mWebViewLayoutData.getExtraInfoLayer();
            ExtraInfoGravity gravity = mWebViewLayoutData.getExtraInfoGravity();

            // TOP and BOTTOM make the center layout vertical, LEFT and RIGHT horizontal; TOP and
            // LEFT insert at index 0 before the content, BOTTOM and RIGHT pass -1 for the end
            // position.
            switch (gravity) {
                case TOP:
                    centerLayout.setOrientation(LinearLayout.VERTICAL);
                    ViewUtils3.addViewSafelyAt(centerLayout, extraInfoLayer, 0);
                    break;
                case BOTTOM:
                    centerLayout.setOrientation(LinearLayout.VERTICAL);
                    ViewUtils3.addViewSafelyAt(centerLayout, extraInfoLayer, -1);
                    break;
                case LEFT:
                    centerLayout.setOrientation(LinearLayout.HORIZONTAL);
                    ViewUtils3.addViewSafelyAt(centerLayout, extraInfoLayer, 0);
                    break;
                case RIGHT:
                    centerLayout.setOrientation(LinearLayout.HORIZONTAL);
                    ViewUtils3.addViewSafelyAt(centerLayout, extraInfoLayer, -1);
                    break;
                default:
                    break;

            }

            mWebViewLayoutData.setExtraInfoChanged(false);
        }
    }

    @Override
    public void reLayout() {
        // The frame is put at index 0 only when it is not already a child of this view, so
        // repeated reLayout calls leave a single copy.
        if (!this.equals(getTopCenterContainer().getParent())) {
            ViewUtils3.addViewSafelyAt(this, getTopCenterContainer(), 0);
        }

        if(mWebViewLayoutData.isTopChanged()) {
            // In a FrameLayout later children are drawn on top, so the bar, added after the
            // divider, covers it, and both cover the center layout that is inserted at index 0
            // below them.
            ViewUtils3.addViewSafelyAt(getTopCenterContainer(), mWebViewLayoutData.getTopBarDivider(), -1);
            ViewUtils3.addViewSafelyAt(getTopCenterContainer(), mWebViewLayoutData.getTopLayer(), -1);

            mWebViewLayoutData.setTopChanged(false);
        }
        if (!getTopCenterContainer().equals(mWebViewLayoutData.getCenterLayout(getCenterLayoutParams()).getParent())) {
            ViewUtils3.addViewSafelyAt(getTopCenterContainer(), mWebViewLayoutData.getCenterLayout(getCenterLayoutParams()), 0);
        }
        // Content and extra views are placed only after the center layout is attached; the bottom
        // parts come last so they follow the frame in this layout.
        configContentLayer();
        assembleExtraLayer();

        configBottomLayer();
    }
}
