/*
 * Takes a Bitmap from the renderer of what FlutterBoost.j().g() returns, or returns null when that
 * is null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.idlefish.flutterboost.FlutterBoost;

public class FlutterScreenshot {
    public static Bitmap captureScreenshot() {
        if (FlutterBoost.j().g() != null) {
            return FlutterBoost.j().g().getRenderer().getBitmap();
        }
        return null;
    }
}
