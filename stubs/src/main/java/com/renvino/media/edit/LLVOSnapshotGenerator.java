/*
 * Stand-in for the LLVO media engine's snapshot generator (com.renvino.media, a native media engine no
 * registry serves): pictures of a video at given times, at the size it was started with. The engine's
 * decoder is not rebuilt; the platform's MediaMetadataRetriever takes the frames, one request after
 * another on a thread of the generator's own, and each picture (or null when none could be taken) goes
 * to the callback with its request key.
 */
package com.renvino.media.edit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LLVOSnapshotGenerator {
    public interface ISnapshotCallback {
        void onLoadSnapshot(Bitmap bitmap, long snapType, long reqKey);
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final HashMap<Long, HashMap<String, Long>> performanceRecords = new HashMap<>();
    private ISnapshotCallback callback;
    private MediaMetadataRetriever retriever;
    private int width;
    private int height;
    private long durationMs;

    public void setSnapshotCallback(ISnapshotCallback callback) {
        this.callback = callback;
    }

    public void start(String dataSource, int width, int height) {
        this.width = width;
        this.height = height;
        worker.execute(() -> {
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(dataSource);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                durationMs = duration == null ? 0 : Long.parseLong(duration);
            } catch (RuntimeException e) {
                retriever = null;
            }
        });
    }

    /** Takes the picture at timeUs (microseconds) for the request key. */
    public void request(long timeUs, long reqKey) {
        worker.execute(() -> deliver(timeUs, 0, reqKey));
    }

    /** Takes each request's picture, its time under "time" (microseconds) and its key under "reqKey". */
    public void batchRequestSnapshot(ArrayList<HashMap> requests, int snapType, int skipInterFrame) {
        for (HashMap request : requests) {
            long timeUs = ((Number) request.get("time")).longValue();
            long reqKey = ((Number) request.get("reqKey")).longValue();
            worker.execute(() -> deliver(timeUs, snapType, reqKey));
        }
    }

    private void deliver(long timeUs, long snapType, long reqKey) {
        Bitmap bitmap = null;
        if (retriever != null) {
            try {
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                bitmap = frame == null || width <= 0 || height <= 0 ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }
        if (callback != null) {
            callback.onLoadSnapshot(bitmap, snapType, reqKey);
        }
    }

    public void updatePerformanceRecord(long performanceKey, HashMap<String, Long> data) {
        performanceRecords.put(performanceKey, data);
    }

    /** The video's length in milliseconds, 0 until it is known. */
    public long getVideoDuration() {
        return durationMs;
    }

    public void stop() {
        worker.execute(() -> {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // already released
                }
                retriever = null;
            }
        });
        worker.shutdown();
    }
}
