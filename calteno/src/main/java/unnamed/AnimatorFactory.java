/*
 * Builds float ObjectAnimators for a view's alpha or translationY property; each method first
 * hands the call to an installed IpChange when AndroidInstantRuntime.support accepts its key, and
 * otherwise builds the animator itself.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AnimatorFactory {
    private static transient IpChange $ipChange;

    public static ObjectAnimator fadeAnimator(@NonNull View target, @NonNull float... values) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7422")) {
            return (ObjectAnimator) change.ipc$dispatch("7422", new Object[]{target, values});
        }
        // With a single value, ObjectAnimator treats it as the end value and reads the start from
        // the view's current alpha.
        return ObjectAnimator.ofFloat(target, "alpha", values);
    }

    public static ObjectAnimator translationYAnimator(@NonNull View target, @NonNull float... values) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7495")) {
            return (ObjectAnimator) change.ipc$dispatch("7495", new Object[]{target, values});
        }
        return ObjectAnimator.ofFloat(target, "translationY", values);
    }
}
