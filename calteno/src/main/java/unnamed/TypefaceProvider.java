/*
 * Forwards bold and regular typeface requests unchanged to FontLoader.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceProvider {
    public static Typeface getBoldTypeface(){
        return FontLoader.getBoldTypeface();
    }
    public static Typeface getTypeface(){
        return FontLoader.getTypeface();
    }
}
