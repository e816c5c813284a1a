// Stand-in for the MTOP gateway SDK's response body.
package mtopsdk.network.domain;

import java.io.IOException;
import java.io.InputStream;

public abstract class ResponseBody {
    public abstract InputStream byteStream();

    public abstract String contentType();

    public abstract long contentLength() throws IOException;

    public abstract byte[] getBytes() throws IOException;
}
