/*
 * Sends a list of task infos under what code 13 through sendBatch, with the deleteFile choice
 * turned into an int.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;

public class DeleteBatchTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ArrayList taskInfos;
    private final boolean deleteFile;
    private final ServiceManager serviceManager;

    public DeleteBatchTask(ServiceManager manager, ArrayList taskInfos, boolean deleteFile) {
        manager.super();
        serviceManager = manager;
        this.taskInfos = taskInfos;
        this.deleteFile = deleteFile;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "13827")) {
            $ipChange.ipc$dispatch("13827", new Object[]{this});
            return;
        }
        // True is sent as 1 and false as 2. sendBatch puts this value in arg2 of the final message
        // only; earlier 20-entry chunks keep arg2 at 0.
        serviceManager.sendBatch(13, taskInfos, deleteFile ? 1 : 2);
    }

}
