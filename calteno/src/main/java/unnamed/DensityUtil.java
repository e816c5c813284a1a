/*
 * Caches a context's display metrics in static fields; init must run before they are read.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕密度信息
 */

public final class DensityUtil {

    public static DisplayMetrics displayMetrics;
    public static float densityDpi;
    public static float density;

    public static void init(Context context) {
        displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        densityDpi = displayMetrics.densityDpi;
        // Float division, so 420 dpi gives 2.625.
        density = densityDpi / 160;
    }

}
