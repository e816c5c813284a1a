/*
 * Tells the web container what a back action does to it.
 */
package com.calteno.open.feedsimpl.service.web.model;

public enum WebSetting$WebContainerBackType {
    /**
     * 用于返回至上一网页时不关闭容器
     */
    BACK_TYPE_POP_WINDOW,
    /**
     * 用于关闭当前容器
     */
    BACK_TYPE_FINISH_ACTIVITY,
}
