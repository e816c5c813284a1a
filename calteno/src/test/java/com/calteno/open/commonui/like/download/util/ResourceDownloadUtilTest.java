package com.calteno.open.commonui.like.download.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calteno.open.commonui.like.download.ResourceDownloadListener;
import com.calteno.open.commonui.like.other.DownloadStatusEnum;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppContextHolder3;
import unnamed.CacheUtils;
import unnamed.DownloadResultHandle;
import unnamed.SplashDownloaderInitTask;

/** A like animation package is downloaded, checked against its sign, unpacked and handed on as its icons' paths. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloadUtilTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aSignedPackageIsUnpackedAndItsIconsAreHandedOnUpToTheDynamicLimit() throws Exception {
        byte[] zip = zip("{\"like_icon\":\"like.png\",\"plus_one_icon\":\"plus.png\",\"like_number_color\":\"#FFFFFF\","
                + "\"like_number_background_color\":\"#FF8800\",\"dynamic_icon_list\":[\"d1.png\",\"d2.png\"]}",
                "like.png", "plus.png", "d1.png", "d2.png");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r1.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            exchange.getResponseBody().write(zip);
            exchange.close();
        });
        server.start();
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        new SplashDownloaderInitTask().execute();
        String sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(zip));
        String targetDir = CacheUtils.getCacheFilePath(RuntimeEnvironment.getApplication(), "r1");

        AtomicReference<Map<String, Object>> found = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        ResourceDownloadUtil.downloadResource(targetDir, ResourceDownloadUtil.buildDownloadParam(
                CacheUtils.getCacheDirPath(RuntimeEnvironment.getApplication()), "r1",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/r1.zip", "r1.zip", true, true, true, sign),
                new ResourceDownloadListener() {
                    @Override
                    public void onSuccess(Map<String, Object> info, DownloadResultHandle result) {
                        assertEquals(DownloadStatusEnum.APPLY_SUCCESS.getStatusCode(), result.applyStatus);
                        found.set(info);
                    }

                    @Override
                    public void onFail(String message, DownloadResultHandle result) {
                        failed.set(message);
                    }
                }, 1, true);
        for (int i = 0; i < 300 && found.get() == null && failed.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(failed.get(), found.get());
        assertEquals(targetDir + "like.png", found.get().get("like_icon"));
        assertTrue(new File((String) found.get().get("plus_one_icon")).exists());
        assertEquals(List.of(targetDir + "d1.png"), found.get().get("dynamic_icon_list"));
        assertEquals("#FF8800", found.get().get("like_number_background_color"));
    }

    private static byte[] zip(String info, String... images) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("info.json"));
            out.write(info.getBytes(StandardCharsets.UTF_8));
            for (String image : images) {
                out.putNextEntry(new ZipEntry(image));
                out.write(new byte[]{1, 2, 3});
            }
        }
        return bytes.toByteArray();
    }
}
