/*
 * Snapshots the display metrics once at construction and derives scale factors against a 1080 by
 * 1920 reference, swapped to 1920 by 1080 when the screen is wider than tall.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    public float density;
    public float densityDpi;
    public float heightScale;
    public int screenHeight;
    public int screenWidth;
    public float scaledDensity;
    public float widthScale;

    public ScreenMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.density = displayMetrics.density;
        this.densityDpi = displayMetrics.densityDpi;
        this.scaledDensity = displayMetrics.scaledDensity;
        // A square screen takes the portrait branch. Example: 1440 by 2560 gives widthScale
        // 1440/1080 ≈ 1.333 and heightScale 2560/1920 ≈ 1.333.
        if (this.screenWidth > this.screenHeight) {
            this.widthScale = this.screenWidth / 1920.0f;
            this.heightScale = this.screenHeight / 1080.0f;
            return;
        }
        this.widthScale = this.screenWidth / 1080.0f;
        this.heightScale = this.screenHeight / 1920.0f;
    }
}
