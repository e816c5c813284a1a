/*
 * Completes a deferred install request once the service calls onDeferredInstall. The base class
 * handling runs first and the task wrapper is then completed with a null result, so callers learn
 * only that the request was received.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.core.tasks.TaskWrapper;

/** A {@link SplitInstallServiceCallback} that fires when request is received by the service. */
public final class SplitInstallDeferredInstallCallback extends SplitInstallServiceCallback {
    public SplitInstallDeferredInstallCallback(
        SplitInstallService splitInstallService, TaskWrapper taskWrapper) {
        super(splitInstallService, taskWrapper);
    }

    @Override
    public final void onDeferredInstall(Bundle bundle) throws RemoteException {
        super.onDeferredInstall(bundle);
        super.taskWrapper.notifyComplete(null);
    }
}
