package cn.tallafen.util;

import android.util.Base64;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串与日期工具
 */
public class StringTools {

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** UTF-8 字节的 Base64（不换行） */
	public static String getBase64Data(String str) {
		try {
			return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isLegalEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** 11 位、以 1 开头的手机号 */
	public static boolean isLegalMobilephone(String phone) {
		return phone != null && Pattern.matches("^1\\d{10}$", phone);
	}

	/** 去掉所有空白字符 */
	public static String removeAllBlank(String str) {
		return str == null ? null : str.replaceAll("\\s", "");
	}

	/** date 之后 offset 天（可为负）的日期 */
	public static Date getDay(Date date, int offset) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c.getTime();
	}

	/** 星期几 */
	public static String getWeekOfDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
