/*
 * Looks up keys and decrypts ciphers, returning an empty string on any failure and reporting each
 * failure through SeerReporter. getKey asks each registered encryptor in turn and returns the
 * first non-empty answer. decryptCipher runs AES with the auth code from AuthCodeProvider.
 */
package unnamed;

import android.text.TextUtils;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.security.encrypt.ISecurityEncrypt;

import java.util.ArrayList;
import java.util.List;

public class SecurityKeys {

    public static final List<ISecurityEncrypt> encryptors = new ArrayList<ISecurityEncrypt>();

    /**
     * Null or empty input and any exception from decryption both yield an empty string, never
     * null.
     */
    public static String decryptCipher(String cipher) {
        if (TextUtils.isEmpty(cipher)) {
            SeerReporter.reportState("decode_cipher_error", "cipher is null");
            return "";
        }

        try {
            return AesDecryptor.decryptAes(cipher, AuthCodeProvider.getAuthCode());
        } catch (Exception e) {
            SeerReporter.reportState("decode_cipher_error", e.getMessage());
            return "";
        }
    }

    /**
     * Appends without clearing, so getKey calls it under the lock only when the list is empty.
     */
    public static void initEncryptors() {
        encryptors.add(new StaticDataKeyProvider());
        encryptors.add(new DictSecurityEncrypt());
    }

    public static String getKey(String key) {
        if (AppContextHolder3.getApplication() == null) {
            SeerReporter.reportState("get_key_from_security_error", "application is null");
            AssertUtil.failWith("Security KV failed,application is null");
        }
        if (TextUtils.isEmpty(key)) {
            SeerReporter.reportState("get_key_from_security_error", "key is null");
            return "";
        }

        // encryptors is the shared static list. It is filled lazily on first use, with
        // StaticDataKeyProvider tried before DictSecurityEncrypt.
        List<ISecurityEncrypt> list;
        synchronized (encryptors) {
            if (CollectionUtils.isCollectionEmpty(encryptors)) {
                initEncryptors();
            }
            // Copies the list so that the lookups below run outside the lock.
            list = new ArrayList<ISecurityEncrypt>(encryptors);
        }

        for (ISecurityEncrypt encrypt : list) {
            if (encrypt == null) {
                continue;
            }
            String ret = null;
            try {
                // A thrown exception is reported and treated like an empty answer, so the next
                // encryptor is tried.
                ret = encrypt.getKey(key);
            } catch (Exception e) {
                SeerReporter.reportInitError(e.getMessage());
            }

            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }

            // The reported label depends on whether the failing encryptor is the
            // StaticDataKeyProvider.
            SeerReporter.reportKeyState(key, encrypt instanceof StaticDataKeyProvider ? "get_key_from_security_error" : "get_key_from_agua_error");
        }

        return "";
    }
}
