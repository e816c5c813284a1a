/*
 * Judges whether a view counts as visible and keeps a screen-sized rectangle. A view passes only
 * if it is shown, its activity is not finishing, and its global visible rectangle stays within a
 * 5% margin of its measured size. Any exception goes to AssertUtil.fail and yields false.
 */
package com.calteno.open.seer.adapter.page;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.calteno.open.seer.util.AssertUtil;

/**
 * 视图可见判断
 */
public class PageVisibilityHelper {

    /**
     * Reused buffer, overwritten by each isViewVisible call.
     */
    public final Rect visibleRect = new Rect();
    public final Rect screenRect = new Rect();

    public boolean isViewVisible(View view) {
        try {
            if (view != null && view.isShown()) {
                if ((view.getContext() instanceof Activity) && ((Activity) view.getContext()).isFinishing()) {
                    return false;
                }
                boolean isVisible = view.getGlobalVisibleRect(visibleRect);
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                // With w = 200 the margin is 10: left -5 passes, left -20 fails, and a visible
                // width of 209 passes.
                return isVisible
                        && visibleRect.left > -w * 0.05f
                        && visibleRect.top > -h * 0.05f
                        && visibleRect.right - visibleRect.left < w * 1.05f
                        && visibleRect.bottom - visibleRect.top < h * 1.05f;
            }
        } catch (Throwable e) {
            AssertUtil.fail(e);
        }
        return false;
    }

    public void updateScreenRect(Activity activity) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        screenRect.set(0, 0, screenWidth, screenHeight);
    }
}
