/*
 * Exposes an ImageView's image matrix as an animatable Property: get copies the view's matrix into
 * one shared instance, and set applies a matrix back to the view.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
  /*
   * Reused by get() instead of allocating a new Matrix on each call.
   */
  public final Matrix matrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @NonNull
  @Override
  public Matrix get(@NonNull ImageView object) {
    // Each call overwrites the same instance, so a matrix returned earlier changes after the next
    // get.
    matrix.set(object.getImageMatrix());
    return matrix;
  }

  @Override
  public void set(@NonNull ImageView object, @NonNull Matrix value) {
    object.setImageMatrix(value);
  }
}
