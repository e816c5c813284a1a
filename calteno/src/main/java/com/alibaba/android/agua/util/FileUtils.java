/*
 * Static helpers for files on disk and in the app's assets: recursive copy and delete, directory
 * creation, reading whole files as bytes or text, and writing byte ranges with an optional prefix
 * and an optional disk sync. Directory work recurses: delete and cleanDirectory call each other,
 * and copyDirectory calls itself and copyFile. Asset reads go through the context held by AguaEnv.
 * Many failures are logged through TraceUtil or passed to AssertUtil and turned into a false or
 * null result. The copy methods, the asset reads and the path-based writeBytes throw IOException
 * instead.
 */
package com.alibaba.android.agua.util;

import android.text.TextUtils;

import com.alibaba.android.agua.export.base.AguaEnv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件工具类
 *
 */
public final class FileUtils {

    /**
     * 清理该文件夹下的所有文件
     * @param directory 想要清理的文件夹
     */
    public static void cleanDirectory(File directory) {
        // A null, missing or non-directory argument does nothing; only the children are removed
        // and the directory itself stays.
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, in which case nothing is deleted.
        if (null != files) {
            for (File file : files) {
                // Going through delete means subdirectories are emptied recursively before they
                // are removed.
                delete(file);
            }
        }
    }

    /**
     * 拷贝目录
     * <p>
     * 此方法支持递归拷贝目录到目标位置
     * @param srcDir  源目录
     * @param destDir 目标目录
     * @throws IOException 拷贝过程中出现IO错误
     */
    public static void copyDirectory(File srcDir, File destDir) throws IOException {
        // A missing source also fails here, since isDirectory is false for a path that does not
        // exist.
        if (!srcDir.isDirectory()) {
            throw new IOException("Source [" + srcDir + "] exists but is not a directory");
        }
        File[] files = srcDir.listFiles();
        // If the listing fails, nothing is created at the destination.
        if (files == null) {
            return;
        }

        if (destDir.exists()) {
            if (!destDir.isDirectory()) {
                throw new IOException("Destination [" + destDir + "] exists but is not a directory");
            }
        } else {
            // The isDirectory re-check accepts a directory that appeared between the exists test
            // and mkdirs, so only a real failure to create it throws.
            if (!destDir.mkdirs() && !destDir.isDirectory()) {
                throw new IOException("Destination '" + destDir + "' directory cannot be created");
            }
        }

        // Each child keeps its name under destDir, and subdirectories recurse, so the whole tree
        // is copied depth first.
        for (File dirFile : files) {
            File destFile = new File(destDir, dirFile.getName());
            if (dirFile.isDirectory()) {
                copyDirectory(dirFile, destFile);
            } else {
                copyFile(dirFile, destFile);
            }
        }
    }

    /**
     * Copies bytes in 64 KiB chunks and overwrites destFile; both streams are closed in finally
     * even when a check or a read throws.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parentFile = destFile.getParentFile();
            // Parent creation is tried before the directory checks and its result is ignored; if
            // it failed, opening the output stream throws.
            if (!parentFile.exists()) {
                parentFile.mkdirs(); // just try
            }
            if (srcFile.isDirectory()) {
                throw new IOException("Source '" + srcFile + "' exists but is a directory");
            } else if (destFile.isDirectory()) {
                throw new IOException("Destination '" + destFile + "' exists but is a directory");
            } else {
                in = new FileInputStream(srcFile);
                out = new FileOutputStream(destFile);
                byte[] buffer = new byte[64 * 1024];
                int c;
                while ((c = in.read(buffer)) != -1) {
                    out.write(buffer, 0, c);
                }
            }
        } finally {
            IOUtil.safeClose(in);
            IOUtil.safeClose(out);
        }
    }

    /**
     * Deletes any existing file at filePath and creates an empty one, as the two-argument overload
     * does when needClear is false.
     */
    public static File createNewFile(String filePath) {
        return createNewFile(filePath, false);
    }

