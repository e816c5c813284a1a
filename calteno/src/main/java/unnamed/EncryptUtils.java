package unnamed;

import com.calteno.open.foundation.utils.safety.ISafety;

/** Encrypts and decrypts text through the component the program sets; without one, null. */
public class EncryptUtils {

    private static ISafety sComponent;

    public static void setComponent(ISafety component) {
        sComponent = component;
    }

    public static String encrypt(String content) {
        return sComponent == null ? null : sComponent.encrypt(content);
    }

    public static String decrypt(String content) {
        return sComponent == null ? null : sComponent.decrypt(content);
    }
}
