package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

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

    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * True when newPath is given and is not oldPath.
     */
    public static boolean isChanged(String oldPath, String newPath) {
        return newPath != null && !newPath.isEmpty() && !newPath.equals(oldPath);
    }

    /**
     * Moves the file at srcPath to dstPath, making dstPath's folders; false when there is nothing to move or the move
     * fails.
     */
    public static boolean moveFile(String srcPath, String dstPath) {
        if (!fileExists(srcPath) || dstPath == null || dstPath.isEmpty() || srcPath.equals(dstPath)) {
            return false;
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new File(srcPath).renameTo(dst);
    }

    public static void makeParentDirs(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    public static boolean writeStringToFile(String path, String content, boolean append) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
