/*
 * Decrypts a hex-encoded AES-CTR payload whose cipher text and IV are joined by the "%IV1%"
 * marker, returning the plain text as a String.
 */
package unnamed;

import org.bouncycastle.util.encoders.Hex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CTR decryption helper.
 */
public class AesCtrDecryptor {
    /**
     * Decrypts content using AES-CTR.
     * <p>
     * Payload: cipherText + "%IV1%" + iv. Key, iv and cipherText are decoded with {@link HexUtils#decode}.
     */
    public static String decrypt(String aesKey, String payload) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The first piece is the cipher text and the second the IV; a payload with no marker
        // leaves only one piece, so reading parts[1] throws ArrayIndexOutOfBoundsException.
        String[] parts = payload.split("%IV1%");
        byte[] cipherText = Hex.decode(parts[0]);
        byte[] iv = Hex.decode(parts[1]);
        // The hex key must decode to 16, 24 or 32 bytes, or init rejects it with
        // InvalidKeyException.
        SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(aesKey), "AES");
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // CTR uses a 16-byte IV as its initial counter block; another length makes init throw
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
        // With no padding, the plain text has exactly as many bytes as the cipher text.
        byte[] bytes = cipher.doFinal(cipherText);
        // Bytes become characters using the platform default charset.
        return new String(bytes);
    }
}
