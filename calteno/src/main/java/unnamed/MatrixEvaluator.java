/*
 * Animates between two matrices by interpolating each of their nine values linearly, working in
 * reused arrays and one reused Matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @NonNull
    @Override
    public Matrix evaluate(float fraction, @NonNull Matrix startValue, @NonNull Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            // Example: with fraction 0.25, start 2 and end 10, the result is 2 + 0.25 * 8 = 4,
            // written back over endValues.
            endValues[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
        }
        tempMatrix.setValues(endValues);
        // Every call returns the same tempMatrix instance, so an earlier result changes on the
        // next call.
        return tempMatrix;
    }
}
