package com.aliyun.player;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;
import com.cicada.player.utils.Logger;

import java.util.HashMap;

/**
 * Stand-in for the Aliyun player engine (a decoder and renderer, not rebuilt). It decodes and draws
 * nothing: it takes a source, reads its length and size from the media's metadata when preparing,
 * goes through the engine's states as it is asked, runs a play clock while started (reporting the
 * position, and the completion or the loop at the end of a known length), and calls its listeners
 * on the main thread, as the engine does.
 */
public class StandInPlayer implements AliPlayer, AliLiveShiftPlayer {
    private static final long TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String traceId;
    private PlayerConfig config = new PlayerConfig();
    private String url;
    private String timeLineUrl;
    private int state = idle;
    private long duration;
    private long position;
    private long clockStart;
    private long startAt;
    private int width;
    private int height;
    private int generation;
    private boolean rendered;
    private boolean loop;
    private boolean mute;
    private boolean autoPlay;
    private float speed = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;

    private OnStateChangedListener stateListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingListener;
    private OnRenderingStartListener renderingStartListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnSnapShotListener snapShotListener;
    private OnTimeShiftUpdaterListener timeShiftListener;
    private OnSeekLiveCompletionListener seekLiveListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            long now = currentPosition();
            if (duration > 0 && now >= duration) {
                if (loop) {
                    position = 0;
                    clockStart = SystemClock.uptimeMillis();
                    info(InfoCode.LoopingStart, 0);
                } else {
                    position = duration;
                    info(InfoCode.CurrentPosition, duration);
                    setState(completion);
                    if (completionListener != null) {
                        completionListener.onCompletion();
                    }
                    return;
                }
            } else {
                info(InfoCode.CurrentPosition, now);
            }
            if (timeShiftListener != null) {
                timeShiftListener.onUpdater(getCurrentTime(), 0, getCurrentTime());
            }
            main.postDelayed(this, TICK_MS);
        }
    };

    StandInPlayer(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public void setDataSource(UrlSource source) {
        setSource(source.getUri(), null);
    }

    @Override
    public void setDataSource(LiveShift source) {
        setSource(source.getUrl(), source.getTimeLineUrl());
    }

    private void setSource(String url, String timeLineUrl) {
        this.url = url;
        this.timeLineUrl = timeLineUrl;
        duration = 0;
        position = 0;
        setState(initalized);
    }

    @Override
    public void prepare() {
        if (url == null || url.isEmpty()) {
            fail(ErrorCode.ERROR_NO_SOURCE, "no source");
            return;
        }
        final String source = url;
        final int gen = ++generation;
        if (loadingListener != null) {
            loadingListener.onLoadingBegin();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] meta = readMetadata(source);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation || state != initalized && state != stopped) {
                            return;
                        }
                        duration = meta[0];
                        position = duration > 0 ? Math.min(startAt, duration) : startAt;
                        startAt = 0;
                        width = (int) meta[1];
                        height = (int) meta[2];
                        rendered = false;
                        if (loadingListener != null) {
                            loadingListener.onLoadingEnd();
                        }
                        setState(prepared);
                        if (preparedListener != null) {
                            preparedListener.onPrepared();
                        }
                        if (sizeListener != null && width > 0 && height > 0) {
                            sizeListener.onVideoSizeChanged(width, height);
                        }
                        if (autoPlay) {
                            start();
                        }
                    }
                });
            }
        }, "StandInPlayer-prepare").start();
    }

    /** Length (ms), width and height from the media's metadata; 0 where it tells none. */
    private long[] readMetadata(String source) {
        long[] meta = new long[3];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http")) {
                HashMap<String, String> headers = new HashMap<>();
                if (config.mUserAgent != null) {
                    headers.put("User-Agent", config.mUserAgent);
                }
                if (config.mReferrer != null) {
                    headers.put("Referer", config.mReferrer);
                }
                retriever.setDataSource(source, headers);
            } else {
                retriever.setDataSource(source);
            }
            int[] keys = {MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT};
            for (int i = 0; i < keys.length; i++) {
                String value = retriever.extractMetadata(keys[i]);
                meta[i] = value == null ? 0 : Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            // Unknown length and size: the clock runs without an end.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return meta;
    }

    @Override
    public void start() {
        if (state == completion) {
            position = 0;
        } else if (state != prepared && state != paused) {
            return;
        }
        clockStart = SystemClock.uptimeMillis();
        setState(started);
        if (!rendered) {
            rendered = true;
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state == started) {
            position = currentPosition();
            main.removeCallbacks(tick);
            setState(paused);
        }
    }

    @Override
    public void stop() {
        if (state != idle && state != stopped) {
            main.removeCallbacks(tick);
            position = 0;
            setState(stopped);
        }
    }

    @Override
    public void reset() {
        main.removeCallbacks(tick);
        generation++;
        url = null;
        duration = 0;
        position = 0;
        setState(idle);
    }

    @Override
    public void release() {
        reset();
        stateListener = null;
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        loadingListener = null;
        renderingStartListener = null;
        seekCompleteListener = null;
        sizeListener = null;
        snapShotListener = null;
        timeShiftListener = null;
        seekLiveListener = null;
    }

    @Override
    public void seekTo(long to) {
        seekTo(to, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long to, SeekMode mode) {
        if (state == idle || state == initalized) {
            // A seek before prepare is where the next prepared source starts.
            startAt = Math.max(0, to);
            return;
        }
        if (state < prepared || state == stopped) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
        clockStart = SystemClock.uptimeMillis();
        main.post(new Runnable() {
            @Override
            public void run() {
                info(InfoCode.CurrentPosition, position);
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public void seekToLiveTime(final long liveTime) {
        seekTo(liveTime * 1000);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (seekLiveListener != null) {
                    seekLiveListener.onSeekLiveCompletion(liveTime);
                }
            }
        });
    }

    private long currentPosition() {
        if (state != started) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
        position = now;
        clockStart = SystemClock.uptimeMillis();
        return now;
    }

    @Override
    public long getCurrentTime() {
        return currentPosition() / 1000;
    }

    @Override
    public long getCurrentLiveTime() {
        return getCurrentTime();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Logger.getInstance(null).log(Logger.LogLevel.AF_LOG_LEVEL_INFO, "state " + newState + " " + traceId);
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(code, value, null));
        }
    }

    private void fail(ErrorCode code, String msg) {
        main.removeCallbacks(tick);
        setState(error);
        if (errorListener != null) {
            errorListener.onError(new ErrorInfo(code, msg, url));
        }
    }

    @Override
    public void snapshot() {
        if (snapShotListener != null && width > 0 && height > 0) {
            snapShotListener.onSnapShot(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), width, height);
        }
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setSpeed(float speed) {
        currentPosition();
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public Object getOption(Option option) {
        return option == Option.RenderFPS ? 0f : null;
    }

    @Override
    public String getPropertyString(PropertyKey key) {
        return "";
    }

    @Override
    public int getVideoRotation() {
        return 0;
    }

    // Nothing is drawn, so the surface, display and drawing settings are taken and not used.
    @Override
    public void redraw() {
    }

    @Override
    public void clearScreen() {
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setDisplayView(AliDisplayView view) {
    }

    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    @Override
    public void setVideoBackgroundColor(int color) {
    }

    @Override
    public void setAlphaRenderMode(AlphaRenderMode mode) {
    }

    @Override
    public void setUserData(String userData) {
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateListener = l;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        loadingListener = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        sizeListener = l;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
        snapShotListener = l;
    }

    @Override
    public void setOnReportEventListener(OnReportEventListener l) {
    }

    @Override
    public void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener l) {
        timeShiftListener = l;
    }

    @Override
    public void setOnSeekLiveCompletionListener(OnSeekLiveCompletionListener l) {
        seekLiveListener = l;
    }
}
