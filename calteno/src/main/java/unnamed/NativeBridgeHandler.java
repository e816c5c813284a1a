/*
 * Connects a Flutter method channel and an event channel to a native bridge obtained from
 * ClientAdapterFactory. Flutter calls "result", "param" and "route" are forwarded to the bridge
 * with their scene. The bridge's eventChannel callbacks are wrapped in a map and pushed through
 * eventSender, whose delegate is the Flutter sink while a listener is attached.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.uc.flutterllvo.adapter.IBridgeEventChannelCallback;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class NativeBridgeHandler implements MethodChannel.MethodCallHandler, IBridgeEventChannelCallback {
    public BufferedEventSink eventSender;
    public EventChannel eventChannel;
    public PluginRegistry.Registrar registrar;
    public BridgeChannelBase bridge;

    public NativeBridgeHandler(PluginRegistry.Registrar registrar) {
        this.eventSender = new BufferedEventSink();
        this.registrar = registrar;
        this.bridge = ClientAdapterFactory.getNativeBridge(registrar.context());
        this.bridge.setEventCallback(this);
        // The field is assigned before setEventChannel runs, so that method detaches the handler
        // from this same channel and then installs a fresh one on it.
        setEventChannel(this.eventChannel = new EventChannel(registrar.messenger(), "flutter.io/llvo_flutter/bridge/events"));
    }

    public void release() {
    }

    public void setEventChannel(EventChannel event) {
        // Detaching the previous channel's handler keeps an old channel from driving eventSender
        // after a swap.
        if (eventChannel != null) {
            eventChannel.setStreamHandler(null);
        }
        eventChannel = event;
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object arguments, EventChannel.EventSink events) {
                    NativeBridgeHandler.this.eventSender.setDelegate(events);
                }

                @Override
                public void onCancel(Object arguments) {
                    NativeBridgeHandler.this.eventSender.setDelegate(null);
                }
            });
        }
    }

    @Override
    public void eventChannel(int scene, String result) {
        Map<String, String> event = new HashMap<>();
        event.put("event", "callback");
        event.put("result", result);
        this.eventSender.success(event);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Every method is refused with "no_activity" while the registrar has no activity, before
        // any argument is read.
        if (this.registrar.activity() == null) {
            result.error("no_activity", "NativeBridgeHandler requires a foreground activity", null);
            return;
        }
        // Each call must carry a numeric "scene" argument, and it is read before the method name
        // is examined.
        int scene = ((Number) call.argument("scene")).intValue();
        String str = call.method;
        switch (str) {
            case "result": {
                String p = (String) call.argument("result");
                this.bridge.result(scene, p);
                result.success(null);
                return;
            }
            case "param":
                result.success(this.bridge.param(scene));
                return;
            case "route": {
                String protocol = (String) call.argument("protocol");
                this.bridge.route(scene, protocol);
                result.success(null);
                return;
            }
            default:
                result.notImplemented();
                return;
        }
    }
}
