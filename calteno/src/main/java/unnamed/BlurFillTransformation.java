/*
 * Glide bitmap transformation that fits a source image into a target size. A source that already
 * has that size is passed through, and one whose aspect ratio nearly matches is returned as is or
 * center-cropped. Any other source is drawn scaled-to-fit and centered on top of a background
 * bitmap stretched over the whole output. The background is cached on the instance across
 * transform calls until recycleBlurredBitmap returns it to the pool remembered by the latest
 * transform. The listener from createRecycleListener triggers that return once a drawable that is
 * neither WebP nor GIF is ready.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

public class BlurFillTransformation extends BitmapTransformation {

    public static final String TAG = "f52";

    /**
     * Used together with targetHeight only when both are positive; otherwise Glide's outWidth and
     * outHeight decide the output size.
     */
    public int targetWidth;

    public int targetHeight;

    /**
     * Pool from the most recent transform call; while it is still null, recycleBlurredBitmap does
     * nothing.
     */
    public BitmapPool bitmapPool;

    public boolean centerCrop;

    /**
     * Built once, on the first transform that needs a background, then reused by later calls
     * whatever their source or target until recycleBlurredBitmap clears it.
     */
    @Nullable
    public Bitmap blurredBitmap;

    public static void recycleFrom(BlurFillTransformation transformation) {
        transformation.recycleBlurredBitmap();
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    /**
     * Returns the cached background to the pool and nulls it, so the next transform rebuilds it;
     * an already recycled bitmap is left untouched and stays referenced.
     */
    public final void recycleBlurredBitmap() {
        if (null != bitmapPool) {
            if (null != blurredBitmap && !blurredBitmap.isRecycled()) {
                bitmapPool.put(blurredBitmap);
                blurredBitmap = null;
            }
        }
    }

    /**
     * Instances compare equal and hash alike only when target size and centerCrop setting match.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof BlurFillTransformation
                && ((BlurFillTransformation) o).targetWidth == targetWidth
                && ((BlurFillTransformation) o).targetHeight == targetHeight
                && ((BlurFillTransformation) o).centerCrop == centerCrop;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal instances always hash
        // alike.
        return ((TAG.hashCode() * 31 + targetWidth) * 31 + targetHeight) * 31 + (centerCrop ? 1 : 0);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Kept so that recycleBlurredBitmap, which runs outside transform, can put the background
        // back into this same pool.
        bitmapPool = pool;

        // 如果之前指定了宽高，则使用指定的宽高
        final int targetWidth = this.targetWidth > 0 && this.targetHeight > 0 ? this.targetWidth : outWidth;
        // Both overrides must be positive: width 300 with height 0 falls back to outWidth and
        // outHeight for both dimensions.
        final int targetHeight = this.targetWidth > 0 && this.targetHeight > 0 ? this.targetHeight : outHeight;

        if (toTransform.getWidth() == targetWidth && toTransform.getHeight() == targetHeight) {
            return toTransform;
        }

        final float ratioSrc = toTransform.getWidth() / (float) toTransform.getHeight();
        final float ratioDst = targetWidth / (float) targetHeight;

        // Ratios within 0.01 count as equal, e.g. 1920x1080 (1.778) into 1280x720 (1.778), so no
        // background is drawn and centerCrop alone decides between cropping and returning the
        // input.
        if (MathUtils.nearlyEquals(ratioSrc, ratioDst, 0.01f)) {
            if (centerCrop) {
                return TransformationUtils.centerCrop(pool, toTransform, targetWidth, targetHeight);
            } else {
                return toTransform;
            }
        }
        if (null == blurredBitmap) {
            // The intermediate bitmap is center-cropped to the target ratio; it goes back to the
            // pool only when it is a new bitmap, so the input itself is never pooled here.
            final Bitmap scaled = BitmapTransforms.centerCropScaled(toTransform, ratioDst);
            blurredBitmap = BitmapTransforms.scaleWithBackground(scaled, 0.3f, 15);
            if (scaled != toTransform) {
                pool.put(scaled);
            }
        }

        // blurred background

        final Bitmap result = pool.get(targetWidth, targetHeight, BitmapCreator.getConfig(blurredBitmap));

        final Canvas canvas = new Canvas(result);

        canvas.drawBitmap(blurredBitmap, new Rect(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight()),
                new Rect(0, 0, targetWidth, targetHeight), null);

        final Rect dstRect = new Rect();
        // Wider source fills the width: 400x200 into 300x300 gives scale 0.75, height 150, top
        // (300-150)/2 = 75, bottom 225.
        if (ratioSrc > ratioDst) {
            // source is wider

            // FILL_X
            dstRect.left = 0;
            dstRect.right = targetWidth;
            final float rationWidth = targetWidth / (float) toTransform.getWidth();
            final int dstHeight = (int) (toTransform.getHeight() * rationWidth);
            dstRect.top = (int) ((targetHeight - dstHeight) / 2.0f);
            dstRect.bottom = dstRect.top + dstHeight;
        } else {
            // FILL_Y
            dstRect.top = 0;
            dstRect.bottom = targetHeight;
            final float rationHeight = targetHeight / (float) toTransform.getHeight();
            final int dstWidth = (int) (toTransform.getWidth() * rationHeight);
            dstRect.left = (int) ((targetWidth - dstWidth) / 2.0f);
            dstRect.right = dstRect.left + dstWidth;
        }


        canvas.drawBitmap(toTransform,
                new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight()),
                dstRect, null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key covers the same fields as equals and hashCode.
        messageDigest.update(TAG.getBytes(CHARSET));
        messageDigest.update((targetWidth + "x" + targetHeight + ":" + centerCrop).getBytes(CHARSET));
    }

    /**
     * Both callbacks return false so Glide still delivers the result to the target; recycling is
     * skipped for WebpDrawable and GifDrawable resources.
     */
    public RequestListener<Drawable> createRecycleListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                if (!(resource instanceof WebpDrawable || resource instanceof GifDrawable)) {
                    BlurFillTransformation.recycleFrom(BlurFillTransformation.this);
                }
                return false;
            }
        };
    }

}
