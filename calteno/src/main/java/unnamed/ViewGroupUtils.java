/*
 * View-group helpers that test for a tagged descendant and add a child only when it is not already
 * a direct child. Each method first offers the call to the shared $ipChange hook.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ViewGroupUtils {
    private static transient IpChange $ipChange;

    /**
     * An empty or null tag returns false without searching. Otherwise findViewWithTag searches the
     * parent and its descendants using equals, so parent must be non-null in that case.
     */
    public static boolean hasViewWithTag(ViewGroup parent, String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11822")) {
            return ((Boolean) change.ipc$dispatch("11822", new Object[]{parent, tag})).booleanValue();
        }
        if (TextUtils.isEmpty(tag) || parent.findViewWithTag(tag) == null) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when either argument is null or the view is already a direct child.
     * indexOfChild only checks direct children, so a view nested deeper is still passed to
     * ViewUtils3.addViewSafely.
     */
    public static void addViewIfAbsent(ViewGroup parent, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11973")) {
            change.ipc$dispatch("11973", new Object[]{parent, view});
        } else if (parent != null && view != null && parent.indexOfChild(view) == -1) {
            ViewUtils3.addViewSafely(parent, view);
        }
    }
}
