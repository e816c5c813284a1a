package unnamed;

import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Gives a text widget the app's typeface (TypefaceProvider's regular or bold one, by the widget's
 * current style); where the app's font is not there the widget keeps its own.
 */
public final class TypefaceHelper {

    private TypefaceHelper() {
    }

    public static Typeface applyTypeface(Typeface current) {
        boolean bold = current != null && current.isBold();
        Typeface appTypeface = bold ? TypefaceProvider.getBoldTypeface() : TypefaceProvider.getTypeface();
        return appTypeface != null ? appTypeface : current;
    }

    /** The style of the attributes is already in the current typeface when this is called. */
    public static Typeface applyTypeface(Typeface current, AttributeSet attrs) {
        return applyTypeface(current);
    }

    public static Typeface applyDefaultTypeface(Typeface current) {
        return applyTypeface(current);
    }
}
