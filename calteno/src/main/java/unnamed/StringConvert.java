/*
 * Converts an OkHttp response body to a String for OkGo. It decodes with the Content-Type charset
 * or UTF-8, lets a byte-order mark override that charset, and always closes the source.
 */
package unnamed;

import com.lzy.okgo.convert.Converter;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okhttp3.internal.Util;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(Response response) throws java.io.IOException {
        ResponseBody body = response.body();
        // A response with no body yields null, not an empty string.
        if (body == null) return null;
        BufferedSource source = body.source();
        try {
            MediaType mediaType = body.contentType();
            Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
            return source.readString(Util.bomAwareCharset(source, charset));
        } finally {
            Util.closeQuietly(source);
        }
    }
}
