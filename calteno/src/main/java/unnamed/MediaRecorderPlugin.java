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
 * The media recorder channel: a page creates a recorder, hands it its settings, starts and stops
 * it, and hears its progress, errors and output on the recorder's event channel.
 */
public class MediaRecorderPlugin implements MethodChannel.MethodCallHandler {
    public PluginRegistry.Registrar registrar;
    public final LongSparseArray<RecorderEventPlugin> recorders = new LongSparseArray<>();

    public MediaRecorderPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
    }

    public final long createRecorder() {
        RecorderEventPlugin recorder = new RecorderEventPlugin(registrar.context(), ClientAdapterFactory.getMediaRecorderAdapter(registrar.context()));
        long id = recorder.hashCode();
        recorder.setEventChannel(new EventChannel(registrar.messenger(), "flutter.io/llvo_flutter/mediarecorder/events" + id));
        recorders.put(id, recorder);
        return id;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("create".equals(call.method)) {
            Map<String, Long> reply = new HashMap<>();
            reply.put("instanceId", createRecorder());
            result.success(reply);
            return;
        }
        long id = ((Number) call.argument("instanceId")).longValue();
        RecorderEventPlugin recorder = recorders.get(id);
        if (recorder == null) {
            result.error("-1", "can not found mediarecorder", null);
            return;
        }
        switch (call.method) {
            case "setParamsMap":
                recorder.setParamsMap((HashMap<String, Object>) call.argument("params"));
                result.success(null);
                break;
            case "start":
                recorder.start();
                result.success(null);
                break;
            case "stop":
                recorder.stop();
                result.success(null);
                break;
            case "dispose":
                recorder.clearEventChannel();
                recorders.remove(id);
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
