/*
 * Sets the wifiOnly flag for one task, found by its unique id, by sending both in one bundle under
 * what code 17. ServiceManager.updateWifiOnly(String, boolean) queues it.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class UpdateWifiOnlyByNameTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ServiceManager serviceManager;
    private final String taskId;
    private final boolean wifiOnly;

    public UpdateWifiOnlyByNameTask(ServiceManager manager, String taskId, boolean wifiOnly) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        this.wifiOnly = wifiOnly;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14253")) {
            $ipChange.ipc$dispatch("14253", new Object[]{this});
            return;
        }
        Bundle bundle = TaskBundles.newBuilder().setUniqueId(taskId).setWifiOnly(wifiOnly).getBundle();
        // No args are given, so the message carries arg1 = 2 and arg2 = 0.
        serviceManager.sendMessage(17, bundle);
    }

}
