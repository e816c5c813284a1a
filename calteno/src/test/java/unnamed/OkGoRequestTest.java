package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.loader.AdResultListener;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** The ad SDK's requests through OkGo's client: the served answer, the form post, a failure, a cached answer, a download. */
@RunWith(RobolectricTestRunner.class)
public class OkGoRequestTest {
    private HttpServer server;
    private String base;
    private final AtomicInteger hits = new AtomicInteger();
    private String answer;
    private String error;

    private final AdResultListener listener = new AdResultListener() {
        @Override
        public void onSuccess(String json) {
            answer = json;
        }

        @Override
        public void onError(int code, String message) {
            error = code + " " + message;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            hits.incrementAndGet();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            in.transferTo(sent);
            boolean broken = exchange.getRequestURI().getPath().endsWith("/broken");
            byte[] body = ("{\"code\":0,\"data\":\"" + exchange.getRequestMethod() + " " + sent.toString("UTF-8") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(broken ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 250 && answer == null && error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aServedAnswerReachesTheListenerOnTheMainThread() throws Exception {
        ApiRequest.sendRequest(base + "/ad/cdn", listener);
        waitForAnswer();
        assertEquals("{\"code\":0,\"data\":\"GET \"}", answer);
    }

    @Test
    public void anApiRequestPostsItsParametersAndHandsOnTheAnswersData() throws Exception {
        ApiRequest apiRequest = new ApiRequest(base + "/ad/request", listener);
        apiRequest.request.params("adId", "1001", new boolean[0]);
        apiRequest.request.execute(new RequestCallback2(apiRequest));
        waitForAnswer();
        assertEquals("POST adId=1001", answer);
    }

    @Test
    public void aFailedRequestReachesTheErrorBranch() throws Exception {
        ApiRequest.sendRequest(base + "/ad/broken", listener);
        waitForAnswer();
        assertEquals(null, answer);
        assertEquals("-1001 系统忙一小会儿，请稍后再试！", error);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCachedAnswerIsReusedWithoutAskingTheServer() {
        String url = base + "/ad/cached";
        CacheEntity<String> entity = new CacheEntity<>();
        entity.setData("cached answer");
        CacheDao.getInstance().saveWithKey(url, entity);
        GetRequest<String> request = DownloadRequestFactory.get(url);
        LoadResult2<String> result = new CacheRequestCall<>(request)
                .requestSync((CacheEntity<String>) CacheDao.getInstance().findByKey(url));
        assertEquals("cached answer", result.getData());
        assertEquals(0, hits.get());
    }

    @Test
    public void aServedFileIsDownloadedIntoTheFolderWithItsProgress() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "adCache");
        long[] written = new long[1];
        File[] done = new File[1];
        DownloadRequestFactory.<File>get(base + "/ad/banner.png").execute(new FileDownloadCallback(dir.getPath(), "banner.png") {
            @Override
            public void downloadProgress(Progress progress) {
                written[0] = progress.currentSize;
            }

            @Override
            public void onSuccess(LoadResult2<File> response) {
                done[0] = response.getData();
                answer = "done";
            }
        });
        waitForAnswer();
        assertEquals("{\"code\":0,\"data\":\"GET \"}", new String(Files.readAllBytes(done[0].toPath()), StandardCharsets.UTF_8));
        assertEquals(new File(dir, "banner.png"), done[0]);
        assertEquals(done[0].length(), written[0]);
    }
}
