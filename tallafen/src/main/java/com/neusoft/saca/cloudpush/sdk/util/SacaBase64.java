package com.neusoft.saca.cloudpush.sdk.util;

import android.util.Base64;

/** Base64 of the push payloads, with android.util.Base64's flags. */
public class SacaBase64 {

	public static String encodeToString(byte[] input, int flags) {
		return Base64.encodeToString(input, flags);
	}

	public static byte[] decode(String str, int flags) {
		return Base64.decode(str, flags);
	}
}
