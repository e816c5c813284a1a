package com.calteno.open.emotionkeyboard.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppContextHolder3;
import unnamed.DownloadDirProvider;
import unnamed.EmotionInfo;
import unnamed.EmotionInfoManager;
import unnamed.EmotionItem;

@RunWith(RobolectricTestRunner.class)
public class EmotionLoaderTest {

    @Test
    public void aDownloadedPackageIsUnzippedIntoItsEmotionsWithLocalFiles() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        EmotionItem item = new EmotionItem();
        item.emotionPackageId = 12;
        item.status = StatusManager.Status.DOWNLOAD_RUNNING;
        EmotionInfoManager.getInstance().getEmotions().add(item);

        File zip = new File(DownloadDirProvider.getDownloadDir(), "12.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            put(out, "info.json", "{\"emotionPackageId\":12,\"name\":\"smile\",\"emotions\":["
                    + "{\"emotionId\":1,\"name\":\"[laugh]\",\"fileName\":\"a.gif\",\"thumbnailFileName\":\"a_t.png\"}]}");
            put(out, "a.gif", "gif");
            put(out, "a_t.png", "png");
        }

        int[] reported = {0};
        EmotionLoader loader = new EmotionLoader();
        loader.addDownloadListener(1, new EmotionLoader.DownloadChangeListener() {
            @Override
            public void onDownloadChange(long packageId, int status) {
                reported[0] = status;
            }

            @Override
            public void onDownloadFinish(ArrayList<EmotionItem> packages) {
            }
        });
        loader.unzipEmotion2(zip.getPath(), 12, true);
        for (int i = 0; i < 200 && reported[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(StatusManager.Status.DOWNLOAD_SUC, reported[0]);
        assertEquals(StatusManager.Status.DOWNLOAD_SUC, item.status);
        assertEquals(1, item.emotions.size());
        EmotionInfo emotion = item.emotions.get(0);
        String packageDir = DownloadDirProvider.getEmotionDir() + File.separator + "12";
        assertEquals("[laugh]", emotion.name);
        assertEquals(packageDir + File.separator + "a.gif", emotion.localUrl);
        assertEquals(packageDir + File.separator + "a_t.png", emotion.localPath);
        assertTrue(!zip.exists());
    }

    @Test
    public void aMissingLastArchiveIsReportedAsFailedAndFinishesTheBatch() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        EmotionItem item = new EmotionItem();
        item.emotionPackageId = 13;
        item.status = StatusManager.Status.DOWNLOAD_RUNNING;
        EmotionInfoManager.getInstance().getEmotions().add(item);

        int[] reported = {0};
        boolean[] finished = {false};
        EmotionLoader loader = new EmotionLoader();
        loader.addDownloadListener(1, new EmotionLoader.DownloadChangeListener() {
            @Override
            public void onDownloadChange(long packageId, int status) {
                reported[0] = status;
            }

            @Override
            public void onDownloadFinish(ArrayList<EmotionItem> packages) {
                finished[0] = true;
            }
        });
        loader.unzipEmotion2(new File(DownloadDirProvider.getDownloadDir(), "13.zip").getPath(), 13, true);
        for (int i = 0; i < 200 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(StatusManager.Status.DOWNLOAD_FAIL, reported[0]);
        assertEquals(StatusManager.Status.DOWNLOAD_FAIL, item.status);
        assertTrue(finished[0]);
    }

    private static void put(ZipOutputStream out, String name, String text) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
    }
}
