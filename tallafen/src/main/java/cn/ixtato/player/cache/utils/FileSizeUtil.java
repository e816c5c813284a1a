package cn.ixtato.player.cache.utils;

import java.text.DecimalFormat;

/**
 * 缓存文件大小与下载速度的显示
 */
public class FileSizeUtil {

	private static FileSizeUtil instance;

	public static synchronized FileSizeUtil getInstance() {
		if (instance == null) {
			instance = new FileSizeUtil();
		}
		return instance;
	}

	/** 字节数显示为 B、K、M 或 G */
	public String FormetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format(size / 1024.0) + "K";
		} else if (size < 1073741824) {
			return df.format(size / 1048576.0) + "M";
		}
		return df.format(size / 1073741824.0) + "G";
	}

	/** 每秒字节数显示为速度 */
	public String FormetSpeed(long bytesPerSecond) {
		return FormetFileSize(bytesPerSecond) + "/s";
	}
}
