/*
 * Wraps common View and ViewGroup operations with null checks and API-level fallbacks. Adding a
 * child first detaches it from any current parent; touch-area helpers install a TouchDelegate on
 * the parent with bounds grown by the padding; getActivity unwraps ContextWrapper layers; view ids
 * come from the platform on API 17 and up and from a shared atomic counter below that. Scrollbar
 * thumbs use the public setter on API 29 and up and reflection on the hidden scroll cache below
 * it, and the property setters forward to ViewPropertyCompat, which calls the View methods
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers for adding, removing and measuring views and for setting view properties; all
 * methods are static and the class is not instantiated (ViewUtils extends it for the name other callers use).
 */
public class ViewUtils3 {
    /**
     * Each method first asks AndroidInstantRuntime.support whether a replacement is registered for
     * its key and, if so, forwards its arguments to ipc$dispatch and returns that result instead
     * of running its body.
     */
    private static transient IpChange $ipChange;

    /**
     * Protected rather than private so the class can be extended; it holds no instance state.
     */
    protected ViewUtils3() {
    }

    /**
     * 安全地将view组添加到参数viewGroup的末尾；如果对应属性为null，则不添加
     *
     * @param viewGroup 要添加的容器，如果传入null，则不添加
     * @param view      要被添加的子控件
     */
    public static boolean addViewSafely(ViewGroup viewGroup, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39165")) {
            return (Boolean) ipChange.ipc$dispatch("39165", new Object[]{viewGroup, view});
        }
        // The view is detached from its old parent before the null check on viewGroup, so passing
        // a null container still removes the view from wherever it was and returns false.
        // Detaching first avoids the IllegalStateException addView throws for a child that already
        // has a parent.
        if (view != null) {
            removeViewFromParent(view);
            if (viewGroup != null) {
                viewGroup.addView(view);
                return true;
            }
        }
        return false;
    }

    /**
     * 安全地将view组添加到参数viewGroup的参数index下标处；如果对应属性为null，则不添加
     *
     * @param viewGroup 要添加的容器，如果传入null，则不添加
     * @param view      要被添加的子控件
     * @param index     要添加的位置，如果有非法值，则会超过数组边界异常； 如果传入-1，可以认为添加到后面
     */
    public static boolean addViewSafelyAt(ViewGroup viewGroup, View view, int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39174")) {
            return (Boolean) ipChange.ipc$dispatch("39174", new Object[]{viewGroup, view, index});
        }
        // Same detach-then-add order as addViewSafely; index is passed to addView as given, so -1
        // appends after the last child.
        if (view != null) {
            removeViewFromParent(view);
            if (viewGroup != null) {
                viewGroup.addView(view, index);
                return true;
            }
        }
        return false;
    }

    /**
     * 扩大触摸区域
     *
     * @param view view在某个ViewGroup中
     * @param pad  上下左右扩大的区域，如果有负数，则减少区域
     */
    public static void expandTouchArea(View view, int pad) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39204")) {
            ipChange.ipc$dispatch("39204", new Object[]{view, pad});
            return;
        }
        // Passes pad as both the vertical and the horizontal amount.
        expandTouchAreaOnParent(view, pad, pad);
    }

    public static void expandTouchAreaOnParent(View view, int PadV, int PadH) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39211")) {
            ipChange.ipc$dispatch("39211", new Object[]{view, PadV, PadH});
            return;
        }
        // Only a direct ViewGroup parent can hold the delegate; a null view or one without a
        // ViewGroup parent does nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            applyTouchDelegate(view, parent, PadV, PadH);
        }
    }

    /**
     * 在 parent 上为 view 设置扩大后的触摸代理
     *
     * @param view    view
     * @param parent  parent
     * @param PadV    PadV
     * @param PadH    PadH
     */
    public static void applyTouchDelegate(View view, ViewGroup parent, int PadV, int PadH) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39218")) {
            ipChange.ipc$dispatch("39218", new Object[]{view, parent, PadV, PadH});
            return;
        }
        if (view == null || parent == null) {
            return;
        }
        // getLeft, getTop, getRight and getBottom are in the parent's coordinates and are all zero
        // before the first layout, so the view needs to be laid out for the area to land where it
        // is drawn.
        final Rect bounds = new Rect();
        bounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        // Negative insets grow the rectangle: a view at (10, 20, 110, 70) with PadV 5 and PadH 8
        // becomes (2, 15, 118, 75).
        bounds.inset(-PadH, -PadV);
        final TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
        // A ViewGroup holds one TouchDelegate, so this replaces any delegate already set on the
        // parent, including one set for a sibling view.
        parent.setTouchDelegate(touchDelegate);
    }

    /**
     * 从 Context 获取所在的 Activity
     *
     * @param context context
     * @return Activity
     */
    @Nullable
    public static Activity getActivity(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39228")) {
            return (Activity) ipChange.ipc$dispatch("39228", new Object[]{context});
        }
        // Activity is itself a ContextWrapper, so each layer is checked before unwrapping to its
        // base context; a chain that ends in a context that is not a wrapper returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 获取生成的ViewId
     */
    public static int generateViewId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39234")) {
            return (Integer) ipChange.ipc$dispatch("39234", new Object[0]);
        }
        // View.generateViewId exists from API 17; older devices fall back to the local counter.
        if (Build.VERSION.SDK_INT < 17) {
            return generateCompatViewId();
        } else {
            return View.generateViewId();
        }
    }

    /**
     * Holds the next id generateCompatViewId hands out; it starts at 1 and is shared by all
     * threads.
     */
    public static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    /**
     * 从API 17 开始才有 View.generateViewId
     * 这里兼容低版本的实现
     *
     * @return int
     */
    public static int generateCompatViewId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39240")) {
            return (Integer) ipChange.ipc$dispatch("39240", new Object[0]);
        }
        // Generate a non-zero ID that is not in the R.id namespace
        while (true) {
            // Reads the current id and tries to advance it; if another thread moved the counter in
            // between, compareAndSet fails and the loop retries with the new value, so no two
            // callers get the same id between wraps.
            final int result = viewIdCounter.get();
            int newValue = result + 1;
            // Ids stay within 0x00FFFFFF: when the counter holds 0x00FFFFFF that value is returned
            // and the counter wraps to 1, so ids repeat after a full cycle.
            if (newValue > 0x00FFFFFF) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (viewIdCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * 获取横向缩放比率
     *
     * @param view view
     * @return scaleX
     */
    public static float getScaleX(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39299")) {
            return (Float) ipChange.ipc$dispatch("39299", new Object[]{view});
        }
        // The view must be non-null, since the call reaches view.getScaleX without a check.
        return ViewPropertyCompat.getScaleX(view);
    }

    /**
     * View 属性读写的封装
     */
    public final static class ViewPropertyCompat {
        /**
         * Each method calls the View method directly with no null check or API check, so a null
         * view throws NullPointerException.
         */
        private static transient IpChange $ipChange;

        private ViewPropertyCompat() {
        }

        public static float getScaleX(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39023")) {
                return (Float) ipChange.ipc$dispatch("39023", new Object[]{view});
            }
            return view.getScaleX();
        }

        /**
         * 设置透明度
         *
         * @param view  view
         * @param value value
         */
        public static void setAlpha(View view, float value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39046")) {
                ipChange.ipc$dispatch("39046", new Object[]{view, value});
                return;
            }
            view.setAlpha(value);
        }

        /**
         * 设置转换中央的横纵坐标
         *
         * @param view  view
         * @param value value
         */
        public static void setPivotX(View view, float value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39051")) {
                ipChange.ipc$dispatch("39051", new Object[]{view, value});
                return;
            }
            view.setPivotX(value);
        }

        /**
         * 设置转换中央的横纵坐标
         *
         * @param view  view
         * @param value value
         */
        public static void setPivotY(View view, float value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39055")) {
                ipChange.ipc$dispatch("39055", new Object[]{view, value});
                return;
            }
            view.setPivotY(value);
        }

        /**
         * 设置缩放的比率
         *
         * @param view  view
         * @param value value
         */
        public static void setScaleX(View view, float value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39077")) {
                ipChange.ipc$dispatch("39077", new Object[]{view, value});
                return;
            }
            view.setScaleX(value);
        }

        /**
         * 设置缩放的比率
         *
         * @param view  view
         * @param value value
         */
        public static void setScaleY(View view, float value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39082")) {
                ipChange.ipc$dispatch("39082", new Object[]{view, value});
                return;
            }
            view.setScaleY(value);
        }

        /**
         * 设置View的偏移
         *
         * @param view  view
         * @param value value
         */
        public static void setTranslationX(View view, float value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39103")) {
                ipChange.ipc$dispatch("39103", new Object[]{view, value});
                return;
            }
            view.setTranslationX(value);
        }

        /**
         * 设置View的偏移
         *
         * @param view  view
         * @param value value
         */
        public static void setTranslationY(View view, float value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39112")) {
                ipChange.ipc$dispatch("39112", new Object[]{view, value});
                return;
            }
            view.setTranslationY(value);
        }
    }

    /**
     * Returns the view's screen bounds
     *
     * @param view The view to draw
     * @return the view's rect on screen.
     */
    @Nullable
    public static Rect getScreenRect(View view) {
        // Position comes from getLocationOnScreen and size from the current width and height, so
        // before layout the rectangle has zero size.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39337")) {
            return (Rect) ipChange.ipc$dispatch("39337", new Object[]{view});
        }
        if (view == null) {
            return null;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int left = viewLocation[0];
        int top = viewLocation[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return new Rect(left, top, right, bottom);
    }

    public static void removeViewFromParent(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39348")) {
            ipChange.ipc$dispatch("39348", new Object[]{view});
            return;
        }
        // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 设置透明度
     *
     * @param view  view
     * @param value value
     */
    public static void setAlpha(View view, float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39352")) {
            ipChange.ipc$dispatch("39352", new Object[]{view, value});
            return;
        }
        // The top-level setters only forward to ViewPropertyCompat, so they share its rule that
        // the view must be non-null.
        ViewPropertyCompat.setAlpha(view, value);
    }

    /**
     * Sets the direction of the layout drawn by this view.
     *
     * @param view            view
     * @param layoutDirection one of {@link View#LAYOUT_DIRECTION_RTL}, {@link View#LAYOUT_DIRECTION_LTR}, {@link View#LAYOUT_DIRECTION_INHERIT} and {@link View#LAYOUT_DIRECTION_LOCALE}.
     */
    public static void setLayoutDirection(View view, int layoutDirection) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39359")) {
            ipChange.ipc$dispatch("39359", new Object[]{view, layoutDirection});
            return;
        }
        // Below API 17 the call is ignored, because View.setLayoutDirection does not exist there.
        if (Build.VERSION.SDK_INT >= 17) {
            view.setLayoutDirection(layoutDirection);
        }
    }

    /**
     * 设置转换中央的横纵坐标
     *
     * @param view  view
     * @param value value
     */
    public static void setPivotX(View view, float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39362")) {
            ipChange.ipc$dispatch("39362", new Object[]{view, value});
            return;
        }
        ViewPropertyCompat.setPivotX(view, value);
    }

    /**
     * 设置转换中央的横纵坐标
     *
     * @param view  view
     * @param value value
     */
    public static void setPivotY(View view, float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39365")) {
            ipChange.ipc$dispatch("39365", new Object[]{view, value});
            return;
        }
        ViewPropertyCompat.setPivotY(view, value);
    }

    /**
     * 设置缩放的比率
     *
     * @param view  view
     * @param value value
     */
    public static void setScaleX(View view, float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39384")) {
            ipChange.ipc$dispatch("39384", new Object[]{view, value});
            return;
        }
        ViewPropertyCompat.setScaleX(view, value);
    }

    /**
     * 设置缩放的比率
     *
     * @param view  view
     * @param value value
     */
    public static void setScaleY(View view, float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39387")) {
            ipChange.ipc$dispatch("39387", new Object[]{view, value});
            return;
        }
        ViewPropertyCompat.setScaleY(view, value);
    }

    /**
     * 通过反射读取 View#mScrollCache 中的 scrollBar
     *
     * @param view View
     * @return ScrollBar
     */
    @Nullable
    public static Object getScrollBar(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39310")) {
            return ipChange.ipc$dispatch("39310", new Object[]{view});
        }
        Field f = null;
        try {
            // mScrollCache is a private View field reached by reflection; it is null until the
            // view has set up its scrollbars, and any reflective failure, such as the field being
            // absent, also yields null.
            f = View.class.getDeclaredField("mScrollCache");
            f.setAccessible(true);
            Object scrollCache = f.get(view);
            if (scrollCache == null) {
                return null;
            }
            // scrollBar is looked up only on the runtime class of the cache object, so the field
            // must be declared on that class itself.
            Field f2 = scrollCache.getClass().getDeclaredField("scrollBar");
            f2.setAccessible(true);
            return f2.get(scrollCache);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 使用反射调用 View#mScrollCache 中 scrollBar 的方法
     *
     * @param view        view
     * @param drawable    drawable
     * @param method_name method name
     * @return if success
     */
    public static boolean setScrollBarThumbByName(View view, Drawable drawable, String method_name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39403")) {
            return (Boolean) ipChange.ipc$dispatch("39403", new Object[]{view, drawable, method_name});
        }
        try {

            Object scrollBar = getScrollBar(view);
            if (scrollBar != null) {
                Class<?> clz = scrollBar.getClass();
                // getMethod finds only public methods taking exactly one Drawable; a missing
                // method, an access error or an exception thrown inside the call all end in the
                // catch and return false.
                Method method = clz.getMethod(method_name, Drawable.class);
                method.invoke(scrollBar, drawable);
                return true;
            }
        } catch (Exception e) {
            // 反射失败时返回 false
        }

        return false;
    }

    /**
     * 设置纵向的 ScrollBar
     *
     * @param view view
     * @param drawable drawable
     * @return 是否设置成功
     */
    public static boolean setVerticalScrollbarThumb(View view, Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39409")) {
            return (Boolean) ipChange.ipc$dispatch("39409", new Object[]{view, drawable});
        }

        try {
            // API 29 added a public setter, so reflection is used only below it; any exception
            // from either path returns false.
            if (Build.VERSION.SDK_INT >= 29) {
                view.setVerticalScrollbarThumbDrawable(drawable);
                return true;
            }
            return setScrollBarThumbByName(view, drawable, "setVerticalThumbDrawable");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置View的偏移
     *
     * @param view  view
     * @param value value
     */
    public static void setTranslationX(View view, float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39417")) {
            ipChange.ipc$dispatch("39417", new Object[]{view, value});
            return;
        }
        ViewPropertyCompat.setTranslationX(view, value);
    }

    /**
     * 设置View的偏移
     *
     * @param view  view
     * @param value value
     */
    public static void setTranslationY(View view, float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39422")) {
            ipChange.ipc$dispatch("39422", new Object[]{view, value});
            return;
        }
        ViewPropertyCompat.setTranslationY(view, value);
    }
}
