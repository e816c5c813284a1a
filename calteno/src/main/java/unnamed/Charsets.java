package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.internal.Util;
import okio.BufferedSource;
import okio.Source;

/** OkHttp's internal I/O helpers under the names the callers use. */
public class Charsets {

    public static final Charset DEFAULT_CHARSET = Util.UTF_8;
    public static final Charset DEFAULT = Util.UTF_8;
    /** An IPv6 or dotted IPv4 address, as OkHttp tells a host name from an address. */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static Charset bomAwareCharset(BufferedSource source, Charset charset) throws IOException {
        return Util.bomAwareCharset(source, charset);
    }

    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    public static boolean drainQuietly(Source source, int timeout, TimeUnit timeUnit) {
        return Util.discard(source, timeout, timeUnit);
    }
}
