/*
 * Wraps a list of task infos as one queued command; when run, it passes them to sendBatch under
 * what code 2. ServiceManager.BaseTask2.run calls execute only while a service messenger is set.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;

public class CreateBatchTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ArrayList taskInfos;
    private final ServiceManager serviceManager;

    public CreateBatchTask(ServiceManager manager, ArrayList taskInfos) {
        manager.super();
        serviceManager = manager;
        this.taskInfos = taskInfos;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14841")) {
            $ipChange.ipc$dispatch("14841", new Object[]{this});
            return;
        }
        // Lists longer than 20 go out as several messages. No third argument is given, so every
        // message keeps arg2 at 0.
        serviceManager.sendBatch(2, taskInfos);
    }

}
