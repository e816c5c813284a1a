/*
 * Adds a view to, or removes it from, the shared FoldScreenManager as a fold-screen listener,
 * keyed by the view's context. Both methods accept only views that implement
 * IFoldScreenChangedListener and call AssertUtil.failWith for any other view. Registration also
 * asserts that the context is a BaseActivity. Removal must use the same view, so that its context
 * matches the one used at registration.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.base.IFoldScreenChangedListener;

public class FoldScreenHelper {

    private static transient IpChange $ipChange;

    public static void registerFoldListener(@NonNull View view) {
        if (AndroidInstantRuntime.support($ipChange, "20480")) {
            $ipChange.ipc$dispatch("20480", new Object[]{view});
            return;
        }

        AssertUtil.assertTrue(view.getContext() instanceof BaseActivity);
        if (view instanceof IFoldScreenChangedListener) {
            FoldScreenManager.getInstance().register(view.getContext(), (IFoldScreenChangedListener) view);
        } else {
            AssertUtil.failWith("view must implement IFoldScreenChangedListener");
        }
    }

    public static void unregisterFoldListener(@NonNull View view) {
        if (AndroidInstantRuntime.support($ipChange, "20523")) {
            $ipChange.ipc$dispatch("20523", new Object[]{view});
            return;
        }

        // Unregistering skips the BaseActivity assertion; it checks only the listener type before
        // passing the view's current context.
        if (view instanceof IFoldScreenChangedListener) {
            FoldScreenManager.getInstance().unregister(view.getContext(), (IFoldScreenChangedListener) view);
        } else {
            AssertUtil.failWith("view must implement IFoldScreenChangedListener");
        }
    }
}
