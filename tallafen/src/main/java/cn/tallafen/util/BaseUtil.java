/*
 * Static helpers for UI and device checks: click throttling, an image loader cached under the app
 * cache path, URL formatting handed to UrlUtil, soft keyboard and lock-screen detection, and SIM
 * operator lookup.
 */
package cn.tallafen.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.telephony.TelephonyManager;

import cn.ixtato.common.utils.UrlUtil;
import cn.tallafen.engine.Constant;

import net.tsz.afinal.FinalBitmap;

/**
 * 常用工具类
 */
public class BaseUtil {

	/**
	 * Time of the last click accepted by isFastClick, shared by all callers in the process.
	 */
	private static long lastClickTime;

	/**
	 * 快速点击控制
	 * 
	 * @param mills
	 *            时间
	 * @return
	 */
	public synchronized static boolean isFastClick(long mills) {
		long time = System.currentTimeMillis();
		// Returns true when the call falls within mills of the last accepted click; only accepted
		// clicks move lastClickTime, e.g. with 500 ms, clicks at 1000, 1300 and 1600 give false,
		// true, false.
		if (time - lastClickTime < mills) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 快速点击控制
	 * 
	 * @return
	 */
	public synchronized static boolean isFastClick() {
		return isFastClick(500);
	}

	public static FinalBitmap getFinalBitmap(Context context) {
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.configDiskCachePath(Constant.getCachePath(context));
		return finalBitmap;
	}

	public static String formatUrlString(String url, String... appandingStr) {
		return UrlUtil.formatUrlString(url, appandingStr);
	}

	/**
	 * 判断软键盘是否显示
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isSoftInputMethodShowing(Activity context) {
		int screenHeight = context.getWindow().getDecorView().getHeight();
		Rect rect = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int navigationBarHeight = 0;
		// The identifier is 0 when the dimension is absent, which leaves the bar height at 0; e.g.
		// decor height 1920, visible bottom 1100 and bar 96 give a gap of 820, so the keyboard
		// counts as shown.
		int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
		// A gap between the decor view height and the bottom of the visible frame that is larger
		// than the navigation bar counts as a shown keyboard.
		if (screenHeight - rect.bottom > navigationBarHeight) {
			return true;
		}

		return false;
	}
	
	/**
	 * 判断是否锁屏
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isScreenLocked(Context context) {
		KeyguardManager mKeyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		return mKeyguardManager.inKeyguardRestrictedInputMode();
	}

	/**
	 * 获取运营商名称
	 * 
	 */
	public static String getSIMOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simName = tm.getSimOperatorName();
		// An empty operator name is reported as null.
		if (simName.length() > 0) {
			return simName;
		} else {
			return null;
		}
	}

}
