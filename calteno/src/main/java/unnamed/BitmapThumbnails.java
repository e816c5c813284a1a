/*
 * Decodes an image file into a downsampled Bitmap in two passes: first it reads only the bounds,
 * then it decodes the pixels with a sample size chosen from those bounds. Returns null when the
 * file is null, is absent or fails to decode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.alipay.ma.util.ImageTool;

import java.io.File;

public class BitmapThumbnails {
    public static final String TAG = "uw3";
    private BitmapThumbnails() {
    }

    @Nullable
    public static Bitmap createThumbnail(File file) {
        Bitmap resultBitmap = null;

        if (file != null && file.exists()) {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // sample size is known before any large allocation.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), opts);

            Logger4.debug(TAG, "createThumbnail, original bitmap width: " + opts.outWidth + " ,height: " + opts.outHeight);

            // Compute the sampling rate
            opts.inSampleSize = ImageTool.computeSampleSize(opts, 1500, 1500 * 1500);  // 这里给个大图的标准的边长
            Logger4.debug(TAG, "createThumbnail, normal image, inSampleSize: " + opts.inSampleSize);

            // This must go back to false; otherwise the second decode would again return only
            // bounds and resultBitmap would stay null.
            opts.inJustDecodeBounds = false;
            opts.inInputShareable = true;
            opts.inPurgeable = true;
            try {
                resultBitmap = BitmapFactory.decodeFile(file.getPath(), opts);
                // 解析图片
                if (resultBitmap != null) {
                    Logger4.debug(TAG, "createThumbnail, resultBitmap width: " + resultBitmap.getWidth() + "  , height: " + resultBitmap.getHeight());
                } else {
                    Logger4.debug(TAG, "resultBitmap is null");
                }
            } catch (OutOfMemoryError e) {
                // An out-of-memory failure is logged and swallowed, leaving the result null for
                // the caller.
                Logger4.debug(TAG, "e" + e.getLocalizedMessage());
            }
        }
        return resultBitmap;
    }
}
