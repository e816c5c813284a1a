package com.aliyun.thumbnail;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Aliyun thumbnail SDK, which is not rebuilt: it gives no thumbnails. prepare
 * reports a failure and each request fails, on the main thread.
 */
public class ThumbnailHelper {
    public interface OnPrepareListener {
        void onPrepareFail();

        void onPrepareSuccess();
    }

    public interface OnThumbnailGetListener {
        void onThumbnailGetFail(long position, String reason);

        void onThumbnailGetSuccess(long position, ThumbnailBitmapInfo info);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUrl;
    private OnPrepareListener mOnPrepareListener;
    private OnThumbnailGetListener mOnThumbnailGetListener;

    public ThumbnailHelper(String url) {
        mUrl = url;
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        mOnPrepareListener = listener;
    }

    public void setOnThumbnailGetListener(OnThumbnailGetListener listener) {
        mOnThumbnailGetListener = listener;
    }

    public void prepare() {
        mHandler.post(() -> {
            if (mOnPrepareListener != null) {
                mOnPrepareListener.onPrepareFail();
            }
        });
    }

    public void requestBitmapAtPosition(long position) {
        mHandler.post(() -> {
            if (mOnThumbnailGetListener != null) {
                mOnThumbnailGetListener.onThumbnailGetFail(position, "no thumbnails: " + mUrl);
            }
        });
    }
}
