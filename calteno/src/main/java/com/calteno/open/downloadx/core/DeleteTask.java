/*
 * Asks the download service to delete one task, found by its unique id, by sending the id in a
 * bundle under what code 12.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class DeleteTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final boolean deleteFile;
    private final String taskId;
    private final ServiceManager serviceManager;

    public DeleteTask(ServiceManager manager, String taskId, boolean deleteFile) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        this.deleteFile = deleteFile;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13723")) {
            $ipChange.ipc$dispatch("13723", new Object[]{this});
            return;
        }
        Bundle data = TaskBundles.newBuilder().setUniqueId(taskId).getBundle();
        // arg1 is passed explicitly as 2. deleteFile becomes arg2: 1 when true, 2 when false.
        serviceManager.sendMessage(12, data, 2, deleteFile ? 1 : 2);
    }

}
