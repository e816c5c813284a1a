package com.calteno.open.onepush.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
    /**
     * 通知（系统通知栏）。
     */
    int TYPE_NOTIFICATION = 1;
    /**
     * 消息（透传消息）。
     */
    int TYPE_MESSAGE = 2;
}
