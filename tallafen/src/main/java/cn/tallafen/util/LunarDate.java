package cn.tallafen.util;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 公历日期对应的农历日期
 */
public class LunarDate {

	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] TENS = { "初", "十", "廿", "三" };
	private static final String[] DIGITS = { "十", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	/** month 从 1 开始；如 2024, 2, 10 得到“农历正月初一” */
	public static String oneDay(int year, int month, int day) {
		ChineseCalendar cc = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
		int lunarMonth = cc.get(ChineseCalendar.MONTH);
		int lunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
		boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		return "农历" + (leap ? "闰" : "") + MONTHS[lunarMonth] + "月" + dayName(lunarDay);
	}

	private static String dayName(int day) {
		if (day == 10) {
			return "初十";
		} else if (day == 20) {
			return "二十";
		} else if (day == 30) {
			return "三十";
		}
		return TENS[day / 10] + DIGITS[day % 10];
	}
}
