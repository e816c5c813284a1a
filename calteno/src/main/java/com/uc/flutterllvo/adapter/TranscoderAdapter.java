/*
 * Abstract transcoder that keeps its Context and an optional callback, and gives subclasses notify
 * helpers for completion, error codes and progress.
 */
package com.uc.flutterllvo.adapter;

import android.content.Context;

public abstract class TranscoderAdapter implements ITranscoderInvokeInterface {
    public interface Callback {
        void onCompleted(boolean success);
        void onError(int code);
        void onProgress(int progress);
    }

    public Context context;

    /**
     * Public field, so it can be read or replaced directly as well as through setCallback.
     */
    public TranscoderAdapter.Callback callback;

    public TranscoderAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(TranscoderAdapter.Callback cb) {
        callback = cb;
    }

    /**
     * Each notify helper checks the callback for null first, so events a subclass reports before
     * any callback is set are dropped.
     */
    public void notifyCompleted(boolean success) {
        if (callback != null) {
            callback.onCompleted(success);
        }
    }

    public void notifyError(int code) {
        if (callback != null) {
            callback.onError(code);
        }
    }

    public void notifyProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }
}
