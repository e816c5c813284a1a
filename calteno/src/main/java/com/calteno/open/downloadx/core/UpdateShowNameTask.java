/*
 * Renames the displayed name of one task by sending its unique id and the new name in a single
 * bundle, once ServiceManager finds the service connected.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class UpdateShowNameTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final String showName;
    private final String taskId;
    private final ServiceManager serviceManager;

    /**
     * Neither string is checked here; both are handed to TaskBundles as given when execute runs,
     * and a failure to send is retried by BaseTask2.run.
     */
    public UpdateShowNameTask(ServiceManager manager, String taskId, String showName) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        this.showName = showName;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13927")) {
            $ipChange.ipc$dispatch("13927", new Object[]{this});
            return;
        }
        Bundle bundle = TaskBundles.newBuilder().setUniqueId(taskId).setShowName(showName).getBundle();
        // Uses what = 14, the show-name update code.
        serviceManager.sendMessage(14, bundle);
    }
}
