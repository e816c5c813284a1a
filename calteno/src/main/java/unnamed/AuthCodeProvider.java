/*
 * Holds a code split into two Base64 halves and rebuilds it by decoding each half and joining
 * them, head first.
 */
package unnamed;

public class AuthCodeProvider {

    public static String authCodeHead = "dm5lZHFnMmQ=";
    public static String authCodeTail = "ejdrMTFzNmE=";

    public static String authCodeCache = "";

    public static String authCodeKey = "com.calteno.open.wsg.authcode";

    public static String getAuthCode() {
        return new String(Base64Codec.decode(authCodeHead))
                + new String(Base64Codec.decode(authCodeTail));
    }
}
