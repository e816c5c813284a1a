/*
 * Downloads resource groups for one app id, with at most three groups active at a time. A start
 * request either launches the group through startGroupDownload or queues it in pendingGroups. Each
 * launched group reports back through createGroupDownloadCallback into handleGroupSuccess or
 * onGroupDownloadFailed. Both free the group's slot and usually start the next pending group.
 * Groups that fail while offline or that have used up their retries wait in retryGroups until a
 * network reconnect or onResume calls resumeDownloads. The constructor registers a network
 * listener and destroy unregisters it, and most methods that change the three collections
 * synchronize on the manager.
 */
package com.calteno.open.framework.theme;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.network.INetworkConnStateChangeListener;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.DownloadTaskGroup;
import unnamed.FeedsDownloadMonitor;
import unnamed.FileUtils;
import unnamed.MonitorReporter2;
import unnamed.OpResLogger;
import unnamed.ResourceInfo;
import unnamed.ThreadManager;

public class OpResDownloadManager {

    /**
     * Sent as the biz field of every monitor event, and passed to DownloadTaskGroup.create and
     * MonitorReporter2.
     */
    @NonNull
    public final String appId;
    /**
     * Supplies each group's output directory and receives success and invalid-resource results,
     * always while the manager's lock is held.
     */
    @NonNull
    public final DownloadCallback callback;

    /**
     * Active groups, whose size is the concurrency limit. An entry is removed on success, on
     * invalid resources, on a failure that is not retried, or on cancel. The linked map makes
     * cancelAll cancel groups in the order they started.
     */
    @VisibleForTesting
    public final Map<ResourceInfo, DownloadTaskGroup> downloadingGroups = new LinkedHashMap<>();
    /**
     * FIFO queue without duplicates (judged by equals). startNextPending takes groups from the
     * head.
     */
    @VisibleForTesting
    public final List<ResourceInfo> pendingGroups = new ArrayList<>();
    /**
     * Failed groups waiting for a manual or reconnect-triggered resume. Only resumeDownloads moves
     * them back into slots or the pending queue.
     */
    @VisibleForTesting
    public final List<ResourceInfo> retryGroups = new ArrayList<>();

    /**
     * Acts only on reconnect events, and disconnects are only logged. It stays registered until
     * destroy.
     */
    public final INetworkConnStateChangeListener networkListener = new INetworkConnStateChangeListener() {
        @Override
        public void onConnectChanged(boolean connected) {
            OpResLogger.logDebug("download", "Listener, connected:" + connected);
            if (connected) {
                onNetworkRestored(OpResDownloadManager.this);
            }
        }
    };

    public static void onNetworkRestored(final OpResDownloadManager manager) {
        manager.wakeUpDownloads();
    }

    /**
     * When the network service is absent, no listener is registered, so queued groups resume only
     * through onResume.
     */
    @SuppressWarnings("unused")
    public OpResDownloadManager(@NonNull String appId, @NonNull DownloadCallback callback) {
        this.appId = appId;
        this.callback = callback;

        INetworkConnectStateService service = ServiceManager.INSTANCE
                .getService(INetworkConnectStateService.class);
        if (service != null) {
            service.registerListener(networkListener);
        }
    }

    /**
     * Treats a group whose files are already complete as a success with cost 0. This removes the
     * map entry that startGroupDownload added and starts the next pending group.
     */
    private void notifyAlreadyDownloaded(final ResourceInfo resourceInfo, final String diskDir) {
        OpResLogger.logInfo("download", resourceInfo.name + ", entire group no need to download, notify now.");
        handleGroupSuccess(resourceInfo, diskDir, 0L);
    }

    @SuppressWarnings("unused")
    public final void addToRetryList(@NonNull ResourceInfo resourceInfo) {
        if (!retryGroups.contains(resourceInfo)) {
            retryGroups.add(resourceInfo);
        }
    }

    /***
     * Add a download task to pending download queue.
     *
     * @param resourceInfo The download info of a res group.
     */
    @SuppressWarnings("unused")
    public synchronized void addToPendingList(@NonNull ResourceInfo resourceInfo) {
        // A repeated add keeps the group's original queue position.
        if (!pendingGroups.contains(resourceInfo)) {
            pendingGroups.add(resourceInfo);
            OpResLogger.logDebug("download", resourceInfo.name + " add to pending download tasks.");
        }
    }

