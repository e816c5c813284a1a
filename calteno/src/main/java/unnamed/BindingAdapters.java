/*
 * Data-binding adapters that turn an integer play-cycle mode into a label or icon, format a
 * duration number for a text view, and tint an image view's drawable with a color, choosing how to
 * tint by platform level.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class BindingAdapters {

    /**
     * The same "cycleModel" attribute is bound here for text views and below for image views. The
     * value 2 selects single-cycle and 4 selects random, while any other value, including 0 or
     * unknown ones, falls through to all-cycle.
     */
    @BindingAdapter("cycleModel")
    public static void bindCycleModelText(@NonNull TextView view, int cycleModel){
        if (cycleModel == 2){
            view.setText(StringResourceIds9.playlist_cycllemode_singlecycle_text);
        }else if (cycleModel == 4){
            view.setText(StringResourceIds9.playlist_cycllemode_random_text);
        }else {
            view.setText(StringResourceIds9.playlist_cycllemode_allcycle_text);
        }
    }

    @BindingAdapter("cycleModel")
    public static void bindCycleModelIcon(ImageView view, int cycleModel){
        if (cycleModel == 2){
            view.setImageResource(DrawableResources8.icon_c_play_single);
        }else if (cycleModel == 4){
            view.setImageResource(DrawableResources8.icon_c_play_random);
        }else {
            view.setImageResource(DrawableResources8.icon_c_play_circle);
        }
    }

    @BindingAdapter("setDuration")
    public static void bindDuration(TextView view, int duration){
        // The int is boxed and handed to the formatter cached for the pattern "mm:ss".
        view.setText(DateFormatCache.getDateFormat("mm:ss").format(Integer.valueOf(duration)));
    }

    @BindingAdapter("setTintColor")
    public static void bindTintColor(ImageView view, @ColorInt int color) {
        // From API 21 the image view's own tint list applies the color. Older levels must tint the
        // drawable itself: a VectorDrawableCompat is tinted in place, and any other drawable is
        // replaced by a tinted wrapper from tintDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setImageTintList(Converters.convertColorToColorStateList(color));
        } else {
            Drawable icon = view.getDrawable();
            if (icon instanceof VectorDrawableCompat) {
                ((VectorDrawableCompat) icon).setTint(color);
            } else {
                view.setImageDrawable(tintDrawable(icon, color));
            }
        }
        // Forces a redraw so the new tint shows at once.
        view.invalidate();
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        // Unwrapping first avoids nesting wrappers on repeated calls, and mutate keeps the tint
        // from spreading to other drawables that share the same loaded state.
        Drawable wrappedDrawable = DrawableCompat.wrap(DrawableCompat.unwrap(drawable).mutate());
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

}
