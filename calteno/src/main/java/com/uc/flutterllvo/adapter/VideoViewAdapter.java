/*
 * Abstract player adapter that holds its Context and an optional callback for errors, progress,
 * completion, preparation and loop events; unlike the transcoder it offers no notify helpers, so
 * subclasses must null-check the callback themselves.
 */
package com.uc.flutterllvo.adapter;

import android.content.Context;

public abstract class VideoViewAdapter implements IVideoViewInvokeInterface {
    public interface Callback {
        void onError(int what, int extra);

        void onProgress(long progress);

        void onCompletion();

        void onPrepared();

        void onLoop();
    }

    public Context context;
    public VideoViewAdapter.Callback callback;

    public VideoViewAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(VideoViewAdapter.Callback cb) {
        callback = cb;
    }
}
