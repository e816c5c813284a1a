/*
 * Measures free external storage in bytes and compares it against 50 MB and 100 MB thresholds;
 * each check queries storage afresh.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils4 {
    /**
     * This is 52,428,800 bytes, and the 100 MB constant is 104,857,600.
     */
    private static final long bytes_50mb = 50 * 1024 * 1024;
    private static final long bytes_100mb = 100 * 1024 * 1024;

    /**
     * 获取可用的存储空间
     */
    public static long getAvailableStorageBytes() {
        long storageBytes = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat on, free space is summed over every external files directory; null
                // entries, which Android returns for unavailable volumes, are skipped.
                File[] fias = AppContextHolder3.getContext().getExternalFilesDirs(Environment.MEDIA_MOUNTED);
                for (File f : fias) {
                    if (f != null) {
                        StatFs statFs = new StatFs(f.getPath());
                        storageBytes += statFs.getAvailableBytes();
                    }
                }
            } else {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(sdcardDir.getPath());
                long count = statFs.getAvailableBlocks();
                int size = statFs.getBlockSize(); // 返回字节
                // Older devices read only the primary external storage, as free blocks times block
                // size; count is a long, so the product is computed in long.
                storageBytes = count * size;
            }
        } catch (Exception e) {
            // Any failure reports zero, which makes both threshold checks return false.
            storageBytes = 0;
        }
        return storageBytes;
    }

    /**
     * @return 剩余存储空间是否超过50M
     */
    public static boolean isStorageOver50Mb() {
        if (getAvailableStorageBytes() > bytes_50mb) {
            return true;
        }
        return false;
    }

    /**
     * @return 剩余存储空间是否超过100M
     */
    public static boolean isStorageOver100Mb() {
        if (getAvailableStorageBytes() > bytes_100mb) {
            return true;
        }
        return false;
    }
}
