/*
 * Asks the remote split install service to cancel one install session and reports the outcome
 * through a TaskWrapper. excute gets the service interface from the SplitInstallService's
 * serviceManager. It passes the package name, the session id, a bundle and a
 * SplitInstallCancelCallback, and that callback completes taskResultSender when the service
 * answers.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.api.ISplitInstallService;
import com.alibaba.android.split.core.internal.AbstractTask;
import com.alibaba.android.split.core.tasks.TaskWrapper;

/** A task to cancel an installation. */
public final class CancelInstallTask extends AbstractTask {
    private final SplitInstallService splitInstallService;
    private final int session_id;
    private final TaskWrapper taskResultSender;

    /**
     * taskWrapper goes to AbstractTask, while taskResultSender is the wrapper that receives the
     * success or failure of this cancel.
     */
    public CancelInstallTask(SplitInstallService splitInstallService, TaskWrapper taskWrapper, int sessionId,
        TaskWrapper taskResultSender) {
        super(taskWrapper);
        this.splitInstallService = splitInstallService;
        this.session_id = sessionId;
        this.taskResultSender = taskResultSender;
    }

    @Override
    public final void excute() {
        try {
            ISplitInstallService service =
                (ISplitInstallService) this.splitInstallService.serviceManager.getIInterface();
            String packageName = SplitInstallService.getPackageName(this.splitInstallService);
            Bundle bundle = SplitInstallService.getBundle();
            SplitInstallCancelCallback callback =
                new SplitInstallCancelCallback(this.splitInstallService, this.taskResultSender);
            service.cancelInstall(packageName, session_id, bundle, callback);
        } catch (RemoteException e) {
            // A remote call that throws never reaches the callback. The error is therefore logged
            // with the session id here, and taskResultSender is failed with the RemoteException
            // wrapped in a RuntimeException.
            SplitInstallService.getLogger().e(e, "cancelInstall(%d)", new Object[] {this.session_id});
            this.taskResultSender.notifyCompleteWithFailure(new RuntimeException(e));
        }
    }
}
