package cn.ixtato.player.cache.utils;

import android.content.Context;
import android.os.StatFs;

/**
 * 手机存储（缓存目录所在分区）的大小，及剩余空间是否够继续缓存
 */
public class StorageUtil {
    /** 剩余空间低于此值时不再缓存 */
    public static final long MIN_AVAILABLE_SIZE = 100 * 1024 * 1024;

    private static StorageUtil instance;

    public static synchronized StorageUtil getInstance() {
        if (instance == null) {
            instance = new StorageUtil();
        }
        return instance;
    }

    public long getRomTotalSize(Context context) {
        return new StatFs(context.getFilesDir().getAbsolutePath()).getTotalBytes();
    }

    public long getRomAvailableSize(Context context) {
        return new StatFs(context.getFilesDir().getAbsolutePath()).getAvailableBytes();
    }

    public boolean isAllowDownload(Context context) {
        return getRomAvailableSize(context) > MIN_AVAILABLE_SIZE;
    }
}
