/*
 * Material corner size given as a fraction of the bounds' height. Equality and hash depend only on
 * that ratio.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSize {
    public final float ratio;



    public PercentCornerSize(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float ratio) {
        this.ratio = ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PercentCornerSize)) {
            return false;
        } else {
            PercentCornerSize that = (PercentCornerSize)o;
            // Exact float comparison, so ratios equal only when their values are identical.
            return this.ratio == that.ratio;
        }
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Scales with height only; for example, a ratio of 0.5 on bounds 40 high gives a corner
        // size of 20.
        return this.ratio * bounds.height();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.ratio});
    }
}
