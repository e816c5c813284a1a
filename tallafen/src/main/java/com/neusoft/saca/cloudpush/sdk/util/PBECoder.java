package com.neusoft.saca.cloudpush.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based decryption of encrypted messages: the password and salt the server handed out
 * with the app's registration.
 */
public class PBECoder {
	public static final String ALGORITHM = "PBEWithMD5AndDES";
	private static final int ITERATION_COUNT = 100;

	public static byte[] decryptBASE64(String data) {
		return SacaBase64.decode(data, 0);
	}

	public static byte[] decrypt(byte[] data, String password, byte[] salt) throws Exception {
		SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password.toCharArray()));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt, ITERATION_COUNT));
		return cipher.doFinal(data);
	}
}
