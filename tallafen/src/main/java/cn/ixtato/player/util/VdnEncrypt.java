package cn.ixtato.player.util;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;

import cn.ixtato.common.utils.SharedPreferencesUtils;

/**
 * Signs a VDN request address with the key and version that the launcher saved from the main
 * config (vdn_encrypt_enable, vdn_key_android, vdn_version_android). With signing off or no key
 * saved, the address is returned as it is; otherwise it gets the time (tsp, in seconds), the key
 * version (vn) and the signature (vc: MD5 of time, version, key and the address, upper-case hex).
 */
public class VdnEncrypt {

	public static String VdnEncrypt(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(context.getApplicationContext());
		String key = prefs.getString("vdn_key_android");
		if (prefs.getInt("vdn_encrypt_enable") != 1 || TextUtils.isEmpty(key)) {
			return url;
		}
		String tsp = String.valueOf(System.currentTimeMillis() / 1000);
		String vn = String.valueOf(prefs.getInt("vdn_version_android"));
		String vc = md5(tsp + vn + key + url);
		return url + (url.contains("?") ? "&" : "?") + "tsp=" + tsp + "&vn=" + vn + "&vc=" + vc;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
