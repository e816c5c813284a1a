package com.alnonia.mobiledissector.util;

import java.security.MessageDigest;

public class CommonUtil {

	public static String md5(String text) {
		return digest("MD5", text);
	}

	public static String SHA1(String text) {
		return digest("SHA-1", text);
	}

	private static String digest(String algorithm, String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			TrackerLog.e("GSTracker", e.getMessage());
			return "";
		}
	}
}
