/*
 * Holds one converted DTaskInfo until ServiceManager runs the task, then sends it in a TaskBundles
 * bundle under what code 1.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.info.DTaskInfo;

import unnamed.TaskBundles;

public class CreateTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final DTaskInfo taskInfo;
    private final ServiceManager serviceManager;

    public CreateTask(ServiceManager manager, DTaskInfo info) {
        // BaseTask2 is an inner class of ServiceManager, so the manager passed in becomes the
        // outer instance whose connection check and retry logic run this task.
        manager.super();
        serviceManager = manager;
        taskInfo = info;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14749")) {
            $ipChange.ipc$dispatch("14749", new Object[]{this});
            return;
        }
        serviceManager.sendMessage(1, TaskBundles.newBuilder().setTaskInfo(taskInfo).getBundle());
    }

}
