/*
 * Static helpers that answer vertical-scroll questions about a child view inside a consecutive
 * scrolling layout. Each method first asks AndroidInstantRuntime whether the shared $ipChange
 * supports its key; if it does, the method returns what ipc$dispatch returns and skips its own
 * body. getScrollerView resolves the view that actually scrolls, and the scroll checks and
 * measurements all read from that resolved view. Range, offset and extent come from View's compute
 * methods, and getRemainingScrollDown and getRemainingScrollUp combine them into signed distances.
 * The pointer and hit-test helpers work in screen coordinates so they can be compared across
 * views.
 */
package unnamed;

import android.os.Build;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.unified.web.view.AbsConsecutiveScrollerLayout;
import com.calteno.unified.web.view.IConsecutiveScrollerChild;

import java.lang.reflect.Method;

public class ConsecutiveScrollUtils {
    /**
     * Read at the start of every method in this class; while support reports true for a method's
     * key, that method's local logic is bypassed.
     */
    private static transient IpChange $ipChange;

    /**
     * True only when consecutive scrolling is enabled for the child and its resolved scroller can
     * move in at least one direction; a view at the top with more content below gives false for
     * -1, true for 1, so true.
     */
    public static boolean canScroll(View child) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support($ipChange, "39704");
        boolean canScroll = false;
        if (support) {
            return (Boolean) $ipChange.ipc$dispatch("39704", new Object[]{child});
        } else {
            if (isConsecutiveEnabled(child) && (canScrollVerticallyBy(child, 1) || canScrollVerticallyBy(child, -1))) {
                canScroll = true;
            }

            return canScroll;
        }
    }

    public static boolean canScrollVerticallyBy(View child, int direction) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "39712")) {
            return (Boolean) $ipChange.ipc$dispatch("39712", new Object[]{child, direction});
        } else {
            // Resolving first makes a wrapper such as a web view container report its inner
            // content view's scroll state, not its own.
            View view = getScrollerView(child);
            return view.canScrollVertically(direction);
        }
    }

    public static int getScrollExtent(View child) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support($ipChange, "39720");
        int extent;
        if (support) {
            extent = (Integer) $ipChange.ipc$dispatch("39720", new Object[]{child});
            return extent;
        } else {
            View view = getScrollerView(child);
            extent = 0;

            // The compute* methods are protected on View, so they are called reflectively
            try {
                Method method = View.class.getDeclaredMethod("computeVerticalScrollExtent");
                method.setAccessible(true);
                extent = (Integer) method.invoke(view);
            } catch (Exception e) {
                // Any reflective failure falls back to the view's height as the visible extent.
                extent = view.getHeight();
            }

            return extent;
        }
    }

    public static int getScrollOffset(View child) {
        IpChange change = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support(change, "39726");
        int offset;
        if (support) {
            offset = (Integer) change.ipc$dispatch("39726", new Object[]{child});
            return offset;
        } else {
            View view = getScrollerView(child);
            offset = 0;

            try {
                Method method = View.class.getDeclaredMethod("computeVerticalScrollOffset");
                method.setAccessible(true);
                offset = (Integer) method.invoke(view);
            } catch (Exception e) {
                offset = view.getScrollY();
            }

            return offset;
        }
    }

    /**
     * A null child yields 0 before any view is resolved. If reflection fails, the range falls back
     * to the view's height.
     */
    public static int getScrollRange(@Nullable View child) {
        IpChange ipChange$ = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support(ipChange$, "39731");
        int range;
        if (support) {
            range = (Integer) ipChange$.ipc$dispatch("39731", new Object[]{child});
            return range;
        } else if (child == null) {
            return 0;
        } else {
            View view = getScrollerView(child);
            int result = 0;

            try {
                Method method = View.class.getDeclaredMethod("computeVerticalScrollRange");
                method.setAccessible(true);
                result = (Integer) method.invoke(view);
            } catch (Exception e) {
                // With both fallbacks in use, range equals extent equals height, so with scrollY 0
                // getRemainingScrollDown gives height - 0 - height = 0.
                result = view.getHeight();
            }

            return result;
        }
    }

    public static int getPointerScreenX(View view, MotionEvent event, int pointerIndex) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support($ipChange, "39741");
        int dispatched;
        if (support) {
            dispatched = (Integer) $ipChange.ipc$dispatch("39741", new Object[]{view, event, pointerIndex});
            return dispatched;
        } else {
            int screenX;
            // From API 29 the event gives each pointer's raw screen position directly; older
            // levels add the view's on-screen origin to the view-local coordinate.
            if (Build.VERSION.SDK_INT >= 29) {
                screenX = (int) event.getRawX(pointerIndex);
                return screenX;
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Example: view at screen x 100, pointer x 25.5 gives 125.5, truncated by the cast
                // to 125.
                screenX = (int) (event.getX(pointerIndex) + (float) location[0]);
                return screenX;
            }
        }
    }

    public static int getPointerScreenY(View view, MotionEvent event, int pointerIndex) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support($ipChange, "39748");
        int dispatched;
        if (support) {
            dispatched = (Integer) $ipChange.ipc$dispatch("39748", new Object[]{view, event, pointerIndex});
            return dispatched;
        } else {
            int screenY;
            if (Build.VERSION.SDK_INT >= 29) {
                screenY = (int) event.getRawY(pointerIndex);
                return screenY;
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                screenY = (int) (event.getY(pointerIndex) + (float) location[1]);
                return screenY;
            }
        }
    }

    /**
     * Distance still scrollable downward, computed as range - offset - extent; range 2000, offset
     * 300, extent 800 gives 900. Returns 0 when consecutive scrolling is disabled or the scroller
     * cannot move down.
     */
    public static int getRemainingScrollDown(View target) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support($ipChange, "39760");
        if (support) {
            return (Integer) $ipChange.ipc$dispatch("39760", new Object[]{target});
        } else {
            int remaining = 0;
            if (isConsecutiveEnabled(target)) {
                if (canScrollVerticallyBy(target, 1)) {
                    int range = getScrollRange(target);
                    int offset = getScrollOffset(target);
                    int extent = getScrollExtent(target);
                    remaining = range - offset - extent;
                }

                return remaining;
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns the upward distance as a negative number: offset 300 gives -300. Returns 0 when
     * disabled or already at the top.
     */
    public static int getRemainingScrollUp(View target) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "39768")) {
            return (Integer) $ipChange.ipc$dispatch("39768", new Object[]{target});
        } else {
            if (isConsecutiveEnabled(target) && canScrollVerticallyBy(target, -1)) {
                int offset = getScrollOffset(target);
                return -offset;
            } else {
                return 0;
            }
        }
    }

    /**
     * Order matters: an IConsecutiveScrollerChild's current scroller wins, but a null result falls
     * through to the WVUCWebView check and then to the view itself.
     */
    public static View getScrollerView(View view) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "39770")) {
            return (View) $ipChange.ipc$dispatch("39770", new Object[]{view});
        } else {
            if (view instanceof IConsecutiveScrollerChild) {
                View needScroller = ((IConsecutiveScrollerChild) view).getCurrentScrollerView();
                if (needScroller != null) {
                    return needScroller;
                }
            }
            if (view instanceof WVUCWebView) {
                return ((WVUCWebView) view).getView();
            }
            return view;
        }
    }

    /**
     * A null child is never consecutive. Layout params of any other type, including null params,
     * count as enabled; only AbsConsecutiveScrollerLayout params can turn it off through
     * isConsecutive.
     */
    public static boolean isConsecutiveEnabled(View child) {
        IpChange change = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support(change, "39780");
        if (support) {
            return (Boolean) change.ipc$dispatch("39780", new Object[]{child});
        } else if (child != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            return params instanceof AbsConsecutiveScrollerLayout.LayoutParams ? ((AbsConsecutiveScrollerLayout.LayoutParams) params).isConsecutive : true;
        } else {
            return false;
        }
    }

    /**
     * Hit test against the child's measured size at its on-screen position. All four edges are
     * inclusive, so for left 0 and width 100, x 100 still counts as inside.
     */
    public static boolean isPointInView(View child, int screenX, int screenY) {
        IpChange $ipChange = ConsecutiveScrollUtils.$ipChange;
        boolean support = AndroidInstantRuntime.support($ipChange, "39790");
        if (support) {
            return (Boolean) $ipChange.ipc$dispatch("39790", new Object[]{child, screenX, screenY});
        } else if (child == null) {
            return false;
        } else {
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            if (screenX >= left && screenX <= right && screenY >= top) {
                return screenY <= bottom;
            } else {
                return false;
            }

        }
    }

}
