/*
 * Implements the four Animator.AnimatorListener callbacks. Each callback asks
 * AndroidInstantRuntime.support whether the static $ipChange takes that method's string key. If it
 * does, the receiver and the animator are handed to ipc$dispatch. Otherwise the callback returns
 * without doing anything.
 */
package unnamed;

import android.animation.Animator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AnimatorEventListener implements Animator.AnimatorListener {
    /**
     * This one static hook is shared by every instance and checked by all four callbacks.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onAnimationCancel(Animator animator) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8741")) {
            change.ipc$dispatch("8741", new Object[]{this, animator});
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8818")) {
            change.ipc$dispatch("8818", new Object[]{this, animator});
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8894")) {
            change.ipc$dispatch("8894", new Object[]{this, animator});
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8898")) {
            change.ipc$dispatch("8898", new Object[]{this, animator});
        }
    }
}
