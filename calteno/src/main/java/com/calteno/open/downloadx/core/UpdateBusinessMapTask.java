/*
 * Attaches a business bundle to one task by sending the task's unique id and that bundle together
 * under what code 19.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class UpdateBusinessMapTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final Bundle bundle;
    private final String taskId;
    private final ServiceManager serviceManager;

    public UpdateBusinessMapTask(ServiceManager manager, String taskId, Bundle business) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        // ServiceManager.updateBusinessMap passes either a copy of the caller's bundle or an empty
        // one for null, so on that path this field is never null.
        this.bundle = business;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14357")) {
            $ipChange.ipc$dispatch("14357", new Object[]{this});
            return;
        }
        // The local variable shadows the field; this.bundle is the business map being attached.
        Bundle bundle = TaskBundles.newBuilder().setUniqueId(taskId).setBusinessMap(this.bundle).getBundle();

        serviceManager.sendMessage(19, bundle);
    }
}
