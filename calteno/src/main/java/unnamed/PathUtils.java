package unnamed;

import java.io.File;

/**
 * File checks of the download engine on paths given as strings.
 */
public class PathUtils {
    private PathUtils() {
    }

    /**
     * The length of the file at path, 0 when the path is empty or names no file.
     */
    public static long getFileLength(String path) {
        return path == null || path.isEmpty() ? 0 : new File(path).length();
    }

    public static boolean fileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /**
     * True when no file is left at path.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
