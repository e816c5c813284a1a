/*
 * Serves a Flutter method channel that creates and drives transcoder bridges, each kept in a map
 * under a numeric id. A "create" call builds a bridge and its own event channel and returns the
 * id. Every other call must pass that id as "instanceId" and is routed to the matching bridge,
 * which takes paths, protocols, a range, effects and volumes, then start and stop. "dispose"
 * removes one bridge, and onDetach stops and releases all of them.
 */
package unnamed;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 转码 插件
 */
public class TranscoderPlugin implements MethodChannel.MethodCallHandler
{
    public PluginRegistry.Registrar registrar;
    /**
     * Keyed by the id handed back to Dart; entries leave only through dispose or onDetach.
     */
    public final LongSparseArray<TranscoderChannelBridge> transcoders;

    public TranscoderPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
        transcoders = new LongSparseArray<>();
    }

    /**
     * 创建桥
     */
    public final long createTranscoder() {
        TranscoderChannelBridge transcoder = new TranscoderChannelBridge(registrar.context(), ClientAdapterFactory.getTranscoder(registrar.context()));
        // The id is the bridge's hashCode. The same number is appended to the event channel name,
        // so the Dart side can open the per-instance event stream from the id it gets back.
        long nativeTranscoderId = transcoder.hashCode();
        EventChannel eventChannel = new EventChannel(registrar.messenger(), "flutter.io/llvo_flutter/transcoder/events" + nativeTranscoderId);
        transcoder.setEventChannel(eventChannel);
        transcoders.put(nativeTranscoderId, transcoder);
        return nativeTranscoderId;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("create".equals(call.method)) {
            long nativeTranscoderId = createTranscoder();
            Map<String, Long> reply = new HashMap<>();
            reply.put("instanceId", nativeTranscoderId);
            result.success(reply);
        } else {
            // The cast expects a numeric instanceId. An id that was never created, or was already
            // disposed, gets error code "-1".
            long nativeTranscoderId = ((Number) call.argument("instanceId")).longValue();
            TranscoderChannelBridge transcoder = transcoders.get(nativeTranscoderId);
            if (transcoder == null) {
                result.error("-1", "can not found transcoder", null);
                return;
            }
            switch (call.method) {
                case "setInputPath":
                    transcoder.setInputPath((String) call.argument("path"));
                    result.success(null);
                    break;
                case "setOutputPath":
                    transcoder.setOutputPath((String) call.argument("path"));
                    result.success(null);
                    break;
                case "setTextProtocol":
                    transcoder.setTextProtocol((String) call.argument("protocol"));
                    result.success(null);
                    break;
                case "setCompositionProtocol":
                    transcoder.setCompositionProtocol((String) call.argument("protocol"));
                    result.success(null);
                    break;
                case "setRange":
                    long start = ((Number) call.argument("start")).longValue();
                    long end = ((Number) call.argument("end")).longValue();
                    // Both bounds are multiplied by 1000 before use. A bound of zero or less
                    // leaves that side unset, and end is applied only when it is after start. For
                    // example, start 1500 and end 3000 give 1500000 and 3000000, while start 2000
                    // and end 1000 set only the start.
                    if (start > 0) {
                        transcoder.setStartTime(start * 1000);
                    }
                    if (end > 0 && end > start) {
                        transcoder.setEndTime(end * 1000);
                    }
                    result.success(null);
                    break;
                case "setImageAlbumEffect":
                    transcoder.setImageAlbumEffect((String) call.argument("assetsDir"), (ArrayList<String>) call.argument("imageList"));
                    result.success(null);
                    break;
                case "setMusicPath":
                    transcoder.setMusicPath((String) call.argument("path"));
                    result.success(null);
                    break;
                case "setAudioVolume":
                    transcoder.setAudioVolume(((Number) call.argument("volume")).floatValue());
                    result.success(null);
                    break;
                case "setMusicVolume":
                    transcoder.setMusicVolume(((Number) call.argument("volume")).floatValue());
                    result.success(null);
                    break;
                case "start":
                    transcoder.start();
                    result.success(null);
                    break;
                case "stop":
                    transcoder.stop();
                    result.success(null);
                    break;
                case "dispose":
                    // The bridge is unbound before removal. After this the id resolves to nothing,
                    // and further calls with it get the "-1" error.
                    transcoder.unbindChannel();
                    transcoders.remove(nativeTranscoderId);
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        }
    }

    public void onDetach() {
        // Every bridge still in the map is stopped and unbound before the map is emptied.
        for (int i = 0; i < transcoders.size(); i++) {
            TranscoderChannelBridge transcoder = transcoders.valueAt(i);
            transcoder.stop();
            transcoder.unbindChannel();
        }
        transcoders.clear();
    }

}
