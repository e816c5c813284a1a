/*
 * Declares an app-wide event channel: receivers register and unregister, then get onReceiveEvent
 * calls whose actionId is one of the four constants below, with an android.os.Message carrying the
 * event data.
 */
package com.calteno.open.video.interfaces;

import android.os.Message;

/**
 * App事件监听的接口
 */

public interface IAppEvent {

    /**
     * 网络状态变化
     */
    int ON_NETWORK_STATE_CHANGE = 1;

    /**
     * 应用进入前台
     */
    int ON_APPLICATION_START = 2;

    /**
     * 应用进入后台
     */
    int ON_APPLICATION_STOP = 3;

    /**
     * Activity暂停
     */
    int ON_ACTIVITY_PAUSE = 4;



    void register(IAppReceiver receiver);

    void unRegister(IAppReceiver receiver);

    interface IAppReceiver {

        /**
         * 接收到APP事件
         * @param actionId 事件的标识
         * @param message  事件携带的消息
         */
        void onReceiveEvent(int actionId, Message message);
    }
}
