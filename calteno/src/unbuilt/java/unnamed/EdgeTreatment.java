package unnamed;

import androidx.annotation.NonNull;

/**
 * Draws one edge of a shape into a PathBuilder. The default edge is a straight line.
 */
public class EdgeTreatment {
  /**
   * Draws a straight edge line from point A to point B.
   *
   * @param length The length of the edge.
   * @param center The center of the edge.
   * @param interpolation A value between 0 and 1 indicating how much of the edge treatment should
   *                      be applied.
   * @param shapePath The PathBuilder to be modified.
   */
  public void drawEdge(float length, float center, float interpolation, @NonNull PathBuilder shapePath) {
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
}