    /***
     * 判断是否允许现在进行下载，因为有最大并发数的限制。
     *
     * @return 判断是否允许现在执行下载任务
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized boolean canStartNewDownload() {
        // at most 3 groups are downloaded at the same time
        return downloadingGroups.size() < 3;
    }

    /***
     * 取消某一个特定的下载
     */
    @SuppressWarnings("unused")
    public void cancelGroup(@NonNull ResourceInfo resourceInfo) {
        cancelDownload(resourceInfo);
    }

    /**
     * Clears every collection but leaves the network listener registered, so the manager can still
     * be used afterwards.
     */
    public synchronized void cancelAll() {
        OpResLogger.logDebug("download", "cancel all");
        pendingGroups.clear();
        for (DownloadTaskGroup group : downloadingGroups.values()) {
            group.cancel();
        }
        downloadingGroups.clear();
        retryGroups.clear();
    }

    /**
     * A fresh callback is made for every start and retry. Both handlers it calls are synchronized,
     * so it can run on any thread.
     */
    public IDownloadTaskCallback createGroupDownloadCallback() {
        return (sameTaskGroup, cost) -> {
            if (sameTaskGroup.hasFailed()) {
                onGroupDownloadFailed(sameTaskGroup.getResourceInfo());
            } else {
                handleGroupSuccess(sameTaskGroup.getResourceInfo(), sameTaskGroup.getDiskDir(), cost);
            }
        };
    }

    public synchronized void destroy() {
        cancelAll();
        INetworkConnectStateService service = ServiceManager.INSTANCE
                .getService(INetworkConnectStateService.class);
        if (service != null) {
            service.unregisterListener(networkListener);
        }
    }

    /**
     * Does nothing for an unknown group. It does not call startNextPending, so a freed slot stays
     * idle until the next success, failure or resume.
     */
    public synchronized void cancelDownload(@NonNull ResourceInfo resourceInfo) {
        DownloadTaskGroup group = downloadingGroups.get(resourceInfo);
        if (group != null) {
            downloadingGroups.remove(resourceInfo);
            group.cancel();
            OpResLogger.logDebug("download", "Found and cancel download task group " + resourceInfo.name);
        }
        retryGroups.remove(resourceInfo);
        removePendingTask(resourceInfo);
    }

    @SuppressWarnings("unused")
    public synchronized void startDownload(@NonNull ResourceInfo resourceInfo) {
        AssertUtil.check(!resourceInfo.remoteResReady, "OpResId:" + resourceInfo.name);
        // A duplicate start is logged and ignored. Unlike startOrDeferDownload, this path does not
        // check the network.
        if (downloadingGroups.containsKey(resourceInfo)) {
            OpResLogger.logError("download", resourceInfo.name + " already downloading...skip this download call.");
        } else {
            if (canStartNewDownload()) {
                startGroupDownload(resourceInfo);
            } else {
                addToPendingList(resourceInfo);
            }
        }
    }

    @SuppressWarnings("unused")
    public void startDownloads(@NonNull Collection<ResourceInfo> resourceInfoList) {
        // Example: with no active groups and five inputs whose directories can be prepared, the
        // first three start and the last two wait in pendingGroups.
        for (ResourceInfo group : resourceInfoList) {
            startDownload(group);
        }
    }

    /**
     * Starts at most one group and returns true only if a group is now actually downloading. A
     * group whose start returns null has already been taken off the queue, so the loop moves on to
     * the next one.
     */
    public synchronized boolean startNextPending() {
        if (canStartNewDownload()) {
            while (!pendingGroups.isEmpty()) {
                ResourceInfo resourceInfo = pendingGroups.remove(0);
                if (startGroupDownload(resourceInfo) != null) {
                    return true;
                }
            }
            OpResLogger.logDebug("download", "There is no pending tasks anymore.");
        }
        return false;
    }

