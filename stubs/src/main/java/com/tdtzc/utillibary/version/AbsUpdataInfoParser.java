/*
 * Stand-in for the tdtzc utility library's update-info parser base (com.tdtzc.utillibary, not served by any registry
 * here): a parser turns the update server's answer into an UpdataInfo; the stream is read as UTF-8 text.
 */
package com.tdtzc.utillibary.version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class AbsUpdataInfoParser {

    public abstract UpdataInfo getUpdataInfo(InputStream is) throws Exception;

    protected String inputStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
