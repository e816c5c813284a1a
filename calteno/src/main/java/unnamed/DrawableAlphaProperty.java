/*
 * Presents a drawable's alpha as an animatable Property. On API 19 and later it reads the alpha
 * straight from the drawable. Below that, it reads a weak map filled by set and returns 255 for
 * drawables never set through it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> COMPAT_ALPHA  = new DrawableAlphaProperty();
    /**
     * Weak keys let cached drawables be garbage-collected. The map is filled only below API 19.
     */
    public final         WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    @Nullable
    public Integer get(@NonNull Drawable object) {
        if (Build.VERSION.SDK_INT >= 19) {
            return object.getAlpha();
        }
        if (alphaCache.containsKey(object)) {
            return alphaCache.get(object);
        }
        return 255;
    }

    @Override
    public void set(@NonNull Drawable object, @NonNull Integer value) {
        if (Build.VERSION.SDK_INT < 19) {
            // Storing the value before calling setAlpha lets a later get return exactly what was
            // applied.
            alphaCache.put(object, value);
        }
        object.setAlpha(value);
    }
}
