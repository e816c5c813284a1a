/*
 * Provides a process-wide download facade whose setup must run in a fixed order. init3 or
 * initWithCustomizer first stores the Application and gives a CustomizerMaker to DownloadConfig2,
 * and only then can getInstance build the singleton. The instance owns one ServiceManager, which
 * takes task commands such as create, start, stop, delete and the update calls. It also owns a
 * DownloadTaskManager built on that same ServiceManager, which answers task lookups and holds
 * listeners. Every public method first asks AndroidInstantRuntime.support whether $ipChange
 * handles its key, and if so forwards its arguments through ipc$dispatch and returns that result
 * instead of running its own body.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.IDownloadRequest;
import com.calteno.open.downloadx.callbacks.FetchCallback;
import com.calteno.open.downloadx.core.ServiceManager;
import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;
import com.calteno.open.downloadx.interfaces.IFinderMatch;
import com.calteno.open.downloadx.interfaces.IServiceManager;
import com.calteno.open.downloadx.interfaces.ITaskInfoManager;
import com.calteno.open.downloadx.listeners.OnDTaskDequeListener;
import com.calteno.open.downloadx.listeners.OnDTaskEventListener;
import com.calteno.open.downloadx.listeners.OnDTaskInfoListener;

import java.util.List;

public final class DownloadManager3 implements IServiceManager, ITaskInfoManager {

    /**
     * Dispatch hook read by every public method; the local copy taken at the top of each method
     * keeps the support check and the dispatch call on the same object.
     */
    private static transient IpChange $ipChange;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-constructed object.
     */
    public static volatile DownloadManager3 instance;

    /**
     * Receives all task commands; taskManager is given this same instance at construction, so both
     * managers share it.
     */
    public final ServiceManager serviceManager;
    public final DownloadTaskManager taskManager;

    /**
     * Set only by initWithCustomizer and read by the constructor and getContext; it stays null
     * until one of the init methods has run.
     */
    public static Application application;

    /**
     * Returns the stored Application as a Context, so it returns null when called before
     * initialization.
     */
    public static Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3915")) {
            return (Context) ipChange.ipc$dispatch("3915", new Object[0]);
        }
        return application;
    }

    /**
     * Creates the singleton lazily with double-checked locking on the class. The first
     * unsynchronized check keeps later calls lock-free, and the second check inside the lock stops
     * two racing threads from both constructing. If init has not run, the constructor throws and
     * instance stays null, so a call after init can still succeed.
     */
    public static DownloadManager3 getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5289")) {
            return (DownloadManager3) ipChange.ipc$dispatch("5289", new Object[0]);
        }
        if (instance == null) {
            synchronized (DownloadManager3.class) {
                if (instance == null) {
                    instance = new DownloadManager3();
                }
            }
        }
        return instance;
    }

    /**
     * Private so instances come only from getInstance; it fails fast with IllegalArgumentException
     * when no Application has been registered, rather than building managers without a context.
     */
    private DownloadManager3() {
        if (application == null) {
            throw new IllegalArgumentException("Have to call init() before.");
        }

        // ServiceManager is created first because DownloadTaskManager needs it as its constructor
        // argument.
        serviceManager = new ServiceManager();
        taskManager = new DownloadTaskManager(serviceManager);
    }

    /**
     * Convenience entry that uses the default maker from CustomizerMaker.newHolder().
     */
    public static void init3(Application app) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5376")) {
            ipChange.ipc$dispatch("5376", new Object[]{app});
            return;
        }
        // Rejecting null here stops the default CustomizerMaker from being built for a call that
        // would fail anyway.
        if (app == null) {
            throw new IllegalArgumentException("Context is null.");
        }
        initWithCustomizer(app, CustomizerMaker.newHolder().getMaker());
    }

    /**
     * Both arguments must be non-null or IllegalArgumentException is thrown before any state
     * changes. A repeated call replaces the stored Application and the configured maker. An
     * instance that already exists keeps the managers it was built with, because those fields are
     * final.
     */
    public static void initWithCustomizer(Application app, CustomizerMaker customizerMaker) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5468")) {
            ipChange.ipc$dispatch("5468", new Object[]{app, customizerMaker});
            return;
        }
        if (app == null) {
            throw new IllegalArgumentException("Context is null.");
        }
        if (customizerMaker == null) {
            throw new IllegalArgumentException("CustomizerMaker is null.");
        }
        application = app;
        DownloadConfig2.getInstance().setCustomizerMaker(customizerMaker);
    }

    /**
     * Builds a DownloadRequest4 for the URL without touching either manager; TextUtils.isEmpty
     * rejects both null and "" with IllegalArgumentException.
     */
    public IDownloadRequest newRequest(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3992")) {
            return (IDownloadRequest) ipChange.ipc$dispatch("3992", new Object[]{this, url});
        } else if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Download url is empty.");
        }else {
            return new DownloadRequest4(url);
        }
    }

    /**
     * Readiness is decided entirely by taskManager; this method adds no check of its own.
     */
    public boolean isReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5370")) {
            return ((Boolean) ipChange.ipc$dispatch("5370", new Object[]{this})).booleanValue();
        }
        return taskManager.isReady();
    }

    /**
     * Passes info to the ServiceManager unchanged, with no checks here, and returns this so calls
     * can be chained.
     */
    @Override
    public DownloadManager3 create(IDBaseInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4065")) {
            return (DownloadManager3) ipChange.ipc$dispatch("4065", new Object[]{this, info});
        }
        serviceManager.create(info);
        return this;
    }

    /**
     * Batch form; the whole list goes to the ServiceManager in a single call, not one create per
     * item.
     */
    @Override
    public DownloadManager3 createBatch(List<? extends IDBaseInfo> dLInfoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4249")) {
            return (DownloadManager3) ipChange.ipc$dispatch("4249", new Object[]{this, dLInfoList});
        }
        serviceManager.createBatch(dLInfoList);
        return this;
    }

    /**
     * deleteTargetFile is forwarded as given, so whether the target file is also removed is left
     * to ServiceManager.delete.
     */
    @Override
    public DownloadManager3 delete(String taskId, boolean deleteTargetFile) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4754")) {
            // Primitive arguments are boxed with Boolean.valueOf or Integer.valueOf because
            // ipc$dispatch accepts only an Object array, and results are cast back, as in isReady.
            return (DownloadManager3) ipChange.ipc$dispatch("4754", new Object[]{this, taskId, Boolean.valueOf(deleteTargetFile)});
        }
        serviceManager.delete(taskId, deleteTargetFile);
        return this;
    }

    @Override
    public DownloadManager3 deleteBatch(List<? extends IDBaseInfo> dLInfoList, boolean deleteTargetFile) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4801")) {
            return (DownloadManager3) ipChange.ipc$dispatch("4801", new Object[]{this, dLInfoList, Boolean.valueOf(deleteTargetFile)});
        }
        serviceManager.deleteBatch(dLInfoList, deleteTargetFile);
        return this;
    }

    /**
     * Calls ServiceManager.fetch with no arguments and returns this; unlike fetchDTaskInfos, it
     * gives back no task data and takes no callback.
     */
    @Override
    public DownloadManager3 fetch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4974")) {
            return (DownloadManager3) ipChange.ipc$dispatch("4974", new Object[]{this});
        }
        serviceManager.fetch();
        return this;
    }

    /**
     * Task queries go to taskManager rather than serviceManager, and results reach the caller
     * through fetchCallback instead of a return value.
     */
    @Override
    public void fetchDTaskInfos(FetchCallback fetchCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5042")) {
            ipChange.ipc$dispatch("5042", new Object[]{this, fetchCallback});
            return;
        }
        taskManager.fetchDTaskInfos(fetchCallback);
    }

    /**
     * Overload that also passes finderMatch to taskManager together with the callback.
     */
    @Override
    public void fetchDTaskInfos(IFinderMatch finderMatch, FetchCallback fetchCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5113")) {
            ipChange.ipc$dispatch("5113", new Object[]{this, finderMatch, fetchCallback});
            return;
        }
        taskManager.fetchDTaskInfos(finderMatch, fetchCallback);
    }

    /**
     * Passes taskId and mistakeInfo straight to ServiceManager.mistake and returns this for
     * chaining.
     */
    @Override
    public DownloadManager3 mistake(String taskId, String mistakeInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5580")) {
            return (DownloadManager3) ipChange.ipc$dispatch("5580", new Object[]{this, taskId, mistakeInfo});
        }
        serviceManager.mistake(taskId, mistakeInfo);
        return this;
    }

    /**
     * Like create, but calls ServiceManager.recreate with the same kind of task info.
     */
    @Override
    public DownloadManager3 recreate(IDBaseInfo dLInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5741")) {
            return (DownloadManager3) ipChange.ipc$dispatch("5741", new Object[]{this, dLInfo});
        }
        serviceManager.recreate(dLInfo);
        return this;
    }

    @Override
    public DownloadManager3 recreateBatch(List<? extends IDBaseInfo> dLInfoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5746")) {
            return (DownloadManager3) ipChange.ipc$dispatch("5746", new Object[]{this, dLInfoList});
        }
        serviceManager.recreateBatch(dLInfoList);
        return this;
    }

    /**
     * Single-task command addressed by id, while the batch variant below takes full info objects.
     */
    @Override
    public DownloadManager3 restart(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5847")) {
            return (DownloadManager3) ipChange.ipc$dispatch("5847", new Object[]{this, taskId});
        }
        serviceManager.restart(taskId);
        return this;
    }

    @Override
    public DownloadManager3 restartBatch(List<? extends IDBaseInfo> dLInfoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5964")) {
            return (DownloadManager3) ipChange.ipc$dispatch("5964", new Object[]{this, dLInfoList});
        }
        serviceManager.restartBatch(dLInfoList);
        return this;
    }

    /**
     * Global form that passes only a count; the (String, int) overload below sends a count for one
     * task id instead.
     */
    @Override
    public DownloadManager3 setMaxDLCount(int maxDLCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6039")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6039", new Object[]{this, Integer.valueOf(maxDLCount)});
        }
        serviceManager.setMaxDLCount(maxDLCount);
        return this;
    }

    @Override
    public DownloadManager3 setMaxDLCount(String taskId, int downloadCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6110")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6110", new Object[]{this, taskId, Integer.valueOf(downloadCount)});
        }
        serviceManager.setMaxDLCount(taskId, downloadCount);
        return this;
    }

    /**
     * Start, stop and restart each come in an id form and a list form, and every form forwards to
     * the ServiceManager method of the same name.
     */
    @Override
    public DownloadManager3 start(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6261")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6261", new Object[]{this, taskId});
        }
        serviceManager.start(taskId);
        return this;
    }

    @Override
    public DownloadManager3 startBatch(List<? extends IDBaseInfo> dLInfoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6327")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6327", new Object[]{this, dLInfoList});
        }
        serviceManager.startBatch(dLInfoList);
        return this;
    }

    @Override
    public DownloadManager3 stop(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6413")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6413", new Object[]{this, taskId});
        }
        serviceManager.stop(taskId);
        return this;
    }

    @Override
    public DownloadManager3 stopBatch(List<? extends IDBaseInfo> dLInfoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6556")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6556", new Object[]{this, dLInfoList});
        }
        serviceManager.stopBatch(dLInfoList);
        return this;
    }

    /**
     * The update methods each forward a task id plus the new value to the matching ServiceManager
     * method, leaving any checks on the value to that method.
     */
    @Override
    public DownloadManager3 updateBusinessMap(String taskId, Bundle businessMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6642")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6642", new Object[]{this, taskId, businessMap});
        }
        serviceManager.updateBusinessMap(taskId, businessMap);
        return this;
    }

    @Override
    public DownloadManager3 updateResType(String taskId, String resType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6707")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6707", new Object[]{this, taskId, resType});
        }
        serviceManager.updateResType(taskId, resType);
        return this;
    }

    @Override
    public DownloadManager3 updateScheduler(String taskId, String priority) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6836")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6836", new Object[]{this, taskId, priority});
        }
        serviceManager.updateScheduler(taskId, priority);
        return this;
    }

    @Override
    public DownloadManager3 updateShowName(String taskId, String showName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6858")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6858", new Object[]{this, taskId, showName});
        }
        serviceManager.updateShowName(taskId, showName);
        return this;
    }

    /**
     * Path and file name travel together in one call, so both are passed even when only one of
     * them changes.
     */
    @Override
    public DownloadManager3 updateTaskPath(String taskId, String savePath, String saveName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6915")) {
            return (DownloadManager3) ipChange.ipc$dispatch("6915", new Object[]{this, taskId, savePath, saveName});
        }
        serviceManager.updateTaskPath(taskId, savePath, saveName);
        return this;
    }

    /**
     * Declared to return IServiceManager rather than DownloadManager3, so a chain that continues
     * after this call sees only the interface methods.
     */
    @Override
    public IServiceManager updateWifiOnly(boolean wifiOnly) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6982")) {
            return (IServiceManager) ipChange.ipc$dispatch("6982", new Object[]{this, Boolean.valueOf(wifiOnly)});
        }
        serviceManager.updateWifiOnly(wifiOnly);
        return this;
    }

    /**
     * Per-task overload; the method above passes only the flag, without a task id.
     */
    @Override
    public DownloadManager3 updateWifiOnly(String taskId, boolean wifiOnly) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7045")) {
            return (DownloadManager3) ipChange.ipc$dispatch("7045", new Object[]{this, taskId, Boolean.valueOf(wifiOnly)});
        }
        serviceManager.updateWifiOnly(taskId, wifiOnly);
        return this;
    }

    /**
     * Every add and del listener method delegates to taskManager, and each del call takes the same
     * kind of arguments as its add call.
     */
    @Override
    public DownloadManager3 addDTaskCountListener(IFinderMatch matcher, TaskCountCallback taskCountCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3223")) {
            return (DownloadManager3) ipChange.ipc$dispatch("3223", new Object[]{this, matcher, taskCountCallback});
        }
        taskManager.addDTaskCountListener(matcher, taskCountCallback);
        return this;
    }

    @Override
    public DownloadManager3 addDTaskDequeListener(IFinderMatch matcher, OnDTaskDequeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3389")) {
            return (DownloadManager3) ipChange.ipc$dispatch("3389", new Object[]{this, matcher, listener});
        }
        taskManager.addDTaskDequeListener(matcher, listener);
        return this;
    }

    /**
     * Returns ITaskInfoManager, like delDTaskEventListener, so chaining after it is limited to
     * that interface.
     */
    @Override
    public ITaskInfoManager addDTaskEventListener(OnDTaskEventListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3642")) {
            return (ITaskInfoManager) ipChange.ipc$dispatch("3642", new Object[]{this, listener});
        }
        taskManager.addDTaskEventListener(listener);
        return this;
    }

    @Override
    public DownloadManager3 addDTaskInfoListener(IFinderMatch matcher, OnDTaskInfoListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3729")) {
            return (DownloadManager3) ipChange.ipc$dispatch("3729", new Object[]{this, matcher, listener});
        }
        taskManager.addDTaskInfoListener(matcher, listener);
        return this;
    }

    @Override
    public DownloadManager3 delDTaskCountListener(IFinderMatch matcher, TaskCountCallback taskCountCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4492")) {
            return (DownloadManager3) ipChange.ipc$dispatch("4492", new Object[]{this, matcher, taskCountCallback});
        }
        taskManager.delDTaskCountListener(matcher, taskCountCallback);
        return this;
    }

    @Override
    public DownloadManager3 delDTaskDequeListener(IFinderMatch matcher, OnDTaskDequeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4589")) {
            return (DownloadManager3) ipChange.ipc$dispatch("4589", new Object[]{this, matcher, listener});
        }
        taskManager.delDTaskDequeListener(matcher, listener);
        return this;
    }

    @Override
    public ITaskInfoManager delDTaskEventListener(OnDTaskEventListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4659")) {
            return (ITaskInfoManager) ipChange.ipc$dispatch("4659", new Object[]{this, listener});
        }
        taskManager.delDTaskEventListener(listener);
        return this;
    }

    @Override
    public DownloadManager3 delDTaskInfoListener(IFinderMatch matcher, OnDTaskInfoListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4725")) {
            return (DownloadManager3) ipChange.ipc$dispatch("4725", new Object[]{this, matcher, listener});
        }
        taskManager.delDTaskInfoListener(matcher, listener);
        return this;
    }

    /**
     * Returns taskManager's lookup result directly instead of this, so calls cannot be chained
     * after it.
     */
    @Override
    public IDTaskInfo findDTaskInfo(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5202")) {
            return (IDTaskInfo) ipChange.ipc$dispatch("5202", new Object[]{this, taskId});
        }
        return taskManager.findDTaskInfo(taskId);
    }

    /**
     * The dispatched result is cast to a raw List, so its element types are not checked when it is
     * returned.
     */
    @Override
    public List<IDTaskInfo> findDTaskInfos(IFinderMatch matcher) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5210")) {
            return (List) ipChange.ipc$dispatch("5210", new Object[]{this, matcher});
        }
        return taskManager.findDTaskInfos(matcher);
    }
}
