package com.neusoft.saca.cloudpush.sdk.util;

/** Base64 text of key bytes. */
public class EncryptCoder {

	public static String encryptBASE64(byte[] key) {
		return SacaBase64.encodeToString(key, 0);
	}
}
