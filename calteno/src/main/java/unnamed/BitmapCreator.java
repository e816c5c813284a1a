package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * The bitmap helpers that the code calls: creating a bitmap without letting a bad size or a lack of
 * memory escape (null comes back instead), the config a pooled copy of a bitmap takes, and the blur
 * that writes a blurred copy of one bitmap into another with a colour laid over it (also from a
 * bitmap of another size).
 */
public final class BitmapCreator {

    private BitmapCreator() {
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** A bitmap without a config (some hardware or odd formats) is copied as ARGB_8888. */
    @NonNull
    public static Bitmap.Config getConfig(@NonNull Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /**
     * Blurs src into dst (same size) with a box blur of the given radius run three times, each way,
     * which comes close to a gaussian; then overlayColor is drawn over the whole of dst.
     */
    public static void blur(@NonNull Bitmap src, @NonNull Bitmap dst, int radius, int overlayColor) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] temp = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, temp, width, height, radius, 1, width);
                boxBlur(temp, pixels, height, width, radius, width, 1);
            }
        }
        dst.setPixels(pixels, 0, width, 0, 0, width, height);
        new Canvas(dst).drawColor(overlayColor);
    }

    /** Draws src scaled onto dst, blurs dst in place and lays overlayColor over it; returns dst. */
    public static Bitmap draw(@NonNull Bitmap src, @NonNull Bitmap dst, int radius, int overlayColor) {
        dst.eraseColor(0);
        new Canvas(dst).drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()),
                new Rect(0, 0, dst.getWidth(), dst.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        blur(dst, dst, radius, overlayColor);
        return dst;
    }

    /**
     * One box-blur pass along lines of the given length: step moves along a line, lineStep to the
     * next line. Edges repeat the border pixel.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[base + clamp(i - radius, length) * step];
                int entering = in[base + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
