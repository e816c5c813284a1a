/*
 * Captures a view, or an activity's whole window, as a bitmap copied from the view's drawing
 * cache.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * 截图工具
 */

public class ScreenshotUtil {

    @Nullable
    public static Bitmap getViewBitmap(@NonNull View view) {
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null && !drawingCache.isRecycled()) {
            // Crops the cache to the view's current width and height. A missing or recycled cache
            // yields null.
            return Bitmap.createBitmap(drawingCache, 0, 0, view.getWidth(), view.getHeight());
        }
        return null;
    }

    @Nullable
    public static Bitmap getActivityBitmap(@Nullable Activity activity) {
        Bitmap screenBitmap = null;
        boolean isDestroy = false;
        try {
            if (activity == null || activity.getWindow() == null) {
                return null;
            }
            View screenView = activity.getWindow().getDecorView();
            // The cache is switched on only if it was off, and isDestroy records that, so only in
            // that case is it torn down after capture and a caller's own cache setting is left
            // intact.
            if (!screenView.isDrawingCacheEnabled()) {
                screenView.setDrawingCacheEnabled(true);
                screenView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                isDestroy = true;
            }
            screenBitmap = getViewBitmap(screenView);
            if (isDestroy) {
                screenView.destroyDrawingCache();
                screenView.setDrawingCacheEnabled(false);
            }
        } catch (Throwable throwable) {
            AssertUtil.e(throwable);
        }
        return screenBitmap;
    }

}
