/*
 * Completes a cancel request. When the service reports onCancelInstall, the base class handling
 * runs first and the task wrapper is then completed with a null result; the session id and bundle
 * are not read here.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.core.tasks.TaskWrapper;

/** A {@link SplitInstallServiceCallback} that fires when a split cancellation is complete. */
public final class SplitInstallCancelCallback extends SplitInstallServiceCallback {
    public SplitInstallCancelCallback(SplitInstallService splitInstallService,
        TaskWrapper taskWrapper) {
        super(splitInstallService, taskWrapper);
    }

    @Override
    public final void onCancelInstall(int i, Bundle bundle) throws RemoteException {
        super.onCancelInstall(i, bundle);
        super.taskWrapper.notifyComplete(null);
    }
}
