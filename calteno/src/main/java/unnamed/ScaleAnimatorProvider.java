/*
 * Supplies scale animators for views that appear and disappear in a material visibility
 * transition. In growing mode a view appears by scaling from shrunkScale up to its base scale and
 * disappears by scaling from the base up to enlargedScale. Otherwise it appears by scaling from
 * enlargedScale down to the base and disappears by scaling down to shrunkScale. Both base scales
 * are 1 by default. Disappearing can be switched off, and the no-argument constructor picks
 * growing mode.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.transition.VisibilityAnimatorProvider;

public final class ScaleAnimatorProvider implements VisibilityAnimatorProvider {

    public float enlargeBaseScale = 1.0f;

    public float enlargedScale = 1.1f;

    public float shrunkScale = 0.8f;

    public float shrinkBaseScale = 1.0f;

    public boolean growing;

    public boolean disappearEnabled = true;

    public static Animator createScaleAnimator(View view, float from, float to) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        // Targets are multiples of the view's current scale: a view at scaleX 2 animated from 0.8
        // to 1 runs from 1.6 to 2, and the listener then puts the captured scale back.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX * from, scaleX * to), PropertyValuesHolder.ofFloat(View.SCALE_Y, from * scaleY, scaleY * to)});
        ofPropertyValuesHolder.addListener(new AnimatorListenerAdapter() {
            // Restore the original scale once the animation has run.
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setScaleX(scaleX);
                view.setScaleY(scaleY);
            }
        });
        return ofPropertyValuesHolder;
    }

    /**
     * The setters change only the shrunk and enlarged ends; the base scales keep whatever their
     * fields hold.
     */
    public void setScaleShrunk(float scale) {
        this.shrunkScale = scale;
    }

    public void setScaleEnlarged(float scale) {
        this.enlargedScale = scale;
    }

    @Override
    @Nullable
    public Animator createAppear(@NonNull ViewGroup viewGroup, @NonNull View view) {
        if (this.growing) {
            return createScaleAnimator(view, this.shrunkScale, this.shrinkBaseScale);
        }
        return createScaleAnimator(view, this.enlargedScale, this.enlargeBaseScale);
    }

    @Override
    @Nullable
    public Animator createDisappear(@NonNull ViewGroup viewGroup, @NonNull View view) {
        if (!this.disappearEnabled) {
            // Returning null leaves the disappearing view without a scale animation.
            return null;
        }
        if (this.growing) {
            return createScaleAnimator(view, this.enlargeBaseScale, this.enlargedScale);
        }
        return createScaleAnimator(view, this.shrinkBaseScale, this.shrunkScale);
    }

    public void setDisappearEnabled(boolean enabled) {
        this.disappearEnabled = enabled;
    }

    public ScaleAnimatorProvider() {
        this(true);
    }

    public ScaleAnimatorProvider(boolean growing) {
        this.growing = growing;
    }
}
