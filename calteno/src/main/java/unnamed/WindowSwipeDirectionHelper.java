/*
 * Swipe handler for a window that is dragged vertically, with Down as its direction. canDragAt
 * allows a drag only when the gesture passes two slop tests and findScrollableTarget finds no
 * child under the touch that could still scroll. That search walks the view tree and leaves its
 * results in the atTopEdge, scrollableFound and accumulatedScroll fields. The other overrides read
 * contentView's height and scroll position, clamp drag moves between minus the height and zero,
 * and drive the inherited scroller.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.SwipeDirectionHelper;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.WindowSwipeHelper;

public class WindowSwipeDirectionHelper extends BaseSwipeHandler {
    private static transient IpChange $ipChange;
    public boolean atTopEdge;
    /**
     * Reset to 0 at the start of every findScrollableTarget call and then set from a
     * non-scrollable view's scrollY, so it holds the latest visited view's value, not a running
     * sum.
     */
    public int accumulatedScroll; // 累积滑动
    public boolean scrollableFound;

    @Override
    public boolean canDragAt(int x, int y, int touchSlop, int xSlop) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51913")) {
                return ((Boolean) ipChange.ipc$dispatch("51913", new Object[]{this, new Integer(x), new Integer(y), new Integer(touchSlop), new Integer(xSlop)}))
                        .booleanValue();
            }
        // ySlop is |touchSlop| and scrollY is |xSlop|; the field this.touchSlop used below is
        // separate from the parameter of the same name.
        int ySlop = Math.abs(touchSlop);
        int scrollY = Math.abs(xSlop);
        // xSlop must be positive and no child under (x, y) may block the drag. Then |xSlop| must
        // exceed the field touchSlop, and 0.75 × |xSlop| must exceed |touchSlop|. Example: with
        // field touchSlop 8, touchSlop 10 and xSlop 20, 20 > 8 and 15 > 10, so the result is true;
        // with xSlop 12, 9 > 10 fails.
        if (xSlop > 0 && findScrollableTarget(this.contentView, false, x, y)) {
            return scrollY > this.touchSlop
                && ((float) scrollY) * 0.75f > ((float) ySlop);
        }
        return false;
    }

    @Override
    public int getScrollRange() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51918")) {
                return ((Integer) ipChange.ipc$dispatch("51918", new Object[]{this})).intValue();
            }
        return 600;
    }

    @Override
    public SwipeDirectionHelper.Direction getDirection() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51917")) {
                return (SwipeDirectionHelper.Direction) ipChange.ipc$dispatch("51917", new Object[]{this});
            }
        return SwipeDirectionHelper.Direction.Down;
    }

    @Override
    public int getViewSize() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51919")) {
                return ((Integer) ipChange.ipc$dispatch("51919", new Object[]{this})).intValue();
            }
        return this.contentView.getMeasuredHeight();
    }

    @Override
    public int getCurrentOffset() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51920")) {
                return ((Integer) ipChange.ipc$dispatch("51920", new Object[]{this})).intValue();
            }
        return this.contentView.getScrollY();
    }

    @Override
    public float getPercent(int from, int to) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51921")) {
                return ((Float) ipChange.ipc$dispatch("51921", new Object[]{this, new Integer(from), new Integer(to)})).floatValue();
            }
        // from is ignored, and the result is |to| divided by the measured height; for example, to
        // -300 with height 1200 gives 0.25. Float division means a height of 0 gives infinity or
        // NaN, not an exception.
        return Math.abs(to) * 1.0f / this.contentView.getMeasuredHeight();
    }

    @Override
    public int getCurrentPosition() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51922")) {
                return ((Integer) ipChange.ipc$dispatch("51922", new Object[]{this})).intValue();
            }
        return (int) this.velocityTracker.getYVelocity();
    }

    @Override
    public int getScrollOffset() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51923")) {
                return ((Integer) ipChange.ipc$dispatch("51923", new Object[]{this})).intValue();
            }
        return this.scroller.getFinalY() - this.scroller.getCurrY();
    }

    @Override
    public void onDragMove(MotionEvent ev) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51915")) {
                ipChange.ipc$dispatch("51915", new Object[]{this, ev});
                return;
            }
        float touchY = ev.getY();
        float offsetY = this.lastY - touchY;
        int currentScrollY = this.contentView.getScrollY();
        float scrollY = currentScrollY + offsetY;

        // 将滚动位置限制在 [-高度, 0] 范围内
        int maxY = -(this.contentView.getMeasuredHeight());
        // The clamp keeps the new scrollY within [-height, 0]. Example with height 1000: at
        // scrollY -900, lastY 500 and a touch at 700 give offset -200 and a target of -1100, so
        // offset becomes -100. At scrollY -50, an offset of +100 would pass 0, so offset becomes
        // 50.
        if (scrollY > 0f) {
            offsetY = -currentScrollY;
        } else if (scrollY < maxY) {
            offsetY = maxY - currentScrollY;
        }
        scrollContent(0, (int) offsetY);
    }

    @Override
    public boolean handleTouch(MotionEvent ev) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51924")) {
                return ((Boolean) ipChange.ipc$dispatch("51924", new Object[]{this, ev})).booleanValue();
            }
        return super.handleTouch(ev);
    }

    /**
     * Positive when the finger is now below the point where it went down; the float difference is
     * truncated to int.
     */
    @Override
    public int getVelocity(MotionEvent ev) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51916")) {
                return ((Integer) ipChange.ipc$dispatch("51916", new Object[]{this, ev})).intValue();
            }
        // 当前手指位置 - 落下位置
        return (int) (ev.getY() - this.downY);
    }

    @Override
    public void startScroll(int distance, int itemWidth, int viewSize) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51925")) {
                ipChange.ipc$dispatch("51925", new Object[]{this, new Integer(distance), new Integer(itemWidth), new Integer(viewSize)});
                return;
            }
        this.scroller.startScroll(0, distance, 0, itemWidth, viewSize);
    }

    /**
     * 查找可滑动view，从上往下查找
     */
    public final boolean findScrollableTarget(View view, boolean goInside, int x, int y) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51914")) {
                return ((Boolean) ipChange.ipc$dispatch("51914", new Object[]{this, view, new Boolean(goInside), new Integer(x), new Integer(y)})).booleanValue();
            }
        // Every call, including each recursive one, clears the field first, so any later value
        // comes only from the view this call examines.
        if (accumulatedScroll != 0) {
            accumulatedScroll = 0;
        }
        // goInside is false only for the root call from canDragAt, so the root view itself is
        // never tested as a scroll target.
        if (goInside) {
            touchTarget = view;
            if (view instanceof WindowSwipeHelper.IScrollable) {
                scrollableFound = true;
                atTopEdge = ((WindowSwipeHelper.IScrollable) view).isTopEdge(x, y);
                return atTopEdge;
            } else {
                scrollableFound = false;
                accumulatedScroll = (accumulatedScroll + view.getScrollY());
                // A plain view that is scrolled past its top (scrollY > 0) blocks the drag without
                // its children being searched.
                if (accumulatedScroll > 0) {
                    return false;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return goInside;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        int offsetX = view.getScrollX();
        int offsetY = view.getScrollY();
        // Child hit rects are in the parent's scrolled space, so the touch point is shifted by the
        // parent's scroll. For example, y 200 with scrollY 50 becomes 250, and a child with top
        // 150 then receives y 100.
        int scrolledX = x + offsetX;
        int scrolledY = y + offsetY;
        int count = viewGroup.getChildCount();
        Rect childRect = new Rect();
        // i = count - 1 表示倒序查找
        for (int i = count - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            child.getHitRect(childRect);
            // 找到触摸子view范围
            if (childRect.contains(scrolledX, scrolledY)) {
                // The recursive return value is not used; this call decides from the fields the
                // recursion left, which reflect the last view it examined in that subtree.
                findScrollableTarget(child, true, scrolledX - child.getLeft(),
                        scrolledY - child.getTop());
                // scrollable but not on the edge, return false
                if (scrollableFound && !atTopEdge) {
                    return false;
                }
                // return false if accumulate scroll bigger than 0
                if (accumulatedScroll > 0) {
                    return false;
                }
            }
        }
        return true;
    }

}
