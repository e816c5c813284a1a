/*
 * Requests the states of all install sessions for this package from the remote split install
 * service. excute hands the service a SplitInstallGetSessionStatesCallback, which completes the
 * result wrapper with the list of states. If the remote call throws RemoteException, the error is
 * logged and the wrapper is failed with a wrapped RuntimeException.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.RemoteException;

import com.alibaba.android.split.api.ISplitInstallService;
import com.alibaba.android.split.core.internal.AbstractTask;
import com.alibaba.android.split.core.tasks.TaskWrapper;

/** A task that gets the list of current install states. */
public final class GetSessionStatesTask extends AbstractTask {
    private final SplitInstallService splitInstallService;
    private final TaskWrapper taskWrapper;

    public GetSessionStatesTask(SplitInstallService splitInstallService, TaskWrapper taskWrapper,
        TaskWrapper taskResultSender) {
        super(taskWrapper);
        this.splitInstallService = splitInstallService;
        // The field taskWrapper holds the taskResultSender argument, not the wrapper passed to
        // AbstractTask; it is the one completed by the callback or on failure.
        this.taskWrapper = taskResultSender;
    }

    @Override
    public final void excute() {
        try {
            ((ISplitInstallService) this.splitInstallService.serviceManager
                .getIInterface())
                .getSessionStates(SplitInstallService.getPackageName(this.splitInstallService),
                    new SplitInstallGetSessionStatesCallback(
                        this.splitInstallService, this.taskWrapper));
        } catch (RemoteException e) {
            SplitInstallService.getLogger().e(e, "getSessionStates", new Object[0]);
            this.taskWrapper.notifyCompleteWithFailure(new RuntimeException(e));
        }
    }
}
