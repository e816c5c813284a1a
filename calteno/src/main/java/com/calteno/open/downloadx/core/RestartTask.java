/*
 * Sends the unique id of one task under what code 7, through ServiceManager's queue, once the
 * service is connected.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class RestartTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final String taskId;
    private final ServiceManager serviceManager;

    public RestartTask(ServiceManager manager, String taskId) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13390")) {
            $ipChange.ipc$dispatch("13390", new Object[]{this});
            return;
        }
        // Only the id goes in the bundle. arg1 and arg2 take sendMessage's defaults of 2 and 0.
        serviceManager.sendMessage(7, TaskBundles.newBuilder().setUniqueId(taskId).getBundle());
    }
}
