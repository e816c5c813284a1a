/*
 * Completes the start-install task with the session id the bound service reports.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.core.tasks.TaskWrapper;

/**
 * Completes the task with the session id once the install has started.
 */
public final class SplitInstallStartInstallCallback extends SplitInstallServiceCallback {

    public SplitInstallStartInstallCallback(SplitInstallService splitInstallService, TaskWrapper taskWrapper) {
        super(splitInstallService, taskWrapper);
    }

    @Override
    public final void onStartInstall(int sessionId, Bundle bundle) throws RemoteException {
        super.onStartInstall(sessionId, bundle);
        // The base handling runs first; the session id then becomes the result of the Task
        // returned by SplitInstallService.startInstall.
        super.taskWrapper.notifyComplete(sessionId);
    }

}
