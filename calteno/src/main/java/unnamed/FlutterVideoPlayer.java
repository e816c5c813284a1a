/*
 * Lets a Flutter side drive a VideoViewAdapter and receive its playback events. Control and query
 * methods forward straight to the adapter. Adapter notifications, and the start, pause and stop
 * calls made here, become maps keyed by "event" that are pushed into one BufferedEventSink.
 * setEventChannel ties that sink's delegate to whichever Flutter listener is attached.
 * attachSurface builds a Surface from a Flutter texture once, and stop releases both the Surface
 * and the texture entry.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.uc.flutterllvo.adapter.IVideoViewInvokeInterface;
import com.uc.flutterllvo.adapter.VideoViewAdapter;

import io.flutter.plugin.common.EventChannel;
import io.flutter.view.TextureRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     description : Flutter 播放器定义
 * </pre>
 */
public class FlutterVideoPlayer implements IVideoViewInvokeInterface {
    /**
     * Every event goes through this sink. Its delegate is the Flutter listener's sink while one is
     * attached and null otherwise.
     */
    public BufferedEventSink eventSink = new BufferedEventSink();
    public EventChannel eventChannel;

    public VideoViewAdapter adapter;
    public Surface surface;
    public TextureRegistry.SurfaceTextureEntry surfaceEntry;

    public FlutterVideoPlayer(Context context, VideoViewAdapter adapter) {
        this.adapter = adapter;
        // Instance field initializers run before the constructor body, so callback is already set
        // here even though it is declared further down.
        adapter.setCallback(callback);
    }

    /**
     * Each adapter notification maps to exactly one send method, so all adapter events reach
     * Flutter through eventSink.
     */
    public VideoViewAdapter.Callback callback = new VideoViewAdapter.Callback() {

        @Override
        public void onPrepared() {
            sendPrepare();
        }

        @Override
        public void onError(int what, int extra) {
            sendError(what, extra);
        }

        @Override
        public void onLoop() {
            sendLoop();
        }

        @Override
        public void onCompletion() {
            sendComplete();
        }

        @Override
        public void onProgress(long position) {
            sendPosition(position);
        }
    };

    public void setEventChannel(EventChannel eventChannel) {
        // The handler is removed from the old channel first, so a replaced channel can no longer
        // set or clear the shared sink's delegate.
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(null);
        }

        this.eventChannel = eventChannel;

        if (eventChannel != null) {
            eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object arguments, EventChannel.EventSink sink) {
                    // From now on, events reach this listener. onCancel sets the delegate back to
                    // null.
                    eventSink.setDelegate(sink);
                }

                @Override
                public void onCancel(Object arguments) {
                    eventSink.setDelegate(null);
                }
            });
        }
    }

    public void detachChannel() {
        setEventChannel(null);
        // Cleared here as well, because setEventChannel(null) only removes the stream handler and
        // does not touch the sink.
        eventSink.setDelegate(null);
    }

    public void attachSurface(TextureRegistry.SurfaceTextureEntry surfaceEntry, int width, int height) {
        // Only the first attach takes effect. Later calls return while either field is set, and
        // stop releases the objects but leaves both fields set.
        if (this.surfaceEntry != null || surface != null) {
            return;
        }
        this.surfaceEntry = surfaceEntry;

        SurfaceTexture surfaceTexture = surfaceEntry.surfaceTexture();
        // The buffer size must be set before the Surface wraps the texture; for example, 1280 by
        // 720 makes the decoder output a 1280x720 buffer.
        surfaceTexture.setDefaultBufferSize(width, height);

        surface = new Surface(surfaceTexture);

        // 设置给 VideoViewAdapter
        adapter.setSurface(surface);
    }

    public final void sendPrepare() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onPrepare");
        // The duration is read from the adapter at the moment of the prepare notification, so it
        // reflects the prepared media.
        event.put("duration", adapter.getDuration());
        eventSink.success(event);
    }

    public final void sendError(int what, int extra) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onError");
        event.put("what", what);
        // The adapter's what and extra codes are passed to Flutter unchanged.
        event.put("extra", extra);
        eventSink.success(event);
    }

    public final void sendLoop() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onLoop");
        eventSink.success(event);
    }

    public final void sendComplete() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onComplete");
        eventSink.success(event);
    }

    public final void sendPosition(long position) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onPositionChanged");
        event.put("position", position);
        eventSink.success(event);
    }

    /**
     * The start, pause and stop events are sent only by this class's start, pause and stop
     * methods, after the adapter call returns. The adapter callback never produces them.
     */
    public final void sendStart() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onStart");
        eventSink.success(event);
    }

    public final void sendPause() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onPause");
        eventSink.success(event);
    }

    public final void sendStop() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "onStop");
        eventSink.success(event);
    }

    @Override
    public void pause() {
        adapter.pause();

        sendPause();
    }

    @Override
    public long getCurrentPosition() {
        return adapter.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return adapter.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return adapter.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return adapter.getVideoHeight();
    }

    @Override
    public int getVideoDisplayWidth() {
        return adapter.getVideoDisplayWidth();
    }

    @Override
    public int getVideoDisplayHeight() {
        return adapter.getVideoDisplayHeight();
    }

    @Override
    public void seekTo(long position, boolean accurate) {
        adapter.seekTo(position, accurate);
    }

    @Override
    public void setSurface(Surface surface) {
        // This goes straight to the adapter without updating the surface field, so the
        // attachSurface guard and the release in stop do not see this Surface.
        adapter.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        adapter.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        adapter.start();

        sendStart();
    }

    @Override
    public void stop() {
        // The adapter stops before the Surface and texture entry it renders into are released. The
        // stop event is sent last.
        adapter.stop();

        if (surface != null) {
            surface.release();
        }
        if (surfaceEntry != null) {
            surfaceEntry.release();
        }

        sendStop();
    }


    //----------------------------------------------------
    // -------- PlayerAdapter 定义
    //----------------------------------------------------

    @Override
    public void setVideoPath(String path) throws IOException {
        // The remaining methods forward each call to the adapter unchanged and emit no events. An
        // IOException from the adapter propagates to the caller.
        adapter.setVideoPath(path);
    }

    @Override
    public String applyProtocol(String videoUrl) {
        return adapter.applyProtocol(videoUrl);
    }

    @Override
    public void addFilter(String filterString) {
        adapter.addFilter(filterString);
    }

    @Override
    public String modifyPlayerComposition(String c) {
        return adapter.modifyPlayerComposition(c);
    }


    @Override
    public void removeAllFilter() {
        adapter.removeAllFilter();
    }

    @Override
    public void setRange(long startTime, long durationTime) {
        adapter.setRange(startTime, durationTime);
    }

    @Override
    public void addAudioTrack(String path, long loopCount) throws IOException {
        adapter.addAudioTrack(path, loopCount);
    }

    @Override
    public void removeAudioTrack() {
        adapter.removeAudioTrack();
    }

    @Override
    public void setExternalAudioTrackVolume(float volume) {
        adapter.setExternalAudioTrackVolume(volume);
    }

    @Override
    public void setAudioTrackVolume(float volume) {
        adapter.setAudioTrackVolume(volume);
    }

    @Override
    public void setOption(String option, String value) {
        adapter.setOption(option, value);
    }

    @Override
    public void setLooping(boolean isLooping) {
        adapter.setLooping(isLooping);
    }

    @Override
    public void setImageAlbumEffect(String scaleType, ArrayList arr) {
        adapter.setImageAlbumEffect(scaleType, arr);
    }

}
