/*
 * Stand-in for androidx.viewpager2ex's ViewPager2 (an extended copy of androidx's ViewPager2 that no
 * registry serves): a frame that holds the served androidx.viewpager2 ViewPager2 and hands each called
 * member on to it. It lives in the app module because it extends the served androidx classes.
 */
package androidx.viewpager2ex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {

    public static final int ORIENTATION_HORIZONTAL = androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL;
    public static final int SCROLL_STATE_IDLE = androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE;
    public static final int SCROLL_STATE_DRAGGING = androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING;
    public static final int ORIENTATION_VERTICAL = androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL;

    public abstract static class OnPageChangeCallback extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    }

    public interface PageTransformer extends androidx.viewpager2.widget.ViewPager2.PageTransformer {
    }

    protected final androidx.viewpager2.widget.ViewPager2 mPager;

    public ViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPager = new androidx.viewpager2.widget.ViewPager2(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        mPager.setAdapter(adapter);
    }

    public void setOffscreenPageLimit(int limit) {
        mPager.setOffscreenPageLimit(limit);
    }

    public void setCurrentItem(int item) {
        mPager.setCurrentItem(item);
    }

    public void setOrientation(int orientation) {
        mPager.setOrientation(orientation);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mPager.setCurrentItem(item, smoothScroll);
    }

    public int getOrientation() {
        return mPager.getOrientation();
    }

    public void setUserInputEnabled(boolean enabled) {
        mPager.setUserInputEnabled(enabled);
    }

    public int getCurrentItem() {
        return mPager.getCurrentItem();
    }

    public void registerOnPageChangeCallback(@NonNull OnPageChangeCallback callback) {
        mPager.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull OnPageChangeCallback callback) {
        mPager.unregisterOnPageChangeCallback(callback);
    }

    public void setPageTransformer(@Nullable PageTransformer transformer) {
        mPager.setPageTransformer(transformer);
    }

    /** The pager's list, which holds the page views. */
    public RecyclerView getRecyclerView() {
        return (RecyclerView) mPager.getChildAt(0);
    }

    public int getScrollState() {
        return mPager.getScrollState();
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mPager.getAdapter();
    }

    public boolean beginFakeDrag() {
        return mPager.beginFakeDrag();
    }

    public boolean fakeDragBy(float offsetPxFloat) {
        return mPager.fakeDragBy(offsetPxFloat);
    }

    public boolean endFakeDrag() {
        return mPager.endFakeDrag();
    }
}
