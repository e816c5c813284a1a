/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress. source lazily wraps
 * the inner body's source in a ProgressSource, whose read counts bytes and sends whole
 * percentages, keyed by tag, to OkHttpImageLoader.ImageRegistry.notifyProgress. Length and media
 * type come straight from the wrapped body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private static transient IpChange $ipChange;
    /**
     * Built on the first source call and reused, so every read goes through one ProgressSource and
     * its running total.
     */
    public BufferedSource bufferedSource;

    public ResponseBody responseBody;
    public String tag;

    /**
     * 读取数据时计算下载百分比，百分比变化时通知进度
     */
    public class ProgressSource extends ForwardingSource {
        private static transient IpChange $ipChange;
        /**
         * Last percentage seen; it starts at 0, so a 0 percent reading never triggers a
         * notification.
         */
        public int lastPercent;
        public long totalRead;

        public ProgressSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27115")) {
                return ((Long) ipChange.ipc$dispatch("27115", new Object[]{this, sink, new Long(byteCount)})).longValue();
            }
            long bytesRead = super.read(sink, byteCount);
            long totalSize = ProgressResponseBody.this.responseBody.contentLength();
            // An unknown length of -1 disables progress, and the bytes pass through untouched.
            if (totalSize < 0) {
                return bytesRead;
            }
            // A result of -1 marks the end of input, so the total is pinned to the full length and
            // 100 percent is reported.
            if (bytesRead == -1) {
                this.totalRead = totalSize;
            } else {
                this.totalRead += bytesRead;
            }
            // Truncated to a whole number, so 1500 of 4000 bytes gives 37.5 and is reported as 37.
            int percent = (int) (((((float) this.totalRead) * 100.0f) / ((float) totalSize)) * 1.0f);
            if (percent != this.lastPercent) {
                OkHttpImageLoader.ImageRegistry.notifyProgress(ProgressResponseBody.this.tag, percent);
            }
            this.lastPercent = percent;
            return bytesRead;
        }
    }

    public ProgressResponseBody(String tag, ResponseBody responseBody) {
        this.tag = tag;
        this.responseBody = responseBody;
    }

    @Override
    public long contentLength() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27212")) {
            return ((Long) ipChange.ipc$dispatch("27212", new Object[]{this})).longValue();
        }
        return this.responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27234")) {
            return (MediaType) ipChange.ipc$dispatch("27234", new Object[]{this});
        }
        return this.responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27259")) {
            return (BufferedSource) ipChange.ipc$dispatch("27259", new Object[]{this});
        }
        if (this.bufferedSource == null) {
            // The inner source is wrapped only once; later calls return the same buffered source.
            this.bufferedSource = Okio.buffer(new ProgressSource(this.responseBody.source()));
        }
        return this.bufferedSource;
    }
}
