package unnamed;

import android.content.Context;

/** A screen size set in place of the real one (for a debug setting); off until a size is set. */
public final class ScreenSizeOverride {
    public static int width;
    public static int height;

    private ScreenSizeOverride() {
    }

    public static boolean isEnabled() {
        return width > 0 && height > 0;
    }

    public static int getWidth(Context context) {
        return width;
    }

    public static int getHeight(Context context) {
        return height;
    }
}
