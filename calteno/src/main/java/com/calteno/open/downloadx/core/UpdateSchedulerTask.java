/*
 * Moves one task to another scheduler by sending its unique id and the scheduler name together
 * under what code 18.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.TaskBundles;

public class UpdateSchedulerTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final String scheduler;
    private final ServiceManager serviceManager;

    private final String taskId;

    public UpdateSchedulerTask(ServiceManager manager, String taskId, String scheduler) {
        manager.super();
        serviceManager = manager;
        this.taskId = taskId;
        this.scheduler = scheduler;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14265")) {
            $ipChange.ipc$dispatch("14265", new Object[]{this});
            return;
        }
        Bundle datas = TaskBundles.newBuilder().setUniqueId(taskId).setScheduler(scheduler).getBundle();
        // arg1 and arg2 keep sendMessage's defaults of 2 and 0. The send happens only while
        // connected; otherwise BaseTask2.run counts a failure.
        serviceManager.sendMessage(18, datas);
    }

}
