package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calteno.open.theme.resource.IThemeResource;

/**
 * Colours through the loaded skins: a resource id is looked up in ThemeManager's resource (the
 * skins first, then the app), a plain colour goes through its transform (grey mode). Before
 * ThemeManager is set up the app's own values are used as they are.
 */
public final class ThemeColorResolver {

    private ThemeColorResolver() {
    }

    public static int getColor(Context context, int resId) {
        IThemeResource resource = ThemeManager.instance.getResource();
        return resource != null ? resource.getColor(context, resId) : ContextCompat.getColor(context, resId);
    }

    public static ColorStateList resolveColorList(Context context, int resId) {
        IThemeResource resource = ThemeManager.instance.getResource();
        return resource != null ? resource.getColorStateList(context, resId) : ContextCompat.getColorStateList(context, resId);
    }

    public static int adjustColor(Context context, int color) {
        IThemeResource resource = ThemeManager.instance.getResource();
        return resource != null ? resource.getColor(color) : color;
    }

    public static int resolveColor(Context context, int color) {
        return adjustColor(context, color);
    }

    /** Tints a copy of the drawable with the list in the mode; a null list leaves it as it is. */
    public static Drawable applyTint(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        if (drawable == null || tint == null) {
            return drawable;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(tinted, tint);
        DrawableCompat.setTintMode(tinted, mode);
        return tinted;
    }
}
