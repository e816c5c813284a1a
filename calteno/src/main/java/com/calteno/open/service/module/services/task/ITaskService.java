/*
 * Declares a daily-task service. Callers report actions through triggerTask, update, read or
 * remove task records by id, and registered listeners hear of completion along with an enhance
 * flag for doubling. The pop-layer methods record that a prompt was shown for a task id and ask
 * whether one may be shown.
 */
package com.calteno.open.service.module.services.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import unnamed.TaskInfo;

/**
 * 今日任务服务
 *
 */
public interface ITaskService {

    @StringDef(value = {Type.SHARE})
    @interface Type {
        /**
         * 分享
         */
        String SHARE = "share";
    }

    /**
     * 初始化
     */
    void init();

    void registerTaskListener(@NonNull ITaskListener taskListener);

    void unregisterTaskListener(@NonNull ITaskListener taskListener);

    void triggerTask(@NonNull @Type String type, Object[] context);

    void updateTask(@NonNull String taskId, boolean isComplete, boolean enhance);

    @Nullable
    TaskInfo getTaskInfo(@NonNull String taskId);

    @Nullable
    TaskInfo removeTask(@NonNull String taskId);

    void updatePopLayerShown(@NonNull String taskId);

    boolean canShowPopLayer(@NonNull String taskId);

    interface ITaskListener {
        /**
         * 任务完成
         *
         * @param taskId    任务id
         * @param enhance   是否加倍
         */
        void onTaskComplete(@NonNull String taskId, boolean enhance);
    }
}