    /**
     * When online, this starts the group even if three are already active, because the concurrency
     * limit is not checked here.
     */
    public synchronized void startOrDeferDownload(@NonNull ResourceInfo resourceInfo) {
        AssertUtil.assertTrue(!resourceInfo.remoteResReady);
        if (isNetworkConnected()) {
            // Removing the group from both queues keeps a later resume from starting it a second
            // time.
            removePendingTask(resourceInfo);
            retryGroups.remove(resourceInfo);
            if (!downloadingGroups.containsKey(resourceInfo)) {
                startGroupDownload(resourceInfo);
            }
        } else {
            addToPendingList(resourceInfo);
            OpResLogger.logError("download", resourceInfo.name + " network disconnected, download will be fired until reconnected.");
        }
    }

    /***
     * 1. Clear old files
     * 2. Create new directory as callback
     *
     * @return The output directory.
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public File prepareOutputDir(@NonNull ResourceInfo resourceInfo) {
        @SuppressWarnings("ConstantConditions")
        File diskFolder = callback.makeDownloadOutputDir(resourceInfo);
        // A plain file sitting at the target path is deleted so that mkdirs can create the
        // directory.
        if (diskFolder.exists() && !diskFolder.isDirectory()) {
            FileUtils.delete(diskFolder);
        }
        if (!diskFolder.exists()) {
            boolean preCreateSuccess = diskFolder.mkdirs();
            String message = resourceInfo.name + ", mkdirs:" + diskFolder + (preCreateSuccess ? " success" : " failed");
            if (!preCreateSuccess) {
                OpResLogger.logWarning("download", message);
                AssertUtil.failWith(message);
                // Returning null makes startGroupDownload report create_download_dir_err and drop
                // the group.
                return null;
            }
            OpResLogger.logDebug("download", message);
        }
        return diskFolder;
    }

    @SuppressWarnings("WeakerAccess")
    public synchronized void resumeDownloads() {
        // Pending groups come first. The retry list is then drained into free slots or pending.
        startNextPending();
        retryPendingGroups();
    }

    /**
     * Returns false when the network service is unavailable.
     */
    public final boolean isNetworkConnected() {
        INetworkConnectStateService service = ServiceManager.INSTANCE
                .getService(INetworkConnectStateService.class);
        return service != null && service.isConnected();
    }

    /**
     * Reports the failure with result "0", its error code and its URL, then picks one of four
     * outcomes. If the group is no longer in the map (for example, cancelled), nothing is reported
     * and only the next pending group is started.
     */
    public synchronized void onGroupDownloadFailed(@NonNull ResourceInfo resourceInfo) {
        boolean resumeNext = true;
        DownloadTaskGroup task = downloadingGroups.get(resourceInfo);
        if (task != null) {
            //Report
            FeedsDownloadMonitor.FeedsDownloadMonitorBuilder feedsBuild = FeedsDownloadMonitor.FeedsDownloadMonitorBuilder.create();
            feedsBuild.setBiz(appId)
                    .setVersion(resourceInfo.version)
                    .setResult("0")
                    .setErrorCode(String.valueOf(task.getErrorCode()))
                    .setUrl(task.getUrl());
            Seer.getMonitorTracker().monitor(feedsBuild.build());


            // Invalid resources are handed to the callback and are never retried.
            if (task.isResInvalid()) {
                callback.onGroupResInvalid(resourceInfo);
                downloadingGroups.remove(resourceInfo);
            } else if (!isNetworkConnected()) {
                OpResLogger.logError("download", resourceInfo.name + " network disconnected, re-download until reconnected.");
                addToRetryList(resourceInfo);
                downloadingGroups.remove(resourceInfo);
                resumeNext = false;
            } else if (!task.canRetry()) {
                OpResLogger.logDebug("download", resourceInfo.name + " reach max retry times, waiting to retry by manually later.");
                addToRetryList(resourceInfo);
                downloadingGroups.remove(resourceInfo);
            } else {
                // Retrying in place keeps the map entry, so the slot stays taken and nothing new
                // is started.
                task.retry(createGroupDownloadCallback());
                resumeNext = false;
            }
        }
        if (resumeNext) {
            startNextPending();
        }
    }

