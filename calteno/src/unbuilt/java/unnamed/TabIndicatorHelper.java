/*
 * Works out where a TabLayout's indicator should sit: either the full bounds of a tab view, or a
 * box centred on the tab that fits its content but is at least 24dp wide. The two setters then
 * apply only the horizontal edges of such boxes to a drawable, keeping its current top and bottom,
 * either for one tab or blended between two tabs.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * 获取{@link TabLayout}下面tab指示条位置的辅助类
 */
public class TabIndicatorHelper {
    /**
     * 计算指定tab所在的指示条齐的Rect
     *
     * @param tabLayout TabLayout
     * @param tabView     tab 视图
     */
    public static RectF computeIndicatorRect(TabLayout tabLayout, @Nullable View tabView) {
        // A null tab yields an all-zero RectF, so blending from or to it moves the edges toward x
        // 0.
        if (tabView == null) {
            return new RectF();
        }

        // Content-sized boxes are used only when full-width mode is off and the view really is a
        // TabView; any other view falls back to its full bounds.
        if (!tabLayout.isTabIndicatorFullWidth() && tabView instanceof TabLayout.TabView) {
            // 指示条按内容宽度计算，最小宽度为24dp
            final TabLayout.TabView tab = (TabLayout.TabView)tabView;
            return computeTabRect(tab, 24);
        } else {
            return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
        }
    }

    public static RectF computeTabRect(@NonNull TabLayout.TabView tab,
                                          @Dimension(unit = Dimension.DP) int tabMinWidth) {
        final int contentWidth = tab.getContentWidth();
        final int contentHeight = tab.getContentHeight();
        final int minWidth = (int)ViewUtils.dpToPx(tab.getContext(), tabMinWidth);

        int width = contentWidth;
        if (contentWidth < minWidth) {
            width = minWidth;
        }

        //计算最终的中心
        int cX = (tab.getLeft() + tab.getRight()) / 2;
        int cY = (tab.getTop() + tab.getBottom()) / 2;

        // Example: content 40px wide, 24dp converting to 48px, and a tab spanning x 100 to 200 and
        // y 0 to 60 with content 20px tall give cX 150, cY 30, hWidth 24 and a box from (126, 20)
        // to (174, 40); integer division drops half pixels, so a width of 49 yields a 48px box.
        int hWidth = width / 2;

        int l = cX - hWidth;
        int t = cY - contentHeight / 2;
        int r = cX + hWidth;
        int b = cY + contentHeight / 2;

        return new RectF(l, t, r, b);
    }

    /**
     * 设置位于两个tab之间的指示条位置
     * @param tabLayout TabLayout
     * @param fromTab 左侧Tab
     * @param toTab 右侧Tab
     * @param offset 在左右tab之间的偏移量[0.0~1.0]
     * @param indicatorDrawable 已经配置好边距的Drawable
     */
    public void setIndicatorBetween(TabLayout tabLayout,
                                           View fromTab, View toTab, @FloatRange(from = 0.0, to = 1.0) float offset, @NonNull Drawable indicatorDrawable) {
        final RectF fromRect = computeIndicatorRect(tabLayout, fromTab);
        final RectF toRect = computeIndicatorRect(tabLayout, toTab);

        // The left and right edges are each interpolated with offset between the two tabs' edges,
        // after casts to int that drop fractions.
        indicatorDrawable.setBounds(
                MotionInterpolators.lerp((int)fromRect.left, (int)toRect.left, offset),
                indicatorDrawable.getBounds().top,
                MotionInterpolators.lerp((int)fromRect.right, (int)toRect.right, offset),
                indicatorDrawable.getBounds().bottom
        );
    }

    /**
     * 设置指定tab位置的指示条位置
     */
    public void setIndicatorBounds(TabLayout tabLayout, View tabView,
                                          @NonNull Drawable indicatorDrawable) {
        // 获取到对应的tabRect
        final RectF tabRect = computeIndicatorRect(tabLayout, tabView);

        indicatorDrawable.setBounds(
                (int)tabRect.left,
                indicatorDrawable.getBounds().top,
                (int)tabRect.right,
                indicatorDrawable.getBounds().bottom
        );
    }
}
