/*
 * Answers Flutter method-channel calls about video snapshots. Calls carrying a texture id go to a
 * per-texture SnapshotWrapper kept in a LongSparseArray, while the other calls go straight to one
 * shared snapshot generator. A texture must be made by "create" before "repaint" or "dispose" can
 * find it. Widths and heights arrive in dp and are turned into pixels before use, and all wrappers
 * share one lazily made AlbumGLManager.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.uc.flutterllvo.adapter.SnapshotAdapter;
import com.uc.flutterllvo.gl.AlbumGLManager;
import com.uc.flutterllvo.snapshot.SnapshotWrapper;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoSnapshotPlugin implements MethodChannel.MethodCallHandler {
    /**
     * Keyed by texture id; entries are added in createTexture and removed on "dispose".
     */
    public final LongSparseArray<SnapshotWrapper> snapshots;
    /**
     * Obtained from ClientAdapterFactory at construction; serves the calls without a texture id
     * and makes the SnapshotAdapter for each new texture.
     */
    public AbstractSnapshotGenerator snapshotManager;

    public PluginRegistry.Registrar registrar;
    public AlbumGLManager glManager;

    public VideoSnapshotPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
        this.snapshots = new LongSparseArray<>();
        snapshotManager = ClientAdapterFactory.getSnapshotGenerator();
    }

    public final long createTexture(TextureRegistry textureRegistry) {
        TextureRegistry.SurfaceTextureEntry textureEntry = textureRegistry.createSurfaceTexture();
        // The channel name ends with the texture id, so each texture gets its own event stream.
        EventChannel eventChannel = new EventChannel(registrar.messenger(), "flutter.io/llvo_flutter/snapshotEvents" + textureEntry.id());
        SnapshotAdapter snapshot = snapshotManager.newSnapshot(registrar.context());
        SnapshotWrapper snapshotWrapper = new SnapshotWrapper(registrar.context(), snapshot, textureEntry, registrar, getGLManager());
        snapshotWrapper.setEventChannel(eventChannel);
        // Stored under the same id that is returned, which onMethodCall then uses to look the
        // wrapper up.
        this.snapshots.put(textureEntry.id(), snapshotWrapper);
        return textureEntry.id();
    }

    public final AlbumGLManager getGLManager() {
        if (glManager == null) {
            // Made on first use and kept, so every wrapper receives this same instance.
            glManager = new AlbumGLManager();
        }
        return glManager;
    }


    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Context context = registrar.context();
        // With no context the call returns without replying through result.
        if (context == null) {
            return;
        }
        if ("create".equals(call.method)) {
            String url = call.argument("uri").toString();
            int targetWidth = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetWidth")).intValue());
            int targetHeight = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetHeight")).intValue());
            long time = ((Number) call.argument("timestamp")).intValue();

            // The texture and its wrapper must exist first; the returned id is then used to fetch
            // the wrapper and start loading.
            long textureId = createTexture(registrar.textures());
            snapshots.get(textureId).loadSnapshot(url, targetWidth, targetHeight, time);
            Map<String, Object> reply = new HashMap<>();
            reply.put("textureId", textureId);
            result.success(reply);
        } else if ("start".equals(call.method)) {
            String url = call.argument("uri").toString();
            int targetWidth = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetWidth")).intValue());
            int targetHeight = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetHeight")).intValue());
            snapshotManager.start(url, targetWidth, targetHeight);
            result.success(null);
        } else if ("clearDataSource".equals(call.method)) {
            String url = call.argument("uri").toString();
            int targetWidth = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetWidth")).intValue());
            int targetHeight = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetHeight")).intValue());
            snapshotManager.clearCache(url, targetWidth, targetHeight);
            result.success(null);
        } else if ("clearCache".equals(call.method)) {
            snapshotManager.clearCache();
            result.success(null);
        } else if ("getVideoDuration".equals(call.method)) {
            String url = call.argument("uri").toString();
            int targetWidth = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetWidth")).intValue());
            int targetHeight = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetHeight")).intValue());
            // The generator's duration is cast to int before it is sent back.
            result.success((int) snapshotManager.getVideoDuration(url, targetWidth, targetHeight));
        } else if ("generatePicture".equals(call.method)) {
            String url = call.argument("uri").toString();
            int targetWidth = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetWidth")).intValue());
            int targetHeight = DisplayUtils2.dpToPx(context, ((Number) call.argument("targetHeight")).intValue());
            long timestamp = ((Number) call.argument("timestamp")).longValue();
            Log.e("TESTTIME"," generatePicture TIME = "+timestamp);
            // The result object is handed to the generator, so the reply comes from there rather
            // than from this method.
            snapshotManager.generatePicture(url, targetWidth, targetHeight, timestamp, result);

        } else if ("batchRequestSnapshot".equals(call.method)) {
            // Tolerances are multiplied by 1000, e.g. 5 becomes 5000; request times below get the
            // same scaling so all reach the generator in one unit.
            int toleranceBefore = ((Number) call.argument("toleranceBefore")).intValue() * 1000;
            int toleranceAfter = ((Number) call.argument("toleranceAfter")).intValue() * 1000;
            ArrayList<HashMap> reqKeys = call.argument("reqKeyList");
            // Each request map is changed in place; a null or empty list is passed on to the
            // generator as it is.
            if (reqKeys != null&&reqKeys.size()>0) {
                for (int i = 0; i < reqKeys.size(); i++) {
                    HashMap reqKeyMap = reqKeys.get(i);
                    reqKeyMap.put("width", (int) DisplayUtils2.dpToPx(context, ((Number) reqKeyMap.get("width")).intValue()));
                    reqKeyMap.put("height", (int) DisplayUtils2.dpToPx(context, ((Number) reqKeyMap.get("height")).intValue()));
                    reqKeyMap.put("time", ((Number) reqKeyMap.get("time")).longValue() * 1000);
                }
            }
            snapshotManager.batchRequestSnapshot(reqKeys, toleranceBefore, toleranceAfter);
            result.success(null);
        } else {
            // Every remaining method needs a textureId; an id with no wrapper is answered with
            // error code "-1".
            long textureId = ((Number) call.argument("textureId")).longValue();
            SnapshotWrapper snapshot = snapshots.get(textureId);
            if (snapshot == null) {
                result.error("-1", "can not found snapshot", null);
                return;
            }
            switch (call.method) {
                case "dispose":
                    snapshot.dispose();
                    // Removing the entry makes later calls with this id get the "-1" error.
                    snapshots.remove(textureId);
                    result.success(null);
                    break;
                case "repaint":
                    HashMap<String, Object> dataSource = call.argument("dataSource");
                    // The cast unboxes the map value, so "timestamp" must hold an Integer here.
                    int timestamp = (int) dataSource.get("timestamp");
                    snapshot.repaint(timestamp);
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
            }
        }
    }

    public void release() {
    }
}
