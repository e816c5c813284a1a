/*
 * Adapts corner drawing onto a ShapePath. addCornerForRect resolves the CornerSize against the
 * rectangle into a radius and calls addCorner, which forwards the angle and sweep to addCornerAt
 * but drops the radius.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

public class CornerPathBuilder {

  // Delegates to the deprecated overload, which draws nothing by default.
  public void addCorner(
          @NonNull ShapePath pathBuilder,
          float angle,
          float sweep,
          float radius
  ) {
    addCornerAt(angle, sweep, pathBuilder);
  }

  @Deprecated
  public void addCornerAt(float angle, float sweep, @NonNull ShapePath shapePath) {
  }

  public void addCornerForRect(
          @NonNull ShapePath pathBuilder,
          float angleStart,
          float angleEnd,
          @NonNull RectF rect,
          @NonNull CornerSize cornerSize) {
    // angleEnd is passed in the sweep position of addCorner.
    addCorner(pathBuilder, angleStart, angleEnd, cornerSize.getCornerSize(rect));
  }
}
