package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.IResourceManagerInterface;
import com.uc.flutterllvo.adapter.ResourceManagerAdapter;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * One resource loader of the resource manager channel: passes the adapter's completion to Flutter
 * as one event map, {"event": "onComplete", "success": <boolean>, "resType": <the loaded resources>}.
 */
public class ResourceManager implements IResourceManagerInterface {
    public Context context;
    public EventChannel eventChannel;
    public BufferedEventSink eventSink = new BufferedEventSink();
    public ResourceManagerAdapter adapter;

    public ResourceManager(Context context, ResourceManagerAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        adapter.setCallback(new ResourceManagerAdapter.Callback() {
            @Override
            public void onCompleted(boolean success, String resType) {
                Map<String, Object> event = new HashMap<>();
                event.put("event", "onComplete");
                event.put("success", success);
                event.put("resType", resType);
                eventSink.success(event);
            }
        });
    }

    public void setEventChannel(EventChannel eventChannel) {
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(null);
        }
        this.eventChannel = eventChannel;
        if (eventChannel != null) {
            eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object arguments, EventChannel.EventSink events) {
                    eventSink.setDelegate(events);
                }

                @Override
                public void onCancel(Object arguments) {
                    eventSink.setDelegate(null);
                }
            });
        }
    }

    @Override
    public void loadFilterResource() {
        adapter.loadFilterResource();
    }

    @Override
    public void dispose() {
        adapter.dispose();
        setEventChannel(null);
        eventSink.setDelegate(null);
    }
}
