package cn.ixtato.player.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times of the player's time-shift bar and program guide, in local time. */
public class DateUtil {
	/** The day key of the program guide (yyyyMMdd). */
	public static String getTimeString(long millis) {
		return getTimeString(millis, "yyyyMMdd");
	}

	public static String getTimeString(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	/** Midnight of today. */
	public static long getDayStartMilliseconds() {
		return getDayStartMilliseconds(System.currentTimeMillis());
	}

	/** Midnight of the day that holds millis. */
	public static long getDayStartMilliseconds(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}
