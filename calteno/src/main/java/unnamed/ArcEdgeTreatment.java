/*
 * Draws an edge as one peak of two straight 45-degree lines centred on center and sized from
 * radius; forceIntersection returns true.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

import androidx.annotation.NonNull;

public final class ArcEdgeTreatment extends EdgeTreatment {

    public final float radius;

    public ArcEdgeTreatment(float radius) {
        this.radius = radius - 0.001f;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath pathBuilder) {
        // offset and height both equal radius/√2, so radius 10 (stored as 9.999) runs from about
        // (center−7.07, 2.93) up to (center, −4.14) and back down.
        float offset = (float) (this.radius * Math.sqrt(2.0) / 2.0);
        float height = (float) Math.sqrt(Math.pow(this.radius, 2.0) - Math.pow(offset, 2.0));
        float top = (float) -(this.radius * Math.sqrt(2.0) - this.radius);
        pathBuilder.reset(center - offset, top + height);
        pathBuilder.lineTo(center, top);
        pathBuilder.lineTo(center + offset, top + height);
    }

    @Override
    public boolean forceIntersection() {
        return true;
    }
}
