/*
 * Route paths under which the paas plugins register through their @Route annotations.
 */
package com.calteno.open.support.plugin.paas;

public @interface ChannelName {

    /**
     * 日志
     */
    String LOG = "/internal/log";

    /**
     * 获取环境
     */
    String ENVIRONMENT = "/internal/environment";

    /**
     * UI
     */
    String UI = "/flutter_ui_plugin";
}
