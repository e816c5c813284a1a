/*
 * Links download tasks held by a DataBaseManager with DownloadTaskScheduler instances keyed by
 * scheduler name, as the service-side IServiceManager. Most task operations look the task up by
 * unique id, return quietly when it is absent, and route the work to the scheduler named by the
 * task's getDlScheduler(), which is created on first use. The class also listens for network
 * changes, database failures, progress-timer events and task create or stop events. It turns them
 * into start, stop or error marking and into sendBundle notifications to the owning
 * FlyStreamService. Every IServiceManager method returns this, so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.calteno.open.downloadx.callbacks.FetchCallback;
import com.calteno.open.downloadx.core.DataBaseManager;
import com.calteno.open.downloadx.core.TaskIoThread;
import com.calteno.open.downloadx.core.TaskProgressTimer;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IFinderMatch;
import com.calteno.open.downloadx.interfaces.IServiceManager;
import com.calteno.open.downloadx.receiver.NetWorkReceiver;
import com.calteno.open.downloadx.service.FlyStreamService;
import com.calteno.open.downloadx.tags.DLCode;
import com.calteno.open.downloadx.tags.DLState;
import com.calteno.open.downloadx.tags.FSTag;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DownloadServiceManager implements IServiceManager, FSTag,
    NetWorkReceiver.OnNetWorkChangedListener, DataBaseManager.DBActionListener, TaskProgressTimer.TimerWorkListener {
    public FlyStreamService service;
    /**
     * Starts at construction time and is reset on every disconnect; the delayed disconnect check
     * compares against it, so only the most recent disconnect can mark tasks as failed.
     */
    public long lastDisconnectTime = System.currentTimeMillis();
    public DataBaseManager dataBaseManager;
    /**
     * Filled only by getOrCreateScheduler, one scheduler per name; nothing in this class ever
     * removes an entry.
     */
    public Map<String, DownloadTaskScheduler> schedulersByName = new HashMap<String, DownloadTaskScheduler>();


    /**
     * The database manager is created with this as its action listener before loading starts, and
     * only then are the IO thread, the timer listener and the network observer set up.
     */
    public DownloadServiceManager(FlyStreamService service, FetchCallback<DTaskInfo> callback) {
        this.service = service;
        dataBaseManager = new DataBaseManager(service, this);
        dataBaseManager.loadFromDatabase(callback);
        TaskIoThread.ensureStarted();
        TaskProgressTimer.setWorkListener(this);
        NetWorkReceiver.observe(service.getApplicationContext(), this);
    }

    @Override
    public IServiceManager create(IDBaseInfo wrapInfo) {
        dataBaseManager.addTask((DTaskInfo) wrapInfo);
        return this;
    }

    @Override
    public IServiceManager createBatch(List<? extends IDBaseInfo> wrapInfos) {
        dataBaseManager.addTasks((List) wrapInfos);
        return this;
    }

    /**
     * The limit is read from the customizer only when the scheduler is first created; later
     * changes go through setMaxDLCount. For example, the first call for "video" builds a scheduler
     * with maxSchedulerTaskCount("video"), and every later call returns that same instance.
     */
    public final DownloadTaskScheduler getOrCreateScheduler(String schedulerName) {
        DownloadTaskScheduler scheduler = schedulersByName.get(schedulerName);
        if (scheduler == null) {
            int maxCount = DownloadConfig2.getInstance().downloadCustomizer().maxSchedulerTaskCount(schedulerName);
            scheduler = new DownloadTaskScheduler(maxCount, dataBaseManager);
            schedulersByName.put(schedulerName, scheduler);
        }
        return scheduler;
    }

    @Override
    public IServiceManager delete(String uniqueId, boolean deleteFile) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null) {
            return this;
        }
        DownloadTaskScheduler scheduler = getOrCreateScheduler(wrapInfo.getDlScheduler());
        scheduler.removeTask(wrapInfo);
        dataBaseManager.deleteTask(wrapInfo, deleteFile);
        return this;
    }

    @Override
    public IServiceManager deleteBatch(List<? extends IDBaseInfo> wrapInfos, boolean delete) {
        List<DTaskInfo> removes = new ArrayList<DTaskInfo>();
        for (IDBaseInfo wrapInfo : wrapInfos) {
            DTaskInfo taskInfo = dataBaseManager.getTaskInfo(wrapInfo.getUniqueID());
            if (taskInfo == null)
                continue;
            DownloadTaskScheduler scheduler = getOrCreateScheduler(taskInfo.getDlScheduler());
            scheduler.removeTask(taskInfo);
            removes.add(taskInfo);
        }
        dataBaseManager.deleteTasks(removes, delete);
        return this;
    }

    public DTaskInfo getTask(String id) {
        return dataBaseManager.getTaskInfo(id);
    }

    public List<DTaskInfo> findTasks(IFinderMatch<DTaskInfo> finder) {
        return dataBaseManager.findTasks(finder);
    }

    @Override
    public IServiceManager fetch() {
        dataBaseManager.loadAllTasks();
        return this;
    }

    @Override
    public IServiceManager mistake(String unique, String errCode) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(unique);
        if (wrapInfo == null)
            return this;
        DownloadTaskScheduler scheduler = getOrCreateScheduler(wrapInfo.getDlScheduler());
        scheduler.markError(wrapInfo, errCode);
        return this;
    }

    @Override
    public void onDBException() {
        List<DTaskInfo> taskInfos = dataBaseManager.findTasks(new IFinderMatch.DownloadingMatch<DTaskInfo>());
        for (DTaskInfo downloadTaskInfo : taskInfos) {
            mistake(downloadTaskInfo.getUniqueID(), DLCode.DB_ERR.name());
        }
        if (!taskInfos.isEmpty()) {
            service.sendBundle(8, null, 6);
        }
    }

    @Override
    public void onNetWorkStateConnected(int type) {
        List<DTaskInfo> tasks = dataBaseManager.findTasks(new IFinderMatch.AcceptAllMatch<DTaskInfo>());
        boolean refreshAuth = false;
        for (DTaskInfo wrapInfo : tasks) {
            if (type == ConnectivityManager.TYPE_WIFI) {
                if (!wrapInfo.getIDlCode().shouldAutoContinue()) {
                    continue;
                }
                refreshAuth = true;
                start(wrapInfo.getUniqueID());
            } else {
                if (!wrapInfo.isWifiOnly()) {
                    if (wrapInfo.getIDlCode().shouldAutoContinue()) {
                        start(wrapInfo.getUniqueID());
                    }
                    continue;
                }
                if (wrapInfo.getDlState().downloading()) {
                    refreshAuth = true;
                    mistake(wrapInfo.getUniqueID(), DLCode.MOBILE_NETWORK.getCodeName());
                    continue;
                }
                if (TextUtils.equals(wrapInfo.getDlCode(), DLCode.NO_NETWORK.getCodeName())) {
                    refreshAuth = true;
                    wrapInfo.setDlCode(DLCode.MOBILE_NETWORK.name());
                    dataBaseManager.saveTaskInfo(wrapInfo);
                }
            }
        }
        // A notification is sent only when some task was resumed on Wi-Fi, failed, or relabelled;
        // the code sent differs between Wi-Fi and other connections.
        if (!refreshAuth) {
            return;
        }
        if (type == ConnectivityManager.TYPE_WIFI) {
            service.sendBundle(8, null, 3);
        } else {
            service.sendBundle(8, null, 4);
        }
    }

    @Override
    public void onNetWorkStateDisConnected() {
        lastDisconnectTime = System.currentTimeMillis();
        final long delayTime = DownloadConfig2.getInstance().connectCustomizer().noNetworkReconnectDelayTimeMs();
        UiThreads.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(service.getApplicationContext())) {
                    return;
                }
                if (System.currentTimeMillis() - lastDisconnectTime < delayTime) {
                    return;
                }
                List<DTaskInfo> taskInfos = dataBaseManager.findTasks(new IFinderMatch.DownloadingMatch<DTaskInfo>());
                for (DTaskInfo taskInfo : taskInfos) {
                    mistake(taskInfo.getUniqueID(), DLCode.NO_NETWORK.name());
                }
                if (!taskInfos.isEmpty()) {
                    service.sendBundle(8, null, 5);
                }
            }
        }, delayTime);
    }

    @Override
    public void onTaskCreated(DTaskInfo taskInfo) {
        start(taskInfo.getUniqueID());
    }

    @Override
    public void onTaskStopped(DTaskInfo taskInfo) {
        stop(taskInfo.getUniqueID());
    }

    @Override
    public void onTimerCanceled() {
        service.sendBundle(8, null, 2);
    }

    @Override
    public void onTimerStarted() {
        service.sendBundle(8, null, 1);
    }

    @Override
    public void onTimerWorked(List<SegmentInfo> infos) {
        dataBaseManager.updateSegments(infos);
    }

    @Override
    public IServiceManager recreate(IDBaseInfo info) {
        delete(info.getUniqueID(), true);
        create(info);
        return this;
    }

    @Override
    public IServiceManager recreateBatch(List<? extends IDBaseInfo> infos) {
        deleteBatch(infos, true);
        createBatch(infos);
        return this;
    }

    @Override
    public IServiceManager restart(String uniqueId) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;
        if (wrapInfo.getDlState().deleted()) {
            return this;
        }
        DownloadTaskScheduler scheduler = getOrCreateScheduler(wrapInfo.getDlScheduler());
        scheduler.stopTask(wrapInfo);
        dataBaseManager.removeTask(uniqueId);
        return start(uniqueId);
    }

    @Override
    public IServiceManager restartBatch(List<? extends IDBaseInfo> infos) {
        for (IDBaseInfo info : infos) {
            restart(info.getUniqueID());
        }
        return this;
    }

    @Override
    public IServiceManager setMaxDLCount(int maxCount) {
        return setMaxDLCount(DownloadConfig2.getInstance().downloadCustomizer().getDefaultSchedulerName(), maxCount);
    }

    @Override
    public IServiceManager start(String uniqueId) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;
        if (!wrapInfo.getDlState().canStart()) {
            return this;
        }

        Context context = service.getApplicationContext();
        DLCode errCode = DLCode.NONE;
        // No network gives NO_NETWORK, and a mobile connection for a Wi-Fi-only task gives
        // MOBILE_NETWORK; either one is stored with the ERROR state and nothing is queued.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            errCode = DLCode.NO_NETWORK;
        } else if (NetworkUtils.isMobile(context) && wrapInfo.isWifiOnly()) {
            errCode = DLCode.MOBILE_NETWORK;
        }
        if (errCode != DLCode.NONE) {
            dataBaseManager.updateDlState(wrapInfo, DLState.ERROR, errCode.name());
            return this;
        }
        // When the customizer reports the file as already present, the task is marked COMPLETED
        // with its create time set to 0, and no download is queued.
        if (DownloadConfig2.getInstance().downloadCustomizer().checkExistFile(wrapInfo)) {
            wrapInfo.setCreateTime(0L);
            dataBaseManager.updateDlState(wrapInfo, DLState.COMPLETED);
            return this;
        }
        // These three cases go through restart, which stops and removes the task and then calls
        // start again.
        if (wrapInfo.getIDlCode().shouldDelete()) {
            return restart(uniqueId);
        }
        if (wrapInfo.getDlState().completed() && !wrapInfo.localFileExist()) {
            return restart(uniqueId);
        }
        if (wrapInfo.tempFileLost()) {
            return restart(uniqueId);
        }
        // The URL is parsed only to validate it; a MalformedURLException records URL_ERR. errCode
        // is still NONE at this point, because every earlier error has already returned.
        try {
            new URL(wrapInfo.getOriginUrl());
        } catch (MalformedURLException e) {
            errCode = DLCode.URL_ERR;
        }
        if (errCode != DLCode.NONE) {
            dataBaseManager.updateDlState(wrapInfo, DLState.ERROR, errCode.name());
            return this;
        }
        // This only lowers the file-valid flag before queueing; it does not block the start.
        if (DownloadConfig2.getInstance().downloadCustomizer().preCheckFileInvalid(wrapInfo)) {
            wrapInfo.setFileCheckedValid(false);
        }
        DownloadTaskScheduler scheduler = getOrCreateScheduler(wrapInfo.getDlScheduler());
        scheduler.addTask(wrapInfo, true);
        return this;
    }

    @Override
    public IServiceManager startBatch(List<? extends IDBaseInfo> infos) {
        for (IDBaseInfo info : infos) {
            start(info.getUniqueID());
        }
        return this;
    }

    @Override
    public IServiceManager stop(String uniqueId) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;
        if (!wrapInfo.getDlState().downloading()) {
            return this;
        }
        DownloadTaskScheduler scheduler = getOrCreateScheduler(wrapInfo.getDlScheduler());
        scheduler.stopTask(wrapInfo);
        return this;
    }

    @Override
    public IServiceManager stopBatch(List<? extends IDBaseInfo> infos) {
        for (IDBaseInfo info : infos) {
            stop(info.getUniqueID());
        }
        return this;
    }

    @Override
    public IServiceManager updateBusinessMap(String uniqueId, Bundle outer) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;
        wrapInfo.setOuterMoreAttrBundle(outer);
        dataBaseManager.saveTaskInfo(wrapInfo);
        return this;
    }

    @Override
    public IServiceManager updateResType(String uniqueId, String responseType) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;
        wrapInfo.setResType(responseType);
        dataBaseManager.saveTaskInfo(wrapInfo);
        return this;
    }

    @Override
    public IServiceManager updateScheduler(String uniqueId, String schedulerName) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;

        boolean addTag = false;
        if (wrapInfo.getDlState().downloading()) {
            addTag = true;
            DownloadTaskScheduler scheduler = getOrCreateScheduler(wrapInfo.getDlScheduler());
            scheduler.stopTask(wrapInfo);
        }
        dataBaseManager.updateDlScheduler(wrapInfo, schedulerName);
        if (addTag) {
            return start(uniqueId);
        }
        return this;
    }

    @Override
    public IServiceManager updateShowName(String uniqueId, String showName) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;
        wrapInfo.setShowName(showName);
        dataBaseManager.saveTaskInfo(wrapInfo);
        return this;
    }

    @Override
    public IServiceManager updateTaskPath(String uniqueId, String localPath, String tempPath) {
        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;
        boolean stopDown = false;
        if (wrapInfo.getDlState().downloading()) {
            stopDown = true;
            DownloadTaskScheduler scheduler = getOrCreateScheduler(wrapInfo.getDlScheduler());
            scheduler.stopTask(wrapInfo);
        }
        if (PathUtils.isChanged(wrapInfo.getTempPath(), tempPath)) {
            wrapInfo.setTempPath(tempPath);
        }
        if (PathUtils.isChanged(wrapInfo.getLocalPath(), localPath)) {
            wrapInfo.setLocalPath(localPath);
        }

        dataBaseManager.saveTaskInfo(wrapInfo);

        if (stopDown) {
            return start(uniqueId);
        }
        return this;
    }

    @Override
    public IServiceManager updateWifiOnly(boolean isWifi) {
        List<DTaskInfo> taskInfos = dataBaseManager.findTasks(new IFinderMatch<DTaskInfo>() {
            @Override
            public boolean match(DTaskInfo obj) {
                return !obj.isSilent();
            }
        });
        for (DTaskInfo taskInfo : taskInfos) {
            updateWifiOnly(taskInfo.getUniqueID(), isWifi);
        }
        return this;
    }

    @Override
    public IServiceManager updateWifiOnly(String uniqueId, boolean isWifi) {

        DTaskInfo wrapInfo = dataBaseManager.getTaskInfo(uniqueId);
        if (wrapInfo == null)
            return this;

        if (wrapInfo.isWifiOnly() == isWifi) {
            return this;
        }
        wrapInfo.setIsWifiOnly(isWifi);

        dataBaseManager.saveTaskInfo(wrapInfo);

        if (isWifi && !NetworkUtils.isWifi(service.getApplicationContext()) && wrapInfo.getDlState().downloading()) {
            mistake(uniqueId, DLCode.MOBILE_NETWORK.getCodeName());
            service.sendBundle(8, null, 4);
            return this;
        }

        if (!isWifi && NetworkUtils.isNetworkAvailable(service.getApplicationContext())) {
            //to restart task
            if (!wrapInfo.getDlState().downloading()) {
                if (TextUtils.equals(wrapInfo.getDlCode(), DLCode.MOBILE_NETWORK.getCodeName())) {
                    start(uniqueId);
                }
            }
        }

        return this;
    }

    @Override
    public IServiceManager setMaxDLCount(String schedulerName, int maxCount) {
        DownloadTaskScheduler scheduler = getOrCreateScheduler(schedulerName);
        scheduler.setMaxConcurrent(maxCount);
        return this;
    }

}
