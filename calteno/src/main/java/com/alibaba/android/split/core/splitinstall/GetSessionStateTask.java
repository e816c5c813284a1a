package com.alibaba.android.split.core.splitinstall;

import android.os.RemoteException;

import com.alibaba.android.split.api.ISplitInstallService;
import com.alibaba.android.split.core.internal.AbstractTask;
import com.alibaba.android.split.core.tasks.TaskWrapper;

/** A task that gets the state of one install session. */
public final class GetSessionStateTask extends AbstractTask {
    private final SplitInstallService splitInstallService;
    private final int sessionId;
    private final TaskWrapper taskWrapper;

    public GetSessionStateTask(SplitInstallService splitInstallService, TaskWrapper taskWrapper, int sessionId,
        TaskWrapper taskResultSender) {
        super(taskWrapper);
        this.splitInstallService = splitInstallService;
        this.sessionId = sessionId;
        this.taskWrapper = taskResultSender;
    }

    @Override
    public final void excute() {
        try {
            ((ISplitInstallService) splitInstallService.serviceManager.getIInterface()).getSessionState(
                SplitInstallService.getPackageName(splitInstallService), sessionId,
                new SplitInstallGetSessionCallback(splitInstallService, taskWrapper));
        } catch (RemoteException e) {
            SplitInstallService.getLogger().e(e, "getSessionState(%d)", new Object[]{sessionId});
            taskWrapper.notifyCompleteWithFailure(new RuntimeException(e));
        }
    }
}
