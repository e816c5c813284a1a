/*
 * Sends the unique id of one task under what code 9 through ServiceManager's queue.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class StopTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final String taskId;
    private final ServiceManager serviceManager;

    public StopTask(ServiceManager manager, String taskId) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13499")) {
            $ipChange.ipc$dispatch("13499", new Object[]{this});
            return;
        }
        // No args are given, so sendMessage uses arg1 = 2 and arg2 = 0.
        serviceManager.sendMessage(9, TaskBundles.newBuilder().setUniqueId(taskId).getBundle());
    }

}
