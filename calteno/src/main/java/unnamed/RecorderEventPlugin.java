/*
 * Bridges a MediaRecorderAdapter to a Flutter event channel. The constructor registers a callback
 * on the adapter. Its completion, error and progress events go through the static dispatch methods
 * to the send methods, which build a map tagged with an "event" name and pass it to the
 * BufferedEventSink. setEventChannel installs a stream handler that attaches the Flutter sink as
 * the buffer's delegate on listen and detaches it on cancel. Recorder commands from the interface
 * go straight to the adapter, with init run once before the first start.
 */
package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.IMediaRecorderInvokeInterface;
import com.uc.flutterllvo.adapter.MediaRecorderAdapter;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

public class RecorderEventPlugin implements IMediaRecorderInvokeInterface {
    public EventChannel eventChannel;

    public BufferedEventSink eventSink = new BufferedEventSink();

    public Context context;

    public MediaRecorderAdapter adapter;

    public MediaRecorderAdapter.Callback callback;

    public boolean started;

    /**
     * adapter must be non-null, because the callback is registered here and may fire as soon as
     * the adapter invokes it. onCompleted forwards only the path; its success flag is not sent.
     */
    public RecorderEventPlugin(final Context context, final MediaRecorderAdapter adapter) {
        callback = new MediaRecorderAdapter.Callback() {
            @Override
            public void onCompleted(boolean success, String path) {
                dispatchCompleted(RecorderEventPlugin.this, path);
            }

            @Override
            public void onError(int errorCode) {
                dispatchError(RecorderEventPlugin.this, errorCode);
            }

            @Override
            public void onProcessState(int duration, int amplitude) {
                dispatchProcessState(RecorderEventPlugin.this, duration, amplitude);
            }
        };

        this.context = context;
        this.adapter = adapter;
        this.adapter.setCallback(callback);
    }

    public static BufferedEventSink getEventSink(RecorderEventPlugin plugin) {
        return plugin.eventSink;
    }


    /**
     * Clears the stream handler on any previous channel before replacing it, so at most one
     * channel feeds this plugin's sink. Passing null only detaches.
     */
    public void setEventChannel(EventChannel eventChannel) {
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(null);
        }
        this.eventChannel = eventChannel;
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object args, EventChannel.EventSink events) {
                    getEventSink(RecorderEventPlugin.this).setDelegate(events);
                }

                @Override
                public void onCancel(Object args) {
                    getEventSink(RecorderEventPlugin.this).setDelegate(null);
                }
            });
        }
    }

    /**
     * Also clears the sink's delegate directly, rather than relying on the channel's onCancel to
     * do it.
     */
    public void clearEventChannel() {
        setEventChannel(null);
        eventSink.setDelegate(null);
    }

    public final void sendCompleted(String path) {
        Map<String, Object> data = new HashMap<>();
        data.put("event", "onComplete");
        data.put("outputPath", path);
        eventSink.success(data);
    }

    /**
     * Example: errorCode 3 is sent as a map with event=onError and errorCode=3, with the int boxed
     * into the map.
     */
    public final void sendError(int errorCode) {
        Map<String, Object> data = new HashMap<>();
        data.put("event", "onError");
        data.put("errorCode", errorCode);
        eventSink.success(data);
    }

    /**
     * The adapter's duration and amplitude arrive here and are sent under the keys progress and
     * strength.
     */
    public final void sendProcessState(int progress, int strength) {
        Map<String, Object> data = new HashMap<>();
        data.put("event", "onProcessState");
        data.put("progress", progress);
        data.put("strength", strength);
        eventSink.success(data);
    }

    public static void dispatchProcessState(RecorderEventPlugin plugin, int progress, int strength) {
        plugin.sendProcessState(progress, strength);
    }

    public static void dispatchError(RecorderEventPlugin plugin, int errorCode) {
        plugin.sendError(errorCode);
    }

    public static void dispatchCompleted(RecorderEventPlugin plugin, String path) {
        plugin.sendCompleted(path);
    }

    @Override
    public void setParamsMap(HashMap<String, Object> params) {
        adapter.setParamsMap(params);
    }

    @Override
    public void init() {
        adapter.init();
    }

    /**
     * started is set only after the first init, so repeated start calls run init at most once.
     * stop does not reset the flag, so a later start skips init.
     */
    @Override
    public void start() {
        if (!started) {
            init();
            started = true;
        }
        adapter.start();
    }

    @Override
    public void stop() {
        adapter.stop();
    }

}
