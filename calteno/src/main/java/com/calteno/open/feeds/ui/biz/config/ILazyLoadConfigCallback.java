/*
 * Callback telling the feed whether delayed loading should be switched on.
 */
package com.calteno.open.feeds.ui.biz.config;

public interface ILazyLoadConfigCallback {

    /**
     * @return 是否开启延时加载功能.
     */
    boolean isLazyLoad();
}
