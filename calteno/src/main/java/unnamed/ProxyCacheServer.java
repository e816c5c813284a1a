package unnamed;

import com.calteno.open.video.videocache.cache.CacheLogger;
import com.calteno.open.video.videocache.http.threadpool.DefaultThreadPoolFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * The local HTTP server the player reads cached videos through. A proxy url carries the encoded
 * source url as its path (PreloadManager.getOriginalUrl decodes it back), and one ProxyCache a
 * source url serves its requests.
 */
public class ProxyCacheServer {
    private static final String TAG = "ProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";

    public final ProxyCacheConfig config;
    public final Map<String, ProxyCache> caches = new ConcurrentHashMap<>();
    private final ExecutorService requestPool = DefaultThreadPoolFactory.createExecutor(8, 5, DefaultThreadPoolFactory.QueueProcessingType.FIFO);
    private ServerSocket serverSocket;

    public ProxyCacheServer(ProxyCacheConfig config) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            Thread waitThread = new Thread(this::waitForRequests, "video-cache-proxy");
            waitThread.setDaemon(true);
            waitThread.start();
        } catch (IOException e) {
            // Without a server every url is played from its source.
            CacheLogger.error(TAG, "Error starting local proxy server", e);
            serverSocket = null;
        }
    }

    /** The proxy url for a source url, or the url itself when the server did not start. */
    public String toLocalUrl(String url) {
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + PROXY_HOST + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fully cached video is played from its file, any other through the proxy. */
    public String getLocalPlayUrl(String url) {
        CacheEntry entry = config.preloadInfoStorage.get(url);
        File file = config.getCacheFile(url);
        if (entry != null && entry.finished == 1 && file.exists() && file.length() == entry.length) {
            return file.getAbsolutePath();
        }
        return toLocalUrl(url);
    }

    public final void waitForRequests() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Socket socket = serverSocket.accept();
                requestPool.submit(() -> processSocket(socket));
            } catch (IOException e) {
                CacheLogger.error(TAG, "Error during waiting connection", e);
                return;
            }
        }
    }

    public final void processSocket(Socket socket) {
        try {
            ProxyRequest request = ProxyRequest.read(socket.getInputStream());
            String url = UrlUtils.decodeUrl(request.uri);
            ProxyCache cache = caches.get(url);
            if (cache == null) {
                caches.putIfAbsent(url, new ProxyCache(url, config));
                cache = caches.get(url);
            }
            cache.processRequest(request, socket);
        } catch (Exception e) {
            CacheLogger.error(TAG, "Error processing request", e);
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                CacheLogger.error(TAG, "Error closing socket", e);
            }
        }
    }
}
