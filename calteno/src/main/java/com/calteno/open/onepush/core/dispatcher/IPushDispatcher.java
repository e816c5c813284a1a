package com.calteno.open.onepush.core.dispatcher;

import android.content.Context;
import android.os.Parcelable;

/**
 * Carries push data as a broadcast; receivers branch on the action string.
 */
public interface IPushDispatcher {

    /**
     * 发送广播消息
     *
     * @param context 上下文
     * @param action  广播action
     * @param data    传递数据
     */
    void transmit(Context context, String action, Parcelable data);
}
