package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;
import androidx.core.graphics.drawable.WrappedDrawable;

/**
 * Reaches into the two kinds of wrapping drawable: androidx's WrappedDrawable (what DrawableCompat.wrap
 * gives) and AppCompat's DrawableWrapperCompat.
 */
public final class DrawableWrapperUtils {

    private DrawableWrapperUtils() {
    }

    public static boolean isWrappedDrawable(Drawable drawable) {
        return drawable instanceof WrappedDrawable;
    }

    public static Drawable getInnerOfWrapped(Drawable drawable) {
        return ((WrappedDrawable) drawable).getWrappedDrawable();
    }

    public static void setInnerOfWrapped(Drawable drawable, Drawable inner) {
        ((WrappedDrawable) drawable).setWrappedDrawable(inner);
    }

    public static boolean isDrawableWrapper(Drawable drawable) {
        return drawable instanceof DrawableWrapperCompat;
    }

    public static Drawable getInnerOfWrapper(Drawable drawable) {
        return ((DrawableWrapperCompat) drawable).getDrawable();
    }

    public static void setInnerOfWrapper(Drawable drawable, Drawable inner) {
        ((DrawableWrapperCompat) drawable).setDrawable(inner);
    }
}
