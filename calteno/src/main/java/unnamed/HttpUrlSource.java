/*
 * Streams a remote HTTP resource through OkHttp for a caching proxy, tracking its total length and
 * MIME type along the way. A caller either calls open(offset) and then read(buffer) repeatedly
 * until it returns -1 and finally close(), or asks length()/getMimeType(), which lazily run
 * fetchContentInfo() with a throwaway request at offset 0. Every request goes through
 * openConnection(), which resolves the target URL via sourceInjector (cached in realUrl), adds
 * injected headers, Range and User-Agent, and runs it on a client from clientInjector. The open
 * InputStream is kept in connection and shared by read(), getInputStream() and close().
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.video.videocache.http.Source;
import com.calteno.open.video.videocache.http.headers.HeaderInjector;
import com.calteno.open.video.videocache.http.headers.HttpClientInjector;
import com.calteno.open.video.videocache.http.headers.HttpSourceInjector;
import com.calteno.open.video.videocache.http.httpproxy.InterruptedProxyCacheException;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

public class HttpUrlSource implements Source {
    @NonNull
    public String url;
    @Nullable
    public String userAgent;
    @NonNull
    public final HeaderInjector headerInjector;
    @NonNull
    public HttpSourceInjector sourceInjector;
    @NonNull
    public HttpClientInjector clientInjector;
    @Nullable
    public String realUrl;

    /**
     * Starts at -2147483648 as an "unknown, not fetched yet" marker that length() checks; -1 means
     * the server sent no content-length.
     */
    public long contentLength;
    @Nullable
    public String mimeType;
    /**
     * Set only by a successful open(); read() fails with ProxyCacheException while it is null.
     */
    public InputStream connection;

    public HttpUrlSource(@NonNull String url, @NonNull HttpClientInjector clientInjector) {
        this(url, new NullHttpSourceInjector(), clientInjector);
    }

    public HttpUrlSource(@NonNull String url, @NonNull HttpSourceInjector sourceInjector, @NonNull HttpClientInjector clientInjector) {
        this(url, new EmptyHeaderInjector(), sourceInjector, clientInjector);
    }

    public HttpUrlSource(@NonNull String url, @NonNull HeaderInjector headerInjector, @NonNull HttpClientInjector clientInjector) {
        this(url, headerInjector, new NullHttpSourceInjector(), clientInjector);
    }

    public HttpUrlSource(@NonNull String url, @NonNull HeaderInjector headerInjector, @NonNull HttpSourceInjector sourceInjector, @NonNull HttpClientInjector clientInjector) {
        this(url, headerInjector, sourceInjector, clientInjector, null);
    }

    /**
     * mimeType starts as a value derived from the URL alone and is replaced by the server's
     * content-type once a request is made.
     */
    public HttpUrlSource(@NonNull String url, @NonNull HeaderInjector headerInjector, @NonNull HttpSourceInjector sourceInjector, @NonNull HttpClientInjector clientInjector, @Nullable String userAgent) {
        this.headerInjector = InjectorUtils.wrap(headerInjector);

        this.url = url;
        this.contentLength = -2147483648L;
        this.mimeType = UrlUtils2.getMimeType(url);
        this.userAgent = userAgent;
        this.sourceInjector = sourceInjector;
        this.clientInjector = clientInjector;
    }

    /**
     * Copies metadata and shares the same injector instances, but not connection, so the copy must
     * be opened before it can be read.
     */
    public HttpUrlSource(@NonNull HttpUrlSource source) {
        this.url = source.url;
        this.contentLength = source.contentLength;
        this.mimeType = source.mimeType;
        this.headerInjector = source.headerInjector;
        this.userAgent = source.userAgent;
        this.sourceInjector = source.sourceInjector;
        this.realUrl = source.realUrl;
        this.clientInjector = source.clientInjector;
    }

    /**
     * Errors are logged rather than thrown, leaving contentLength and mimeType unchanged; a
     * non-numeric content-length throws NumberFormatException, which is not caught here. The
     * response is always closed because only headers are needed.
     */
    public final void fetchContentInfo() throws ProxyCacheException {
        Response response = null;
        try {
            response = openConnection(0);
            this.contentLength = parseContentLength(response);
            mimeType = response.header("content-type");
            DebugLog4.verbose("HttpUrlSource", "fetchContentInfo---mime=+" + mimeType);
        } catch (IOException e) {
            DebugLog4.error("HttpUrlSource", "Error fetching info from " + url, e);
        } finally {
            if (null != response) {
                response.close();
            }
        }
    }

    /**
     * A missing header yields -1; a non-numeric value makes Long.parseLong throw.
     */
    public final long parseContentLength(@NonNull Response connection) {
        String contentLengthValue = connection.header("content-length");
        return contentLengthValue == null ? -1 : Long.parseLong(contentLengthValue);
    }

    /**
     * The injector is asked only while realUrl is empty, so a non-empty answer is cached for later
     * requests and an empty one is retried on each call.
     */
    @Nullable
    public String getInjectorUrl() {
        if (TextUtils.isEmpty(realUrl)) {
            realUrl = sourceInjector.getRealUrl(url);
        }
        DebugLog4.verbose("HttpUrlSource", "getInjectorUrl realUrl=" + realUrl);
        return realUrl;
    }

    /**
     * Close failures are logged and not rethrown; the connection field keeps the closed stream.
     */
    @Override
    public void close() throws ProxyCacheException {
        InputStream connection = this.connection;
        if (null != connection) {
            try {
                IoUtils.closeQuietly(connection);
            } catch (NullPointerException | IllegalArgumentException e) {
                DebugLog4.error("HttpUrlSource", "Error closing mConnection correctly.", e);
            } catch (ArrayIndexOutOfBoundsException e) {
                // Android L bug
                DebugLog4.error("HttpUrlSource", "Error closing mConnection correctly. Should happen only on Android L. ", e);
            }
        }
    }

    @Nullable
    public InputStream getInputStream() {
        return connection;
    }

    @Override
    public synchronized long length() throws ProxyCacheException {
        if (contentLength == -2147483648L) {
            fetchContentInfo();
        }
        return contentLength;
    }

    /**
     * A non-2xx response is closed before throwing; every failure, including IOException and
     * number parsing, is wrapped in ProxyCacheException.
     */
    @Override
    public void open(long offset) throws ProxyCacheException {
        try {
            Response openConnection = openConnection(offset);
            if (!openConnection.isSuccessful()) {
                openConnection.close();
                throw new ProxyCacheException("Error opening mConnection for " + url + " with offset " + offset + " - code == " + openConnection.code());
            }
            this.mimeType = openConnection.header("content-type");
            // body may be null
            if (null != openConnection.body()) {
                connection = new BufferedInputStream(openConnection.body().byteStream(), 8192);
            }
            this.contentLength = computeContentLength(openConnection, offset, openConnection.code());
        } catch (Exception e) {
            throw new ProxyCacheException("Error opening mConnection for " + url + " with offset " + offset, e);
        }
    }

    /**
     * Turns the response's content-length into the full resource length. Example: open(1000)
     * answered with 206 and content-length 4000 gives 4000 + 1000 = 5000; a 200 reply already
     * carries the full size; any other code keeps the current value.
     */
    public final long computeContentLength(@NonNull Response openConnection, long offset, int responseCode) {
        long contentLength = parseContentLength(openConnection);
        switch (responseCode) {
            case 200: {
                return contentLength;
            }
            case 206: {
                return contentLength + offset;
            }
            default: {
                return this.contentLength;
            }
        }
    }

    @Nullable
    public synchronized String getMimeType() throws ProxyCacheException {
        if (TextUtils.isEmpty(mimeType)) {
            fetchContentInfo();
        }
        return mimeType;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * Returns the byte count read, or -1 at end of stream; only InterruptedIOException is
     * converted to InterruptedProxyCacheException, and other IOExceptions propagate.
     */
    @Override
    public int read(byte[] buffer) throws ProxyCacheException, IOException {
        InputStream inputStream = connection;
        if (inputStream == null) {
            throw new ProxyCacheException("Error reading data from " + url + ": mConnection is absent!");
        }

        try {
            return inputStream.read(buffer, 0, buffer.length);
        } catch (InterruptedIOException e) {
            throw new InterruptedProxyCacheException("Reading source " + url + " is interrupted", e);
        }

    }

    /**
     * Headers are requested for the URL actually being fetched; a null map adds nothing and
     * entries with a null key or value are skipped.
     */
    public final void addHeaders(@NonNull Request.Builder builder, @NonNull String url) {
        Map<String, String> injectHeaders = headerInjector.addHeaders(url);
        if (injectHeaders == null) {
            return;
        }

        Set<Map.Entry<String, String>> entrySet = injectHeaders.entrySet();
        for (Map.Entry<String, String> header : entrySet) {
            String key = header.getKey();
            String value = header.getValue();
            if (key != null && value != null) {
                builder.addHeader(key, value);
            }
        }
    }

    /**
     * The caller owns the returned Response and must close it. The call runs synchronously on the
     * current thread.
     */
    @NonNull
    public final Response openConnection(long offset) throws IOException {
        String url = this.url;

        DebugLog4.verbose("HttpUrlSource", "Open mConnection " + (offset > 0 ? " with offset " + offset : "") + " to " + url);

        // Falls back to the original url when the injector gives no real URL.
        String targetUrl = TextUtils.isEmpty(getInjectorUrl()) ? this.url : realUrl;
        Request.Builder builder = new Request.Builder().url(targetUrl);

        addHeaders(builder, targetUrl);

        // An open-ended range such as "bytes=1000-" asks for everything from the offset on; offset
        // 0 sends no Range, so the server answers with the whole resource.
        if (offset > 0) {
            builder.addHeader("Range", "bytes=" + offset + "-");
        }

        if (!TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }

        Request request = builder.build();
        return clientInjector.createHttpClient().newCall(request).execute();
    }

    @NonNull
    @Override
    public String toString() {
        return "HttpUrlSource{url='" + url + "', length=" + contentLength + ", mime='" + mimeType + "'}";
    }
}
