/*
 * Sends a task's unique id and a resource type string in one bundle under what code 16, once
 * ServiceManager has a live service messenger.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class UpdateResTypeTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ServiceManager serviceManager;
    private final String resType;
    private final String taskId;

    public UpdateResTypeTask(ServiceManager manager, String taskId, String resType) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        this.resType = resType;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14088")) {
            $ipChange.ipc$dispatch("14088", new Object[]{this});
            return;
        }
        Bundle bundle = TaskBundles.newBuilder().setUniqueId(taskId).setResType(resType).getBundle();
        // No args are given, so arg1 = 2 and arg2 = 0 are sent. Neither string is checked before
        // it goes to TaskBundles.
        serviceManager.sendMessage(16, bundle);
    }

}
