/*
 * Recorder adapter that keeps the Context it was built with and an optional callback for
 * completion with an output string, error codes, and state plus progress updates. Its lifecycle
 * methods have empty bodies for subclasses to override.
 */
package com.uc.flutterllvo.adapter;

import android.content.Context;

import java.util.HashMap;

public class MediaRecorderAdapter implements IMediaRecorderInvokeInterface {
    public interface Callback {
        void onCompleted(boolean success, String output);
        void onError(int code);
        void onProcessState(int state, int progress);
    }

    /**
     * Stored as given; the constructor does not check it for null.
     */
    public Context context;

    public Callback callback;

    public MediaRecorderAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback cb) {
        callback = cb;
    }

    @Override
    public void init() {

    }

    @Override
    public void setParamsMap(HashMap<String, Object> params) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
