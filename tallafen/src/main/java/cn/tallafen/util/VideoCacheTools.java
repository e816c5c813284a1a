package cn.tallafen.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

import cn.ixtato.player.cache.download.DownloadManager;

/**
 * 离线缓存的存放位置和空间：缓存放在应用的内部存储，大小以 MB 计
 */
public class VideoCacheTools {

	public static String getInternalPath(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/** isRemovable 为 false 时是内部存储的路径，为 true 时是可拔出的存储卡路径（没有时为 null） */
	public static String getStoragePath(Context context, boolean isRemovable) {
		if (!isRemovable) {
			return getInternalPath(context);
		}
		File[] dirs = context.getExternalFilesDirs(null);
		return dirs.length > 1 && dirs[1] != null ? dirs[1].getAbsolutePath() : null;
	}

	public static boolean isCacheInInternalStorage(Context context) {
		return DownloadManager.DOWNLOAD_PATH.startsWith(getInternalPath(context));
	}

	public static long getSDAllSize(File path) {
		StatFs stat = new StatFs(path.getPath());
		return stat.getBlockCountLong() * stat.getBlockSizeLong() / 1024 / 1024;
	}

	public static long getSDFreeSize(File path) {
		StatFs stat = new StatFs(path.getPath());
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024 / 1024;
	}
}