    /***
     *
     * @param resourceInfo The resource info of OPRES
     * @param diskDir The disk directory.
     */
    public synchronized void handleGroupSuccess(@NonNull ResourceInfo resourceInfo, String diskDir, long cost) {
        // Reports success with result "1" and the given cost. A cost of 0 comes from
        // notifyAlreadyDownloaded.
        FeedsDownloadMonitor.FeedsDownloadMonitorBuilder feedsBuild = FeedsDownloadMonitor.FeedsDownloadMonitorBuilder.create();
        feedsBuild.setBiz(appId)
                .setVersion(resourceInfo.version)
                .setResult("1")
                .setCost(cost);
        Seer.getMonitorTracker().monitor(feedsBuild.build());

        // The entry is removed before the callback, so a callback that starts a download on this
        // thread sees the freed slot.
        downloadingGroups.remove(resourceInfo);
        callback.onGroupDownloadSuccess(resourceInfo, diskDir, cost);
        startNextPending();
    }

    /**
     * 这个方法会在网络从断开状态恢复连接时调用。
     * 会把所有未完成的任务重新加入下载任务中。
     */
    public final synchronized void wakeUpDownloads() {
        resumeDownloads();
    }

    /**
     * Manually resumes the pending and retry downloads.
     */
    public synchronized void onResume() {
        resumeDownloads();
    }

    /**
     * Start real download tasks for a group.
     *
     * @param resourceInfo The resource info of OPRES
     */
    @Nullable
    public synchronized DownloadTaskGroup startGroupDownload(@NonNull ResourceInfo resourceInfo) {
        AssertUtil.assertTrue(!resourceInfo.remoteResReady);

        // Returns null without adding an entry. Because callers have already removed the group
        // from pending or retry, it is dropped until it is requested again.
        File diskDir = prepareOutputDir(resourceInfo);
        if (diskDir == null) {
            MonitorReporter2.reportStatus(appId, resourceInfo.name, resourceInfo.version,
                    "create_download_dir_err", null);
            return null;
        }
        String diskDirPath = diskDir.getAbsolutePath();

        DownloadTaskGroup task = DownloadTaskGroup.create(appId, resourceInfo, diskDirPath);
        // The group is added before the completeness check, so an already complete group holds a
        // slot until notifyAlreadyDownloaded runs. startDownload and startOrDeferDownload check
        // containsKey before calling this.
        AssertUtil.check(downloadingGroups.put(resourceInfo, task) == null, resourceInfo);

        if (task.isAllDownloaded()) {
            // The method returns null here even though the group is registered. Success is
            // reported later through ThreadManager, not during this call.
            ThreadManager.postTo(2, () -> notifyAlreadyDownloaded(resourceInfo, diskDirPath));
            return null;
        }

        task.start(createGroupDownloadCallback());
        return task;
    }

    public synchronized boolean removePendingTask(@NonNull ResourceInfo resourceInfo) {
        if (pendingGroups.remove(resourceInfo)) {
            OpResLogger.logDebug("download", resourceInfo.name + " was removed from pending download tasks.");
            return true;
        }
        return false;
    }

    /**
     * The list is copied and cleared before the loop, so groups that fail again during this pass
     * can be added back for a later resume. Example: with two retry groups and two active groups,
     * one starts and the other is queued as pending.
     */
    public final synchronized void retryPendingGroups() {
        if (!CollectionUtils.isCollectionEmpty(retryGroups)) {
            List<ResourceInfo> retryList = new ArrayList<>(retryGroups);
            retryGroups.clear();
            for (ResourceInfo resourceInfo : retryList) {
                if (canStartNewDownload()) {
                    startGroupDownload(resourceInfo);
                } else {
                    addToPendingList(resourceInfo);
                }
            }
        }
    }

    /**
     * Every method here is called while the manager's lock is held.
     */
    public interface DownloadCallback {

        /**
         * All resources in current ResGroup is ready now.
         *
         * @param res    The resource info of OPRES.
         * @param diskDir The disk directory path
         * @param cost    The cost time.
         */
        void onGroupDownloadSuccess(@NonNull ResourceInfo res, @NonNull String diskDir,
                                    long cost);

        /**
         * Must not return null, because prepareOutputDir uses the result directly. An existing
         * directory is reused as it is.
         */
        File makeDownloadOutputDir(@NonNull ResourceInfo resourceInfo);
        /**
         * Called when the resources of a group are reported as invalid.
         *
         * @param resourceInfo The info of resource group which is reported as invalid.
         */
        void onGroupResInvalid(@NonNull ResourceInfo resourceInfo);

    }


}
