/*
 * Resolves app-internal, app-external, download and storage-root paths, and reports free, used and
 * total bytes for a directory. On Android 9 and below, paths come from the volume list held by
 * StorageVolumeCache or from Environment; newer versions use the directory returned by
 * FileUtils4.getExternalFilesDir3. Each file-name argument is cut to its last segment before
 * joining. Methods that find no storage root return null, except getDownloadPath, which falls back
 * to the name it was given.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

/**
 * 存储工具类
 */
public class StorageUtils3 {

    /**
     * 获取所有的存储卷
     *
     * @return 获取的所有存储卷信息列表
     */
    public static List<StorageVolumeInfo> getStorageVolumes(Context globalContext, boolean isRebuild) {
        // The cache is reloaded when a rebuild is requested or nothing is loaded yet; otherwise
        // the stored list is returned as is.
        if (isRebuild || StorageVolumeCache.getVolumes() == null) {
            StorageVolumeCache.loadVolumes(globalContext);
            return StorageVolumeCache.getVolumes();
        } else {
            return StorageVolumeCache.getVolumes();
        }

    }

    /**
     * 返回 app 内部 files 目录下以文件名拼接的路径
     *
     * @param fileName 文件名，只取其最后一段名称
     * @return app 内部 files 目录下的文件路径
     */
    public static String getAppFilePath(String fileName, Context globalContext) {
        // getName keeps only the last segment, so "logs/a.txt" becomes "a.txt" under the files
        // directory.
        return globalContext.getFilesDir().getAbsolutePath() + File.separator + new File(fileName).getName();
    }

    public static String getAndroidDataPath(String packageName) {
        return "/Android/data/" + packageName + "/files";
    }

    /**
     * app 外部存储路径：存储根目录/Android/data/<package_name>/files/${fileName}
     *
     * @param fileName 文件名，只取其最后一段名称
     * @return 外部存储路径, 无外部存储目录则返回 null
     */
    @Nullable
    public static String getExternalAppFilePath(String fileName, Context globalContext) {
        String storageRoot = getStorageRoot(globalContext);
        if (TextUtils.isEmpty(storageRoot)) {
            return null;
        }
        return storageRoot + getAndroidDataPath(globalContext.getPackageName()) + File.separator + new File(fileName).getName();
    }

    /**
     * 获取外部存储目录
     *
     * @return 外部存储目录, 无外部存储目录则返回 null
     */
    @Nullable
    public static String getStorageRoot(Context globalContext) {
        // On Android 9 and below the root is picked from the first two volumes: an empty path, or
        // a path under the primary external storage root, moves the choice on to the second
        // volume.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            List<StorageVolumeInfo> storageVolumeList = getStorageVolumes(globalContext, false);
            // Fewer than two volumes yields null, even when one volume exists.
            if (storageVolumeList.size() < 2) {
                return null;
            }
            StorageVolumeInfo volume1 = storageVolumeList.get(0);
            String externalStorageRoot = volume1.path;
            // 如果获得的第一个存储器的路径为null
            if (TextUtils.isEmpty(externalStorageRoot)) {
                StorageVolumeInfo volume2 = storageVolumeList.get(1);
                externalStorageRoot = volume2.path;
                // 如果第二个存储器的路径也为null
                if (TextUtils.isEmpty(externalStorageRoot)) {
                    return null;
                } else {
                    // 第二个路径是否位于外部存储根目录下
                    if (externalStorageRoot.startsWith(getExternalStorageRoot() + "")) {
                        return null;
                    } else {
                        return externalStorageRoot;
                    }
                }
            } else {
                // 第一个路径是否位于外部存储根目录下
                if (externalStorageRoot.startsWith(getExternalStorageRoot() + "")) {
                    // The second volume's path is returned without its own empty check, so it may
                    // be null or empty here.
                    return storageVolumeList.get(1).path;
                } else {
                    return externalStorageRoot;
                }
            }
        } else {
            // From Android 10 the volume scan is skipped; the result is that directory's absolute
            // path, or null.
            File externalDir = FileUtils4.getExternalFilesDir3();
            return externalDir != null ? externalDir.getAbsolutePath() : null;
        }
    }

    /**
     * 获取外部存储根目录
     *
     * @return 外部存储根目录, 无存储目录则返回 null
     */
    @Nullable
    public static String getExternalStorageRoot() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (isExternalStorageMounted()) {
                try {
                    return Environment.getExternalStorageDirectory()
                            .getAbsolutePath();
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            File externalDir = FileUtils4.getExternalFilesDir3();
            return externalDir != null ? externalDir.getAbsolutePath() : null;
        }
    }

    /**
     * 获取 指定目录 可用空间、已用空间和总空间 B
     *
     * @param root 指定目录
     * @return 可用空间、已用空间和总空间 B
     */
    public static long[] getStorageSpace(String root) {
        // Slots hold available, used and total bytes; they stay zero when StatFs throws, for
        // example on a missing path.
        long[] space = new long[3];
        try {
            StatFs statFs = new StatFs(root);
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            long blockCount = statFs.getBlockCount();
            // Each block count is multiplied by the block size: 4096-byte blocks with 1000 total
            // and 250 free give 1,024,000 free, 3,072,000 used and 4,096,000 total bytes.
            space[0] = availableBlocks * blockSize;
            space[1] = (blockCount - availableBlocks) * blockSize;
            space[2] = blockCount * blockSize;
        } catch (Exception e) {
            // ignore
        }
        return space;
    }

    /**
     * 获取文件下载目录下的文件路径，无外部存储根目录时返回原文件名
     *
     * @param fileName 文件名，只取其最后一段名称
     */
    public static String getDownloadPath(String fileName) {
        String externalStorageRoot = getExternalStorageRoot();
        if (TextUtils.isEmpty(externalStorageRoot)) {
            // Without a root the name is returned untrimmed, directory parts included.
            return fileName;
        }
        return externalStorageRoot
                + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + new File(fileName).getName();
    }

    /**
     * 外部存储器是否已装载
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        try {
            // Only MEDIA_MOUNTED counts; read-only and other states give false.
            return Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState());
        } catch (Exception e) {
            // Assume not mounted
            return false;
        }
    }

}
