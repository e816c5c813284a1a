/*
 * Client side of the split install service, bound by action within the app's own package. Each
 * operation logs its arguments, creates a TaskWrapper, wraps the call in a task object holding
 * this service and that wrapper, queues it on serviceManager, and returns the wrapper's Task at
 * once. The result arrives later, when the queued task runs against the bound interface and its
 * callback completes the wrapper. The static helpers build the Bundles those tasks send.
 */
package com.alibaba.android.split.core.splitinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.split.BeanFactory;
import com.alibaba.android.split.ILogger;
import com.alibaba.android.split.core.internal.ServiceManager;
import com.alibaba.android.split.core.splitcompat.SplitCompat;
import com.alibaba.android.split.core.tasks.Task;
import com.alibaba.android.split.core.tasks.TaskWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SplitInstallService {
    private static final String BIND_ACTION = "com.alibaba.android.split.core.splitinstall.BIND_SPLIT_INSTALL_SERVICE";
    /**
     * Shared by all instances and reached by the task classes through getLogger, which use it to
     * report remote failures.
     */
    private static final ILogger sLogger = (ILogger) BeanFactory.newInstance(ILogger.class, new Object[]{"SplitInstallService"});
    private final String packageName;
    private final Intent mIntant;
    /**
     * Public so task objects can reach the bound interface through getIInterface when they run.
     */
    public final ServiceManager serviceManager;

    public SplitInstallService(Context context) {
        this(context, context.getPackageName());
    }

    private SplitInstallService(Context context, String packageName) {
        mIntant = new Intent(BIND_ACTION);
        this.packageName = packageName;
        // Setting the package makes the intent explicit, so binding can only reach a service
        // within this app's package.
        this.mIntant.setPackage(packageName);
        // The application context is passed so the manager does not hold on to the caller's
        // context, such as an activity.
        this.serviceManager = new ServiceManager(context.getApplicationContext(), sLogger, "SplitInstallService", mIntant, SplitInstallServiceBinderProducer.INSTANCE);
    }

    public static Bundle getBundle() {
        return getBundleInternal();
    }

    private static Bundle getBundleInternal() {
        Bundle bundle = new Bundle();
        // Each request carries the SplitCompat version code under "version_code".
        bundle.putInt("version_code", SplitCompat.getInstance().getVersionCode());
        return bundle;
    }

    public static ILogger getLogger() {
        return sLogger;
    }

    public static String getPackageName(SplitInstallService splitInstallService) {
        return splitInstallService.packageName;
    }

    public static ArrayList<Bundle> toModuleBundles(Collection<String> collection) {
        return toModuleBundlesInternal(collection);
    }

    private static ArrayList<Bundle> toModuleBundlesInternal(Collection collection) {
        // Builds one Bundle per name under "module_name", in the collection's iteration order:
        // ["a", "b"] gives two bundles, and an empty collection gives an empty list.
        ArrayList<Bundle> list = new ArrayList<>(collection.size());
        for (String name : (Collection<String>) collection) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", name);
            list.add(bundle);
        }
        return list;
    }


    public final Task<Void> cancelInstall(int sessionId) {
        sLogger.i("cancelInstall(%d)", new Object[]{sessionId});
        TaskWrapper<Void> taskWrapper = new TaskWrapper();
        // The same wrapper is passed twice, once to the task base class and once as the result
        // callback; every operation below follows this pattern.
        CancelInstallTask task = new CancelInstallTask(this, taskWrapper, sessionId, taskWrapper);
        serviceManager.excuteTask(task);
        return taskWrapper.getTask();
    }

    public final Task<Void> deferredInstall(List names) {
        sLogger.i("deferredInstall(%s)", new Object[]{names});
        TaskWrapper<Void> taskWrapper = new TaskWrapper();
        DeferredInstallTask task = new DeferredInstallTask(this, taskWrapper, names, taskWrapper);
        serviceManager.excuteTask(task);
        return taskWrapper.getTask();
    }

    public final Task<Void> deferredUninstall(List<String> list) {
        sLogger.i("deferredUninstall(%s)", new Object[]{list});
        TaskWrapper taskWrapper = new TaskWrapper();
        DeferredUninstallTask task = new DeferredUninstallTask(this, taskWrapper, list, taskWrapper);
        serviceManager.excuteTask(task);
        return taskWrapper.getTask();
    }

    /**
     * Queries the state of one session from the bound service.
     *
     * @param sessionId sessionId
     * @return the {@link SplitInstallSessionState}
     */
    public final Task<SplitInstallSessionState> getSessionState(int sessionId) {
        sLogger.i("getSessionState(%d)", new Object[]{sessionId});
        TaskWrapper<SplitInstallSessionState> taskWrapper = new TaskWrapper();
        GetSessionStateTask task = new GetSessionStateTask(this, taskWrapper, sessionId, taskWrapper);
        serviceManager.excuteTask(task);
        return taskWrapper.getTask();
    }

    /**
     * Queries the states of all sessions from the bound service.
     *
     * @return the {@link SplitInstallSessionState} list.
     */
    public final Task<List<SplitInstallSessionState>> getSessionStates() {
        sLogger.i("getSessionStates", new Object[0]);
        TaskWrapper<List<SplitInstallSessionState>> taskWrapper = new TaskWrapper();
        GetSessionStatesTask task = new GetSessionStatesTask(this, taskWrapper, taskWrapper);
        serviceManager.excuteTask(task);
        return taskWrapper.getTask();
    }

    public final Task<Integer> startInstall(Collection requestMoudles, Collection requestLanguages) {
        sLogger.i("startInstall(%s,%s)", new Object[]{requestMoudles, requestLanguages});
        TaskWrapper<Integer> taskWrapper = new TaskWrapper();
        StartInstallTask task = new StartInstallTask(this, taskWrapper, requestMoudles, requestLanguages, taskWrapper);
        serviceManager.excuteTask(task);
        return taskWrapper.getTask();
    }

}
