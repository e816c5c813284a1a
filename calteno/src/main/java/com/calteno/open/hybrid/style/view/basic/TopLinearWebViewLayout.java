/*
 * Lays out the WebView frame as one vertical stack: top bar, top divider, a weighted center layout
 * holding the content and extra view, then the bottom divider and bar. reLayout must run on the
 * main thread and applies only the layers whose changed flags are set, so repeated calls do not
 * add children twice.
 */
package com.calteno.open.hybrid.style.view.basic;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ViewUtils3;

public class TopLinearWebViewLayout extends AbstractWebViewLayout {

    private ViewGroup.LayoutParams mCenterLayoutParams;

    public TopLinearWebViewLayout(Context context) {
        this(context, null);
    }

    public TopLinearWebViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLinearWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TopLinearWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Width MATCH_PARENT (-1), height WRAP_CONTENT (-2) and weight 1 let the center layout take
     * the height left between the top and bottom bars.
     */
    private ViewGroup.LayoutParams getCenterLayoutParams() {
        if (mCenterLayoutParams == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;
            mCenterLayoutParams = params;
        }
        return mCenterLayoutParams;
    }

    private void configContentLayer() {
        if(mWebViewLayoutData.isContentChanged()) {
            ViewUtils3.addViewSafely(mWebViewLayoutData.getCenterLayout(getCenterLayoutParams()), mWebViewLayoutData.getContentLayer());

            mWebViewLayoutData.setContentChanged(false);
        }
    }

    private void assembleExtraLayer() {
        // TOP and LEFT go to index 0 and BOTTOM and RIGHT to -1, with the center layout turned
        // vertical for TOP and BOTTOM and horizontal for LEFT and RIGHT.
        if(mWebViewLayoutData.isExtraInfoChanged()) {
            ViewGroup.LayoutParams centerLayoutParams = getCenterLayoutParams();

            LinearLayout centerLayout = mWebViewLayoutData.getCenterLayout(centerLayoutParams);
            View extraInfoLayer = mWebViewLayoutData.getExtraInfoLayer();
            ExtraInfoGravity gravity = mWebViewLayoutData.getExtraInfoGravity();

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
        AssertUtil.assertMainThread();

        if(mWebViewLayoutData.isTopChanged()) {
            // Both are inserted at index 0, so the bar ends up above its divider: [center] becomes
            // [divider, center] and then [top, divider, center].
            ViewUtils3.addViewSafelyAt(this, mWebViewLayoutData.getTopBarDivider(), 0);
            ViewUtils3.addViewSafelyAt(this, mWebViewLayoutData.getTopLayer(), 0);

            mWebViewLayoutData.setTopChanged(false);
        }
        // The center layout is appended only when it is not yet a child, so it lands after the top
        // parts and before the bottom parts that configBottomLayer appends.
        if (!this.equals(mWebViewLayoutData.getCenterLayout(getCenterLayoutParams()).getParent())) {
            ViewUtils3.addViewSafely(this, mWebViewLayoutData.getCenterLayout(getCenterLayoutParams()));
        }
        configContentLayer();
        assembleExtraLayer();

        configBottomLayer();
    }
}
