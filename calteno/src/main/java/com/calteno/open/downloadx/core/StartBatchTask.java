/*
 * Passes a list of task infos to sendBatch under what code 6. Lists longer than 20 entries go out
 * in several messages and only the last has arg1 = 2.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;

public class StartBatchTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ArrayList taskInfos;
    private final ServiceManager serviceManager;

    public StartBatchTask(ServiceManager manager, ArrayList taskInfos) {
        manager.super();
        serviceManager = manager;
        this.taskInfos = taskInfos;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13295")) {
            $ipChange.ipc$dispatch("13295", new Object[]{this});
            return;
        }
        // No third argument is given, so arg2 is 0 on every message.
        serviceManager.sendBatch(6, taskInfos);
    }

}
