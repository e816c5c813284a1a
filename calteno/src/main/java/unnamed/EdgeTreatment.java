package unnamed;

import com.google.android.material.shape.ShapePath;

import androidx.annotation.NonNull;

/**
 * Draws one edge of a shape into a ShapePath. The default edge is a straight line.
 */
public class EdgeTreatment {
  /**
   * Draws a straight edge line from point A to point B.
   *
   * @param length The length of the edge.
   * @param center The center of the edge.
   * @param interpolation A value between 0 and 1 indicating how much of the edge treatment should
   *                      be applied.
   * @param shapePath The ShapePath to be modified.
   */
  public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
    // Draws from the current point to (length, 0) in edge-local coordinates. Center and
    // interpolation are ignored.
    shapePath.lineTo(length, 0);
  }

  /**
   * Returns whether this edge is a cutout; the default edge is not.
   */
  public boolean isCutout() {
    // Subclasses that cut into the shape return true here.
    return false;
  }

  /**
   * Returns whether the edge must meet its neighbours exactly; the default edge need not.
   */
  public boolean forceIntersection() {
    return false;
  }
}
