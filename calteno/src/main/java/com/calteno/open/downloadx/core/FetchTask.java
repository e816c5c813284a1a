/*
 * Sends a bare what code 0 through sendCommand, with no bundle, once ServiceManager finds the
 * service connected.
 */
package com.calteno.open.downloadx.core;

import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FetchTask extends ServiceManager.BaseTask2 {
    private static transient IpChange $ipChange;
    private final ServiceManager serviceManager;

    public FetchTask(ServiceManager manager) {
        manager.super();
        serviceManager = manager;
    }

    @Override
    public void execute() throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "14684")) {
            $ipChange.ipc$dispatch("14684", new Object[]{this});
            return;
        }
        // The null args array leaves sendMessage's defaults in place: arg1 = 2 and arg2 = 0.
        serviceManager.sendCommand(0, (int[]) null);
    }

}
