package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Center-crops the bitmap only when cropping is enabled and the source and
 * target aspect ratios nearly match; otherwise the bitmap is returned unchanged.
 */
public class CenterCropTransformation extends BitmapTransformation {
    public static final String ID = "g52";

    public int targetWidth;
    public int targetHeight;
    public BitmapPool bitmapPool;
    public boolean useCenterCrop;

    public CenterCropTransformation() {
    }

    /**
     * The no-argument constructor leaves useCenterCrop false, so transform then never crops.
     */
    public CenterCropTransformation(boolean useCenterCrop) {
        this.useCenterCrop = useCenterCrop;
    }


    /**
     * Instances are equal when cropping and target sizes match. This matches hashCode and the disk
     * cache key, which use the same fields.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof CenterCropTransformation) {
            CenterCropTransformation other = (CenterCropTransformation) o;
            return targetWidth == other.targetWidth && targetHeight == other.targetHeight
                    && useCenterCrop == other.useCenterCrop;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((ID.hashCode() * 31 + targetWidth) * 31 + targetHeight) * 31 + (useCenterCrop ? 1 : 0);
    }

    /**
     * Uses targetWidth and targetHeight instead of outWidth and outHeight when both are positive.
     *
     * @param pool        pool
     * @param toTransform toTransform
     * @param outWidth    outWidth
     * @param outHeight   outHeight
     * @return Bitmap
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        bitmapPool = pool;
        // Both targets must be positive to override. At the default of 0, the size Glide requests
        // is used.
        if (targetWidth > 0 && targetHeight > 0) {
            outWidth = targetWidth;
            outHeight = targetHeight;
        }

        // When the bitmap already has the output size, it is returned as is.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }

        // The float casts avoid integer division. For 1080x1920 the ratio is 0.5625, but in int
        // arithmetic it would be 0. The two ratios are compared with a tolerance of 0.01.
        if (MathUtils.nearlyEquals((float) toTransform.getWidth() / (float) toTransform.getHeight(), (float) outWidth / (float) outHeight, 0.01f)) {
            if (useCenterCrop) {
                return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            }
        }

        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update((targetWidth + "x" + targetHeight + ":" + useCenterCrop).getBytes(CHARSET));
    }
}
