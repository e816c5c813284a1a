/*
 * Generates one thumbnail per started second of a video, or one image thumbnail, on a single
 * background HandlerThread, stores the JPEG bytes in a size-bounded disk cache and reports each
 * result to registered callbacks. Callers post numbered messages that processMessage dispatches on
 * the worker thread. The constructor posts the init message first, so the cache exists before any
 * task runs. queueThumbnails expands a task onto the shared stack, and generateNextThumbnail
 * handles one entry per message, re-posting itself until the stack is empty.
 */
package com.calteno.produce.flutter.channel.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.DiskCache;
import unnamed.FileUtils4;
import unnamed.FileUtils6;

public class EditorThumbnailManager {

    public List<ThumbnailCompleteCallBack> callbacks;
    public MediaMetadataRetriever retriever;
    /**
     * Used LIFO: tasks are pushed in reverse order so entries come out in ascending seconds, and a
     * newer task's entries sit on top of older ones.
     */
    public Stack<ThumbnailInfo> pendingThumbnails;
    public Handler handler;
    public HandlerThread workerThread;
    public String cacheDir;
    /**
     * 40 × 1024 × 1024 = 41,943,040 bytes, passed to the DiskCache constructor.
     */
    private static final int MAX_DISK_CACHE_SIZE = 1024 * 1024 * 40;
    public DiskCache diskCache;

    @Keep
    public static class ThumbnailInfo {
        public String videoPath;
        /**
         * The time (in seconds, counting from 0) of the frame to capture.
         * */
        public int thumbnailAtTime;

        /**
         * The length of the thumbnail's shorter side, so the image won't be too big.
         * */
        public int dstSize;

        /**
         * Filled by resolveVideoSize or resolveImageSize from dstSize, keeping the source aspect
         * ratio.
         */
        public int dstWidth;
        public int dstHeight;

        /**
         * Starts as "" and stays so if generation fails; otherwise holds the path returned by the
         * disk cache.
         */
        public String thumbnailPath;

        /**
         * A value of 1 extracts a video frame; any other value decodes videoPath as an image file.
         */
        public int mediaType;

    }

    @Keep
    public static class ThumbnailTask {

        public String videoPath;
        /**
         * Milliseconds, rounded up to whole seconds to get the number of thumbnails.
         */
        public long videoLength;
        public int dstSize;
        public int mediaType;
    }

    public interface ThumbnailCompleteCallBack {

        /**
         * Called on the worker thread once per popped entry, including failed ones whose
         * thumbnailPath is still "".
         */
        void generateSuccess(ThumbnailInfo tn);

    }


    public static class InstanceHolder {
        /**
         * Created eagerly when the holder class initializes, which starts the worker thread.
         */
        public static EditorThumbnailManager instance = new EditorThumbnailManager();

        private InstanceHolder() {
        }

        public static EditorThumbnailManager getInstance() {
            return instance;
        }
    }

