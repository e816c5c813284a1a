package com.neusoft.saca.cloudpush.sdk.util;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with base64 keys: a PKCS#8 private key to encrypt, an X.509 public key to decrypt. */
public class RSACoderCert {
	public static final String KEY_ALGORITHM = "RSA";

	public static byte[] encryptByPrivateKey(byte[] data, String key) throws Exception {
		Key privateKey = KeyFactory.getInstance(KEY_ALGORITHM)
				.generatePrivate(new PKCS8EncodedKeySpec(SacaBase64.decode(key, 0)));
		return run(Cipher.ENCRYPT_MODE, privateKey, data);
	}

	public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
		Key publicKey = KeyFactory.getInstance(KEY_ALGORITHM)
				.generatePublic(new X509EncodedKeySpec(SacaBase64.decode(key, 0)));
		return run(Cipher.DECRYPT_MODE, publicKey, data);
	}

	private static byte[] run(int mode, Key key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}
}
