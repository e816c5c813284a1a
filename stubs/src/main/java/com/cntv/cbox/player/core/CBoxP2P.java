/*
 * Stand-in for the CBox P2P plug-in (com.cntv.cbox.player.core, not served by any registry here): the P2P
 * engine is not rebuilt. A P2P play request is answered on the main thread with a buffering failure, so the
 * callers fall back to their plain stream.
 */
package com.cntv.cbox.player.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CBoxP2P {
    private static CBoxP2P instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnP2PBufferListener mBufferListener;

    public interface OnP2PInitListener {
        void p2pInitUpdate(String msgInfo);

        void p2pInitSuccess();

        void p2pInitFailed();
    }

    public interface OnP2PBufferListener {
        void p2pBufferSuccess(String p2pUrl);

        void p2pBufferFailed(int errNum, String errInfo);
    }

    public static synchronized CBoxP2P getInstance(Context context) {
        if (instance == null) instance = new CBoxP2P();
        return instance;
    }

    public void setOnP2PInitListener(OnP2PInitListener listener) {
    }

    public void setOnP2PBufferListener(OnP2PBufferListener listener) {
        mBufferListener = listener;
    }

    public void play(String playId) {
        mHandler.post(() -> {
            if (mBufferListener != null) mBufferListener.p2pBufferFailed(-1, "P2P is not available: " + playId);
        });
    }

    public void stopBuffering() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void stopChannel() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
