/*
 * Resends a list of task infos under what code 4 through sendBatch, which splits lists longer than
 * 20 into several messages.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;

public class RecreateBatchTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ArrayList taskInfos;
    private final ServiceManager serviceManager;

    public RecreateBatchTask(ServiceManager manager, ArrayList taskInfos) {
        manager.super();
        serviceManager = manager;
        this.taskInfos = taskInfos;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13159")) {
            $ipChange.ipc$dispatch("13159", new Object[]{this});
            return;
        }
        // Without a third argument, every message of this batch keeps arg2 at 0.
        serviceManager.sendBatch(4, taskInfos);
    }

}
