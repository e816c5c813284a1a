package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.calteno.open.imageknife.glide.loader.model.ResourceType;
import com.calteno.open.imageknife.interfaces.ImageLoadListener;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image loading: a url given to the image knife is fetched over Glide and shown in its view. */
@RunWith(RobolectricTestRunner.class)
public class ImageKnifeLoadTest {

    static final class Heard implements ImageLoadListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onCancel(String identifier) {
            events.add("cancel " + identifier);
        }

        @Override
        public void onLoadFailed(int errorCode, String url, String identifier, View targetView) {
            events.add("failed " + errorCode + " " + identifier);
        }

        @Override
        public void onLoadReady(Object resource, View targetView, String identifier, long loadTime, DataSource dataSource) {
            events.add("ready " + identifier + " " + dataSource);
        }

        @Override
        public void onProgress(String identifier, int progress) {
        }
    }

    @Test
    public void aServedPictureIsLoadedIntoItsViewAndAMissingOneFails() throws Exception {
        BufferedImage picture = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/pic.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) {
                    png.writeTo(body);
                }
            }
        });
        server.start();
        try {
            Application application = RuntimeEnvironment.getApplication();
            AppContextHolder.context = application;
            ImageKnifeHolder.init(application, ImageCacheConfig.create());
            Heard heard = new Heard();
            ImageLoadDispatcher.getInstance().listeners.add(heard);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();

            ImageView view = new ImageView(application);
            view.layout(0, 0, 40, 30);
            ImageKnifeHolder.with(application).url(base + "/pic.png").into(view);
            ImageView missing = new ImageView(application);
            missing.layout(0, 0, 40, 30);
            ImageKnifeHolder.with(application).url(base + "/none.png").into(missing);
            for (int i = 0; i < 200 && heard.events.size() < 2; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(heard.events.toString(), heard.events.contains("ready " + base + "/pic.png REMOTE"));
            assertTrue(heard.events.toString(), heard.events.contains("failed 404 " + base + "/none.png"));
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            assertNull(missing.getDrawable());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aCancelledFetchTellsItsRequestsListenerOnce() {
        OkHttpImageLoader loader = new OkHttpImageLoader();
        ImageRequest request = request("https://a.b/c.jpg");
        Heard heard = new Heard();
        request.listener = heard;
        PicBedGlideUrl key = loader.buildKey(request);
        loader.recordRequest(key, request);

        KnifeOkHttpStreamFetcher fetcher = new KnifeOkHttpStreamFetcher(new OkHttpClient(), key);
        fetcher.cancel();
        fetcher.cancel();

        assertEquals(Collections.singletonList("cancel " + key.getCacheKey()), heard.events);
    }

    @Test
    public void twoUrlsGivenWithoutAKeyPartAreCachedApart() {
        assertNotEquals(new PicBedGlideUrl("https://a.b/1.jpg").getCacheKey(), new PicBedGlideUrl("https://a.b/2.jpg").getCacheKey());
    }

    @Test
    public void eachKindOfUrlGoesToItsLoader() {
        assertEquals(ResourceType.REMOTE, ImageLoaderRegistry.resolveResourceType(request("https://a.b/c.jpg")));
        assertEquals(ResourceType.REMOTE, ImageLoaderRegistry.resolveResourceType(request("file:///sdcard/c.jpg")));
        assertEquals(ResourceType.CACHE, ImageLoaderRegistry.resolveResourceType(request("cache://c_1")));
        assertEquals(ResourceType.DATA, ImageLoaderRegistry.resolveResourceType(request("data:image/jpg;base64,AAAA")));
        assertEquals(ResourceType.RAW, ImageLoaderRegistry.resolveResourceType(request("/sdcard/c.jpg")));
        assertEquals("OkHttp", ImageLoaderRegistry.getLoaderForRequest(request("https://a.b/c.jpg")).getLoaderName());
        assertEquals("Data", ImageLoaderRegistry.getLoaderForRequest(request("data:image/jpg;base64,AAAA")).getLoaderName());
    }

    private static ImageRequest request(String url) {
        return new ImageRequest(new ImageRequest.ImageRequestBuilder(RuntimeEnvironment.getApplication()).url(url));
    }
}
