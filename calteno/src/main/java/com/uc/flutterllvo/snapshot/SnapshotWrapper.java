/*
 * Connects one Flutter texture entry to a snapshot adapter. loadSnapshot and repaint ask the
 * adapter for a bitmap. The adapter callback hands it to AlbumGLManager under a key made of the
 * data source and entry id, and once the GL work reports back, an event is sent on the main thread
 * through a buffered sink. The timestamp field ties each callback to the latest request, and the
 * synchronous flag picks which event is sent. dispose releases the adapter, the channel and the GL
 * resources under the same key.
 */
package com.uc.flutterllvo.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.uc.flutterllvo.adapter.ISnapshotInvokeInterface;
import com.uc.flutterllvo.adapter.SnapshotAdapter;
import com.uc.flutterllvo.gl.AlbumGLManager;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.Map;

import unnamed.BufferedEventSink;

public class SnapshotWrapper implements ISnapshotInvokeInterface {
    private Context context;
    private SnapshotAdapter adapter;
    private AlbumGLManager glManager;
    private PluginRegistry.Registrar registrar;

    private EventChannel eventChannel;
    private TextureRegistry.SurfaceTextureEntry textureEntry;
    private BufferedEventSink eventSink = new BufferedEventSink();

    private String dataSource;
    private int width;
    private int height;
    private long timestamp;
    private boolean synchronous;

    private Handler mainHandler;

    public SnapshotWrapper(Context context, SnapshotAdapter adapter, TextureRegistry.SurfaceTextureEntry textureEntry, PluginRegistry.Registrar registrar, AlbumGLManager glManager) {
        this.context = context;
        this.adapter = adapter;
        // callback is a field initialiser, so it is already set when the constructor body runs.
        this.adapter.setCallback(callback);
        this.textureEntry = textureEntry;
        this.registrar = registrar;
        this.glManager = glManager;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dispose() {
        this.adapter.dispose();
        setEventChannel(null);
        eventSink.setDelegate(null);
        // Releases under the key loadAsset used for the current data source; the manager does
        // nothing further if no wrapper was stored.
        this.glManager.release(buildKey(), null);
    }

    @Override
    public boolean loadSnapshot(String dataSource, int width, int height, long timestamp) {
        this.dataSource = dataSource;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        // false selects the initialized event; repaint sets true to select repainted.
        this.synchronous = false;
        return adapter.loadSnapshot(dataSource, width, height, timestamp);
    }

    private String buildKey() {
        // For example, data source "a.jpg" and entry id 5 give "a.jpg&5"; before any load the
        // source part is "null".
        return dataSource + "&" + textureEntry.id();
    }

    /**
     * Only the timestamp changes, so the result is drawn into the surface already stored under the
     * same key.
     */
    public boolean repaint(long timestamp) {
        this.timestamp = timestamp;
        this.synchronous = true;
        return adapter.loadSnapshot(dataSource, width, height, timestamp);
    }

    private SnapshotAdapter.Callback callback = new SnapshotAdapter.Callback() {
        @Override
        public void onLoadSnapshot(final Bitmap bitmap, long timestamp, final long recordId) {
            //loadSnapshot返回后监听的time若不一致则代表当前对应callback回调过时（可能于之前的loadSnapshot调用后的回调）。
            if (timestamp != SnapshotWrapper.this.timestamp) {
                return;
            }
            //bitmap已被回收的则过滤
            if (bitmap.isRecycled()) {
                return;
            }
            final boolean loadedSynchronously = synchronous;
            // Width and height are read at call time and become the canvas size of the surface.
            glManager.loadAsset(buildKey(), bitmap, textureEntry, new AlbumGLManager.GLRegisterCallback() {
                        @Override
                        public void onRegister(int textureId) {
                            // onRegister runs on a GL worker thread, so the event is posted to the
                            // main thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Taken when the bitmap arrives, so a later repaint or
                                    // loadSnapshot does not change which event is sent.
                                    if (loadedSynchronously) {
                                        sendRepainted();
                                    } else {
                                        sendInitialized();
                                    }
                                }
                            });
                        }
                    }
                    , recordId, performanceCallback, width, height);
        }

        @Override
        public String getDataSource() {
            return null;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }
    };


    private void sendRepainted() {
        Map<Object, Object> _result = new HashMap<>();
        _result.put("event", "repainted");
        _result.put("width", width);
        _result.put("height", height);
        // Both events always carry synchronouslyLoaded as 0, with width and height read from the
        // fields at send time.
        _result.put("synchronouslyLoaded", 0);
        // The sink forwards to the Flutter sink set in onListen.
        eventSink.success(_result);
    }

    private void sendInitialized() {
        Map<Object, Object> _result = new HashMap<>();
        _result.put("event", "initialized");
        _result.put("width", width);
        _result.put("height", height);
        _result.put("synchronouslyLoaded", 0);
        eventSink.success(_result);
    }

    public void setEventChannel(EventChannel eventChannel) {
        // Detaches the handler from the previous channel before replacing it; passing null only
        // detaches.
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(null);
        }
        this.eventChannel = eventChannel;
        if (eventChannel != null) {
            eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object arguments, EventChannel.EventSink eventSink) {
                    // Events sent before a listener attaches go to the sink with no delegate.
                    SnapshotWrapper.this.eventSink.setDelegate(eventSink);
                }

                @Override
                public void onCancel(Object arguments) {
                    SnapshotWrapper.this.eventSink.setDelegate(null);
                }
            });
        }
    }

    private PerformanceCallback performanceCallback = new PerformanceCallback() {
        @Override
        public void updatePerformanceRecord(long recordId, HashMap<String, Long> performanceRecord) {
            // Called on the GL worker thread with the timing map for recordId and forwards it to
            // the adapter unchanged.
            adapter.requestSnapshot(recordId, performanceRecord);
        }
    };

    public interface PerformanceCallback {
        void updatePerformanceRecord(long recordId, HashMap<String, Long> performanceRecord);
    }

}
