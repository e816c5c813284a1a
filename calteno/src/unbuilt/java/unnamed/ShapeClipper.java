package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.transition.MaterialContainerTransform;
import com.google.android.material.transition.TransitionUtils;

/**
 * Clips a canvas to a shape interpolated between a start and an end shape.
 */
public class ShapeClipper {

  public ShapeAppearanceModel shapeAppearance;
  // Combined path for drawing both paths
  public final Path combinedPath = new Path();
  public final Path firstPath = new Path();
  public final Path secondPath = new Path();
  /**
   * Both paths below are rebuilt on every interpolateShape call.
   */
  public final ShapeAppearancePathProvider pathProvider = ShapeAppearancePathProvider.k();

  public void clipCanvas(Canvas canvas) {
    // Canvas clipping with UNION is rejected on newer platform levels, so API 23+ clips to the
    // single merged path instead.
    if (Build.VERSION.SDK_INT >= 23) {
      // We can simply use the combinedPath here if we're on API 23+.
      canvas.clipPath(combinedPath);
    } else {
      // If we're not on API 23+, we need to draw both paths into the canvas clip.
      canvas.clipPath(firstPath);
      // Unions the second path into the clip set by the first.
      canvas.clipPath(secondPath, Region.Op.UNION);
    }
  }

  public void interpolateShape(
          float animationProgress,
          ShapeAppearanceModel startShape,
          ShapeAppearanceModel endShape,
          RectF startBounds,
          RectF middleBounds,
          RectF endBounds,
          MaterialContainerTransform.b_2 fadeModeThresholds) {
    // Interpolate from start to end shape.
    this.shapeAppearance =
            TransitionUtils.n(
                    startShape,
                    endShape,
                    startBounds,
                    endBounds,
                    fadeModeThresholds.d(),
                    fadeModeThresholds.c(),
                    animationProgress);
    // Both paths use the same interpolated shape, one fitted to the middle bounds and one to the
    // end bounds.
    pathProvider.d(shapeAppearance, 1.0f, middleBounds, firstPath);
    pathProvider.d(shapeAppearance, 1.0f, endBounds, secondPath);
    // combinedPath is rebuilt only on API 23+. Below that it keeps its old contents, so
    // getCombinedPath reflects this shape only on 23+.
    if (Build.VERSION.SDK_INT >= 23) {
      combinedPath.op(firstPath, secondPath, Path.Op.UNION);
    }
  }

  public ShapeAppearanceModel getShapeAppearance() {
    return this.shapeAppearance;
  }

  public Path getCombinedPath() {
    return this.combinedPath;
  }
}
