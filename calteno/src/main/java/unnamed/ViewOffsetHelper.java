/*
 * Keeps a view shifted from its laid-out position by a chosen top and left offset. saveLayoutState
 * records the laid-out position. The setters store a new offset only when that axis is enabled and
 * the value differs. applyOffsets then moves the view by the gap between the wanted shift and the
 * current one.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int topOffset;
    public int leftOffset;

    public boolean verticalEnabled = true;
    public boolean horizontalEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Example: with layoutTop 100, the view's top now at 110 and topOffset 25, the view moves by
     * 25 - 10 = 15, to 125; both axes are reapplied on each call.
     */
    public void applyOffsets() {
        ViewCompat.offsetTopAndBottom(
                view,
                topOffset - (view.getTop() - layoutTop)
        );
        ViewCompat.offsetLeftAndRight(
                view,
                leftOffset - (view.getLeft() - layoutLeft)
        );
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public boolean isHorizontalEnabled() {
        return horizontalEnabled;
    }

    public boolean isVerticalEnabled() {
        return verticalEnabled;
    }

    public void saveLayoutState() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
    }

    public void setHorizontalEnabled(boolean horizontalEnabled) {
        this.horizontalEnabled = horizontalEnabled;
    }

    public boolean setLeftAndRightOffset(int leftOffset) {
        if (horizontalEnabled && this.leftOffset != leftOffset) {
            this.leftOffset = leftOffset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setTopAndBottomOffset(int topOffset) {
        // Returns false and stores nothing when the axis is disabled or the offset is unchanged.
        if (verticalEnabled && this.topOffset != topOffset) {
            this.topOffset = topOffset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public void setVerticalEnabled(boolean verticalEnabled) {
        this.verticalEnabled = verticalEnabled;
    }
}
