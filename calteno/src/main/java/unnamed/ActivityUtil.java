package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/** Finds the Activity behind a Context, unwrapping ContextWrappers; null when there is none. */
public class ActivityUtil {

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(Context context) { return getActivity(context); }
    public static Activity fromContext(Context context) { return getActivity(context); }

    public static LifecycleOwner getLifecycleOwner(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }

    /** Whether the Activity shows a DialogFragment that is added and visible. */
    public static boolean hasVisibleDialogFragment(Context context) {
        Activity activity = getActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded() && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDebugMode() { return AppContextHolder3.isDebugMode(); }
    public static boolean isLogOutputEnabled() { return AppContextHolder3.isLogEnabled(); }
    public static boolean isTestPackage() { return AppVersionUtil.isTestPackage(); }
}
