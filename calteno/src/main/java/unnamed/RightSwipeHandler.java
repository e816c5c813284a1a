package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.SwipeDirectionHelper;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.WindowSwipeHelper;

/**
 * Handler for a swipe to the right (back out of a window): the horizontal twin of
 * WindowSwipeDirectionHelper. While dragging, the content scrollX is kept within [-measured width, 0].
 */
public class RightSwipeHandler extends BaseSwipeHandler {
    public boolean atLeftEdge;
    public int accumulatedScroll;
    public boolean scrollableFound;

    /** A drag to the right, mostly horizontal and past the touch slop, over nothing that scrolls first. */
    @Override
    public boolean canDragAt(int x, int y, int dx, int dy) {
        if (dx > 0 && findScrollableTarget(this.contentView, false, x, y)) {
            return dx > this.touchSlop && dx * 0.75f > Math.abs(dy);
        }
        return false;
    }

    @Override
    public int getScrollRange() {
        return 600;
    }

    @Override
    public SwipeDirectionHelper.Direction getDirection() {
        return SwipeDirectionHelper.Direction.Right;
    }

    @Override
    public int getViewSize() {
        return this.contentView.getMeasuredWidth();
    }

    @Override
    public int getCurrentOffset() {
        return this.contentView.getScrollX();
    }

    @Override
    public float getPercent(int from, int to) {
        return Math.abs(from) * 1.0f / this.contentView.getMeasuredWidth();
    }

    @Override
    public int getCurrentPosition() {
        return (int) this.velocityTracker.getXVelocity();
    }

    @Override
    public int getScrollOffset() {
        return this.scroller.getFinalX() - this.scroller.getCurrX();
    }

    @Override
    public void onDragMove(MotionEvent ev) {
        float offsetX = this.lastX - ev.getX();
        int currentScrollX = this.contentView.getScrollX();
        float scrollX = currentScrollX + offsetX;
        int maxX = -(this.contentView.getMeasuredWidth());
        if (scrollX > 0f) {
            offsetX = -currentScrollX;
        } else if (scrollX < maxX) {
            offsetX = maxX - currentScrollX;
        }
        scrollContent((int) offsetX, 0);
    }

    @Override
    public int getVelocity(MotionEvent ev) {
        return (int) (ev.getX() - this.downX);
    }

    @Override
    public void startScroll(int start, int delta, int duration) {
        this.scroller.startScroll(start, 0, delta, 0, duration);
    }

    /** Looks for a scrollable view under the point that is not at its left edge, or a view scrolled right. */
    public final boolean findScrollableTarget(View view, boolean goInside, int x, int y) {
        if (accumulatedScroll != 0) {
            accumulatedScroll = 0;
        }
        if (goInside) {
            touchTarget = view;
            if (view instanceof WindowSwipeHelper.IScrollable) {
                scrollableFound = true;
                atLeftEdge = ((WindowSwipeHelper.IScrollable) view).isLeftEdge(x, y);
                return atLeftEdge;
            } else {
                scrollableFound = false;
                accumulatedScroll = accumulatedScroll + view.getScrollX();
                if (accumulatedScroll > 0) {
                    return false;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return goInside;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int scrolledX = x + view.getScrollX();
        int scrolledY = y + view.getScrollY();
        Rect childRect = new Rect();
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            child.getHitRect(childRect);
            if (childRect.contains(scrolledX, scrolledY)) {
                findScrollableTarget(child, true, scrolledX - child.getLeft(), scrolledY - child.getTop());
                if (scrollableFound && !atLeftEdge) {
                    return false;
                }
                if (accumulatedScroll > 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
