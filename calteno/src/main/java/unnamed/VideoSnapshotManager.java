/*
 * Shares one snapshot generator per video source and output size among several users, and counts
 * how many callers have started each one. start creates and starts a generator for a new key, or
 * raises that key's count. clearCache with a key lowers the count, and at zero it stops and drops
 * the generator and answers any waiting Flutter result with an empty string. Single, batch and
 * picture requests are forwarded only to generators that were already started. Generated frames
 * come back through deliverSnapshot, which routes them by request key to the callbacks registered
 * with putCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.renvino.media.edit.LLVOSnapshotGenerator;
import com.uc.flutterllvo.adapter.SnapshotAdapter;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VideoSnapshotManager extends AbstractSnapshotGenerator {
    /**
     * Keyed by the request key that a generator reports back with each frame, not by SnapshotKey.
     */
    public LongSparseArray<SnapshotAdapter.Callback> callbacks = new LongSparseArray<>();
    /**
     * Looked up by value, using SnapshotKey equals and hashCode, so a freshly built key with the
     * same source and size finds the stored generator.
     */
    public Map<SnapshotKey, LLVOSnapshotGenerator> generators = new HashMap<>();
    /**
     * Counts start calls not yet matched by clearCache calls; an entry exists exactly while the
     * same key is in generators.
     */
    public Map<SnapshotKey, Integer> refCounts = new HashMap<>();
    /**
     * Holds at most one waiting picture result per key.
     */
    public Map<SnapshotKey, MethodChannel.Result> pendingResults = new HashMap<>();

    /**
     * A second callback registered under the same reqKey replaces the first.
     */
    public void putCallback(SnapshotAdapter.Callback callback, long reqKey) {
        this.callbacks.put(reqKey, callback);
    }

    @Override
    public void batchRequestSnapshot(ArrayList<HashMap> reqKeyList, int srcSnapType, int skipInterFrame) {
        if (reqKeyList == null) return;

        HashMap<SnapshotKey, HashMap> generatorReqKeyList = new HashMap<>();
        try {
            //分组
            for (int i = 0; i < reqKeyList.size(); i++) {
                HashMap reqKey = reqKeyList.get(i);
                String dataSource = (String) reqKey.get("dataSource");
                int width = (int) reqKey.get("width");
                int height = (int) reqKey.get("height");
                SnapshotKey key = new SnapshotKey(dataSource, width, height);
                LLVOSnapshotGenerator generator = generators.get(key);
                if (generator == null) {
                    //说明未start，不处理
                    continue;
                }

                // The first request for a key creates its group holding the generator and a new
                // list; later requests for that key append to the list.
                if (!generatorReqKeyList.containsKey(key)) {
                    LLVOSnapshotGenerator newGenerator = generators.get(key);
                    HashMap value = new HashMap();
                    ArrayList<HashMap> reqKeys = new ArrayList<>();
                    reqKeys.add(reqKey);
                    value.put("snapshotGenerator", newGenerator);
                    value.put("reqKeyList", reqKeys);
                    generatorReqKeyList.put(key, value);
                } else {
                    HashMap value = generatorReqKeyList.get(key);
                    ArrayList<HashMap> reqKeys = (ArrayList<HashMap>)value.get("reqKeyList");
                    reqKeys.add(reqKey);
                }
            }

            //处理
            if (generatorReqKeyList.size() == 0) return;
            Iterator<SnapshotKey> it = generatorReqKeyList.keySet().iterator();
            while (it.hasNext()) {
                SnapshotKey key = it.next();
                HashMap value = generatorReqKeyList.get(key);
                LLVOSnapshotGenerator generator = (LLVOSnapshotGenerator) value.get("snapshotGenerator");
                // Each generator gets only its own sublist, with the shared srcSnapType and
                // skipInterFrame.
                generator.batchRequestSnapshot((ArrayList<HashMap>) value.get("reqKeyList"), srcSnapType, skipInterFrame);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called from every generator's snapshot callback; a frame whose reqKey has no registered
     * callback is dropped.
     */
    public void deliverSnapshot(Bitmap bitmap, long snapType, long reqKey) {
        SnapshotAdapter.Callback callback = callbacks.get(reqKey);
        if (callback != null) {
            callback.onLoadSnapshot(bitmap, snapType, reqKey);
        }
    }

    @Override
    public boolean clearCache(String dataSource, int width, int height) {
        SnapshotKey key = new SnapshotKey(dataSource, width, height);
        int refCount = 0;
        if (refCounts.containsKey(key)) {
            refCount = refCounts.get(key);
        }
        refCount--;

        if (refCount <= 0) {
            refCounts.remove(key);
            LLVOSnapshotGenerator generator = generators.remove(key);
            if (generator != null) generator.stop();
            MethodChannel.Result result = pendingResults.get(key);
            // Answers a picture request still waiting on this generator, so the Dart side gets a
            // reply after the generator is gone.
            if (result != null) result.success("");
            pendingResults.remove(key);
        } else {
            refCounts.put(key, refCount);
        }

        return true;
    }

    /**
     * Returns true even when no generator is started and the request is dropped. The frame arrives
     * later through deliverSnapshot under reqKey.
     */
    public boolean requestSnapshot(String dataSource, int width, int height, long timeFrom, long reqKey) {
        SnapshotKey key = new SnapshotKey(dataSource, width, height);
        LLVOSnapshotGenerator generator = generators.get(key);
        if (generator != null) {
            generator.request(timeFrom, reqKey);
        }
        return true;
    }

    /**
     * Only reqKey is used; the callback argument is not consulted.
     */
    public void removeCallback(SnapshotAdapter.Callback callback, long reqKey) {
        this.callbacks.remove(reqKey);
    }

    public void updatePerformance(long performanceKey, HashMap<String, Long> data, String dataSource, int width, int height) {
        SnapshotKey key = new SnapshotKey(dataSource, width, height);
        LLVOSnapshotGenerator generator = generators.get(key);
        if (generator != null) {
            generator.updatePerformanceRecord(performanceKey, data);
        }
    }

    @Override
    public void generatePicture(String dataSource, int width, int height, long timestamp, MethodChannel.Result result) {
        SnapshotKey key = new SnapshotKey(dataSource, width, height);
        MethodChannel.Result heldResult = pendingResults.get(key);
        if (heldResult != null) heldResult.success("");
        pendingResults.put(key, result);
        LLVOSnapshotGenerator generator = generators.get(key);
        if (generator != null) {
            SnapshotAdapter.Callback callback = new SnapshotAdapter.Callback() {
                @Override
                public String getDataSource() {
                    return dataSource;
                }

                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public void onLoadSnapshot(Bitmap bitmap, long snapType, long reqKey) {
                    // Every picture goes to the same file in the disk cache directory. An older
                    // file is deleted first, so each picture overwrites the path returned for the
                    // previous one.
                    String filename = FileUtils4.getDiskCacheDir() + "/test.png";
                    try {
                        File bitmapFile = new File(filename);
                        if (bitmapFile.exists()) bitmapFile.delete();
                        try (FileOutputStream fos = new FileOutputStream(bitmapFile)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                        }
                    } catch (IOException e) {
                        // A write failure reports an empty path, the same value sent to superseded
                        // or cleared requests.
                        filename = "";
                    }
                    // The result is read at delivery time rather than captured. If a newer
                    // generatePicture replaced it, the newer result receives this file.
                    MethodChannel.Result result = pendingResults.get(key);
                    if (result != null) result.success(filename);
                    pendingResults.remove(key);
                }
            };
            // All picture requests share this request key, so putCallback replaces the callback of
            // any earlier picture still in flight.
            long fakeReqKey = -999;
            putCallback(callback, fakeReqKey);
            generator.request(timestamp, fakeReqKey);
        }
    }

    @Override
    public long getVideoDuration(String dataSource, int width, int height) {
        SnapshotKey key = new SnapshotKey(dataSource, width, height);
        LLVOSnapshotGenerator generator = generators.get(key);
        if (generator != null) {
            return generator.getVideoDuration();
        }

        long duration = 0;
        Iterator<SnapshotKey> it = generators.keySet().iterator();
        while (it.hasNext()) {
            SnapshotKey k = it.next();
            if (k.matchesSource(key)) {
                duration = generators.get(k).getVideoDuration();
            }
        }
        return duration;
    }

    @Override
    public SnapshotAdapter newSnapshot(Context context) {
        return new SnapshotLoader(context, this);
    }

    @Override
    public boolean start(String dataSource, int width, int height) {
        SnapshotKey key = new SnapshotKey(dataSource, width, height);
        LLVOSnapshotGenerator generator = generators.get(key);
        if (generator == null) {
            generator = new LLVOSnapshotGenerator();
            generator.setSnapshotCallback(new LLVOSnapshotGenerator.ISnapshotCallback() {

                @Override
                public void onLoadSnapshot(Bitmap bitmap, long snapType, long reqKey) {
                    VideoSnapshotManager.this.deliverSnapshot(bitmap, snapType, reqKey);
                }
            });
            generator.start(dataSource, width, height);
            generators.put(key, generator);
            refCounts.put(key, 1);
        } else {
            // A generator present here always has a count entry, since both maps are filled and
            // cleared together.
            int refCount = refCounts.get(key);
            refCounts.put(key, refCount + 1);
        }
        return true;
    }

    @Override
    public boolean clearCache() {
        Iterator<SnapshotKey> it = refCounts.keySet().iterator();
        while (it.hasNext()) {
            SnapshotKey key = it.next();
            refCounts.put(key, 1);
        }
        // iterate over a copy, since clearCache removes entries from generators
        Iterator<SnapshotKey> iterator = new ArrayList<>(generators.keySet()).iterator();
        while (iterator.hasNext()) {
            SnapshotKey key = iterator.next();
            clearCache(key.dataSource, key.width, key.height);
        }
        return true;
    }

    /**
     * Inner class, so keys are created through a manager instance.
     */
    public class SnapshotKey {

        public String dataSource;

        public int width;

        public int height;

        public SnapshotKey(String dataSource, int width, int height) {
            this.dataSource = dataSource;
            this.width = width;
            this.height = height;
        }

        public boolean matchesSource(SnapshotKey another) {
            // Compares only the source and ignores the size; false when this key's source is null.
            return dataSource != null && dataSource.equals(another.dataSource);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof SnapshotKey) {
                SnapshotKey another = (SnapshotKey) obj;
                return another.dataSource != null
                        && another.dataSource.equals(this.dataSource)
                        && another.width == this.width
                        && another.height == this.height;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Built from the same three fields as equals, so equal keys hash alike.
            return (this.dataSource + "@" + this.width + "@" + this.height).hashCode();
        }
    }
}