    /**
     * 删除文件
     * <p>
     * 支持删除单个文件和多级目录
     * @param file 想要删除的文件
     * @return 文件是否删除成功
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean fileDel = false;
        // File.delete cannot remove a non-empty directory, so its contents are cleared first.
        if (file.isDirectory()) {
            cleanDirectory(file);
        }
        try {
            // Returns false when deletion fails without throwing, for example when a child could
            // not be removed.
            fileDel = file.delete();
        } catch (Exception e) {
            TraceUtil.errorAndMonitor("delete", "file:" + file.getAbsolutePath(), e);
            AssertUtil.fail(e);
        }
        return fileDel;
    }

    public static boolean delete(String filePath) {
        return delete(new File(filePath));
    }

    /**
     * 检测包中的资源是否存在
     *
     * @param fileName 文件名，包括后缀名，如ttt.txt
     */
    public static boolean isAssertFileExist(String fileName) throws IOException {
        // Lists only the top level of the assets folder, so a name inside an asset subfolder is
        // not found; the match is exact and case-sensitive.
        String[] list = AguaEnv.getInstance().getContext().getAssets().list("");

        if (list != null && list.length > 0) {
            for (String item : list) {
                if (TextUtils.equals(item, fileName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 验证file是否是directory文件夹或它的子目录中的文件
     */
    public static boolean isFileInDirectory(File file, File directory) {
        if (file == null || directory == null) {
            return false;
        }
        try {
            // Canonical paths resolve .. and symbolic links, so a path like /data/a/../b/x is
            // judged by where it really points.
            String fileAbsolutePath = file.getCanonicalPath();
            String directoryAbsolutePath = directory.getCanonicalPath();
            // The trailing slash keeps sibling prefixes out: for directory /data/a, file
            // /data/ab/x gives false while /data/a/x gives true. The directory itself also gives
            // false, since /data/a does not start with /data/a/.
            if (!directoryAbsolutePath.endsWith("/")) {
                directoryAbsolutePath += "/";
            }
            return fileAbsolutePath.startsWith(directoryAbsolutePath);
        } catch (IOException e) {
            TraceUtil.errorAndMonitor("isFileInDirectory", e);
            return false;
        }
    }

    /**
     * 创建多级目录
     *
     * @param dirPath 全路径, 不含文件名
     */
    public static boolean mkDirs(String dirPath) {
        File dir = new File(dirPath);
        // The mkdirs result is ignored and isDirectory decides, so an existing regular file at
        // dirPath gives false.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory();
    }

    /**
     * 创建目录
     *
     * @param path 目录路径
     * @return boolean 是否创建成功
     */
    public static boolean mkdir(String path) {
        File file = new File(path);
        boolean isSuccess = true;
        // Unlike mkDirs, an existing path counts as success even when it is a regular file.
        if (!file.exists()) {
            try {
                isSuccess = file.mkdirs();
            } catch (SecurityException e) {
                TraceUtil.errorAndMonitor("mkdir", "path" + path, e);
                isSuccess = false;
                AssertUtil.fail(e);
            }
        }
        return isSuccess;
    }

    /**
     * 读取assets目录下的字符串文件
     */
    public static String readAssetString(String filename) throws IOException {
        byte[] data = readAssetsBytes(filename);
        if (null != data) {
            // Decodes with the platform default charset.
            return new String(data);
        }
        return null;
    }

    public static byte[] readAssetsBytes(String filename) throws IOException {
        InputStream is = AguaEnv.getInstance().getContext().getAssets().open(filename);
        byte[] result = IOUtil.readBytes(is);
        IOUtil.safeClose(is);
        return result;
    }

    public static byte[] readBytes(String filePath) {
        // A null or empty path returns null; a missing file also returns null, through
        // readBytes(File).
        if (StringUtil.isEmpty(filePath)) {
            TraceUtil.error("readBytes", "filePath is null");
            return null;
        }
        return readBytes(new File(filePath));
    }

    public static StringBuilder readString(String filePath, String encode) {
        if (StringUtil.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        // isFile rejects both missing paths and directories.
        if (!file.isFile()) {
            TraceUtil.error("readString", "path not exist:" + filePath);
            return null;
        }

        BufferedReader reader = null;
        try {
            // encode must name a charset; an unknown name throws UnsupportedEncodingException,
            // which is an IOException, so it is logged and null is returned.
            InputStreamReader isr = new InputStreamReader(new FileInputStream(file), encode);
            reader = new BufferedReader(isr);
            String tempString = null;
            StringBuilder sb = new StringBuilder("");
            // readLine strips line terminators, so the lines are joined again with CRLF; a
            // separator is added only once the builder holds text, for example lines a and b give
            // a\r\nb.
            while ((tempString = reader.readLine()) != null) {
                if (!"".equals(sb.toString())) {
                    sb.append("\r\n");
                }
                sb.append(tempString);
            }
            return sb;
        } catch (IOException e) {
            TraceUtil.errorAndMonitor("readString", "path:" + filePath, e);
            AssertUtil.fail(e);
        } finally {
            IOUtil.safeClose(reader);
        }
        return null;
    }

    public static String safeReadString(String path) {
        try {
            // Uses the platform default charset and turns every failure, including a missing file,
            // into an empty string instead of null.
            StringBuilder sb = readString(path, Charset.defaultCharset().name());
            if (sb != null) {
                return sb.toString();
            }
        } catch (Throwable e) {
            TraceUtil.errorAndMonitor("safeReadString", e);
        }
        return "";
    }

    /**
     * 遍历文件目录结构
     * @param dir           文件目录
     * @param currentLevel  从0开始传
     * @param maxLevel      最大深度
     */
    public static void tree(File dir, int currentLevel, int maxLevel) {
        // 用来表示层级位置的字符串
        String str = "";
        for (int i = 0; i < currentLevel; i++) {
            str += "====";
        }
        str += ">";
        // 取得当前目录下面的文件列表
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int j = 0; j < files.length; j++) {
            int nextLevel = currentLevel + 1;
            // Recursion stops short of maxLevel: with currentLevel 0 and maxLevel 2, only the
            // direct subdirectories are entered, and their own children are listed but not
            // entered.
            if (nextLevel < maxLevel && files[j].isDirectory()) {
                tree(files[j], nextLevel, maxLevel);
            }
        }
    }

    public static boolean writeBytes(String filePath,
                                     String fileName,
                                     byte[] datastore,
                                     byte[] data,
                                     int offset,
                                     int length,
                                     boolean flush,
                                     boolean append) throws IOException {
        // A null or empty filePath or fileName, or null data, returns false without touching the
        // disk.
        if (!StringUtil.isEmpty(filePath) && !StringUtil.isEmpty(fileName) && data != null) {
            // The two parts are joined without a separator, so filePath must end with one.
            // createNewFile keeps an existing file when appending and recreates it otherwise.
            File file = createNewFile(filePath + fileName, append);
            if (!writeBytesBase(file, datastore, data, offset, length, flush, append)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes datastore in full as a prefix, then length bytes of data starting at offset; append
     * chooses between appending and truncating. It returns true or throws, and the stream is
     * closed in finally.
     */
    private static boolean writeBytesBase(File file, byte[] datastore, byte[] data, int offset, int length, boolean flush,
                                          boolean append) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            if (datastore != null) {
                fos.write(datastore);
            }
            fos.write(data, offset, length);
            fos.flush();
            // When flush is true, sync forces the written bytes to the storage device before
            // returning, which makes the write slower.
            if (flush) {
                FileDescriptor fd = fos.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
            return true;
        } finally {
            IOUtil.safeClose(fos);
        }
    }


    /**
     * 创建文件
     *
     * @param filePath 文件路径
     * @param needClear 为false时先删除已存在的文件
     * @return 文件对象
     */
    public static File createNewFile(String filePath, boolean needClear) {
        File file = new File(filePath);

        // needClear true leaves an existing file untouched; false deletes it so that an empty file
        // is created below.
        if (!needClear && file.exists()) {
            file.delete();
        }

        // Creation errors, including a failed parent mkdirs, are only passed to AssertUtil; the
        // File is returned whether or not it exists.
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                // getParentFile is null for a bare name such as a.txt, which then resolves against
                // the working directory.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                AssertUtil.fail(e);
            }
        }
        return file;
    }

    /**
     * 从文件中读取byte数组
     *
     * @return 读取出来的byte数组
     */
    public static byte[] readBytes(File file) {
        byte[] buff = null;
        FileInputStream fileInputStream = null;

        try {
            // A missing file returns null without logging; read errors are logged and also give
            // null.
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                buff = IOUtil.readBytes(fileInputStream);
            }
        } catch (Exception e) {
            TraceUtil.errorAndMonitor("readBytes", e);
            AssertUtil.fail(e);
        } finally {
            IOUtil.safeClose(fileInputStream);
        }

        return buff;
    }

    /**
     * 写data里的length个字节到文件
     *
     * @param offset 写入起始下标
     */
    public static boolean writeBytes(File file, byte[] datastore, byte[] data, int offset, int length, boolean flush, boolean append) {
        // Catches every Throwable, including an offset or length out of range, and returns false
        // instead of throwing.
        try {
            return writeBytesBase(file, datastore, data, offset, length, flush, append);
        } catch (Throwable throwable) {
            TraceUtil.errorAndMonitor("writeBytes", throwable);
            AssertUtil.fail(throwable);
            return false;
        }
    }

    public static boolean writeBytes(File file, byte[] data, int offset, int length, boolean append) {
        // No prefix and no sync: datastore is null and flush is false.
        return writeBytes(file, null, data, offset, length, false, append);
    }
}
