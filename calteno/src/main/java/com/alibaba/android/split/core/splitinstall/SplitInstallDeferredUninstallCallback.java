/*
 * Completes a deferred uninstall request once the service calls onDeferredUninstall. The base
 * class handling runs first and the task wrapper is then completed with a null result, so callers
 * learn only that the request was received.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.core.tasks.TaskWrapper;

/** A {@link SplitInstallServiceCallback} that fires when request is received by the service. */
public final class SplitInstallDeferredUninstallCallback extends SplitInstallServiceCallback {
    public SplitInstallDeferredUninstallCallback(SplitInstallService splitInstallService,
        TaskWrapper taskWrapper) {
        super(splitInstallService, taskWrapper);
    }

    @Override
    public final void onDeferredUninstall(Bundle bundle) throws RemoteException {
        super.onDeferredUninstall(bundle);
        super.taskWrapper.notifyComplete(null);
    }
}
