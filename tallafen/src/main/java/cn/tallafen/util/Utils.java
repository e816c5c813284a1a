package cn.tallafen.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具：屏幕、版本、设置项、文件大小、字符串转换
 */
public class Utils {

	private static final String PREF_NAME = "tallafen_settings";
	private static long lastClickTime;

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static int getSharedPreferencesInt(String key, Context context, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void writeSharedPreferencesInt(String key, Context context, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	/** 推送开关，"on" 或 "off" */
	public static String getPushSwitch(Context context) {
		return getPushSwitch(context, "push_key");
	}

	public static String getPushSwitch(Context context, String key) {
		return SharedPrefUtils.getInstance(context).getString(key, "on");
	}

	public static void setPushSwitch(Context context, String value) {
		setPushSwitch(context, "push_key", value);
	}

	public static void setPushSwitch(Context context, String key, String value) {
		SharedPrefUtils.getInstance(context).putString(key, value);
	}

	/** 移动网络下播放视频是否提醒 */
	public static boolean isNetAlertOpen(Context context) {
		return "on".equals(SharedPrefUtils.getInstance(context).getString("net_alert_key", "off"));
	}

	public static int getWidthPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeightPixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * getDensity(context) + 0.5f);
	}

	/** 设备标识；读取不到时为空串 */
	public static String getImei() {
		return "";
	}

	public static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}

	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		return info.versionCode;
	}

	/** 版本名，接在 prefix 之后 */
	public static String getAppVersion(Context context, String prefix) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return prefix + info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return prefix;
		}
	}

	/** 清单 meta-data 中 name 对应的渠道值，没有时为 null */
	public static String getChannelValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null || info.metaData.get(name) == null ? null : String.valueOf(info.metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 应用的发布渠道（清单 meta-data GRIDSUMTRACKER_CHANNEL），没有时为空串 */
	public static String getChannelNameNotNull(Context context) {
		String channel = getChannelValue(context, "GRIDSUMTRACKER_CHANNEL");
		return channel == null ? "" : channel;
	}

	/** 魅族 SmartBar */
	public static boolean hasSmartBar() {
		try {
			return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long delta = time - lastClickTime;
		if (0 < delta && delta < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static boolean gPSIsOPen(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isConnected(Context context) {
		return NetUtil.isNetConnect(context);
	}

	/** VR 播放需要陀螺仪和 OpenGL ES 2.0 */
	public static boolean isSupportVRPlayer(Context context) {
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return sm != null && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null && am != null
				&& am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}

	/** 屏幕长宽比超过 16:9（长屏），通知栏用通用图标 */
	public static boolean isSpecialRatio(Context context) {
		int w = getWidthPixels(context), h = getHeightPixels(context);
		return Math.max(w, h) * 9 > Math.min(w, h) * 16;
	}

	/** 下载文件存放的目录（外部存储的图片目录下以 dirName 命名，带结尾的 /） */
	public static String getDownloadPath(Context context, String dirName) {
		File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File dir = new File(root != null ? root : context.getFilesDir(), dirName);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	public static int strToInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long strToLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0L;
		}
	}

	public static String getMD5Str(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return String.valueOf(str.hashCode());
		}
	}

	public static String getTimeShort(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** 文件或目录的大小（字节） */
	public static long getFileSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	public static String FormetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "K";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "M";
		}
		return df.format((double) size / 1073741824) + "G";
	}

	/** 阻塞下载一张图片；失败时为 null，不可在主线程调用 */
	public static android.graphics.Bitmap requestNetwork(String url) {
		return cn.ixtato.player.encry.FileUtil.getRemoteBitmap(url);
	}

	/** 栏目名的排序键：汉字转成拼音并大写，如 "新闻联播" 得 "XIN WEN LIAN BO"；Android 10 以下不转拼音 */
	public static String getSortKey(String name) {
		if (name == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return name == null ? null : name.toUpperCase();
		}
		return android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper").transliterate(name);
	}

	/** 按排序键升序排列栏目 */
	public static void CharSortNew(java.util.List<cn.tallafen.entity.CoulmnListItem> list) {
		java.util.Collections.sort(list, new ContentComparatorNew());
	}

	/**
	 * The older screens' skin call for the views of one skin slot (key). This program ships one skin, so each view takes
	 * the colour beside it (the last colour for the views beyond): a TextView its text, an ImageView its tint.
	 */
	public static void channgePeelingValue(cn.tallafen.base.App app, int key, android.view.View[] views, int[] colors) {
		for (int i = 0; i < views.length; i++) {
			int color = colors[Math.min(i, colors.length - 1)];
			if (views[i] instanceof android.widget.TextView) {
				((android.widget.TextView) views[i]).setTextColor(color);
			} else if (views[i] instanceof android.widget.ImageView) {
				((android.widget.ImageView) views[i]).setColorFilter(color);
			}
		}
	}
}
