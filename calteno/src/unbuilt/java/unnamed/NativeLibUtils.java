/*
 * Finds the absolute path of the compressed native library file for the app's native library
 * directory.
 */
package unnamed;

import android.content.Context;

import com.uc.webview.export.extension.U4Engine;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibUtils {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static String getNativeLibraryPath(Context context) {
        return getCompressedFilePath(context.getApplicationInfo().nativeLibraryDir);
    }

    public static String getCompressedFilePath(String path) {
        // Passes the path to the engine and returns the absolute path of the file it gives back.
        return U4Engine.getInnerCompressedFilePath(path).getAbsolutePath();
    }
}
