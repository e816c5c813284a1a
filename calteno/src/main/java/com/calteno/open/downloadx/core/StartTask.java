/*
 * Sends one task's unique id under what code 5 once ServiceManager's queue reaches this task and
 * the service is connected.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class StartTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final String taskId;

    private final ServiceManager serviceManager;

    public StartTask(ServiceManager manager, String taskId) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13269")) {
            $ipChange.ipc$dispatch("13269", new Object[]{this});
            return;
        }
        // Only the id is put in the bundle; arg1 and arg2 keep sendMessage's defaults of 2 and 0.
        serviceManager.sendMessage(5, TaskBundles.newBuilder().setUniqueId(taskId).getBundle());
    }
}
