/*
 * Draws one shape corner as a straight cut: addCorner restarts the ShapePath at (0, radius ×
 * interpolation) and lines to that same distance rotated angle degrees toward the x axis.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

import androidx.annotation.NonNull;

public class ArcEdge extends CornerPathBuilder {
    public float angle = -1f;

    public ArcEdge() {}

    @Override
    public void addCorner(
            @NonNull ShapePath shapePath,
            float angle,
            float interpolation,
            float radius) {
        shapePath.reset(0f, radius * interpolation, 180f, 180f - angle);
        double sin = Math.sin(Math.toRadians(angle));
        double d = radius;
        double d1 = interpolation;
        // sin(90 − angle) equals cos(angle); angle 90, radius 10 and interpolation 1 run the
        // segment from (0, 10) to (10, 0).
        double cos = Math.sin(Math.toRadians(90f - angle));
        shapePath.lineTo(
                (float) (sin * d * d1),
                (float) (cos * d * d1));
    }
}
