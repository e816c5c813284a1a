package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

/**
 * Takes fragments out of an activity's saved state, so that a recreated activity does not bring
 * them back. FragmentActivity files its fragment manager's state in the saved-state registry's
 * bundle under "android:support:fragments"; this class sits in the fragment package to reach it.
 */
public final class FragmentManagerStateHelper {
    private static final String REGISTRY_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    private static final String FRAGMENTS_TAG = "android:support:fragments";

    private FragmentManagerStateHelper() {
    }

    public static void removeDialogFragmentState(@Nullable Bundle outState) {
        removeFragmentState(outState, DialogFragment.class);
    }

    /** Drops the saved fragments of the given class or its subclasses. */
    public static void removeFragmentState(@Nullable Bundle outState, @NonNull Class<?> cls) {
        Bundle registry = outState == null ? null : outState.getBundle(REGISTRY_KEY);
        Bundle fragments = registry == null ? null : registry.getBundle(FRAGMENTS_TAG);
        Parcelable parcelable = fragments == null ? null : fragments.getParcelable(FRAGMENTS_TAG);
        if (!(parcelable instanceof FragmentManagerState)) {
            return;
        }
        FragmentManagerState state = (FragmentManagerState) parcelable;
        if (state.mActive == null) {
            return;
        }
        Iterator<FragmentState> iterator = state.mActive.iterator();
        while (iterator.hasNext()) {
            FragmentState fragmentState = iterator.next();
            if (isOf(fragmentState.mClassName, cls)) {
                iterator.remove();
                if (state.mAdded != null) {
                    state.mAdded.remove(fragmentState.mWho);
                }
                if (fragmentState.mWho.equals(state.mPrimaryNavActiveWho)) {
                    state.mPrimaryNavActiveWho = null;
                }
            }
        }
    }

    private static boolean isOf(String className, Class<?> cls) {
        try {
            return cls.isAssignableFrom(Class.forName(className, false, cls.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
