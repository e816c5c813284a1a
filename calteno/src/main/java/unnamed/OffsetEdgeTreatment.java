/*
 * Edge treatment that delegates to another one, keeping its cutout flag but shifting the feature
 * center by subtracting offset before the delegate builds the path; e.g. center 50 with offset 10
 * draws at 40.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

import androidx.annotation.NonNull;

public final class OffsetEdgeTreatment extends EdgeTreatment {

    public final EdgeTreatment delegate;
    public final float offset;

    public OffsetEdgeTreatment(@NonNull EdgeTreatment delegate, float offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public boolean isCutout() {
        return delegate.isCutout();
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath pathBuilder)
    {
        delegate.getEdgePath(length, center - offset, interpolation, pathBuilder);
    }
}
