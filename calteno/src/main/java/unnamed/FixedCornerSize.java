/*
 * Supplies a corner radius that ignores the shape's bounds and always returns the value given at
 * construction.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/**
 * 通过该类设置固定的圆角值
 */
public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        return size == ((FixedCornerSize) o).size;
    }

    @Override // com.google.android.material.shape.CornerSize
    public float getCornerSize(@NonNull RectF rectF) {
        return size;
    }

    @Override
    public int hashCode() {
        // The hash is derived from size alone, matching equals.
        return Arrays.hashCode(new Object[]{Float.valueOf(size)});
    }
}
