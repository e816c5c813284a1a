/*
 * Handles Flutter method-channel calls that create, drive and dispose image-compression sessions.
 * create builds a compressor from the registrar's context and an adapter, attaches an event
 * channel named with the session id, and stores the session. Later calls carry that id as
 * instanceId and are routed to the stored session. compress, clear and dispose reply with success
 * straight away, while syncCompress passes the result object to the session to answer. dispose
 * also removes the session from the map.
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

public class ImageCompressPlugin implements MethodChannel.MethodCallHandler {
    public PluginRegistry.Registrar register;
    public final LongSparseArray<FlutterImageCompressor> sessions;

    public ImageCompressPlugin(PluginRegistry.Registrar register) {
        this.register = register;
        sessions = new LongSparseArray<FlutterImageCompressor>();
    }

    public final long createSession() {
        FlutterImageCompressor session = new FlutterImageCompressor(register.context(), ClientAdapterFactory.getImageCompressorAdapter());
        // The id is the session's hashCode; if two sessions had equal hash codes, the later put
        // would replace the earlier entry.
        long viewId = session.hashCode();
        // The Dart side must listen on this base name with the id appended to receive this
        // session's events.
        EventChannel eventChannel = new EventChannel(register.messenger(), "flutter.io/llvo_flutter/imagecompressor/events" + viewId);
        session.setEventChannel(eventChannel);
        sessions.put(viewId, session);

        return viewId;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {
        String method = call.method;
        if ("create".equals(method)) {
            final long sessionId = createSession();
            Map<String, Long> reply = new HashMap<>();
            reply.put("instanceId", sessionId);
            result.success(reply);
        } else if ("compress".equals(method)) {
            // The codec may deliver instanceId as an Integer or a Long, so it is read through
            // Number.
            long viewId = ((Number) call.argument("instanceId")).longValue();
            FlutterImageCompressor session = sessions.get(viewId);
            session.compress(register.context(), (ArrayList<String>) call.argument("pathList"), (int) call.argument("scene"));
            result.success(null);
        } else if ("syncCompress".equals(method)) {
            long viewId = ((Number) call.argument("instanceId")).longValue();
            FlutterImageCompressor session = sessions.get(viewId);
            // There is no success call here, because the session receives result and replies
            // itself.
            session.startCompress(register.context(), (ArrayList<String>) call.argument("pathList"), (int) call.argument("scene"), result);
        } else if ("clear".equals(method)) {
            long viewId = ((Number) call.argument("instanceId")).longValue();
            FlutterImageCompressor session = sessions.get(viewId);
            session.clear(register.context());
            result.success(null);
        } else if ("dispose".equals(method)) {
            long viewId = ((Number) call.argument("instanceId")).longValue();
            FlutterImageCompressor session = sessions.get(viewId);
            session.dispose();
            sessions.remove(viewId);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
