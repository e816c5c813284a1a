/*
 * Resolves app storage directories and measures free and total space on a filesystem. The getDisk*
 * methods choose external storage when isExternalStorageMounted reports it mounted and the
 * external lookup returns non-null; otherwise they fall back to the internal cache or files
 * directory. A requested sub directory is created on demand where the code calls mkdirs. Size
 * queries go through getStorageInfo, which multiplies the StatFs block size by the block counts.
 * The per-file and sdcard wrappers add existence or mount checks first. Each public method first
 * offers the call to the IpChange dispatcher and returns its result when
 * AndroidInstantRuntime.support accepts the method's key.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileNotFoundException;

public class FileUtils4 {
    private static transient IpChange $ipChange;

    /**
     * The constructor is private because every member is static and no instance is needed.
     */
    private FileUtils4() {
    }

    /**
     * Holds byte counts filled in by getStorageInfo from StatFs. A fresh instance holds 0 in both
     * fields.
     */
    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
    }

    /**
     * 得到内置存储的cache 用户卸载应用后会被删除
     * 返回磁盘cache 等同 {@code AppContextHolder3.a().getCacheDir()}
     */
    @NonNull
    public static File getInternalCacheDir(@Nullable String subDir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22148")) {
            return (File) change.ipc$dispatch("22148", new Object[]{subDir});
        }
        File filesDir = AppContextHolder3.a().getCacheDir();
        // When StringUtils5.h(subDir) holds, the base directory is returned without a sub
        // directory.
        if (StringUtils5.h(subDir)) {
            return filesDir;
        }
        File dir = new File(filesDir, subDir);
        // The mkdirs result is not checked, so if creation fails the File is still returned for a
        // directory that does not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 得到外置存储的cache 如果应用卸载 会被删除
     * {@link android.content.Context#getExternalCacheDir()}
     */
    @Nullable
    public static File getExternalCacheDir2(String subDir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22248")) {
            return (File) change.ipc$dispatch("22248", new Object[]{subDir});
        }
        File file = AppContextHolder3.a().getExternalCacheDir();
        // Android gives a null external cache directory when the storage is not available. That
        // null is passed straight back, so callers must handle it.
        if (file == null || StringUtils5.h(subDir)) {
            return file;
        }
        File dir = new File(file, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 得到外置存储的内容
     * {@link android.content.Context#getExternalFilesDir(String)}
     */
    @Nullable
    public static File getExternalFilesDir3() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22258")) {
            return (File) change.ipc$dispatch("22258", new Object[0]);
        }
        // Passing null asks the platform for the root of the app's external files directory rather
        // than a typed sub directory.
        return getExternalFilesDir2(null);
    }

    /**
     * 得到外置存储的filesDir类型
     * {@link android.content.Context#getExternalFilesDir(String)}
     */
    @Nullable
    public static File getExternalFilesDir2(String subDir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22262")) {
            return (File) change.ipc$dispatch("22262", new Object[]{subDir});
        }
        // Unlike the cache helpers, this method passes subDir to the platform as a type name and
        // the platform creates the directory, so there is no mkdirs here.
        return AppContextHolder3.a().getExternalFilesDir(subDir);
    }
    /**
     * 得到内置存储的filesDir类型 用户卸载应用后会被删除
     * 等同 {@code AppContextHolder3.a().getFilesDir()}
     */
    @NonNull
    public static File getInternalFilesDir(@Nullable String subDir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22456")) {
            return (File) change.ipc$dispatch("22456", new Object[]{subDir});
        }
        File filesDir = AppContextHolder3.a().getFilesDir();
        if (StringUtils5.h(subDir)) {
            return filesDir;
        }
        File dir = new File(filesDir, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * APK存储缓存目录
     */
    @NonNull
    public static File getDiskCacheDir() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22482")) {
            return (File) change.ipc$dispatch("22482", new Object[0]);
        }
        return getDiskCacheDir(null);
    }

    /**
     *
     * 获取APK存储缓存目录
     *
     * @param subDir cache目录下分目录
     */
    @NonNull
    public static File getDiskCacheDir(@Nullable String subDir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22511")) {
            return (File) change.ipc$dispatch("22511", new Object[]{subDir});
        }
        // For example, if storage is mounted but getExternalCacheDir2 returns null, the result is
        // the internal cache directory. If storage is unmounted, the external lookup is skipped
        // entirely.
        if (isExternalStorageMounted()) {
            File file = getExternalCacheDir2(subDir);
            return (file != null) ? file : getInternalCacheDir(subDir);
        }
        return getInternalCacheDir(subDir);
    }

    /**
     * APK 存储文件目录
     */
    @NonNull
    public static File getDiskFilesDir() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22538")) {
            return (File) change.ipc$dispatch("22538", new Object[0]);
        }
        return getDiskFilesDir(null);
    }

    /**
     * 获取APK存储文件目录
     *
     * @param subDir 子目录
     */
    @NonNull
    public static File getDiskFilesDir(@Nullable String subDir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22572")) {
            return (File) change.ipc$dispatch("22572", new Object[]{subDir});
        }
        if (isExternalStorageMounted()) {
            File file = getExternalFilesDir2(subDir);
            return (file != null) ? file : getInternalFilesDir(subDir);
        }
        return getInternalFilesDir(subDir);
    }

    public static StorageInfo getStorageInfo(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22614")) {
            return (StorageInfo) change.ipc$dispatch("22614", new Object[]{path});
        }
        StorageInfo info = null;
        try {
            // StatFs throws when it cannot stat the path. That exception is swallowed before the
            // info object exists, so null is returned.
            StatFs st = new StatFs(path);
            info = new StorageInfo();
            // API 18 added the long-returning getters, so older releases use the int ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                info.availableBytes = st.getBlockSizeLong() * st.getAvailableBlocksLong();
                info.totalBytes = st.getBlockSizeLong() * st.getBlockCountLong();
            } else {
                // Casting the block size to long before multiplying keeps the product from
                // overflowing int. For example, 4096 × 1,000,000 blocks is 4,096,000,000, which is
                // above Integer.MAX_VALUE (2,147,483,647).
                info.availableBytes = ((long)st.getBlockSize()) * st.getAvailableBlocks();
                info.totalBytes = ((long)st.getBlockSize()) * st.getBlockCount();
            }
        } catch (Exception ignored) {
        }
        return info;
    }

    public static final long getAvailableSize(final File pathFile) throws FileNotFoundException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22681")) {
            return (Long) change.ipc$dispatch("22681", new Object[]{pathFile});
        }
        // A null or nonexistent file is reported as a FileNotFoundException rather than as a size.
        if (pathFile == null || !pathFile.exists()) {
            throw new FileNotFoundException();
        }

        StorageInfo storageInfo = getStorageInfo(pathFile.getPath());

        // -1 means the file exists but getStorageInfo could not read its filesystem.
        return storageInfo != null ? storageInfo.availableBytes : -1;
    }

    public static long getTotalSize(final File pathFile) throws FileNotFoundException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22726")) {
            return (Long) change.ipc$dispatch("22726", new Object[]{pathFile});
        }
        if (pathFile == null || !pathFile.exists()) {
            throw new FileNotFoundException();
        }

        StorageInfo storageInfo = getStorageInfo(pathFile.getPath());
        return storageInfo != null ? storageInfo.totalBytes : -1;
    }

    public static final long getSdcardAvailableSize() throws FileNotFoundException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22774")) {
            return (Long) change.ipc$dispatch("22774", new Object[0]);
        }
        // Unmounted external storage throws instead of returning a size, which lets callers tell
        // it apart from the -1 returned when StatFs fails.
        if (!isExternalStorageMounted()) {
            throw new FileNotFoundException("SDCard not exists");
        }

        return getAvailableSize(Environment.getExternalStorageDirectory());
    }

    public static final long getSdcardTotalSize() throws FileNotFoundException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22788")) {
            return (Long) change.ipc$dispatch("22788", new Object[0]);
        }
        if (!isExternalStorageMounted()) {
            throw new FileNotFoundException("SDCard not exists");
        }

        return getTotalSize(Environment.getExternalStorageDirectory());
    }

    public static final boolean isExternalStorageMounted() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22830")) {
            return (Boolean) change.ipc$dispatch("22830", new Object[0]);
        }
        try {
            // Only the MEDIA_MOUNTED state counts. A read-only mount, or any exception from the
            // state query, gives false.
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception ignored) {
            return false;
        }
    }
}
