/*
 * Builds fade animators for a view's appear and disappear transitions. Both paths go through
 * createAlphaAnimator. It drives a ValueAnimator from 0 to 1 and passes each progress value, with
 * the start and end alpha and fractions, to TransitionUtils.k. It applies the result as the view's
 * alpha and, on end, sets a fixed final alpha. alphaFraction, 1 by default and changed through
 * setAlphaFraction, sets the end fraction only for the appear animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.transition.TransitionUtils;
import com.google.android.material.transition.VisibilityAnimatorProvider;

public final class AlphaVisibilityAnimatorProvider implements VisibilityAnimatorProvider {

    public float alphaFraction;

    public AlphaVisibilityAnimatorProvider() {
        alphaFraction = 1.0f;
    }

    public static Animator createAlphaAnimator(final View view, final float startAlpha, final float endAlpha, @FloatRange(from = 0.0, to = 1.0) final float startFraction, @FloatRange(from = 0.0, to = 1.0) final float endFraction, final float finalAlpha) {
        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final float floatValue = (Float) valueAnimator.getAnimatedValue();
                view.setAlpha(TransitionUtils.k(startAlpha, endAlpha, startFraction, endFraction, floatValue));
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                // Cancelling an Animator also calls onAnimationEnd, so a cancelled fade still
                // leaves the view at finalAlpha rather than at a partial value.
                view.setAlpha(finalAlpha);
            }
        });
        return alphaAnimator;
    }

    public void setAlphaFraction(final float alphaFraction) {
        this.alphaFraction = alphaFraction;
    }

    @Override
    @Nullable
    public Animator createAppear(@NonNull final ViewGroup viewGroup, @NonNull final View view) {
        float n;
        // A view at alpha 0 is treated as target 1, so the fade is not from 0 to 0. For example,
        // alpha 0 fades 0 to 1, while alpha 0.6 fades 0 to 0.6 and ends at 0.6.
        if (view.getAlpha() == 0.0f) {
            n = 1.0f;
        } else {
            n = view.getAlpha();
        }
        return createAlphaAnimator(view, 0.0f, n, 0.0f, this.alphaFraction, n);
    }

    @Override
    @Nullable
    public Animator createDisappear(@NonNull final ViewGroup viewGroup, @NonNull final View view) {
        float n;
        if (view.getAlpha() == 0.0f) {
            n = 1.0f;
        } else {
            n = view.getAlpha();
        }
        // Fades from n to 0 over fractions 0 to 1, but the end listener puts alpha back to n. For
        // example, a view at 0.6 goes to 0 and is then reset to 0.6.
        return createAlphaAnimator(view, n, 0.0f, 0.0f, 1.0f, n);
    }
}
