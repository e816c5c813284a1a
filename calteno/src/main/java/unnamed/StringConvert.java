package unnamed;

import com.lzy.okgo.convert.Converter;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(Response response) throws java.io.IOException {
        ResponseBody body = response.body();
        if (body == null) return null;
        BufferedSource source = body.source();
        try {
            MediaType mediaType = body.contentType();
            // Charset comes from the Content-Type header, else the default; a byte order mark in
            // the body takes precedence.
            Charset charset = mediaType != null ? mediaType.charset(Charsets.DEFAULT_CHARSET) : Charsets.DEFAULT_CHARSET;
            return source.readString(Charsets.bomAwareCharset(source, charset));
        } finally {
            // Closed even when reading throws.
            Charsets.closeQuietly(source);
        }
    }
}
