/*
 * Declares hooks for APK security: which directories to watch, which opened files count, how to
 * map a file path back to a task ID, and where a task's local APK lives.
 */
package com.calteno.open.downloadx.customizer.interfaces;

import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.util.List;

public interface IApkSecurityCustomizer {
    List<String> apkSecurityObserverDirPathList();

    boolean isNeedObserverFileOpenForSecurity(String fileAbsolutePath);

    String parseTaskUniqueIdFromPath(String fileAbsolutePath);

    boolean isDefaultApkSecurity(IDTaskInfo dTaskInfo);

    boolean checkIsApkTask(IDTaskInfo dTaskInfo);

    String realLocalApkPath(IDTaskInfo dTaskInfo);


}
