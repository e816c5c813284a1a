/*
 * Converts a dp value to whole pixels using the system display density.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtil2 {

    /**
     * 根据屏幕密度，转变dp为像素
     */
    public static int dpToPx(float dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 1.5 dp at density
        // 2 gives 3.0 px, which becomes 3.
        return (int) (px + 0.5f);
    }
}
