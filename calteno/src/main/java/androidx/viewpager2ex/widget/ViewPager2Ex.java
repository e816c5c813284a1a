/*
 * Stand-in for androidx.viewpager2ex's ViewPager2Ex (the extended pager of that copy, which no registry
 * serves): the project's ViewPager2 with the constructors, the init hook and the members its callers use.
 */
package androidx.viewpager2ex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewPager2Ex extends ViewPager2 {

    public ViewPager2Ex(@NonNull Context context) {
        this(context, null);
    }

    public ViewPager2Ex(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2Ex(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ViewPager2Ex(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Hook that subclasses fill with their own set-up; they call it from their constructors. */
    public void init(@NonNull Context context) {
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setOrientation(int orientation) {
        mPager.setOrientation(orientation);
    }
}