    public static EditorThumbnailManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Only posts message 1; the task is expanded later on the worker thread.
     */
    public void submitTask(ThumbnailTask thumbnailInfo) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = thumbnailInfo;
        handler.sendMessage(msg);
    }


    /**
     * Quality 100; returns null if compression throws.
     */
    public final byte[] compressBitmap(Bitmap bitmap) {
        Bitmap.CompressFormat formatName = Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bitmapBytes = null;
        try {
            bitmap.compress(formatName, 100, byteArrayOutputStream);
            bitmapBytes = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {

        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {

            }
        }

        return bitmapBytes;
    }


    /**
     * Reads only the bounds of the file, and the shorter side becomes maxBounds: 4000×3000 with
     * maxBounds 200 gives dstHeight 200 and dstWidth (200/3000)·4000 = 266.
     */
    public final void resolveImageSize(ThumbnailInfo info, int maxBounds){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(info.videoPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w > h){
            info.dstHeight = maxBounds;
            info.dstWidth = (int)((float) maxBounds / h * w);
        }else {
            info.dstWidth = maxBounds;
            info.dstHeight = (int)((float) maxBounds / w * h);
        }
    }

    public final void resolveVideoSize(MediaMetadataRetriever retriever, ThumbnailInfo info, int maxBounds){
        // For 90 or 270 degrees, width and height are swapped so the size matches the displayed
        // orientation: a 1920×1080 video rotated 90 becomes 1080×1920, so dstWidth = maxBounds.
        int degress = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        int w, h;
        if (degress == 90 || degress == 270) {
            w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

        }else {
            w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        }

        // When w equals h the else branch runs, giving a square of maxBounds.
        if (w > h){
            info.dstHeight = maxBounds;
            info.dstWidth = (int)((float) maxBounds / h * w);
        }else {
            info.dstWidth = maxBounds;
            info.dstHeight =  (int) ((float) maxBounds / w * h);
        }
    }


    public final int toSecondsCeil(long millis) {
        // Rounds up: 2500 ms gives 2 + 1 = 3, 3000 ms gives 3, and 0 ms gives 0, so nothing is
        // queued.
        return (int) ((millis / 1000L) + ((millis % 1000L) == 0 ? 0 : 1));
    }

    /**
     * Get which folder to use for storing the cache files
     * @return path of the folder
     */
    public final String getCacheDirectory() {
        String cacheFilePath = FileUtils4.getDiskFilesDir() + File.separator + "cProject" + File.separator + "editorThumbnail" + File.separator;
        FileUtils6.createDirectory(cacheFilePath);
        return cacheFilePath;
    }

    /**
     * Lazily builds the cache, resolving the directory first if it is still empty.
     */
    public final void ensureDiskCache() {
        if (diskCache == null) {
            if (TextUtils.isEmpty(cacheDir)) {
                initCacheDir();
            }

            diskCache = new DiskCache(cacheDir, MAX_DISK_CACHE_SIZE);
        }
    }

    public final void initCacheDir() {
        this.cacheDir = getCacheDirectory();
    }

    public final void queueThumbnails(ThumbnailTask info) {
        // 缩略图数量
        int thumbnailCount = toSecondsCeil(info.videoLength);
        // Pushed from the last second down to 0, so popping yields 0, 1, 2, and so on.
        for (int i = thumbnailCount - 1; i >= 0; i--) {
            ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
            thumbnailInfo.videoPath = info.videoPath;
            thumbnailInfo.thumbnailAtTime = i;
            thumbnailInfo.mediaType = info.mediaType;
            thumbnailInfo.dstSize = info.dstSize;
            thumbnailInfo.thumbnailPath = "";
            pendingThumbnails.push(thumbnailInfo);
        }

        // Starts processing; generateNextThumbnail keeps itself going from here.
        handler.sendEmptyMessage(2);
    }

    public final void initialize() {
        initCacheDir();
        ensureDiskCache();
    }

    public final void processMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 初始化
                initialize();
                break;
            case 1:
                // 提交任务
                queueThumbnails((ThumbnailTask) msg.obj);
                break;
            case 2:
                // 处理
                generateNextThumbnail();
                break;
            case 3:
                // 添加任务完成回调
                addCallbackInternal((ThumbnailCompleteCallBack)msg.obj);
                break;
            case 4:
                // 移除任务完成回调
                removeCallbackInternal((ThumbnailCompleteCallBack)msg.obj);
                break;
            default:
                break;
        }
    }


    /**
     * Handles at most one entry per message.
     */
    public final void generateNextThumbnail() {
        if (!pendingThumbnails.empty()) {
            ThumbnailInfo info = pendingThumbnails.pop();
            try {
                Bitmap bitmap = null;
                // The cache key is the path followed directly by the second number, with no
                // separator.
                if (!diskCache.contains(info.videoPath + info.thumbnailAtTime)) {
                    if (info.mediaType == 1) {
                        retriever.setDataSource(info.videoPath);
                        resolveVideoSize(retriever, info, info.dstSize);
                        // try up to three times to grab the frame
                        for (int i = 0; i < 3; i++) {
                            // getFrameAtTime takes microseconds, hence seconds × 1000 × 1000;
                            // OPTION_CLOSEST asks for the frame nearest that time rather than a
                            // sync frame.
                            Bitmap srcBitmap = retriever.getFrameAtTime(info.thumbnailAtTime * 1000L * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                            if (srcBitmap != null) {
                                bitmap = Bitmap.createScaledBitmap(srcBitmap, info.dstWidth, info.dstHeight, true);
                                break;
                            }
                        }
                    }else {
                        resolveImageSize(info, info.dstSize);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(info.videoPath, options);
                        // Sample size is the smaller of the two downscale ratios, at least 1:
                        // 4000×3000 with a 266×200 target gives min(15, 15) = 15, which the
                        // decoder may round down to a power of two; the createScaledBitmap in the
                        // video branch does not apply here, so the result may stay larger than the
                        // target.
                        options.inSampleSize = Math.max(1, Math.min(options.outWidth / Math.max(1, info.dstWidth), options.outHeight / Math.max(1, info.dstHeight)));
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(info.videoPath, options);
                    }
                    if (bitmap != null){
                        byte[] bitmapData = compressBitmap(bitmap);
                        info.thumbnailPath = diskCache.put(info.videoPath + info.thumbnailAtTime, bitmapData);
                    }
                }else {
                    info.thumbnailPath = diskCache.getPath(info.videoPath + info.thumbnailAtTime);
                }
            } catch (Throwable e) {
            }
            // Runs whether or not generation succeeded, because the Throwable above is swallowed.
            try {
                if (callbacks != null && callbacks.size() != 0) {
                    for (ThumbnailCompleteCallBack callback : callbacks) {
                        callback.generateSuccess(info);
                    }
                }
            } catch (Throwable e) {
            }
        }
        // Re-posts instead of looping, so messages queued meanwhile (new tasks, callback changes)
        // are handled between thumbnails.
        if (pendingThumbnails.size() > 0) handler.sendEmptyMessage(2);
    }

    private EditorThumbnailManager() {
        workerThread = new HandlerThread("EditorThumbnailManager");
        workerThread.start();
        // Bound to the worker looper, so every message, and with it all stack, retriever and cache
        // work, runs on that one thread.
        handler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                EditorThumbnailManager.this.processMessage(msg);
            }
        };
        this.retriever = new MediaMetadataRetriever();
        this.pendingThumbnails = new Stack<>();
        this.callbacks = new ArrayList<>();
        // Queued before any other message can be sent, so initialize runs ahead of the first task.
        handler.sendEmptyMessage(0);
    }


    public final void addCallbackInternal(ThumbnailCompleteCallBack callback){
        // A call from another thread posts itself as message 3 and returns; on the worker thread
        // it adds the callback directly and ignores duplicates.
        if (Looper.myLooper() != workerThread.getLooper()) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = callback;
            handler.sendMessage(msg);
            return;
        }
        if (!callbacks.contains(callback)){
            callbacks.add(callback);
        }
    }


    public final void removeCallbackInternal(ThumbnailCompleteCallBack callback){
        // Has no thread check of its own; unregisterCallback reaches it through message 4 on the
        // worker thread.
        callbacks.remove(callback);
    }

    public void unregisterCallback(ThumbnailCompleteCallBack task) {
        Message msg = new Message();
        msg.what = 4;
        msg.obj = task;
        handler.sendMessage(msg);
    }
}
