/*
 * Crops a non-square bitmap to a centred square whose side is the shorter edge, for use as a Glide
 * transformation; a square input is returned unchanged. The result bitmap is taken from the pool
 * and drawn onto while Glide's drawable lock is held. Equality, hash code and disk cache key are
 * all constant, so every instance counts as the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 截取方形区域，以原图的短边来展示
 */
public class CenterSquareTransformation extends BitmapTransformation {

    // 一个全局标识
    public static final byte[] ID_BYTES = "com.calteno.open.imageknife.config.CenterSquare1".getBytes(Key.CHARSET);
    /**
     * Shared by every draw in this instance, with default settings.
     */
    public final Paint paint = new Paint();

    /**
     * Detaches the result bitmap after drawing so the canvas no longer points at the bitmap being
     * returned.
     */
    public final void recycleCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterSquareTransformation;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // 假如原图的宽高比没有保持1:1，那需要：
        int bitmapWidth = toTransform.getWidth();
        int bitmapHeight = toTransform.getHeight();
        // The requested outWidth and outHeight are never used; only the source shape decides the
        // result.
        if (bitmapWidth == bitmapHeight) {
            return toTransform;
        }

        // 看下原图短边
        int min = Math.min(bitmapWidth, bitmapHeight);
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The pooled bitmap is min by min, keeping the source config or falling back to ARGB_8888.
        Bitmap result = pool.get(min, min, config);
        // 对原图进行居中剪裁
        float scale = Math.abs((bitmapHeight - bitmapWidth) / 2f);
        // Drawing runs under the same lock Glide takes around its own canvas drawing, and the
        // finally block always releases it.
        TransformationUtils.getBitmapDrawableLock().lock();
        try {
            Canvas canvas = new Canvas(result);
            if (bitmapHeight > bitmapWidth) {
                canvas.drawBitmap(toTransform, 0, -scale, paint);
            } else {
                canvas.drawBitmap(toTransform, -scale, 0, paint);
            }
            recycleCanvas(canvas);
        } finally {
            TransformationUtils.getBitmapDrawableLock().unlock();
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same fixed bytes go into the disk cache key for every instance, matching the
        // constant equals and hashCode.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public int hashCode() {
        return 937736626;
    }
}
