package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.calteno.open.account.impl.StsToken;
import com.calteno.open.oss.Callback;
import com.calteno.open.oss.OssClient;
import com.calteno.open.oss.OssRequest;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.oss.OssResponse;
import com.calteno.open.oss.Persistence;
import com.calteno.open.oss.Task;
import com.calteno.oss.db.UploadDB;
import com.calteno.oss.db.UploadInfo;
import com.calteno.oss.upload.UploadInitInfo;
import com.calteno.oss.upload.UploadService;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {
    private HttpServer server;
    private final List<String> paths = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private byte[] stored;
    private final AtomicInteger puts = new AtomicInteger();
    private int status = 200;
    private Application app;
    private File clip;

    @Before
    public void startStore() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            puts.incrementAndGet();
            paths.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            tokens.add(exchange.getRequestHeaders().getFirst("x-oss-security-token"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            byte[] answer = (status == 200 ? "{\"data\":{\"image_id\":\"img-7\"}}"
                    : "<Error><Code>InternalError</Code></Error>").getBytes(StandardCharsets.UTF_8);
            if (status == 200) {
                stored = body.toByteArray();
            }
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        clip = new File(app.getFilesDir(), "cover.jpg");
        byte[] bytes = new byte[200 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(clip.toPath(), bytes);
    }

    @After
    public void stopStore() {
        server.stop(0);
    }

    /** Runs the upload as the helper does once the upload init reply is in, with the publisher's callback. */
    private UploadInfo upload(String uploadId) throws Exception {
        UploadHelper helper = UploadService.getInstance().getOrCreateUploader("manuscript");
        OssRequestFileInfo info = new OssRequestFileInfo();
        info.mediaPath = clip.getPath();
        info.uploadPath = clip.getPath();
        info.uploadType = 2;
        info.businessTypeName = "manuscript";
        info.bizId = "2002";
        info.uploadId = uploadId;
        helper.prepareFile(info);
        UploadInfo data = new UploadInfo();
        helper.callbacks.put(uploadId, new UploadInfo.UploadInfoCallback(data));
        helper.insertRecord(info, null);

        UploadInitInfo reply = new UploadInitInfo();
        reply.endpoint = "http://127.0.0.1:" + server.getAddress().getPort();
        reply.bucket = "media";
        reply.objectKey = "img/cover.jpg";
        reply.accessKeyId = "key-id";
        reply.accessKeySecret = "secret";
        reply.securityToken = "sts-token";
        helper.startOssUpload(app, reply, info, "");
        long end = System.currentTimeMillis() + 20000;
        while (!UploadInfo.State.success.equals(data.state) && !UploadInfo.State.failure.equals(data.state)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data;
    }

    /** The stored row, read on the persistence's own thread after the writes queued before it. */
    private UploadInfo2 storedRow(String uploadId) throws Exception {
        UploadHelper helper = UploadService.getInstance().getOrCreateUploader("manuscript");
        return ((UploadDbPersistence) helper.ossManager.getPersistence()).executor
                .submit(() -> UploadDB.getInstance().getUploadDao().queryByUuid(uploadId)).get();
    }

    @Test
    public void aPickedFileIsPutIntoTheStoreWithItsProgressKept() throws Exception {
        UploadInfo data = upload("cover-1");

        assertEquals(UploadInfo.State.success, data.state);
        assertEquals(List.of("PUT /media/img/cover.jpg"), paths);
        assertEquals("sts-token", tokens.get(0));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), stored);
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/media/img/cover.jpg", data.url);
        assertEquals("{\"data\":{\"image_id\":\"img-7\"}}", data.returnBody);
        assertEquals(clip.length(), data.totalSize);

        UploadInfo2 row = storedRow("cover-1");
        assertEquals(1f, row.progress, 0f);
        assertEquals(OssRequestFileInfo.UPLOAD_STATE_SUCCESS, row.uploadState);
        assertEquals("img/cover.jpg", row.objectKey);
        assertEquals(clip.length(), row.totalSize, 0d);
    }

    @Test
    public void aStoreThatKeepsFailingIsAskedAgainAsConfiguredThenTheUploadFails() throws Exception {
        status = 500;
        UploadInfo data = upload("cover-2");

        assertEquals(UploadInfo.State.failure, data.state);
        // One put and the two retries that the remote config gives by default.
        assertEquals(3, puts.get());
        assertTrue(data.errorMsg, data.errorMsg.contains("InternalError"));
        assertEquals(OssRequestFileInfo.UPLOAD_STATE_FAIL, storedRow("cover-2").uploadState);
    }

    @Test
    public void aVideoThatNeedsNoTranscodingGoesOnToItsUploadWithItsOwnFile() throws Exception {
        List<String> events = new ArrayList<>();
        UploadService.UploadCallBack callBack = new UploadService.UploadCallBack() {
            @Override
            public void onTranscodeComplete(String uploadId) {
                events.add("transcoded");
            }

            @Override
            public void onStart(String uploadId) {
                events.add("start");
            }

            @Override
            public void onProgress(String uploadId, float percent, double uploadSize, double totalSize) {
            }

            @Override
            public void onFailed(String uploadId, String errorMsg) {
                events.add("failed");
            }

            @Override
            public void onSuccess(OssRequestFileInfo ossFileInfo) {
                events.add("success");
            }
        };
        OssRequestFileInfo info = new OssRequestFileInfo();
        info.mediaPath = clip.getPath();
        info.uploadType = 1;
        info.transcodeStatus = 1;
        info.bitRate = 3000;
        String uploadId = UploadService.getInstance().upload("manuscript", "2003", info, callBack);
        for (int i = 0; i < 500 && !events.contains("start"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The transcoder leaves the file as it is, and the upload goes on to its init request.
        assertEquals(List.of("transcoded", "start"), events.subList(0, 2));
        UploadInfo2 row = storedRow(uploadId);
        assertEquals(clip.getPath(), row.uploadPath);
        assertEquals(2, row.transcodeStatus);
        assertEquals(Md5Util.md5File(clip), row.fileMd5);
    }

    @Test
    public void anEnqueuedTaskIsStoredBeforeItsRunUpdatesTheRecord() throws Exception {
        List<String> writes = Collections.synchronizedList(new ArrayList<>());
        Persistence recording = new Persistence() {
            @Override
            public List<OssRequest> queryAllSync() {
                return new ArrayList<>();
            }

            @Override
            public void queryAllAsync(String type, String bizId, QueryAllCallBack callBack) {
            }

            @Override
            public void insert(OssRequest request, CallBack callBack) {
                writes.add("insert");
            }

            @Override
            public void update(OssRequest request) {
                writes.add("update");
            }

            @Override
            public void delete(OssRequest request) {
            }
        };
        OssClient client = new OssClient.Builder(app)
                .endpoint("http://127.0.0.1:" + server.getAddress().getPort())
                .ossTokenProvider(new OSSStsTokenCredentialProvider("key-id", "secret", "sts-token"))
                .persistence(recording)
                .build();
        CountDownLatch ended = new CountDownLatch(1);
        client.newTask(new OssRequest.Builder().upload(clip.getPath()).bucketName("media").objectKey("img/cover.jpg").build())
                .enqueue(new Callback() {
                    @Override
                    public void onSuccess(Task task, OssResponse info) {
                        ended.countDown();
                    }

                    @Override
                    public void onFailure(Task task, Throwable e) {
                        ended.countDown();
                    }

                    @Override
                    public void onStartRunning(Task task) {
                    }

                    @Override
                    public void onProgress(Task task, float progress) {
                    }
                });
        List<String> first = new ArrayList<>(writes).subList(0, 2);
        assertTrue(ended.await(20, TimeUnit.SECONDS));

        // A free slot runs the task at once, and its run updates the record that enqueue stores.
        assertEquals(List.of("insert", "update"), first);
    }

    @Test
    public void resumingAnUploadWhoseRecordIsGoneIsIgnored() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            UploadHelper helper = UploadService.getInstance().getOrCreateUploader("manuscript");
            helper.resumeUpload(app, "no-such-upload", new UploadInfo.UploadInfoCallback(new UploadInfo()));
            for (int i = 0; i < 100 && errors.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(List.of(), errors);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void anImageUploadedWithATokenIsKeptUnderItsContentHashAndGivesItsUrl() throws Exception {
        AppContextHolder3.setApplication(app);
        StsToken token = new StsToken();
        token.endpoint = "http://127.0.0.1:" + server.getAddress().getPort();
        token.bucketName = "posters";
        token.ak = "key-id";
        token.sk = "secret";
        token.token = "sts-token";
        String md5 = Md5Util.md5File(clip);

        String url = OssUploader.getInstance()
                .uploadFile(token, new OssRequest.Builder().upload(clip.getPath()).build()).blockingFirst();

        String key = "img/" + md5.substring(0, 2) + "/" + md5.substring(2, 4) + "/" + md5 + ".jpg";
        assertEquals(List.of("PUT /posters/" + key), paths);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), stored);
        assertEquals(token.endpoint + "/posters/" + key, url);
    }

    @Test
    public void anImageWithoutAnExtensionIsKeptUnderItsHashAlone() throws Exception {
        File plain = new File(app.getFilesDir(), "cover");
        Files.write(plain.toPath(), new byte[]{1, 2, 3});

        assertEquals("img/ab/12/ab12ef", OssUploader.buildImageObjectKey(plain.getPath(), "ab12ef"));
    }
}
