/*
 * Decrypts text with AES in ECB mode: the input goes through Base64Codec.decode and the result is
 * read as UTF-8. decryptAes gets its key from buildAesKey. Both methods first pass their arguments
 * to $ipChange whenever AndroidInstantRuntime.support accepts their id.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {
    private static transient IpChange $ipChange;

    public static final byte[] ZERO_BYTES = {
            0x0, 0x0, 0x0, 0x0,
            0x0, 0x0, 0x0, 0x0,
            0x0, 0x0, 0x0, 0x0,
            0x0, 0x0, 0x0, 0x0, // 128 bits = 16 bytes
    };

    public static boolean enabled = false;

    private AesDecryptor() {
    }

    public static String decryptAes(final String AESContent, final String AESKey) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23137")) {
            return (String) ipChange.ipc$dispatch("23137", new Object[]{AESContent, AESKey});
        }
        // Any exception in the steps below is caught and returned as an empty string, for example
        // a null key, a wrong key length, undecodable input or bad padding.
        try {
            final SecretKeySpec key = buildAesKey(AESKey);
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            final byte[] decryptedBytes = cipher.doFinal(Base64Codec.decode(AESContent));
            return new String(decryptedBytes, "UTF-8");
        } catch (Exception e) {
            // 解密失败时返回空串
            return "";
        }
    }

    public static SecretKeySpec buildAesKey(final String key) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23360")) {
            return (SecretKeySpec) ipChange.ipc$dispatch("23360", new Object[]{key});
        }
        // The key is the UTF-8 bytes unchanged, so a 16-character ASCII key gives AES-128 and a
        // 32-character one gives AES-256; other lengths fail at cipher init.
        return new SecretKeySpec(key.getBytes("UTF-8"), "AES");
    }
}
