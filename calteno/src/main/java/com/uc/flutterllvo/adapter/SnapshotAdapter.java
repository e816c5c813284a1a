/*
 * Abstract snapshot loader that keeps its Context and a callback which both supplies the request
 * (source, width, height, timestamp) and receives loaded bitmaps.
 */
package com.uc.flutterllvo.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class SnapshotAdapter implements ISnapshotInvokeInterface {
    public interface Callback {
        String getDataSource();
        int getWidth();
        int getHeight();
        long getTimestamp();

        void onLoadSnapshot(Bitmap drawable, long timestamp, long taskId);
    }

    public Context context;
    public Callback callback;

    public SnapshotAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback cb) {
        callback = cb;
    }

    /**
     * Passes requestId on as the callback's taskId; does nothing when no callback is set.
     */
    public void notifyLoadSnapshot(Bitmap drawable, long timestamp, long requestId) {
        if (callback != null) {
            callback.onLoadSnapshot(drawable, timestamp, requestId);
        }
    }

    /**
     * Subclasses receive a duration and a map of named long values describing the request.
     */
    public abstract void requestSnapshot(long duration, HashMap<String, Long> params);
}
