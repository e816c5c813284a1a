package unnamed;

import android.content.Context;

import java.io.File;

/** The file helpers {@link FileUtils6}, under the name some callers use. */
public class FileUtils extends FileUtils6 {

    /** A folder under the app's cache folder, made when missing. */
    public static File getInternalCacheDir(String child) {
        File dir = new File(AppContextHolder3.getContext().getCacheDir(), child);
        mkdirs(dir);
        return dir;
    }
}
