/*
 * Read access to the registered initialization tasks: the full name-to-task map, lookups by name,
 * the dependents of a task, and the tasks of one InitStage.
 */
package com.calteno.open.service.module.services.init;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;

import java.util.List;
import java.util.Map;

import unnamed.InitTaskInfo;

/**
 * 获取所有初始化任务
 */
public interface IInitTasks {

    Map<String, BaseTask> getAllTasks();

    BaseTask getTask(String taskName);

    InitTaskInfo getTaskDesc(String taskName);

    /**
     * eng:find the task which depends on current task
     */
    List<InitTaskInfo> getTasksThatDependsOn(String taskName);

    List<InitTaskInfo> getStageTask(InitStage initStage);
}
