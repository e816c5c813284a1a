/*
 * Resolves the app's internal or external cache directory and creates a video cache folder inside
 * it, using one of two fixed names.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * 视频缓存目录的工具类
 */
public final class VideoCacheStorageUtils {
    public static final String CACHE_DIR_NAME = "/video-cache";
    public static final String APP_CACHE_DIR_NAME = "/ali-player-video-cache";

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir;
        if (preferExternal) {
            // getExternalCacheDir can return null when external storage is unavailable, which
            // makes getAppCacheDirectory return null.
            appCacheDir = context.getExternalCacheDir();
        } else {
            appCacheDir = context.getCacheDir();
        }
        DebugLog4.verbose("VideoCacheStorageUtils", "getCacheDirectory---cacheDir=" + (appCacheDir == null ? "null" : appCacheDir.getAbsolutePath()));
        return appCacheDir;
    }

    @Nullable
    public static File getAppCacheDirectory(Context context, boolean preferExternal, boolean appDirName) {
        File rootCacheDir = getCacheDirectory(context, preferExternal);
        if (rootCacheDir == null) {
            return null;
        }
        // A failed mkdirs is only logged and the File is still returned, so callers cannot assume
        // the directory exists.
        if (!rootCacheDir.exists()) {
            if (!rootCacheDir.mkdirs()) {
                DebugLog4.debug("VideoCacheStorageUtils", "create work directory: " + rootCacheDir.getAbsolutePath() + " failed!");
            }
        }
        // Both names start with a slash, which File treats as a child path under the root, giving
        // for example cacheDir/video-cache.
        File appCacheDir = new File(rootCacheDir, appDirName ? APP_CACHE_DIR_NAME : CACHE_DIR_NAME);
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                DebugLog4.debug("VideoCacheStorageUtils", "create app directory: " + appCacheDir.getAbsolutePath() + " failed!");
            }
        }
        return appCacheDir;
    }
}
