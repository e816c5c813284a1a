/*
 * Sends a wifiOnly flag with no task id under what code 21. ServiceManager.updateWifiOnly(boolean)
 * queues it, while the per-task form uses UpdateWifiOnlyByNameTask.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class UpdateWifiOnlyTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ServiceManager serviceManager;
    private final boolean wifiOnly;

    public UpdateWifiOnlyTask(ServiceManager manager, boolean wifiOnly) {
        manager.super();
        serviceManager = manager;
        this.wifiOnly = wifiOnly;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14193")) {
            $ipChange.ipc$dispatch("14193", new Object[]{this});
            return;
        }
        Bundle bundle = TaskBundles.newBuilder().setWifiOnly(wifiOnly).getBundle();
        // The bundle holds only the flag, and arg1 and arg2 keep their defaults of 2 and 0.
        serviceManager.sendMessage(21, bundle);
    }

}
