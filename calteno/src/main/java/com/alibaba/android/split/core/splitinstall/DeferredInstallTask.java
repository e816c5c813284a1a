package com.alibaba.android.split.core.splitinstall;

import android.os.RemoteException;

import com.alibaba.android.split.api.ISplitInstallService;
import com.alibaba.android.split.core.internal.AbstractTask;
import com.alibaba.android.split.core.tasks.TaskWrapper;

import java.util.List;

/** Sends the deferred install request for the modules once the service is bound. */
public final class DeferredInstallTask extends AbstractTask {
    private final SplitInstallService splitInstallService;
    private final List<String> moduleNames;
    private final TaskWrapper taskWrapper;

    public DeferredInstallTask(SplitInstallService splitInstallService, TaskWrapper taskWrapper, List<String> moduleNames,
        TaskWrapper taskResultSender) {
        super(taskWrapper);
        this.splitInstallService = splitInstallService;
        this.moduleNames = moduleNames;
        this.taskWrapper = taskResultSender;
    }

    @Override
    public final void excute() {
        try {
            ((ISplitInstallService) splitInstallService.serviceManager.getIInterface()).deferredInstall(
                SplitInstallService.getPackageName(splitInstallService), SplitInstallService.toModuleBundles(moduleNames),
                SplitInstallService.getBundle(), new SplitInstallDeferredInstallCallback(splitInstallService, taskWrapper));
        } catch (RemoteException e) {
            SplitInstallService.getLogger().e(e, "deferredInstall(%s)", new Object[]{moduleNames});
            taskWrapper.notifyCompleteWithFailure(new RuntimeException(e));
        }
    }
}
