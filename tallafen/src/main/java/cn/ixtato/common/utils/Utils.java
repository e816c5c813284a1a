package cn.ixtato.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

/** Screen sizes, number parsing and network state for the player screens. */
public class Utils {
	private static final Random RANDOM = new Random();

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** The number in value, or 0 when it holds none. */
	public static int strToInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isNetConneted(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Width and height of text drawn with paint. */
	public static int[] getStringBounds(Paint paint, String text) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return new int[] { rect.width(), rect.height() };
	}

	/** The digits of text read as one number, e.g. 40 from "init 40%"; 0 when there are none. */
	public static int filterNum(String text) {
		return text == null ? 0 : strToInt(text.replaceAll("[^0-9]", ""));
	}

	/** A random number for an ad address's {random} mark. */
	public static int generateRandom() {
		return RANDOM.nextInt(Integer.MAX_VALUE);
	}
}
