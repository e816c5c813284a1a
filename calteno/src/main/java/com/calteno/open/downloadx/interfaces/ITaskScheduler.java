/*
 * Callbacks a scheduler receives when a task runnable has run, a task completes, or a task fails
 * with a DLCode.
 */
package com.calteno.open.downloadx.interfaces;

import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.tags.DLCode;

public interface ITaskScheduler {

    void onTaskExeced(Runnable runnable);

    void onTaskCompleted(DTaskInfo taskInfo);

    void onTaskErrored(DTaskInfo taskInfo, DLCode code);

}
