package unnamed;

import com.lzy.okgo.convert.Converter;

import java.nio.charset.Charset;

import stream.BufferedSource2;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(ErrorInfo2 response) {
        ResponseBody2 body = response.body;
        if (body == null) return null;
        BufferedSource2 source = body.source();
        try {
            MediaType2 mediaType = body.contentType();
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
