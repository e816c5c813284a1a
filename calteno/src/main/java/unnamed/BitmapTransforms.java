/*
 * Static helpers that draw, scale and crop bitmaps, taking output bitmaps from Glide's bitmap pool
 * and leaving the caller with the result. Every method first checks the shared $ipChange hook.
 * When AndroidInstantRuntime.support accepts the method's key, the call and its arguments go to
 * ipc$dispatch and the body below is skipped. computeFitSize returns its sides in the nested Size2
 * holder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Helpers for drawing, scaling and cropping bitmaps.
 */
public class BitmapTransforms {
    private static transient IpChange $ipChange;

    private BitmapTransforms() {
        // Utility class.
    }

    public static void drawInto(@NonNull Bitmap src, @NonNull Bitmap dst,
            Matrix matrix) {
        // The same guard opens each method in this class: with no accepted hook the body runs as
        // written.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21526")) {
            ipChange.ipc$dispatch("21526", new Object[]{src, dst, matrix});
            return;
        }
        // Any Throwable from creating the canvas or drawing is swallowed, so dst may be left
        // untouched or partly drawn and the caller gets no signal.
        try {
            Canvas canvas = new Canvas(dst);
            // Bilinear filtering smooths pixels that the matrix scales or rotates, and dithering
            // softens colour banding when dst has fewer colour bits than src.
            final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            canvas.drawBitmap(src, matrix, paint);
            // Detaches the canvas from dst once drawing is done.
            canvas.setBitmap(null);
        } catch (Throwable e) {
            // do nothing
        }
    }

    @NonNull
    public static Bitmap scaleWithBackground(@NonNull Bitmap src, float scale, int radius) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21694")) {
            return (Bitmap) ipChange.ipc$dispatch("21694", new Object[]{src, Float.valueOf(scale), Integer.valueOf(radius)});
        }
        // Both sides round up, so a 101x50 source at scale 0.5 gives 50.5 -> 51 and 25 -> 25, a
        // 51x25 target that never loses a partial pixel.
        int scaleWidth = (int) Math.ceil((double) (src.getWidth() * scale));
        int scaleHeight = (int) Math.ceil((double) (src.getHeight() * scale));
        // The target is always ARGB_8888 whatever the source config; BitmapCreator.draw receives
        // it with the radius and a colour resource.
        Bitmap bitmap = Glide.get(AppContextHolder3.getContext()).getBitmapPool()
                .get(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        return BitmapCreator.draw(src, bitmap, radius, ResHelper.getColor(CommonColorIds.common_black_30_color));
    }

    @NonNull
    public static Bitmap centerCropScaled(@NonNull Bitmap src, float ratio) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21808")) {
            return (Bitmap) ipChange.ipc$dispatch("21808", new Object[]{src, Float.valueOf(ratio)});
        }
        // Keeps the full source side on the axis that is relatively shorter: a 1920x1080 source
        // with ratio 1.0 (srcRatio 1.78 > 1.0) gives 1080x1080, and with ratio 2.0 it gives
        // 1920x960.
        float srcRatio = src.getWidth() / (float) src.getHeight();

        int dstWidth;
        int dstHeight;
        if (srcRatio > ratio) {
            dstHeight = src.getHeight();
            // The int cast truncates, so the computed side can come out one pixel under the exact
            // ratio.
            dstWidth = (int) (dstHeight * ratio);
        } else {
            dstWidth = src.getWidth();
            dstHeight = (int) (dstWidth / ratio);
        }

        return TransformationUtils.centerCrop(Glide.get(AppContextHolder3.getContext()).getBitmapPool(),
                src, dstWidth, dstHeight);
    }

    @NonNull
    public static Bitmap.Config getBitmapConfig(@NonNull Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21861")) {
            return (Bitmap.Config) ipChange.ipc$dispatch("21861", new Object[]{bitmap});
        }
        // Falls back to ARGB_8888 when the bitmap reports no config.
        if (bitmap.getConfig() != null) {
            return bitmap.getConfig();
        } else {
            return Bitmap.Config.ARGB_8888;
        }
    }

    /**
     * Fits the source size into the max bounds keeping its aspect ratio;
     * a non-positive source size gives Integer.MAX_VALUE for both sides.
     */
    public static Size2 computeFitSize(int sw, int sh, int maxW, int maxH) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21871")) {
            return (Size2) ipChange.ipc$dispatch("21871", new Object[]{sw, sh, maxW, maxH});
        }
        int nw = Integer.MAX_VALUE;
        int nh = Integer.MAX_VALUE;
        if (sw > 0 && sh > 0) {
            float sratio = sw * 1.0f / sh;
            float mratio = maxW * 1.0f / maxH;
            // Wider than the bounds: 1000x500 into 400x400 has sratio 2 > 1, so nw = 400 and nh =
            // ceil(400 / 2) = 200. Otherwise 300x600 gives nh = 400 and nw = ceil(400 * 0.5) =
            // 200; a source already inside the bounds keeps its own size through Math.min.
            if (sratio > mratio) {
                nw = Math.min(sw, maxW);
                nh = (int) Math.ceil(nw / sratio);
            } else {
                nh = Math.min(sh, maxH);
                nw = (int) Math.ceil(nh * sratio);
            }
        }
        return new Size2(nw, nh);
    }

    /**
     * Plain mutable width and height pair returned by computeFitSize.
     */
    public static class Size2 {
        public int width;
        public int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
