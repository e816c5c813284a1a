package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calteno.open.video.videocache.PreloadSettings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player reads a preloaded video through the cache's local proxy: the preloaded start comes from the cache file,
 * only the rest from the source, and once the file holds the whole video it is played from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyCacheServerTest {
    private final byte[] video = new byte[100_000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer source;
    private String url;

    @Before
    public void serveTheVideo() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        source = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        source.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int offset = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                ranges.add(range);
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(range == null ? 200 : 206, video.length - offset);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video, offset, video.length - offset);
            }
        });
        source.start();
        url = "http://127.0.0.1:" + source.getAddress().getPort() + "/v.mp4";
    }

    @After
    public void stop() {
        source.stop(0);
    }

    @Test
    public void aPreloadedVideoIsReadThroughTheProxyAndThenPlayedFromItsFile() throws Exception {
        ProxyCacheConfig config = new ProxyCacheConfig.Builder(RuntimeEnvironment.getApplication(), new PreloadSettings())
                .setCacheDirectory(new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-cache")).build();
        CacheFile preloaded = new CacheFile(config.getCacheFile(url), config.diskUsage);
        preloaded.append(Arrays.copyOf(video, 1000), 1000);
        preloaded.close(false);
        ProxyCacheServer server = new ProxyCacheServer(config);

        String playUrl = server.getLocalPlayUrl(url);
        byte[] played = read(playUrl, null);
        byte[] tail = read(server.toLocalUrl(url), "bytes=99000-");

        assertArrayEquals(video, played);
        assertEquals(List.of("bytes=1000-"), ranges);
        assertArrayEquals(Arrays.copyOfRange(video, 99000, video.length), tail);
        assertEquals(config.getCacheFile(url).getAbsolutePath(), server.getLocalPlayUrl(url));
    }

    @Test
    public void aRequestWhoseCacheFileCannotBeMadeEndsQuietlyAndHoldsNoCount() throws Exception {
        File notADirectory = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-a-directory");
        notADirectory.createNewFile();
        ProxyCacheConfig config = new ProxyCacheConfig.Builder(RuntimeEnvironment.getApplication(), new PreloadSettings())
                .setCacheDirectory(notADirectory).build();
        ProxyCache cache = new ProxyCache(url, config);

        cache.processRequest(new ProxyRequest("GET /v.mp4 HTTP/1.1\r\n"), new Socket());

        assertEquals(0, cache.getReferenceCount());
    }

    private static byte[] read(String url, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        try (InputStream in = connection.getInputStream()) {
            assertEquals(range == null ? 200 : 206, connection.getResponseCode());
            return in.readAllBytes();
        }
    }
}
