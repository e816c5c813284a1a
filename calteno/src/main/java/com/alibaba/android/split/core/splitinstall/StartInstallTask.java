/*
 * Queued operation that, when run by ServiceManager, sends a start-install request to the bound
 * service. The request carries the package name, the module bundles and the version bundle, and
 * completion is left to SplitInstallStartInstallCallback. The requested languages appear only in
 * the log.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.api.ISplitInstallService;
import com.alibaba.android.split.core.internal.AbstractTask;
import com.alibaba.android.split.core.tasks.TaskWrapper;

import java.util.ArrayList;
import java.util.Collection;

public final class StartInstallTask extends AbstractTask {
    private final SplitInstallService splitInstallService;
    private final Collection requestMoudles;
    private final Collection requestLanguages;
    private final TaskWrapper taskWrapper;

    public StartInstallTask(SplitInstallService service, TaskWrapper taskWrapper, Collection requestMoudles, Collection requestLanguages, TaskWrapper callback) {
        super(taskWrapper);
        this.splitInstallService = service;
        this.requestMoudles = requestMoudles;
        this.requestLanguages = requestLanguages;
        // The field holds the callback argument, which is the wrapper this task completes;
        // SplitInstallService passes the same wrapper for both arguments.
        this.taskWrapper = callback;
    }

    @Override
    public final void excute() {
        ArrayList<Bundle> moduleBundles = SplitInstallService.toModuleBundles((Collection<String>) requestMoudles);
        // getIInterface is cast to ISplitInstallService, the interface that
        // SplitInstallServiceBinderProducer creates from the binder.
        try {
            ((ISplitInstallService) splitInstallService.serviceManager.getIInterface()).startInstall(SplitInstallService.getPackageName(splitInstallService),
                    moduleBundles, SplitInstallService.getBundle(),
                    new SplitInstallStartInstallCallback(splitInstallService, taskWrapper));
        } catch (RemoteException remoteException) {
            // A failed binder call is logged with the request, then the task completes with a
            // RuntimeException wrapping it, so callers see a failure instead of waiting.
            SplitInstallService.getLogger().e(remoteException, "startInstall(%s,%s)", new Object[]{requestMoudles, requestLanguages});
            taskWrapper.notifyCompleteWithFailure(new RuntimeException(remoteException));
        }
    }
}
