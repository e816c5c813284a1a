/*
 * Connects a ComponentAdapter to a Flutter EventChannel. The adapter's completion callback becomes
 * an event map holding "event" = "onComplete" and a "success" flag, and that map is sent through a
 * BufferedEventSink. The sink's delegate is the EventSink that Flutter hands over in onListen; it
 * is cleared on onCancel and again on detach. setEventChannel removes the stream handler from any
 * previous channel before it installs one on the new channel, so only one channel feeds the holder
 * at a time.
 */
package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.ComponentAdapter;
import com.uc.flutterllvo.adapter.IComponentInvokeInterface;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

public class EventChannelBridge implements IComponentInvokeInterface {

    public Context context;
    public EventChannel eventChannel;
    public BufferedEventSink eventSinkHolder = new BufferedEventSink();
    public ComponentAdapter adapter;
    public ComponentAdapter.Callback callback = new ComponentAdapter.Callback() {
        @Override
        public void onCompleted(boolean success) {
            sendComplete(success);
        }
    };

    public EventChannelBridge(Context context, ComponentAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        // The callback is registered during construction, so completions can arrive before any
        // channel is attached; they still go to eventSinkHolder.
        adapter.setCallback(callback);
    }

    @Override
    public boolean loadComponent() {
        return adapter.loadComponent();
    }

    public void detach() {
        // Clears the stream handler and drops the channel. The holder is left without a sink.
        setEventChannel(null);
        eventSinkHolder.setDelegate(null);
    }

    public final void sendComplete(boolean success) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", "onComplete");
        map.put("success", success);
        eventSinkHolder.success(map);
    }

    public void setEventChannel(EventChannel eventChannel) {
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(null);
        }
        this.eventChannel = eventChannel;
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object arguments, EventChannel.EventSink events) {
                    eventSinkHolder.setDelegate(events);
                }

                @Override
                public void onCancel(Object arguments) {
                    eventSinkHolder.setDelegate(null);
                }
            });
        }
    }
}
