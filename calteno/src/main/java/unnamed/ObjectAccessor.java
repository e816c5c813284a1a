package unnamed;

import androidx.viewpager2ex.widget.ViewPager2;

import com.android.alibaba.ip.runtime.IpChange;

/**
 * Declares two static accessors that take an ObjectAccessor, typed to return a ViewPager2 and a
 * long offset.
 */
public class ObjectAccessor {
    private static transient IpChange $ipChange;

    public static ViewPager2 getViewPager(ObjectAccessor accessor) {
        throw null;
    }

    public static long getOffset(ObjectAccessor accessor) {
        throw null;
    }
}
