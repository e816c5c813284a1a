package cn.tallafen.engine;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与缓存目录
 */
public class Constant {

	/** 已显示、尚未点开的推送通知 id */
	public static final List<Integer> NOTIFICATION_IDS = new ArrayList<Integer>();
	/** 最近一条推送通知的 id */
	public static int TALLAFEN_Notify_ID = 0;
	/** 当前主题开关为第一套时 App.getIsCurrent() 的值 */
	public static final String SWITCH_ONE = "1";
	/** 二级栏目：SecondPageFragmentActivity 的标签，每个一页 */
	public static List<cn.tallafen.base.entity.Second> navigationData;
	/** 正文字号的最大档（共 4 档） */
	public static final int FONT_SIZE_MAX = 4;

	/** 图片等缓存目录 */
	public static String getCachePath(Context context) {
		File dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** 接口数据缓存目录 */
	public static String getFileCachePath(Context context) {
		return getFileCachePath(context, "data");
	}

	public static String getFileCachePath(Context context, String name) {
		File dir = new File(context.getFilesDir(), name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** 清除应用缓存：缓存目录和给出的目录下的文件 */
	public static void cleanApplicationData(Context context, String... paths) {
		deleteFiles(context.getCacheDir());
		for (String path : paths) {
			if (path != null) {
				deleteFiles(new File(path));
			}
		}
	}

	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteFiles(f);
			}
			f.delete();
		}
	}
}
