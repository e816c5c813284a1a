/*
 * Static file helpers: delete a file, check that a path exists, write a Bitmap to a path as JPEG,
 * and ask the system to rescan a saved file so media listings pick it up. Deletion only logs its
 * failures, while saveBitmap rethrows its failures as RuntimeException.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件工具
 *
 */
public class FileUtils3 {

    /**
     * 删除文件
     */
    public static void deleteFile2(File file) {
        // A null or missing file returns silently. A failed delete is only logged, so callers
        // cannot tell that it failed.
        if (null == file || !file.exists()) {
            return;
        }
        try {
            Logger4.i("FileUtils", "deleteFile path=" + file.getAbsolutePath());
            boolean result = file.delete();
            if (!result) {
                Logger4.i("FileUtils", "deleteFile() failed: " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            Logger4.i("FileUtils", "deleteFile() exp:" + e.getMessage());
        }
    }

    /**
     * 文件目录是否存在
     */
    public static boolean fileExists(String dirFullPath) {
        // File.exists is true for files as well as directories. An empty or null path gives false.
        if (TextUtils.isEmpty(dirFullPath)) {
            return false;
        }
        File dir = new File(dirFullPath);
        return dir.exists();
    }

    /**
     * 保存bmp到文件
     */
    public static void saveBitmap(final Bitmap bitmap, final String filePath) {

        //将压缩后的位图保存在本地
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG at quality 100 is encoded in memory before any file is touched. A null
        // bitmap throws NullPointerException here, outside the try.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final byte[] bytes = baos.toByteArray();
        File file = new File(filePath);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // mkdirs creates every missing directory level. If that fails, createNewFile
                // throws and the exception is passed on below.
                parent.mkdirs();
            }
            // Any existing file is deleted and created again before writing, so the write starts
            // on an empty file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            // The caller learns that the file was not written.
            throw new RuntimeException(e);
        } finally {
            // Both streams are closed on success and on failure.
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(bos);
        }
    }


    /**
     * 刷新相册
     */
    public static void notifyMediaScanner(@NonNull String filePath) {
        // TextUtils.isEmpty also accepts null. The @NonNull annotation is not checked at runtime.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // From API 19 on, the file is scanned with MediaScannerConnection without a MIME type or
        // callback. Older versions send an ACTION_MEDIA_MOUNTED broadcast for the file's URI and
        // ignore any exception from it.
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(AppContextHolder3.getAppContext(), new String[]{filePath}, null, null);
        } else {
            try {
                AppContextHolder3.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(filePath))));
            } catch (Exception e) {
            }

        }
    }

}
