/*
 * Turns the service's reply about one session into a result. After the base class handling, the
 * reply bundle is converted with SplitInstallSessionState.create and the task wrapper is completed
 * with that state; the int argument is not read.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.core.tasks.TaskWrapper;

/** Completes the task with the state of a single install session. */
public final class SplitInstallGetSessionCallback extends SplitInstallServiceCallback {
    public SplitInstallGetSessionCallback(SplitInstallService splitInstallService,
        TaskWrapper taskWrapper) {
        super(splitInstallService, taskWrapper);
    }

    @Override
    public final void onGetSession(int i, Bundle bundle) throws RemoteException {
        super.onGetSession(i, bundle);
        super.taskWrapper
            .notifyComplete(SplitInstallSessionState.create(bundle));
    }
}
