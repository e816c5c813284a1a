package com.calteno.produce.flutter.channel.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The editor's thumbnails: one a second of a video, sized to the asked side, kept in the disk cache and read back. */
@RunWith(RobolectricTestRunner.class)
public class EditorThumbnailManagerTest {

    private static List<EditorThumbnailManager.ThumbnailInfo> run(EditorThumbnailManager manager, String video) throws InterruptedException {
        List<EditorThumbnailManager.ThumbnailInfo> done = new CopyOnWriteArrayList<>();
        EditorThumbnailManager.ThumbnailCompleteCallBack callback = done::add;
        // The manager's worker takes a listener as message 3 (it has no method that sends it).
        Message.obtain(manager.handler, 3, callback).sendToTarget();
        EditorThumbnailManager.ThumbnailTask task = new EditorThumbnailManager.ThumbnailTask();
        task.videoPath = video;
        task.videoLength = 1500;
        task.dstSize = 100;
        task.mediaType = 1;
        manager.submitTask(task);
        for (int i = 0; i < 300 && done.size() < 2; i++) {
            Thread.sleep(10);
        }
        manager.unregisterCallback(callback);
        return done;
    }

    @Test
    public void aVideosThumbnailsAreMadeOnceASecondAndThenReadFromTheCache() throws InterruptedException {
        String video = "/sdcard/DCIM/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addFrame(video, 0L, Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(video, 1000000L, Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        EditorThumbnailManager manager = EditorThumbnailManager.getInstance();

        // 1.5 s: two thumbnails, second 0 first; a frame turned by 90 degrees is sized upright, 100 x 177.
        List<EditorThumbnailManager.ThumbnailInfo> made = run(manager, video);
        assertEquals(2, made.size());
        assertEquals(0, made.get(0).thumbnailAtTime);
        assertEquals(1, made.get(1).thumbnailAtTime);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(made.get(0).thumbnailPath, bounds);
        assertEquals(100, bounds.outWidth);
        assertEquals(177, bounds.outHeight);

        // The video is gone from the retriever: the thumbnails come from the disk cache.
        ShadowMediaMetadataRetriever.reset();
        List<EditorThumbnailManager.ThumbnailInfo> cached = run(manager, video);
        assertEquals(2, cached.size());
        assertEquals(made.get(0).thumbnailPath, cached.get(0).thumbnailPath);
        assertTrue(cached.get(0).thumbnailPath.contains("editorThumbnail"));
    }

    @Test
    public void aVideoWhoseFramesCannotBeReadStillAnswersEverySecond() throws InterruptedException {
        // No size or rotation can be read: each second is still answered, with no thumbnail.
        List<EditorThumbnailManager.ThumbnailInfo> made = run(EditorThumbnailManager.getInstance(), "/sdcard/DCIM/unreadable.mp4");
        assertEquals(2, made.size());
        assertEquals("", made.get(0).thumbnailPath);
    }
}
