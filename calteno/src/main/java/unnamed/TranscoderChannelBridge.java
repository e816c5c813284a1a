/*
 * Exposes a transcoder adapter through the transcoder invoke interface and reports its events to
 * Flutter over an EventChannel. The constructor registers a callback on the adapter that sends
 * progress, completion and errors through the static notify helpers to the send methods. The send
 * methods build a map keyed by "event" and pass it to one BufferedEventSink. That sink's delegate
 * is set when the Dart side starts listening, and cleared on cancel or unbindChannel. Parameter
 * setters, start and stop forward straight to the adapter.
 */
package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.ITranscoderInvokeInterface;
import com.uc.flutterllvo.adapter.TranscoderAdapter;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.HashMap;

public class TranscoderChannelBridge implements ITranscoderInvokeInterface {
    public Context context;
    public EventChannel channel;
    public boolean started;
    public TranscoderAdapter.Callback callback;
    /**
     * One sink per bridge, used for every event. Only its delegate changes as listeners come and
     * go, so the send methods never need to check for an active listener themselves.
     */
    public BufferedEventSink sinkHolder = new BufferedEventSink();
    public TranscoderAdapter transcoder;

    public TranscoderChannelBridge(Context context, TranscoderAdapter adapter) {
        // Registered in the constructor, so events the adapter raises before any channel is bound
        // still reach sinkHolder. What happens to them without a delegate depends on
        // BufferedEventSink.
        this.callback = new TranscoderAdapter.Callback() {
            @Override
            public void onCompleted(boolean success) {
                // The success value is not used; a finished run always produces the same
                // onComplete event.
                notifyComplete(TranscoderChannelBridge.this);
            }

            @Override
            public void onError(int errorCode) {
                notifyError(TranscoderChannelBridge.this, errorCode);
            }

            @Override
            public void onProgress(int progress) {
                notifyProgress(TranscoderChannelBridge.this, progress);
            }
        };
        this.context = context;
        this.transcoder = adapter;
        adapter.setCallback(this.callback);
    }

    public static BufferedEventSink sinkOf(TranscoderChannelBridge bridge) {
        return bridge.sinkHolder;
    }

    /**
     * Detaches the stream handler from the current channel before clearing the delegate. That way
     * a late onListen from the old channel cannot bind a new sink again.
     */
    public void unbindChannel() {
        setEventChannel(null);
        sinkHolder.setDelegate(null);
    }

    public final void sendComplete() {
        HashMap hashMap = new HashMap();
        hashMap.put("event", "onComplete");
        this.sinkHolder.success(hashMap);
    }

    /**
     * Example: error code 5 is sent as the map {"event": "onError", "errorCode": 5}.
     */
    public final void sendError(int errorCode) {
        HashMap hashMap = new HashMap();
        hashMap.put("event", "onError");
        hashMap.put("errorCode", Integer.valueOf(errorCode));
        this.sinkHolder.success(hashMap);
    }

    /**
     * Example: progress 40 is sent as {"event": "onProgress", "progress": 40}; the value is passed
     * on unchanged, with no range check here.
     */
    public final void sendProgress(int progress) {
        HashMap hashMap = new HashMap();
        hashMap.put("event", "onProgress");
        hashMap.put("progress", Integer.valueOf(progress));
        this.sinkHolder.success(hashMap);
    }

    public void setEventChannel(EventChannel eventChannel) {
        EventChannel previous = this.channel;
        // Clearing the old channel's handler stops it from swapping this bridge's sink when that
        // channel later gets listen or cancel calls.
        if (previous != null) {
            previous.setStreamHandler(null);
        }
        this.channel = eventChannel;
        if (eventChannel != null) {
            // A new handler per channel. Each handler only sets or clears the delegate of the
            // shared sinkHolder, so one bridge reports to one listener at a time.
            this.channel.setStreamHandler(new EventChannel.StreamHandler() {
                public void onCancel(Object obj) {
                    TranscoderChannelBridge.sinkOf(TranscoderChannelBridge.this).setDelegate(null);
                }

                public void onListen(Object obj, EventChannel.EventSink eventSink) {
                    TranscoderChannelBridge.sinkOf(TranscoderChannelBridge.this).setDelegate(eventSink);
                }
            });
        }
    }

    public void init() {
        this.transcoder.init();
    }

    public void setAudioVolume(float volume) {
        this.transcoder.setAudioVolume(volume);
    }

    public void setCompositionProtocol(String protocol) {
        this.transcoder.setCompositionProtocol(protocol);
    }

    public void setEndTime(long endTime) {
        this.transcoder.setEndTime(endTime);
    }

    public void setImageAlbumEffect(String effect, ArrayList list) {
        this.transcoder.setImageAlbumEffect(effect, list);
    }

    public void setInputPath(String path) {
        this.transcoder.setInputPath(path);
    }

    public void setMusicPath(String path) {
        this.transcoder.setMusicPath(path);
    }

    public void setMusicVolume(float volume) {
        this.transcoder.setMusicVolume(volume);
    }

    public void setOutputPath(String path) {
        this.transcoder.setOutputPath(path);
    }

    public void setStartTime(long startTime) {
        this.transcoder.setStartTime(startTime);
    }

    public void setTextProtocol(String protocol) {
        this.transcoder.setTextProtocol(protocol);
    }

    // Initializes the transcoder lazily on the first start.
    public void start() {
        if (!this.started) {
            init();
            this.started = true;
        }
        // stop does not reset started, so starting again after a stop skips init and calls start
        // on the already-initialized adapter.
        this.transcoder.start();
    }

    public void stop() {
        this.transcoder.stop();
    }

    /**
     * Used by the anonymous adapter callback in the constructor; each notify helper just calls the
     * matching send method on the given bridge.
     */
    public static void notifyProgress(TranscoderChannelBridge bridge, int progress) {
        bridge.sendProgress(progress);
    }

    public static void notifyComplete(TranscoderChannelBridge bridge) {
        bridge.sendComplete();
    }

    public static void notifyError(TranscoderChannelBridge bridge, int errorCode) {
        bridge.sendError(errorCode);
    }
}
