/*
 * Plays one animator per view state set: setState picks the first registered entry whose state
 * spec matches, cancels the animator that was running and starts the new entry's. The end
 * listener, attached to each animator added, drops the running reference when that animator
 * finishes, so cancelRunning and endRunning only act on one still in play.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateAnimatorHelper {

    /**
     * 一个状态对应的动画Bean
     */
    public static class StateAnimatorEntry {
        public final int[] states;
        public final ValueAnimator animator;

        public StateAnimatorEntry(int[] states, ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }

    /**
     * Kept in insertion order, and setState takes the first match, so a narrower state set must be
     * added before a broader one.
     */
    public final ArrayList<StateAnimatorEntry> entries = new ArrayList<>();

    @Nullable
    public StateAnimatorEntry currentEntry = null;
    @Nullable
    public ValueAnimator runningAnimator = null;

    /**
     * 给一个状态添加动画
     */
    public void addEntry(int[] states, ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(states, animator);
        // endListener is set by its field initialiser when the helper is built, so it already
        // exists when any entry is added.
        animator.addListener(endListener);
        entries.add(entry);
    }

    /**
     * 移除之前的动画
     */
    public final void cancelRunning() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    public void endRunning() {
        if (runningAnimator != null) {
            runningAnimator.end();
            runningAnimator = null;
        }
    }

    public void setState(int[] states) {
        StateAnimatorEntry match = null;
        for (StateAnimatorEntry entry : entries) {
            if (StateSet.stateSetMatches(entry.states, states)) {
                match = entry;
                break;
            }
        }
        // currentEntry可能是null
        if (match == currentEntry) {
            return;
        }
        // 移除之前的动画
        if (currentEntry != null) {
            cancelRunning();
        }
        this.currentEntry = match;
        // 执行包含当前状态的动画
        if (currentEntry != null) {
            startAnimation(currentEntry);
        }
    }

    public final void startAnimation(@NonNull StateAnimatorEntry entry) {
        this.runningAnimator = entry.animator;
        this.runningAnimator.start();
    }

    public final Animator.AnimatorListener endListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Compared with the ended animator so that the end of an older animator cannot
                    // clear the reference to a newer one.
                    if (runningAnimator == animator) {
                        runningAnimator = null;
                    }
                }
            };

}
