/*
 * Calls Canvas.saveLayerAlpha with the overload that suits the running SDK level. It returns the
 * save count, which the caller passes to restoreToCount.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * {@link Canvas} utilities for consistent functionality across various platform versions.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    private CanvasCompat() {
    }

    @SuppressWarnings("deprecation")
    public static int saveLayerAlphaCompat(@NonNull Canvas canvas, float left, float top,
            float right, float bottom, int alpha) {
        // SDK 22 and up use the overload without flags. SDK 21 and below use the deprecated one
        // with ALL_SAVE_FLAG, which saves matrix and clip as well.
        if (Build.VERSION.SDK_INT > 21) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
