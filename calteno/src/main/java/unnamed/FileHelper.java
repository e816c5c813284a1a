package unnamed;

import java.io.File;

/**
 * File checks of the splash downloader on paths given as strings.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
