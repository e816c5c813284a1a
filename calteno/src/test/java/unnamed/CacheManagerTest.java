package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.video.videocache.PreloadSettings;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    private final byte[] video = new byte[100_000];
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aPreloadedVideoIsCachedWholeAndRecorded() throws Exception {
        new Random(7).nextBytes(video);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";

        PreloadSettings settings = new Gson().fromJson(
                "{\"cache_max_size\":10485760,\"max_concurrent_preloads\":2,\"cache_valid_period\":86400000}", PreloadSettings.class);
        ProxyCacheConfig config = new ProxyCacheConfig.Builder(RuntimeEnvironment.getApplication(), settings).build();
        CacheManager manager = new CacheManager(config);
        PreloadTaskInfo info = new PreloadTaskInfo(url, 0L, (long) video.length, 0L);

        manager.load(info);
        File cached = config.getCacheFile(url);
        long end = System.currentTimeMillis() + 10_000;
        while (config.preloadInfoStorage.get(url) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
        assertEquals(video.length, config.preloadInfoStorage.get(url).length);
        assertEquals(cached.getName(), config.preloadInfoStorage.get(url).fileName);
        assertTrue(manager.isPreloaded(info));
    }
}
