/*
 * Resolves lifecycle, ViewModel and Activity holders from a Context that may arrive wrapped. The
 * two owner lookups peel ContextWrapper layers recursively through getBaseContext, while the
 * Activity lookup unwraps at most one MutableContextWrapper, and findFragmentActivity narrows its
 * result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Context 工具类
 */
public class ContextUtils {

    /**
     * Returns the context itself when it is an owner, otherwise recurses into its base context;
     * the walk ends with null at a null context or at any context that is not a ContextWrapper.
     */
    @Nullable
    public static LifecycleOwner findLifecycleOwner(@Nullable Context context) {
        if (context instanceof LifecycleOwner) {
            return (LifecycleOwner) context;
        }
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        return findLifecycleOwner(((ContextWrapper) context).getBaseContext());
    }

    /**
     * Same unwrapping walk as findLifecycleOwner, applied to ViewModelStoreOwner.
     */
    @Nullable
    public static ViewModelStoreOwner findViewModelStoreOwner(@Nullable Context context) {
        if (context instanceof ViewModelStoreOwner) {
            return (ViewModelStoreOwner) context;
        }
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        return findViewModelStoreOwner(((ContextWrapper) context).getBaseContext());
    }

    /**
     * Only a direct Activity, or a MutableContextWrapper whose immediate base is an Activity,
     * yields a result; a plain ContextWrapper around an Activity, or two nested wrappers, gives
     * null.
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        Activity activity = null;
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper wrapper = (MutableContextWrapper) context;
            Context ctx = wrapper.getBaseContext();
            if (ctx instanceof Activity) {
                activity = (Activity) wrapper.getBaseContext();
            }
        } else if (context instanceof Activity) {
            activity = (Activity) context;
        }
        return activity;
    }

    @Nullable
    public static FragmentActivity findFragmentActivity(@Nullable Context context) {
        Activity activity = findActivity(context);
        FragmentActivity fragmentActivity = null;
        if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        }

        return fragmentActivity;
    }
}
