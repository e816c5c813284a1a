package cn.ixtato.player.encry;

/**
 * 加密模块的字符串判断
 */
public class StringTools {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/** 全为数字（非空） */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("\\d+");
	}
}
