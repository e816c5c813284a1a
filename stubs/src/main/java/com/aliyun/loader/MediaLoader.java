package com.aliyun.loader;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Aliyun engine's media preloader, which is not rebuilt (the engine's own cache
 * is not either): every load fails, and a cancel is reported as cancelled, on the main thread.
 */
public class MediaLoader {
    public interface OnLoadStatusListener {
        void onCanceled(String url);

        void onCompleted(String url);

        void onError(String url, int code, String msg);
    }

    /** The engine's code for a load it cannot do. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    private static final MediaLoader INSTANCE = new MediaLoader();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnLoadStatusListener listener;

    public static MediaLoader getInstance() {
        return INSTANCE;
    }

    public void setOnLoadStatusListener(OnLoadStatusListener listener) {
        this.listener = listener;
    }

    public void load(final String url, long duration) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(url, ERROR_NOT_SUPPORTED, "the engine's preloader is not rebuilt");
                }
            }
        });
    }

    public void cancel(final String url) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCanceled(url);
                }
            }
        });
    }

    public void pause(String url) {
    }

    public void resume(String url) {
    }
}
