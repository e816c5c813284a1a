/*
 * Stat and monitoring callbacks. They cover task creation, download details as a string map,
 * completion with a process count, and crashes. They also report segment out-of-range offsets,
 * security check failures, MD5 timing, HTTP error messages and service connection.
 */
package com.calteno.open.downloadx.customizer.interfaces;

import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.util.Map;

public interface IStatMonitorCustomizer {


    void statDTaskInfoCreated(IDTaskInfo iDownloadTaskInfo);

    void statDownloadSimple(IDTaskInfo iDownloadTaskInfo,
                            Map<String, String> downDetailItemMap);

    void statDownOvered(IDTaskInfo iDownloadTaskInfo, int processCount);

    void statDownProcessCrash();

    void statDownloadingCrashed(boolean myDownloading);

    /**
     * The setHandledDoSeg methods record, by unique ID, that the DoSegHijack, DoSegAgain or
     * DoSegAssist step was handled for that task.
     */
    void setHandledDoSegHijack(String uniqueID);

    void setHandledDoSegAgain(String uniqueID);

    void setHandledDoSegAssist(String uniqueID);

    void waSegOutOfRange(int segId, long offset, long rangeStart, long rangeEnd,
                         IDTaskInfo iDownloadTaskInfo);

    /**
     * Pairs with setHandledSelfUpdate: this one asks and the other records whether a self-update
     * with the given APK MD5 was handled.
     */
    boolean handledSelfUpdate(String apkMd5);

    void setHandledSelfUpdate(String apkMd5);

    void waSecurityCheckFail(int taskId, int type,
                             IDTaskInfo iDownloadTaskInfo);

    void waSecurityMD5Time(int msTime, IDTaskInfo iDownloadTaskInfo);

    void addHttpRespErrMsg(String requestURL, int responseCode, int errorCode, String errorMsg);

    void onStatConnectService();
}
