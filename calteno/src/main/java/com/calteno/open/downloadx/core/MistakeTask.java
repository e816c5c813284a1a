/*
 * Reports a problem with one task by sending its unique id and a reason string in a single bundle
 * under what code 11; the reason is stored through setCode.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class MistakeTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ServiceManager serviceManager;
    private final String taskId;
    private final String reason;

    public MistakeTask(ServiceManager manager, String taskId, String reason) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        this.reason = reason;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13644")) {
            $ipChange.ipc$dispatch("13644", new Object[]{this});
            return;
        }
        Bundle bundle = TaskBundles.newBuilder().setUniqueId(taskId).setCode(reason).getBundle();
        // No args are given, so the message goes out with arg1 = 2 and arg2 = 0.
        serviceManager.sendMessage(11, bundle);
    }

}
