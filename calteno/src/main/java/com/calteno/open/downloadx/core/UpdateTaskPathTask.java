package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class UpdateTaskPathTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ServiceManager serviceManager;
    private final String path;
    private final String fileName;
    private final String taskId;

    public UpdateTaskPathTask(ServiceManager manager, String taskId, String path, String fileName) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14034")) {
            $ipChange.ipc$dispatch("14034", new Object[]{this});
            return;
        }
        Bundle bundle = TaskBundles.newBuilder().setUniqueId(taskId).setLocalPath(path).setTempPath(fileName).getBundle();
        // Uses what = 15, the path update code. Path and file name travel in
        // one bundle with the task id, so both change in a single message.
        serviceManager.sendMessage(15, bundle);
    }

}
