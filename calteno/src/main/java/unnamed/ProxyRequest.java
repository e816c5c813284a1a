package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The player's GET request to the local cache proxy: the path (the encoded source url), the
 * offset of a Range header and the player's user agent.
 */
public final class ProxyRequest {
    private static final Pattern RANGE_HEADER = Pattern.compile("(?i)range:\\s*bytes=(\\d*)-");
    private static final Pattern URL_PATH = Pattern.compile("GET /(\\S*) HTTP");

    public final String uri;
    public final long rangeOffset;
    public final boolean partial;
    public final String userAgent;

    public ProxyRequest(String request) {
        long offset = -1;
        Matcher range = RANGE_HEADER.matcher(request);
        if (range.find() && !TextUtils.isEmpty(range.group(1))) {
            offset = Long.parseLong(range.group(1));
        }
        this.rangeOffset = Math.max(0, offset);
        this.partial = offset >= 0;
        Matcher path = URL_PATH.matcher(request);
        if (!path.find()) {
            throw new IllegalArgumentException("Invalid request `" + request + "`: url not found!");
        }
        this.uri = path.group(1);
        String agent = null;
        for (String line : request.split("\r\n")) {
            if (line.toLowerCase(Locale.US).startsWith("user-agent:")) {
                agent = line.substring("user-agent:".length()).trim();
            }
        }
        this.userAgent = agent;
    }

    /** Reads the request line and headers up to the empty line. */
    public static ProxyRequest read(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder request = new StringBuilder();
        String line;
        while (!TextUtils.isEmpty(line = reader.readLine())) {
            request.append(line).append("\r\n");
        }
        return new ProxyRequest(request.toString());
    }
}
