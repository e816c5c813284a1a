package com.calteno.open.onepush.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于定义，行为类型。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {

    /**
     * 不响应。
     */
    int TYPE_OPEN_NON = 0;
    /**
     * 打开应用。
     */
    int TYPE_OPEN_APP = 1;
    /**
     * 打开URL。
     */
    int TYPE_OPEN_URL = 2;
    /**
     * 打开Activity。
     */
    int TYPE_OPEN_ACTIVITY = 3;
    /**
     * 自定义。
     */
    int TYPE_OPEN_CUSTOM = 4;
}
