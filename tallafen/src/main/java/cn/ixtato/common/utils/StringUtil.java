package cn.ixtato.common.utils;

import java.net.URL;
import java.util.Locale;

/**
 * 播放器用的字符串工具
 */
public class StringUtil {

	/** m3u8 主列表中的码率地址：相对地址按 hlsUrl 解析成完整地址 */
	public static String fitVodModeUrl(String hlsUrl, String modeUrl) {
		if (modeUrl == null) {
			return null;
		}
		try {
			return new URL(new URL(hlsUrl), modeUrl.trim()).toString();
		} catch (Exception e) {
			return modeUrl;
		}
	}

	/** 毫秒数显示为 "mm:ss"，一小时以上为 "h:mm:ss" */
	public static String generateTime(long position) {
		long totalSeconds = position / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;
		return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
