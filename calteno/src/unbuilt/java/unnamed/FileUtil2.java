/*
 * Static java.io helpers for copying and deleting directories recursively, deleting a single file,
 * listing a directory with a name filter, and reading or writing a whole text file. Most failures
 * are swallowed. The copy ignores every exception, the read returns null or partial text, the
 * write returns silently, and the delete methods report failure as false. Both delete methods
 * refuse empty paths and paths containing "../".
 */
package unnamed;

import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil2 {
    public static void copyDirectory(String sourceDir, String targetDir) {
        try {
            new File(targetDir).mkdirs();
            // File.list returns null when sourceDir is not a readable directory. The loop then
            // throws, the outer catch swallows it, and nothing is copied.
            for (String name : new File(sourceDir).list()) {
                // A separator is added only when sourceDir lacks a trailing one, so both "a/" and
                // "a" with name "x" give "a/x".
                File file = sourceDir.endsWith(File.separator) ? new File(sourceDir + name) : new File(sourceDir + File.separator + name);
                if (file.isFile()) {
                    // An existing target file of the same name is overwritten. Data is copied in
                    // 5120-byte chunks.
                    try (FileInputStream fileInputStream = new FileInputStream(file);
                         FileOutputStream fileOutputStream = new FileOutputStream(targetDir + "/" + file.getName())) {
                    byte[] buffer = new byte[5120];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    fileInputStream.close();
                    }
                } else if (file.isDirectory()) {
                    // Recursion joins paths with "/". Because one catch covers the whole loop, a
                    // failure in any entry silently stops the rest of the copy.
                    copyDirectory(sourceDir + "/" + name, targetDir + "/" + name);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean deleteDirectory(String path) {
        // An empty path or one containing "../" returns false without touching the disk.
        if (!TextUtils.isEmpty(path) && !path.contains("../")) {
            if (!path.endsWith(File.separator)) {
                path = path + File.separator;
            }
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                boolean success = true;
                File[] listFiles = file.listFiles();
                int length = listFiles.length;
                int i = 0;
                // The first child that fails to delete stops the loop and the method returns
                // false. Children already removed stay removed, and the directory itself remains.
                while (i < length) {
                    File child = listFiles[i];
                    if (child.isFile()) {
                        success = deleteFile(child.getAbsolutePath());
                        if (!success) {
                            break;
                        }
                    } else {
                        success = deleteDirectory(child.getAbsolutePath());
                        if (!success) {
                            break;
                        }
                    }
                    i++;
                }
                if (!success) {
                    return false;
                }
                // The directory is deleted only after its children, since File.delete fails on a
                // non-empty directory.
                return file.delete();
            }
        }
        return false;
    }

    public static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path) && !path.contains("../")) {
            File file = new File(path);
            // Directories and missing paths return false.
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    public static File[] listFilesAfter(String dir, final String limit) {
        File file = new File(dir);
        File[] noFiles = new File[0];
        // Returns an empty array when dir is not a directory.
        return file.isDirectory() ? file.listFiles(new FileFilter() {

            // Keeps files whose name part after the first '-' is a number below the limit.
            @Override
            public boolean accept(File candidate) {
                String[] split = candidate.getName().split("-");
                // Starts true, so a name with no "-" or a non-numeric part is kept after the
                // exception is logged. With limit "100", "log-42" is kept, "log-100" is dropped
                // and "log" is kept. A non-numeric limit keeps every file.
                boolean accepted = true;
                try {
                    String suffix = split[1];
                    if (Long.valueOf(limit) <= Long.valueOf(suffix)) {
                        accepted = false;
                    }
                    return accepted;
                } catch (Exception e) {
                    DebugLogger.e("FileUtil", "filters file error " + e.getMessage());
                    return accepted;
                }
            }
        }) : noFiles;
    }

    public static String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException ignored) {
        }
        if (bufferedReader == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are joined without their line breaks, so a file holding "a" and "b" on two
            // lines reads back as "ab".
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                sb.append(readLine);
            }
            try {
                bufferedReader.close();
            } catch (IOException ignored) {
            }
        } catch (IOException ignored) {
            // On a read error the reader is closed and the method returns the text read up to that
            // point.
            try {
                bufferedReader.close();
            } catch (IOException closeError) {
            }
        } catch (Throwable th) {
            try {
                bufferedReader.close();
            } catch (IOException ignored) {
            }
            throw th;
        }
        return sb.toString();
    }

    public static void writeFile(String path, String content) {
        BufferedWriter bufferedWriter = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter without the append flag replaces any existing content. A missing parent
            // directory makes createNewFile throw, and the method returns silently.
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            // A null content throws a NullPointerException, not an IOException. It reaches the
            // Throwable branch, which closes the writer and rethrows.
            bufferedWriter.write(content.toCharArray());
            bufferedWriter.flush();
        } catch (IOException ignored) {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException closeError) {
                }
            }
            return;
        } catch (Throwable th) {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        try {
            bufferedWriter.close();
        } catch (IOException ignored) {
        }
    }
}
