/*
 * Fluent command interface for tasks: every method returns an IServiceManager so calls can be
 * chained. Tasks are created or recreated from IDBaseInfo, one at a time or in batches, then
 * started, stopped, restarted or deleted by unique ID or by batch. Other calls update paths,
 * Wi-Fi-only, name, resource type, scheduler, business Bundle or the maximum downloading count.
 */
package com.calteno.open.downloadx.interfaces;

import android.os.Bundle;

import java.util.List;

public interface IServiceManager {

    IServiceManager create(IDBaseInfo iDownloadTaskInfo);

    IServiceManager recreate(IDBaseInfo iDownloadTaskInfo);

    IServiceManager fetch();

    IServiceManager createBatch(List<? extends IDBaseInfo> iDownloadTaskInfoList);

    IServiceManager recreateBatch(List<? extends IDBaseInfo> iDownloadTaskInfoList);

    IServiceManager start(String uniqueID);

    IServiceManager startBatch(List<? extends IDBaseInfo> iDownloadTaskInfoList);

    IServiceManager stop(String uniqueID);

    IServiceManager stopBatch(List<? extends IDBaseInfo> iDownloadTaskInfoList);

    IServiceManager restart(String str);

    IServiceManager restartBatch(List<? extends IDBaseInfo> iDownloadTaskInfoList);

    IServiceManager updateTaskPath(String uniqueID, String filePath, String tempPath);

    /**
     * Overloads: this one takes no task ID, the next applies the flag to one task by unique ID.
     */
    IServiceManager updateWifiOnly(boolean isWifiOnly);

    IServiceManager updateWifiOnly(String uniqueID, boolean isWifiOnly);

    IServiceManager updateShowName(String uniqueID, String showName);

    IServiceManager updateResType(String uniqueID, String resType);

    IServiceManager updateScheduler(String uniqueID, String scheduler);

    IServiceManager mistake(String uniqueID, String mistake);

    /**
     * deleteFile selects whether the task's file is deleted along with the task.
     */
    IServiceManager delete(String uniqueID, boolean deleteFile);

    IServiceManager deleteBatch(List<? extends IDBaseInfo> iDownloadTaskInfoList, boolean deleteFile);

    IServiceManager setMaxDLCount(int dlCount);

    /**
     * Per-scheduler form of setMaxDLCount; the overload above takes only a count.
     */
    IServiceManager setMaxDLCount(String scheduler, int downloadingCount);

    IServiceManager updateBusinessMap(String uniqueID, Bundle bundle);

}
