package unnamed;

import java.nio.charset.Charset;
import okhttp3.internal.Util;

public class StringCodec {
    /**
     * Null in gives null out in both directions. The Utf8 variants use
     * Util.UTF_8.
     */
    public static byte[] encode(String str, Charset charset) {
        return str == null ? null : str.getBytes(charset);
    }

    public static byte[] encodeUtf8(String str) {
        return encode(str, Util.UTF_8);
    }

    public static String decode(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }

    public static String decodeUtf8(byte[] bytes) {
        return decode(bytes, Util.UTF_8);
    }
}
