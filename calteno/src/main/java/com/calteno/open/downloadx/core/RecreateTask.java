/*
 * Sends one full DTaskInfo under what code 3, wrapped by TaskBundles. RestartTask, by contrast,
 * carries only a unique id.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.info.DTaskInfo;

import unnamed.TaskBundles;

public class RecreateTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final DTaskInfo taskInfo;
    private final ServiceManager serviceManager;

    public RecreateTask(ServiceManager manager, DTaskInfo taskInfo) {
        manager.super();
        serviceManager = manager;
        this.taskInfo = taskInfo;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14922")) {
            $ipChange.ipc$dispatch("14922", new Object[]{this});
            return;
        }
        // sendMessage fills in arg1 = 2 and arg2 = 0, since no args are passed.
        serviceManager.sendMessage(3, TaskBundles.newBuilder().setTaskInfo(taskInfo).getBundle());
    }

}
