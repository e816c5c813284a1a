/*
 * Sets a download count limit for a named scheduler by sending the scheduler name and count
 * together in one bundle under what code 20. Through setMaxDLCount(int), the name is the default
 * scheduler name from DownloadConfig2.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class SetMaxDLCountTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final int maxCount;
    private final ServiceManager serviceManager;
    private final String schedulerName;

    public SetMaxDLCountTask(ServiceManager manager, String schedulerName, int count) {
        manager.super();
        serviceManager = manager;
        this.schedulerName = schedulerName;
        maxCount = count;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14366")) {
            $ipChange.ipc$dispatch("14366", new Object[]{this});
            return;
        }
        Bundle bundle = TaskBundles.newBuilder().setScheduler(schedulerName).setCount(maxCount).getBundle();

        // arg1 is given as 2, the same value sendMessage would use by default, and arg2 stays 0.
        serviceManager.sendMessage(20, bundle, 2);
    }

}
