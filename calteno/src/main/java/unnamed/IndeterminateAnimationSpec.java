/*
 * Abstract base for animation specs behind a Material IndeterminateDrawable. Subclasses fill
 * segmentColors and segmentPositions and drive their animators through the initialize, start, stop
 * and cancel hooks. The drawable is supplied separately through setIndeterminateDrawable.
 */
package unnamed;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.IndeterminateDrawable;

public abstract class IndeterminateAnimationSpec<T extends Animator> {
    public final int[] segmentColors;
    public final float[] segmentPositions;
    public IndeterminateDrawable indeterminateDrawable;

    public IndeterminateAnimationSpec(int segmentSize) {
        // Each segment gets two position slots, so a size of 3 allocates 6 floats and 3 colors.
        segmentPositions = new float[segmentSize * 2];
        segmentColors = new int[segmentSize];
    }

    /**
     * Scales the offset of fraction from length by size: (30 - 10) / 40 gives 0.5. A size of 0
     * gives Infinity or NaN under float division.
     */
    public float getFraction(int fraction, int length, int size) {
        return ((float) (fraction - length)) / size;
    }

    public abstract void invalidateSpecValues();

    public abstract void cancelAnimators();

    public abstract void stopAnimators();

    public abstract void initializeAnimators();

    public void setIndeterminateDrawable(@NonNull IndeterminateDrawable drawable) {
        indeterminateDrawable = drawable;
    }

    public abstract void startAnimators();

    public abstract void registerAnimationCallback(@NonNull Animatable2Compat.AnimationCallback callback);
}
