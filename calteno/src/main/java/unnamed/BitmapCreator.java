package unnamed;

import android.graphics.Bitmap;

/**
 * Creates bitmaps without letting a bad size or a lack of memory escape: null comes back instead.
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
}
