package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import okhttp3.internal.Util;

/**
 * The program's file helpers. They do not throw: a failure is logged and answered with false,
 * null or 0, which is what the callers test.
 */
public class FileUtils6 {

    private static final String TAG = "FileUtils";

    public static boolean exists(String path) { return path != null && new File(path).exists(); }
    public static boolean exists(File file) { return file != null && file.exists(); }
    public static boolean isFileExists(String path) { return path != null && new File(path).isFile(); }

    /** A file that exists and is not empty. */
    public static boolean isFileValid(String path) { return isFileExists(path) && new File(path).length() > 0; }

    public static long getFileSize(String path) { return path == null ? 0 : getFileSize(new File(path)); }
    public static long getFileSize(File file) { return file != null && file.isFile() ? file.length() : 0; }
    public static long getFileLength(File file) { return getFileSize(file); }

    public static boolean mkdirs(String path) { return path != null && mkdirs(new File(path)); }
    public static boolean mkdirs(File dir) { return dir != null && (dir.isDirectory() || dir.mkdirs()); }
    public static boolean makeDirs(String path) { return mkdirs(path); }
    public static boolean makeDirs(File dir) { return mkdirs(dir); }
    public static boolean ensureDir(String path) { return mkdirs(path); }
    public static boolean ensureDir(File dir) { return mkdirs(dir); }
    public static boolean createDirectory(String path) { return mkdirs(path); }
    public static boolean mkdir(String path) { return mkdirs(path); }
    public static boolean mkdir(File dir) { return mkdirs(dir); }

    /** Creates the file and its folders; with {@code replace} an existing file is emptied first. */
    public static File createFile(String path, boolean replace) {
        File file = new File(path);
        try {
            if (replace && file.exists()) {
                deleteFile(file);
            }
            File parent = file.getParentFile();
            if (parent != null) {
                mkdirs(parent);
            }
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            Logger4.warn(TAG, "createFile " + path + ": " + e);
        }
        return null;
    }

    public static File createNewFile(String path, boolean replace) { return createFile(path, replace); }
    public static boolean ensureFile(String path, boolean replace) { return createFile(path, replace) != null; }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        deleteChildren(file);
        return file.delete();
    }

    public static boolean deleteFile(String path) { return path != null && deleteFile(new File(path)); }
    public static boolean delete(File file) { return deleteFile(file); }
    public static boolean delete(String path) { return deleteFile(path); }
    public static boolean deleteRecursively(File file) { return deleteFile(file); }

    /** Empties a folder and keeps it. */
    public static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    public static void deleteChildren(String path) { if (path != null) deleteChildren(new File(path)); }
    public static void cleanDirectory(File dir) { deleteChildren(dir); }
    public static void cleanDirectory(String path) { deleteChildren(path); }

    /**
     * The files in a folder whose names end in one of the extensions (all files when null), going
     * into subfolders when recursive.
     */
    public static List<File> listFiles(File dir, String[] extensions, boolean recursive) {
        List<File> result = new ArrayList<>();
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return result;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    result.addAll(listFiles(child, extensions, true));
                }
            } else if (extensions == null || hasExtension(child.getName(), extensions)) {
                result.add(child);
            }
        }
        return result;
    }

    private static boolean hasExtension(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    /** Reads the stream to its end and closes it; null on failure. */
    public static byte[] readBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            Logger4.warn(TAG, "readBytes: " + e);
            return null;
        } finally {
            Util.closeQuietly(in);
        }
    }

    public static byte[] readBytes(File file) {
        try {
            return file == null || !file.isFile() ? null : readBytes(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readBytes(String path) { return path == null ? null : readBytes(new File(path)); }

    public static String readStringFromFile(String path) {
        byte[] bytes = readBytes(path);
        return bytes == null ? null : new String(bytes, Util.UTF_8);
    }

    public static String safeReadString(String path) { return readStringFromFile(path); }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || !from.isFile() || to == null) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            mkdirs(parent);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger4.warn(TAG, "copyFile " + from + " -> " + to + ": " + e);
            return false;
        }
    }

    public static boolean copyDirectory(File from, File to) {
        File[] children = from == null ? null : from.listFiles();
        if (children == null || !mkdirs(to)) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            File target = new File(to, child.getName());
            ok &= child.isDirectory() ? copyDirectory(child, target) : copyFile(child, target);
        }
        return ok;
    }

    public static boolean copyAssetFile(String assetPath, String targetPath) {
        Context context = AppContextHolder3.getContext();
        File target = createFile(targetPath, true);
        if (context == null || target == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger4.warn(TAG, "copyAssetFile " + assetPath + ": " + e);
            return false;
        }
    }

    public static boolean writeBytes(File file, byte[] data, int offset, int length, boolean append) {
        if (file == null || data == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            mkdirs(parent);
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data, offset, length);
            return true;
        } catch (IOException e) {
            Logger4.warn(TAG, "writeBytes " + file + ": " + e);
            return false;
        }
    }

    public static boolean writeBytes(File file, byte[] data, int offset, int length) {
        return writeBytes(file, data, offset, length, false);
    }

    /** Writes into the file {@code name} in the folder {@code dir}; the header bytes, when given, go first. */
    public static boolean writeBytes(String dir, String name, byte[] header, byte[] data, int offset, int length, boolean append) {
        File file = new File(dir, name);
        if (header != null && !writeBytes(file, header, 0, header.length, append)) {
            return false;
        }
        return writeBytes(file, data, offset, length, append || header != null);
    }

    public static boolean writeFile(String dir, String name, byte[] data) { return writeBytes(dir, name, null, data, 0, data.length, false); }
}
