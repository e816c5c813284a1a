package unnamed;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * The component channel: a page creates a component loader, asks it to load the media engine and
 * hears on the loader's event channel when loading completes.
 */
public class ComponentHandler implements MethodChannel.MethodCallHandler {
    public PluginRegistry.Registrar registrar;
    public final LongSparseArray<EventChannelBridge> components = new LongSparseArray<>();

    public ComponentHandler(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
    }

    public final long createComponent() {
        EventChannelBridge component = new EventChannelBridge(registrar.context(), ClientAdapterFactory.getComponentAdapter());
        long id = component.hashCode();
        component.setEventChannel(new EventChannel(registrar.messenger(), "flutter.io/llvo_flutter/component/events" + id));
        components.put(id, component);
        return id;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("create".equals(call.method)) {
            Map<String, Long> reply = new HashMap<>();
            reply.put("instanceId", createComponent());
            result.success(reply);
            return;
        }
        long id = ((Number) call.argument("instanceId")).longValue();
        EventChannelBridge component = components.get(id);
        if (component == null) {
            result.error("-1", "can not found component", null);
            return;
        }
        if ("loadComponent".equals(call.method)) {
            result.success(component.loadComponent());
        } else if ("dispose".equals(call.method)) {
            component.detach();
            components.remove(id);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    public void release() {
        for (int i = 0; i < components.size(); i++) {
            components.valueAt(i).detach();
        }
        components.clear();
    }
}
