/*
 * Extends the WindVane JS bridge monitor interface with callbacks for parameter-parse failures and
 * bridge returns. It also declares three deprecated hooks for calls, callbacks and errors.
 */
package com.calteno.open.hybrid.webview.monitor;

import android.taobao.windvane.monitor.WVJSBrdigeMonitorInterface;

public interface DefaultJSBridgeMonitor extends WVJSBrdigeMonitorInterface {

    /**
     *  bridge转化参数失败回调
     */
    public void commitParamParseError(String eventId, String b, String c, String d);

    /**
     * 调用某个方法时的回调
     */
    @Deprecated
    public void didCallAtURL(String a, String b, String c);

    @Deprecated
    public void didCallBackAtURL(String a, String b, String c, String d);

    @Deprecated
    public void didOccurError(String a, String b, String c, String d) ;

    /**
     * Not deprecated. IJsMonitor.NONE sends it to
     * JsBridgeMonitorReports.reportBridgeEventWithExtra.
     */
    public void onJsBridgeReturn(String eventId, String a, String b, String c, String d);

}
