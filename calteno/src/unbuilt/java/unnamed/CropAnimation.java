/*
 * Animates a crop screen between two captured states by interpolating, in a straight line, the
 * overlay's crop window rect, eight bounds floats and the image's nine matrix values. Callers take
 * the start state with setStartState, change the views, take the end state with setEndState and
 * then run the animation. Each frame writes the interpolated values back into the overlay and the
 * ImageView. The animation lasts 300 ms, eases in and out, keeps its final frame, and clears
 * itself from the image view when it ends.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    /**
     * These snapshot and scratch arrays are allocated once and reused on every frame and every
     * run.
     */
    public final float[] startPoints = new float[8];
    public final float[] endPoints = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];
    public final RectF currentRect = new RectF();
    public final float[] currentPoints = new float[8];
    public final float[] currentMatrix = new float[9];
    public final ImageView imageView;
    public final CropOverlayView cropOverlay;

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        setDuration(300L);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    /**
     * boundsPoints needs at least 8 floats, or arraycopy throws. The overlay's crop rect is read
     * as it is at call time, so call this after the crop has been moved.
     */
    public void setEndState(float[] boundsPoints, Matrix imageMatrix) {
        System.arraycopy(boundsPoints, 0, this.endPoints, 0, 8);
        this.endRect.set(this.cropOverlay.getCropWindowRect());
        imageMatrix.getValues(this.endMatrix);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Each value is start + (end - start) * t; for example, left going from 10 to 50 at t 0.25
        // gives 20.
        this.currentRect.left = this.startRect.left + (this.endRect.left - this.startRect.left) * interpolatedTime;
        this.currentRect.top = this.startRect.top + (this.endRect.top - this.startRect.top) * interpolatedTime;
        this.currentRect.right = this.startRect.right + (this.endRect.right - this.startRect.right) * interpolatedTime;
        this.currentRect.bottom = this.startRect.bottom + (this.endRect.bottom - this.startRect.bottom) * interpolatedTime;
        this.cropOverlay.setCropWindowRect(this.currentRect);

        int i;
        for(i = 0; i < this.currentPoints.length; ++i) {
            this.currentPoints[i] = this.startPoints[i] + (this.endPoints[i] - this.startPoints[i]) * interpolatedTime;
        }

        this.cropOverlay.setBounds(this.currentPoints, this.imageView.getWidth(), this.imageView.getHeight());

        for(i = 0; i < this.currentMatrix.length; ++i) {
            this.currentMatrix[i] = this.startMatrix[i] + (this.endMatrix[i] - this.startMatrix[i]) * interpolatedTime;
        }

        Matrix imageMatrix = this.imageView.getImageMatrix();
        imageMatrix.setValues(this.currentMatrix);
        this.imageView.setImageMatrix(imageMatrix);
        this.imageView.invalidate();
        this.cropOverlay.invalidate();
    }

    public void setStartState(float[] boundsPoints, Matrix imageMatrix) {
        // reset() clears the previous run's progress so the same instance can be started again.
        this.reset();
        System.arraycopy(boundsPoints, 0, this.startPoints, 0, 8);
        this.startRect.set(this.cropOverlay.getCropWindowRect());
        imageMatrix.getValues(this.startMatrix);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
