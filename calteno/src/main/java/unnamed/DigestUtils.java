/*
 * Hashes bytes or strings with MessageDigest and returns lowercase hex through Bouncy Castle's
 * Hex; md5Hex and sha256Hex both go through hexDigest, which calls digest2.
 */
package unnamed;

import org.bouncycastle.util.encoders.Hex;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public class DigestUtils {
    public static String hexDigest(byte[] message, String algorithm) {
        return Hex.toHexString(digest2(message, algorithm));
    }

    public static byte[] digest2(byte[] input, String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm).digest(input);
        } catch (GeneralSecurityException e) {
            // An unknown algorithm name surfaces as an unchecked IllegalStateException, so callers
            // need no checked handling.
            throw new IllegalStateException("Security exception", e);
        }
    }

    public static String md5Hex(String src) {
        if (src == null) {
            return null;
        }
        try {
            // The string is encoded as UTF-8 before hashing, and null input gives null.
            return hexDigest(src.getBytes("utf-8"), "MD5");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String sha256Hex(byte[] src) {
        if (src == null) {
            return null;
        }
        return hexDigest(src, "SHA-256");
    }
}
