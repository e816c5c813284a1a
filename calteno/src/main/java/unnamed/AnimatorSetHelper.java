package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorSetHelper {

    /**
     * Plays the given animations together, with an extra no-op animator in front that lasts as long
     * as the longest start delay plus duration among them.
     */
    public static void playTogetherAligned(@NonNull AnimatorSet animatorSet, @NonNull List<Animator> animators) {
        int size = animators.size();
        long longestDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            // For example, delays and durations of 100+300 and 0+250 give 400.
            longestDuration = Math.max(longestDuration, animator.getStartDelay() + animator.getDuration());
        }
        // ofInt(0, 0) animates no real value; only its duration matters.
        ValueAnimator endBoundAnimator = ValueAnimator.ofInt(0, 0);
        endBoundAnimator.setDuration(longestDuration);
        // Inserts into the caller's list, so that list must support add.
        animators.add(0, endBoundAnimator);
        animatorSet.playTogether(animators);
    }
}
