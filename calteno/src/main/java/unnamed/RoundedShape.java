/*
 * Draws each corner as one circular arc starting at 180 degrees and sweeping by angle, inside a
 * square whose side is twice radius times scale: radius 10 and scale 1.5 give a side of 30.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

import androidx.annotation.NonNull;

public class RoundedShape extends CornerPathBuilder {
    public float cornerRadius = -1.0f;

    @Override
    public void addCorner(@NonNull ShapePath pathBuilder, float angle, float scale, float radius) {
        pathBuilder.reset(0.0f, radius * scale, 180.0f, 180.0f - angle);
        float diameter = radius * 2.0f * scale;
        pathBuilder.addArc(0.0f, 0.0f, diameter, diameter, 180.0f, angle);
    }
}
