/*
 * Stand-in for the LLVO media engine's video view (com.renvino.media, a native media engine no registry
 * serves): plays a composition into the surface it is given. The engine's decoder and renderer are not
 * rebuilt: it decodes and draws nothing. It reads the edit's length and its first video's size from
 * the file's metadata, reports itself prepared once given a composition, and keeps the play state,
 * range, volume and position it is set to; its listeners are called on the main thread.
 */
package com.renvino.media.edit;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class LLVOVideoView extends View {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LLVOMediaPlayer player = new LLVOMediaPlayer();
    private final Map<String, String> options = new HashMap<>();
    private LLVOMediaPlayer.IOnPreparedListener preparedListener;
    private LLVOMediaPlayer.IOnProgressListener progressListener;
    private LLVOMediaPlayer.IOnCompletionListener completionListener;
    private LLVOMediaPlayer.IOnLoopListener loopListener;
    private LLVOMediaPlayer.IOnErrorListener errorListener;
    private Surface surface;
    private boolean looping;
    private boolean playing;
    private long durationMs;
    private long positionMs;
    private long rangeStartMs;
    private long rangeEndMs;
    private int videoWidth;
    private int videoHeight;
    private float volumeLeft = 1f;
    private float volumeRight = 1f;

    public LLVOVideoView(Context context) {
        super(context);
    }

    /** A view whose player runs in the media service or in the app's process; the stand-in keeps both alike. */
    public LLVOVideoView(Context context, boolean runInMediaService) {
        super(context);
    }

    public void setOnPreparedListener(LLVOMediaPlayer.IOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnProgressListener(LLVOMediaPlayer.IOnProgressListener listener) {
        progressListener = listener;
    }

    public void setOnCompletionListener(LLVOMediaPlayer.IOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnLoopListener(LLVOMediaPlayer.IOnLoopListener listener) {
        loopListener = listener;
    }

    public void setOnErrorListener(LLVOMediaPlayer.IOnErrorListener listener) {
        errorListener = listener;
    }

    public void setComposition(LLVOComposition composition) {
        durationMs = composition.getDurationUs() / 1000;
        String path = composition.getFirstVideoPath();
        if (path != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                mainHandler.post(() -> {
                    if (errorListener != null) {
                        errorListener.onError(player, -1, 0);
                    }
                });
                return;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing was opened
                }
            }
        }
        mainHandler.post(() -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(player);
            }
        });
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setOption(String key, String value) {
        options.put(key, value);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoDisplayWidth() {
        return videoWidth;
    }

    public int getVideoDisplayHeight() {
        return videoHeight;
    }

    public void setRange(long startMs, long endMs) {
        rangeStartMs = startMs;
        rangeEndMs = endMs;
        positionMs = Math.max(positionMs, startMs);
    }

    public void seekTo(long positionMs, boolean accurate) {
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
        mainHandler.post(() -> {
            if (progressListener != null) {
                progressListener.onProgress(player, this.positionMs);
            }
        });
    }

    public void start() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        positionMs = 0;
    }

    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
    }

}
