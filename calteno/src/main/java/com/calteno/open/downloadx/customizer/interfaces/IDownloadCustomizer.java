/*
 * Download policy hooks. They give defaults for scheduler name, break-point resume, Wi-Fi-only and
 * retry count. Per task, they decide file validity, existing files, file size, ROM storage,
 * segment-thread assist or restart, and host changes.
 */
package com.calteno.open.downloadx.customizer.interfaces;

import com.calteno.open.downloadx.interfaces.IDTaskInfo;

public interface IDownloadCustomizer {
    String getDefaultSchedulerName();

    boolean isDefaultBreakPoint();

    boolean isDefaultWifiOnly();

    int defaultRetryCount();

    void updatePackageInfo(IDTaskInfo baseDTaskInfo);

    boolean canDownloadToRom(IDTaskInfo baseDTaskInfo);

    boolean preCheckFileInvalid(IDTaskInfo baseDTaskInfo);

    boolean cancelFileInvalidStateIfNeed(IDTaskInfo baseDTaskInfo);

    /**
     * Takes a scheduler name, so each named scheduler can have its own task limit.
     */
    int maxSchedulerTaskCount(String schedulerName);

    boolean customCheckFileValid(String localFilePath,IDTaskInfo baseDTaskInfo);

    void onCheckFileInvalid(IDTaskInfo baseDTaskInfo);

    boolean enableSegThreadAssist(IDTaskInfo baseDTaskInfo);

    boolean enableSegThreadAgain(IDTaskInfo baseDTaskInfo);

    boolean checkExistFile(IDTaskInfo baseDTaskInfo);

    boolean needCheckCompletedFileValid(IDTaskInfo baseDTaskInfo);

    boolean needCheckFileSize(IDTaskInfo baseDTaskInfo);

    boolean canSupportChangeHost(IDTaskInfo baseDTaskInfo);

}
