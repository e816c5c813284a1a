package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The splash downloader's main-thread handler, and the folder its downloads go to when a request names none.
 */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    /**
     * The app's files folder, "" before the downloader is initialized, which makes a request invalid.
     */
    public static String defaultCacheDir() {
        return ContextHolder.INSTANCE.getFilesDirPath();
    }
}
