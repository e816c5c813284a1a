/*
 * Hooks into each connection step of a task. They rewrite the URL or an https URL that failed,
 * build the URLConnection, and fill and inspect HttpURLConnection objects. They also give a
 * reconnect delay for when there is no network, and check and handle hijacked content by MD5.
 */
package com.calteno.open.downloadx.customizer.interfaces;

import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.net.HttpURLConnection;
import java.net.URLConnection;

public interface IConnectCustomizer {

    String handleUrl(String destUrl, IDTaskInfo baseDTaskInfo);

    String handleHttpsErrorUrl(String https_url,IDTaskInfo baseDTaskInfo);

    /**
     * Declared to throw Exception, so callers must handle any failure to open the connection.
     */
    URLConnection createConnection(String url, IDTaskInfo baseDTaskInfo) throws Exception;

    long noNetworkReconnectDelayTimeMs();

    boolean isHijackDone(String md5, IDTaskInfo baseDTaskInfo);

    boolean isHandleHijack(IDTaskInfo baseDTaskInfo);

    String handleHijack(IDTaskInfo baseDTaskInfo);

    void fillHttpConnection(HttpURLConnection connection,IDTaskInfo baseDTaskInfo) throws Exception;

    void onHttpConnected(HttpURLConnection connection,IDTaskInfo baseDTaskInfo) throws Exception;
}
