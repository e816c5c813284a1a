package unnamed;

import android.text.TextUtils;

import com.calteno.open.video.videocache.cache.CacheListener;
import com.calteno.open.video.videocache.cache.CacheLogger;
import com.calteno.open.video.videocache.cache.sourcestorage.PreloadInfoStorage;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Serves one source url to the player: the bytes its cache file already holds (a preload's
 * prefix), then the rest read from the source and appended to the cache file. Once the file holds
 * the whole source its entry is stored as finished.
 */
public class HttpProxy {
    public final HttpUrlSource source;
    public final CacheFile cache;
    public final PreloadInfoStorage preloadInfoStorage;
    public final ProxyCacheConfig config;
    private final Object sourceLock = new Object();
    private volatile CacheListener listener;
    private long sourcePosition = -1;

    public HttpProxy(HttpUrlSource source, CacheFile cache, PreloadInfoStorage preloadInfoStorage, ProxyCacheConfig config) {
        this.source = source;
        this.cache = cache;
        this.preloadInfoStorage = preloadInfoStorage;
        this.config = config;
    }

    public void subscribe(CacheListener listener) {
        this.listener = listener;
    }

    public void serve(ProxyRequest request, Socket socket) throws ProxyCacheException, IOException {
        long length = sourceLength();
        String mimeType = source.getMimeType();
        long offset = request.rangeOffset;
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        StringBuilder headers = new StringBuilder(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length - offset).append("\r\n");
            if (request.partial) {
                headers.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
            }
        }
        if (!TextUtils.isEmpty(mimeType)) {
            headers.append("Content-Type: ").append(mimeType).append("\r\n");
        }
        out.write(headers.append("\r\n").toString().getBytes("UTF-8"));
        byte[] buffer = new byte[8192];
        long position = offset;
        while (length < 0 || position < length) {
            int read = cache.read(buffer, position, buffer.length);
            if (read <= 0) {
                read = fetch(buffer, position, length);
            }
            if (read < 0) {
                break;
            }
            out.write(buffer, 0, read);
            position += read;
        }
        out.flush();
    }

    /** The stored entry's length when the cache has one, else the source's. */
    public final long sourceLength() throws ProxyCacheException {
        CacheEntry entry = preloadInfoStorage.get(source.getUrl());
        return entry != null && entry.length > 0 ? entry.length : source.length();
    }

    /**
     * Reads the next bytes from the source into the cache file and hands back those at position.
     * A position past the cached bytes first brings the cache up to it.
     */
    public final int fetch(byte[] buffer, long position, long length) throws ProxyCacheException, IOException {
        synchronized (sourceLock) {
            while (cache.available() <= position) {
                long available = cache.available();
                if (sourcePosition != available) {
                    source.close();
                    source.open(available);
                    sourcePosition = available;
                }
                int read = source.read(buffer);
                if (read < 0) {
                    if (length < 0) {
                        onCacheGrown(cache.available());
                    }
                    return -1;
                }
                cache.append(buffer, read);
                sourcePosition += read;
                onCacheGrown(length);
            }
        }
        return cache.read(buffer, position, buffer.length);
    }

    public final void onCacheGrown(long length) throws ProxyCacheException {
        long available = cache.available();
        CacheListener cacheListener = listener;
        if (cacheListener != null && length > 0) {
            cacheListener.onCacheAvailable(cache.getFile(), source.getUrl(), (int) (available * 100 / length));
        }
        if (length > 0 && available >= length && !cache.isCompleted()) {
            cache.complete();
            CacheEntry entry = new CacheEntry();
            entry.url = source.getUrl();
            entry.length = length;
            entry.mimeType = source.getMimeType();
            entry.fileName = cache.getFile().getName();
            entry.finished = 1;
            entry.timestamp = System.currentTimeMillis();
            preloadInfoStorage.put(source.getUrl(), entry);
        }
    }

    public void shutdown() {
        synchronized (sourceLock) {
            try {
                source.close();
                cache.close(false);
            } catch (ProxyCacheException e) {
                CacheLogger.error("HttpProxy", "shutdown", e);
            }
        }
    }
}
