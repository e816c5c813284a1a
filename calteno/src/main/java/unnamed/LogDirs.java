package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The folder of an app id's cached logs, made on first use.
 */
public final class LogDirs {
    public static File getLogDir(Context context, String appId) {
        File dir = new File(new File(context.getFilesDir(), StorageHelper.rootDir), appId + File.separator + "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
