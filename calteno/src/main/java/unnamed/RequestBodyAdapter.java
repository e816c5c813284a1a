/*
 * Adapts an mtopsdk request body to OkHttp's RequestBody, so OkHttp reads the length, media type
 * and bytes from the wrapped body. Each method forwards to rawRequestBody once the patch-runtime
 * check finds nothing to dispatch.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Wrap body
 */
public class RequestBodyAdapter extends RequestBody {
    private static transient IpChange $ipChange;

    public mtopsdk.network.domain.RequestBody rawRequestBody;

    /**
     * The wrapped body is stored as given; each method dereferences it, so it has to be non-null.
     */
    public RequestBodyAdapter(mtopsdk.network.domain.RequestBody requestBody) {
        this.rawRequestBody = requestBody;
    }

    @Override
    public long contentLength() throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11045")) {
            return (Long) ipChange.ipc$dispatch("11045", new Object[]{this});
        }
        return rawRequestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11103")) {
            return (MediaType) ipChange.ipc$dispatch("11103", new Object[]{this});
        }
        // MediaType.get throws IllegalArgumentException when the content-type string is not a
        // valid media type.
        return MediaType.get(rawRequestBody.contentType());
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11168")) {
            ipChange.ipc$dispatch("11168", new Object[]{this, bufferedSink});
            return;
        }
        // The raw body writes through a stream view of the sink, and the flush pushes those bytes
        // into the sink before writeTo returns.
        OutputStream outputStream = bufferedSink.outputStream();
        rawRequestBody.writeTo(outputStream);
        outputStream.flush();
    }
}
