/*
 * Reads and writes the system brightness settings and the current window's brightness. The
 * system-level methods go through Settings.System with a ContentResolver, while setBrightness
 * changes only the given Activity's window attributes and leaves the stored system value as it is.
 */
package cn.tallafen.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

/**
 *  屏幕亮度工具类
 * 
 */
public class BrightnessTools {

	// 1.get the screen mode
	public int getScreenMode(ContentResolver cr) {
		// Defaults to 0 when the setting cannot be read, since the exception is swallowed.
		int screenMode = 0;
		try {
			screenMode = Settings.System.getInt(cr,
					"screen_brightness_mode");
		} catch (Exception localException) {

		}
		return screenMode;
	}

	/**
	 * 用于判断当前屏幕是否为启用【自动调节屏幕亮度】
	 * 
	 * @param contentResolver
	 *            :ContentResolver
	 * @return 启用【自动调节屏幕亮度】返回true；否则为false
	 */
	public static boolean isAutoBrightness(ContentResolver contentResolver) {
		boolean automicBrightness = false;
		try {
			// True only when the mode equals the automatic constant; a missing setting leaves the
			// result false.
			automicBrightness = android.provider.Settings.System
					.getInt(contentResolver,
							Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	// 2.get the screen brightness value
	public int getScreenBrightness(ContentResolver cr) {
		// 255 is returned when the value cannot be read.
		int screenBrightness = 255;
		try {
			screenBrightness = Settings.System.getInt(cr,
					"screen_brightness");
		} catch (Exception localException) {

		}
		return screenBrightness;
	}

	// 3.set the screen mode
	public void setScreenMode(ContentResolver cr, int paramInt) {
		// Failures, such as a write the system rejects, are printed and ignored, so callers get no
		// signal.
		try {
			Settings.System.putInt(cr,
					"screen_brightness_mode", paramInt);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * 保存亮度设置状态
	 */
	public static void saveScreenBrightness(ContentResolver cr, int paramInt) {
		try {
			android.provider.Settings.System.putInt(cr,
					"screen_brightness", paramInt); // 设置系统中屏幕亮度值 为当前设置值
			
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
	
	/**
	 * 改变当前屏幕亮度
	 * 
	 * @param activity
	 *            :当前屏幕对应的Activity对象
	 * @param brightness
	 *            :想要调节到的亮度值
	 */
	public static void setBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Scales the 0–255 value to the 0.0–1.0 range the window uses, e.g. 128 gives about 0.502.
		lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
		Log.d("lxy", "set  lp.screenBrightness == "+lp.screenBrightness);
		activity.getWindow().setAttributes(lp);

	}
	
	public static void saveBrightness1(ContentResolver resolver, int brightness) {
		Uri uri = android.provider.Settings.System
				.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		// Unlike saveScreenBrightness, a failing write here is not caught; after the write,
		// observers of the brightness URI are notified so they see the change.
		android.provider.Settings.System.putInt(resolver,
				Settings.System.SCREEN_BRIGHTNESS, brightness);
		resolver.notifyChange(uri, null);
	}

	/**
	 * 关闭【自动调节屏幕亮度】
	 * 
	 * @param resolver
	 */
	public static void stopAutoBrightness(ContentResolver resolver) {
		// Not wrapped in try/catch, so a rejected write reaches the caller, as in
		// startAutoBrightness.
		Settings.System.putInt(resolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * 开启【自动调节屏幕亮度】
	 * 
	 * @param resolver
	 */
	public static void startAutoBrightness(ContentResolver resolver) {
		Settings.System.putInt(resolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	
}
