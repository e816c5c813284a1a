// Stand-in for the Aliyun push SDK's control of its push channel. There is no push server here, so the channel
// never connects: isConnected() answers false and the listener set is kept but never called.
package com.alibaba.sdk.android.push;

public interface PushControlService {
    void setConnectionChangeListener(ConnectionChangeListener listener);

    boolean isConnected();

    interface ConnectionChangeListener {
        void onConnect();

        void onDisconnect(String code, String msg);
    }
}
