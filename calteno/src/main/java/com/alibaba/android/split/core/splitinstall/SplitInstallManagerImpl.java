/*
 * Implements SplitInstallManager as a thin layer over SplitInstallService: session queries, cancel
 * and deferred calls are forwarded and return the service's tasks. Listener registration goes to
 * the shared SplitInstallListenerRegistry. startInstall decides locally whether a service call is
 * needed at all. It checks the installed-module set and a local cache of modules with a pending
 * deferred uninstall, which deferredUninstall fills before forwarding.
 */
package com.alibaba.android.split.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.split.core.tasks.Task;
import com.alibaba.android.split.core.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SplitInstallManagerImpl implements SplitInstallManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplitInstallService splitInstallService;
    private final SplitInstallInfoProvider splitInstallInfoProvider;
    private final SplitInstallListenerRegistry splitInstallListenerRegistry;
    private final DeferredunInstallLocalCache deferredunInstallLocalCache;

    public SplitInstallManagerImpl(SplitInstallService splitInstallService, Context context) {
        this(splitInstallService, context, context.getPackageName());
    }

    private SplitInstallManagerImpl(SplitInstallService splitInstallService, Context context, String packageName) {
        splitInstallInfoProvider = new SplitInstallInfoProvider(context, packageName);
        this.splitInstallService = splitInstallService;
        this.splitInstallListenerRegistry = SplitInstallListenerRegistry.getInstance(context);
        this.deferredunInstallLocalCache = new DeferredunInstallLocalCache(context);
    }

    @Override
    public final Task<Void> cancelInstall(int sessionId) {
        return splitInstallService.cancelInstall(sessionId);
    }

    @Override
    public final Task deferredInstall(List list) {
        return splitInstallService.deferredInstall(list);
    }

    @Override
    public final Task deferredUninstall(List list) {
        // Recorded before the service call, so a startInstall for these modules right afterwards
        // goes to the service instead of being answered locally, even while the uninstall task is
        // still pending.
        deferredunInstallLocalCache.addModules(list);
        return splitInstallService.deferredUninstall(list);
    }

    @Override
    public final Set getInstalledModules() {
        return splitInstallInfoProvider.getInstalledModules();
    }

    public SplitInstallListenerRegistry getRegistry() {
        return this.splitInstallListenerRegistry;
    }

    @Override
    public final Task getSessionState(int sessionId) {
        return splitInstallService.getSessionState(sessionId);
    }

    @Override
    public final Task getSessionStates() {
        return splitInstallService.getSessionStates();
    }

    @Override
    public final synchronized void registerListener(SplitInstallStateUpdatedListener listener) {
        splitInstallListenerRegistry.registerListener(listener);
    }

    @Override
    public final boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Only status 8 with a resolution intent launches the confirmation; the outcome returns to
        // the activity's onActivityResult with requestCode.
        if (state.status() == 8 && state.resolutionIntent() != null) {
            activity.startIntentSenderForResult(state.resolutionIntent().getIntentSender(), requestCode, null, 0, 0, 0);
            return true;
        }
        return false;
    }

    @Override
    public final Task<Integer> startInstall(SplitInstallRequest request) {
        Task<Integer> task;
        // Language requests fail at once below API 21 with error -5. From API 21 on, the languages
        // are not forwarded: an empty set is passed to the service in both calls below.
        if (!request.getLanguages().isEmpty() && Build.VERSION.SDK_INT < 21) {
            return Tasks.createTask(new SplitInstallException(-5));
        }
        List moudles = request.getModuleNames();
        Set installedModules = getInstalledModules();
        // An empty module list is contained in any set and disjoint from any cache, so it always
        // takes the local path.
        if (installedModules.containsAll(moudles)) {
            // Example: request [a, b], installed {a, b, c}, deferred-uninstall cache {b}: not
            // disjoint, so the service installs again. With an empty cache, the installed-state
            // runnable is posted to the main thread and the returned task is made from 0 without
            // contacting the service.
            if (Build.VERSION.SDK_INT < 21 || Collections.disjoint(request.getModuleNames(), deferredunInstallLocalCache.getModules())) {
                handler.post(new SplitInstalledStateRunnable(this, request));
                task = Tasks.createTask(0);
            } else {
                task = splitInstallService.startInstall(request.getModuleNames(), new HashSet());
            }
        } else {
            task = splitInstallService.startInstall(request.getModuleNames(), new HashSet());
        }
        return task;
    }

    @Override
    public final synchronized void unregisterListener(SplitInstallStateUpdatedListener listener) {
        splitInstallListenerRegistry.unregisterListener(listener);
    }

}
