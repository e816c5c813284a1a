package com.calteno.open.imageknife.glide.loader.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ImageRequest;

/**
 * Keeps each running image request under the key (Glide model) it loads, so that Glide's callbacks,
 * which only know the model, find the request; a fetch that is cancelled is released here and the
 * cancel listeners that handle its model are told (each image loader listens for its own models).
 */
public class KnifeRequestRecorder {
    private static final KnifeRequestRecorder INSTANCE = new KnifeRequestRecorder();

    private final Map<Object, ImageRequest> requests = new ConcurrentHashMap<>();
    private final List<CancelListener> cancelListeners = new CopyOnWriteArrayList<>();

    public static KnifeRequestRecorder getInstance() {
        return INSTANCE;
    }

    public void setCancelListener(CancelListener listener) {
        addCancelListener(listener);
    }

    public void addCancelListener(CancelListener listener) {
        cancelListeners.add(listener);
    }

    public void putRequest(Object key, ImageRequest request) {
        if (key != null && request != null) {
            requests.put(key, request);
        }
    }

    public ImageRequest getRequest(Object key) {
        return key == null ? null : requests.get(key);
    }

    public void removeRequest(Object key) {
        if (key != null) {
            requests.remove(key);
        }
    }

    /** A fetch of this model was cancelled: a request still recorded under it is cancelled too. */
    public void release(Object key) {
        if (key == null || !requests.containsKey(key)) {
            return;
        }
        for (CancelListener listener : cancelListeners) {
            if (listener.handles(key)) {
                listener.onCancel(key);
            }
        }
        requests.remove(key);
    }

    public interface CancelListener {
        boolean handles(Object model);

        void onCancel(Object model);
    }
}
