package com.calteno.open.authshareframework.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Scales bitmaps to fit within a bound, keeping their aspect ratio. A bitmap that already fits is
 * returned as it is.
 */
public class ImageScaleUtil {

    public enum ScalingLogic {
        FIT
    }

    private ImageScaleUtil() {
    }

    public static Bitmap createScaledBitmap(Bitmap src, int maxWidth, int maxHeight, ScalingLogic logic) {
        return createScaledBitmap(src, maxWidth, maxHeight, logic, false);
    }

    public static Bitmap createScaledBitmap(Bitmap src, int maxWidth, int maxHeight, ScalingLogic logic, boolean recycleSrc) {
        float scale = Math.min((float) maxWidth / src.getWidth(), (float) maxHeight / src.getHeight());
        if (scale >= 1f) {
            return src;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
        if (recycleSrc && scaled != src) {
            src.recycle();
        }
        return scaled;
    }

    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight, ScalingLogic logic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        return decoded == null ? null : createScaledBitmap(decoded, maxWidth, maxHeight, logic, true);
    }
}
