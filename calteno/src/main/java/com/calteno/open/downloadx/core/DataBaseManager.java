/*
 * Keeps an in-memory cache of download task records and their segment lists, backed by a pluggable
 * download database, and reports changes to the owning service and an optional listener. Both
 * cached maps are filled by loadFromDatabase, which also fails downloads cut off by a process
 * exit, purges outdated or invalid tasks and verifies APK files. Until both maps exist, cache
 * writes are skipped and lookups return null or an empty list. Most mutating methods change the
 * cached object and send an update bundle to the service at once, then queue the database write on
 * the executor. A database result of -2 is treated as a failure and is either reported to the
 * listener through UiThreads or sent back to the service as result code 3.
 */
package com.calteno.open.downloadx.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.calteno.open.downloadx.callbacks.FetchCallback;
import com.calteno.open.downloadx.database.DatabaseTag;
import com.calteno.open.downloadx.database.IDownloadDatabase;
import com.calteno.open.downloadx.executor.SerialExecutor;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IFinderMatch;
import com.calteno.open.downloadx.service.ApkSecurity;
import com.calteno.open.downloadx.service.FlyStreamService;
import com.calteno.open.downloadx.tags.DLCode;
import com.calteno.open.downloadx.tags.DLState;
import com.calteno.open.downloadx.tags.FSTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadConfig2;
import unnamed.LatencySmoother;
import unnamed.PathUtils;
import unnamed.SegmentInfo;
import unnamed.TaskBundles;
import unnamed.UiThreads;

/**
 * 数据库管理器
 *
 * 处理DTaskInfo和SegmentInfo缓存
 */
public final class DataBaseManager implements FSTag, DatabaseTag {

    /**
     * 数据下载数据库监听
     */
    public interface DBActionListener {

        /**
         * 新建任务
         */
        void onTaskCreated(DTaskInfo taskInfo);

        /**
         * 任务停止
         */
        void onTaskStopped(DTaskInfo taskInfo);

        /**
         * 数据库操作异常
         */
        void onDBException();
    }

    /**
     * Task records keyed by unique ID. It stays null until the first load assigns a freshly built
     * ConcurrentHashMap, which is why checkCacheLoaded and every lookup method test it first.
     */
    public Map<String, DTaskInfo> taskInfoMap;
    /**
     * Segment lists grouped by the unique ID each segment carries. It is assigned after
     * taskInfoMap during loading, so a non-null value here means both maps are ready.
     */
    public Map<String, List<SegmentInfo>> segmentMap;

    /**
     * Queue for database reads and writes, so they run off the caller's thread. updateTaskInfo and
     * mergeTaskInfos call the database directly on whatever thread calls them.
     */
    public SerialExecutor executor = new SerialExecutor();

    /**
     * Receives update, bundle and task-list messages, each tagged with a numeric code and a result
     * code. It also supplies the application context used to create the database.
     */
    public FlyStreamService flyStreamService;

    /**
     * May be null. Each notify method checks it inside the posted runnable, not before posting.
     */
    public DBActionListener listener;

    public IDownloadDatabase database;

    /**
     * Creates the database through the configured customizer, then queues the initial cache load
     * and a crash statistic. Neither is awaited, so the maps can still be null when the
     * constructor returns.
     */
    public DataBaseManager(FlyStreamService flyStreamService, DBActionListener listener) {
        this.flyStreamService = flyStreamService;
        this.listener = listener;
        //创建数据库
        this.database = DownloadConfig2.getInstance().dataBaseCustomizer().createDownloadDatabase(flyStreamService.getApplicationContext());
        //主动加载一次
        loadFromDatabase(null);
        //发送崩溃统计
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DownloadConfig2.getInstance().statMonitorCustomizer().statDownProcessCrash();
            }
        });
    }
    
    /**
     * Load cache and check databse valid
     */
    public void loadFromDatabase(final FetchCallback<DTaskInfo> callback) {
        // The whole load runs as one queued task. Callers get data only through the callback,
        // never as a return value.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on every call, even when the cache is already loaded, because it comes
                // before the loaded check.
                DownloadConfig2.getInstance().dataBaseCustomizer().syncOldDatabase(database);

                // Loading happens only while either map is null, so later calls such as
                // loadAllTasks reuse the cache and skip the purge and APK check. The order
                // matters: removeOutdatedTasks reads taskInfoMap and calls removeTaskInfo, which
                // touches segmentMap, so both maps must be built first.
                if (!checkCacheLoaded()) {
                    //从数据库读取任务列表
                    loadTaskMap();
                    //从数据库读取配置信息
                    buildSegmentMap();
                    //检测数据库中的数据是否有效
                    removeOutdatedTasks();
                    //检查Apk完整性
                    checkApkSecurity();
                }
                //回调数据
                if (callback != null) {
                    // A new list is built from the cache values, so the callback owns its list,
                    // but the task objects in it are the live cached instances.
                    List<DTaskInfo> downloadInfos = new ArrayList<>();
                    for (DTaskInfo taskInfo : taskInfoMap.values()) {
                        downloadInfos.add(taskInfo);
                    }
                    callback.onDTaskInfosFetched(downloadInfos);
                }
            }

            // Builds a new map instead of filling the old one, so checkCacheLoaded stays false
            // until the map is complete. A task stored as downloading cannot still be running
            // after a reload, so it is switched to ERROR with the PROCESS_CRASH code, in memory
            // only. The statistic reports whether any such task was found.
            private void loadTaskMap() {
                List<DTaskInfo> initDownloadInfos = database.fetchAllDTaskInfoList();
                Map<String, DTaskInfo> initDownloadInfoMap = new ConcurrentHashMap<>();
                //初始化数据
                boolean crashedDownloading = false;
                for (int i = 0 ; i < initDownloadInfos.size(); i++) {
                    DTaskInfo downloadInfo = initDownloadInfos.get(i);
                    //重置createTime
                    downloadInfo.setCreateTime(-1);
                    // If several rows share a unique ID, only the last one stays in the map.
                    initDownloadInfoMap.put(downloadInfo.getUniqueID(), downloadInfo);
                    if (downloadInfo.getDlState().downloading()) {
                        //将进程非正常退出的正在下载的任务置为失败
                        downloadInfo.setDlState(DLState.ERROR);
                        downloadInfo.setDlCode(DLCode.PROCESS_CRASH.name());
                        crashedDownloading = true;
                    }
                }
                taskInfoMap = initDownloadInfoMap;

                //统计正在下载的进程被杀
                DownloadConfig2.getInstance().statMonitorCustomizer().statDownloadingCrashed(crashedDownloading);
            }

            // Groups all segment rows by unique ID, creating each list the first time its ID
            // appears. Segments whose task is not cached are kept as well. For example, rows for
            // IDs A, B, A produce a list of two segments for A and one for B.
            private void buildSegmentMap() {
                List<SegmentInfo> segmentInfos = database.fetchAllDSegInfoList();
                Map<String, List<SegmentInfo>> segmentInfoMap = new ConcurrentHashMap<>();
                for (int i = 0; i < segmentInfos.size(); i++) {
                    SegmentInfo segmentInfo = segmentInfos.get(i);
                    List<SegmentInfo> segmentInfoList = segmentInfoMap.get(segmentInfo.getUniqueId());
                    if (segmentInfoList == null) {
                        segmentInfoList = new ArrayList<>();
                        segmentInfoMap.put(segmentInfo.getUniqueId(), segmentInfoList);
                    }
                    segmentInfoList.add(segmentInfo);
                }

                segmentMap = segmentInfoMap;
            }

            private void removeOutdatedTasks() {
                //取出配置的数据过期时间
                int outOfDateDays = DownloadConfig2.getInstance().dataBaseCustomizer().dataOutOfDateDays();
                // A configured value of zero or less falls back to 15 days.
                if (outOfDateDays <= 0) {
                    outOfDateDays = 15;
                }

                List<DTaskInfo> toDeleteTaskInfos = new ArrayList<>();
                for (DTaskInfo taskInfo : taskInfoMap.values()) {
                    // Silent or completed tasks whose local file is lost are judged only by age,
                    // so such a task is kept while it is young even if checkTaskValid would fail.
                    // Any other task is removed as soon as it is invalid.
                    if ((taskInfo.isSilent() || taskInfo.getDlState().completed()) && taskInfo.localFileLost() ) {
                        //文件都丢失的，如果过期直接删除即可
                        if ((System.currentTimeMillis() - taskInfo.getFinishTime()) > (outOfDateDays * 24L * 3600 * 1000)) {
                            toDeleteTaskInfos.add(taskInfo);
                        }
                    } else if (!taskInfo.checkTaskValid()) {
                        //任务不可用直接删除
                        toDeleteTaskInfos.add(taskInfo);
                    }
                }
                //更新数据
                if (!toDeleteTaskInfos.isEmpty()) {
                    // On -2 nothing is removed from memory, so the cache still holds the tasks the
                    // database failed to delete. On any other result, each task leaves both maps.
                    int code = database.deleteBatchDTaskInfo(toDeleteTaskInfos);
                    if (code == -2) {
                        notifyDbException();
                    } else {
                        //删除内存数据
                        for (DTaskInfo toDeleteTaskInfo : toDeleteTaskInfos) {
                            removeTaskInfo(toDeleteTaskInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts through UiThreads instead of calling the listener directly. This is how failures found
     * on the executor reach the listener.
     */
    public final void notifyDbException() {
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDBException();
                }
            }
        });
    }

    public final void notifyTaskCreated(final DTaskInfo finalTaskInfo) {
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTaskCreated(finalTaskInfo);
                }
            }
        });
    }

    public final void notifyTaskStopped(final DTaskInfo finalTaskInfo) {
        // stopped
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                // notify onTaskStopped
                if (listener != null) {
                    listener.onTaskStopped(finalTaskInfo);
                }
            }
        });
    }

    /**
     * Drops only the cached segment list; the database rows are removed by deleteSegments.
     */
    public final void removeSegments(DTaskInfo taskInfo) {
        segmentMap.remove(taskInfo.getUniqueID());
    }

    /**
     * Removes the task from both maps, keeping the two caches consistent for that ID. The database
     * is not touched.
     */
    public final void removeTaskInfo(DTaskInfo taskInfo) {
        taskInfoMap.remove(taskInfo.getUniqueID());
        removeSegments(taskInfo);
    }

    /**
     * Called inside the load task after outdated tasks are purged, so only the tasks still cached
     * are checked. Each verification result arrives through the callback. An invalid result queues
     * deletion of the task's files with isDeleteTarget true, but the task record stays cached.
     */
    public final void checkApkSecurity() {
        IFinderMatch<DTaskInfo> finderMatch = new IFinderMatch.AcceptAllMatch<>();
        List<DTaskInfo> apkTaskInfos = findTasks(finderMatch);
        for (final DTaskInfo apkTaskInfo : apkTaskInfos) {
            ApkSecurity.verifyApk(apkTaskInfo, new ApkSecurity.DetectCallback() {
                @Override
                public void onCallback(boolean valid, final DTaskInfo apkTaskInfo) {
                    if (apkTaskInfo != null && !valid) {
                        //任务无效直接删除文件
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                //删除文件
                                apkTaskInfo.deleteFiles(true);
                            }
                        });
                    }
                }
            }, 0);
        }
    }

    //---------------------以下逻辑用于异步更新数据----------------------->

    /**
     * 将一个任务移除
     */
    public void removeTask(final String uniqueID) {
        // Empty or null IDs are ignored.
        if (TextUtils.isEmpty(uniqueID)) {
            return;
        }
        DTaskInfo downloadInfo = taskInfoMap.get(uniqueID);
        // The cached entry is replaced by the object returned from transToDTaskInfo. That object
        // is the one that is broadcast, saved and stripped of its segments.
        DTaskInfo finalDTaskInfo = DTaskInfo.transToDTaskInfo(downloadInfo);
        //更新缓存
        cacheTaskInfo(finalDTaskInfo);
        //更新数据库
        saveTaskInfo(finalDTaskInfo);
        //删除分块信息
        deleteSegments(finalDTaskInfo);
    }

    /**
     * 更新数据库中的任务信息
     */
    public boolean updateTaskInfo(DTaskInfo taskInfo) {
        // Runs synchronously on the caller's thread. It returns false only for -2, which is also
        // reported to the listener; mergeTaskInfos uses this result to decide whether to roll
        // back.
        int code = database.updateDTaskInfo(taskInfo);
        if (code == -2) {
            notifyDbException();

            return false;
        }

        return true;
    }

    /**
     * 更新分块已下载大小
     */
    public void updateSegments(final List<SegmentInfo> segmentInfos) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty list queues a task that does nothing.
                if (segmentInfos != null && !segmentInfos.isEmpty()) {
                    int code = database.updateDSegInfoDlSize(segmentInfos);
                    if (code == -2) {
                        notifyDbException();
                    }
                }
            }
        });
    }

    /**
     * 保存任务信息
     */
    public void saveTaskInfo(final DTaskInfo taskInfo) {
        //先通知进程
        flyStreamService.sendUpdate(6,
                TaskBundles.newBuilder()
                .setTaskInfo(taskInfo)
                .getBundle());
        //再异步更新数据库
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The service is told about the change before the database is written, so if the
                // write fails, the service has already seen data that storage lacks. The -2 case
                // is reported by updateTaskInfo.
                updateTaskInfo(taskInfo);
            }
        });
    }

    /**
     * 更新已下载的大小，同时发送进程更新进度
     */
    public void updateDownloadSize(final DTaskInfo taskInfo, long currentDownloadSize) {
        // The previous size must be read before setDlSize overwrites it. For example, going from
        // 1000 to 1500 gives an increment of 500, which is fed to the task's smoother. The bundle
        // then carries last 1000, current 1500, and the smoother's estimate as the speed.
        long lastDownloadSize = taskInfo.getDlSize();
        //更新已下载大小
        taskInfo.setDlSize(currentDownloadSize);
        //发送进度
        if (!taskInfo.isSilent()) {
            // Silent tasks skip the sample and the progress message, but they are still saved
            // below.
            long downloadInc = currentDownloadSize - lastDownloadSize;
            LatencySmoother calculator = taskInfo.getCalculator();
            calculator.addSample(downloadInc);
            //发送
            Bundle progressBundle = new Bundle();
            progressBundle.putLong("lastDlSize", lastDownloadSize);
            progressBundle.putLong("currDlSize", currentDownloadSize);
            progressBundle.putLong("dlSpeed", calculator.maxWithEstimate(downloadInc));
            progressBundle.putInt("retryCnt", 0);
            flyStreamService.sendUpdate(7,
                    TaskBundles.builderOf(progressBundle)
                            .setTaskInfo(taskInfo)
                            .getBundle());
        }

        //保存任务信息
        saveTaskInfo(taskInfo);
    }

    /**
     * 通知正在重试
     */
    public void notifyRetrying(DTaskInfo taskInfo, int retryCnt) {
        // The retry message repeats the current size as both last and current size, with speed 0,
        // so receivers see no progress; retryCnt is the only changing value.
        if (!taskInfo.isSilent()) {
            //发送进度
            Bundle retryingBundle =  TaskBundles.newBuilder()
                    .setTaskInfo(taskInfo)
                    .getBundle();
            retryingBundle.putLong("lastDlSize", taskInfo.getDlSize());
            retryingBundle.putLong("currDlSize", taskInfo.getDlSize());
            retryingBundle.putLong("dlSpeed", 0);
            retryingBundle.putInt("retryCnt", retryCnt);
            flyStreamService.sendUpdate(7, retryingBundle);
        }
        //保存任务信息
        saveTaskInfo(taskInfo);
    }

    /**
     * 检测资源类型是否变更
     */
    public void updateResType(final DTaskInfo taskInfo, String resType) {
        // Only a non-empty existing type that differs is replaced. A task whose type is still
        // empty is never set here, and an equal value saves nothing.
        if (!TextUtils.isEmpty(taskInfo.getResType()) && !taskInfo.getResType().equals(resType)){
            taskInfo.setResType(resType);
            saveTaskInfo(taskInfo);
        }
    }

    /**
     * 增加一个辅助位置
     */
    public void addAssistSegment(final String taskId, final SegmentInfo srcSegment, final long curDlSize, final SegmentInfo assistSegment) {
        //设置
        srcSegment.setSegSize(curDlSize);
        // The source segment's size is cut to curDlSize and it records the assist segment's ID.
        // The cached list gains the assist segment at once, while the database write is queued.
        srcSegment.setAssistId(assistSegment.getSegId());

        segmentMap.get(taskId).add(assistSegment);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = database.updateAssistDSegInfo(srcSegment.getSegId(), curDlSize, assistSegment);
                if (code == -2) {
                    notifyDbException();
                }
            }
        });
    }

    /**
     * 移除一个辅助位置
     */
    public void removeAssistSegment(final String taskId, final SegmentInfo srcSegment, final long currSize, final SegmentInfo assistSegment) {
        //设置
        srcSegment.setSegSize(currSize);
        // Removing an assist relinks the source to whatever the assist pointed to: with src →
        // assist → next, src now points to next. Its size becomes currSize and the assist leaves
        // the cached list.
        srcSegment.setAssistId(assistSegment.getAssistId());

        segmentMap.get(taskId).remove(assistSegment);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = database.updateAssistDSegInfo(srcSegment.getSegId(), currSize, assistSegment.getAssistId(), assistSegment.getSegId());
                if (code == -2) {
                    notifyDbException();
                }
            }
        });
    }

    /**
     * 更新分块下载调度器
     */
    public void updateDlScheduler(final DTaskInfo taskInfo, String scheduler) {
        //先通知旧的任务信息
        DTaskInfo copyDTaskInfo = DTaskInfo.transToDTaskInfo(taskInfo);
        // A copy taken before the change is sent first under code 3, so that message carries the
        // old scheduler. The modified task follows under code 1.
        flyStreamService.sendUpdate(3,
                TaskBundles.newBuilder()
                        .setTaskInfo(copyDTaskInfo)
                        .getBundle());
        taskInfo.setDlScheduler(scheduler);
        flyStreamService.sendUpdate(1
                , TaskBundles.newBuilder()
                        .setTaskInfo(taskInfo)
                        .getBundle());
        saveTaskInfo(taskInfo);
    }

    /**
     * 更新下载状态
     */
    public void updateDlState(final DTaskInfo taskInfo, DLState state, String... dlCodes) {
        // Repeating the current state with no code only rebroadcasts the task under code 5. The dl
        // code, statistics and database are left untouched.
        if (taskInfo.getDlState() == state && (dlCodes == null || dlCodes.length == 0)) {
            flyStreamService.sendUpdate(5, TaskBundles.newBuilder().setTaskInfo(taskInfo).getBundle());
            return;
        }
        //更新状态
        taskInfo.setDlState(state);

        if (dlCodes != null && dlCodes.length > 0) {
            // Only the first code is used and any further codes are ignored. Passing no code
            // resets the task to NONE.
            taskInfo.setDlCode(dlCodes[0]);
        } else {
            taskInfo.setDlCode(DLCode.NONE.getCodeName());
        }
        // fillValues runs after both the state and the code are set.
        state.fillValues(taskInfo);
        //统计
        if (state.completed()) {
            DownloadConfig2.getInstance().statMonitorCustomizer().statDownOvered(taskInfo, 0);
        }
        if (state.errored()) {
            //是否需要无效ready文件
            if (DownloadConfig2.getInstance().downloadCustomizer().cancelFileInvalidStateIfNeed(taskInfo)) {
                taskInfo.setFileCheckedValid(true);
            }
            //需要区分出新下载失败
            DownloadConfig2.getInstance().statMonitorCustomizer().statDownOvered(taskInfo, taskInfo.getCreateTime() <= 0 ? -1 : 1);
            //复位
            taskInfo.setCreateTime(0);
        }
        // Stopping also zeroes createTime, so a stopped task that later fails is counted as -1.
        if (state.stopped()) {
            //复位
            taskInfo.setCreateTime(0);
        }
        //通知状态变更
        flyStreamService.sendUpdate(5,
                TaskBundles.newBuilder()
                        .setTaskInfo(taskInfo)
                        .getBundle());
        //更新下数据库
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This is the same write as updateTaskInfo, but queued, and the boolean result is
                // not needed.
                int code = database.updateDTaskInfo(taskInfo);
                if (code == -2) {
                    notifyDbException();
                }
            }
        });
    }

    /**
     * 更新缓存
     */
    public void cacheTaskInfo(DTaskInfo taskInfo) {
        // Until the first load completes, puts are dropped, so a task saved before then exists
        // only in the database until it is loaded.
        if (checkCacheLoaded()) {
            taskInfoMap.put(taskInfo.getUniqueID(), taskInfo);
        }
    }

    //<-----------------------以上逻辑用于异步更新数据-----------------------


    //---------------------以下逻辑用于异步创建数据----------------------->

    public final int mergeTaskInfos(DTaskInfo srcTaskInfo, DTaskInfo destTaskInfo) {
        // Both callers here invoke this only when the silent flags differ. If the destination is
        // non-silent, the silent source takes over its paths and attribute bundle, a running
        // download is stopped first, and the change is written synchronously. It returns 0 on
        // success, 3 on database failure, or 2 when the destination is silent and nothing changes.
        if (!destTaskInfo.isSilent()) {
            if (srcTaskInfo.getDlState().downloading()) {
                //处理下载中，需要停止
                notifyTaskStopped(srcTaskInfo);
            }

            //从静默变为非静默，直接取消静默，并修改目标位置和路径
            srcTaskInfo.setIsSilent(false);
            // The old paths are kept so the files can be moved after a successful write, or the
            // paths restored if the write fails.
            String originTaskPath = srcTaskInfo.getLocalPath();
            srcTaskInfo.setLocalPath(destTaskInfo.getLocalPath());
            String originTempFilePath = srcTaskInfo.getTempPath();
            srcTaskInfo.setTempPath(destTaskInfo.getTempPath());
            srcTaskInfo.setOuterMoreAttrBundle(destTaskInfo.getOuterMoreAttrBundle());
            //更新数据库
            if (updateTaskInfo(srcTaskInfo)) {
                //搬移文件
                PathUtils.moveFile(originTaskPath, srcTaskInfo.getLocalPath());
                // Files move only after the database already holds the new paths.
                PathUtils.moveFile(originTempFilePath, srcTaskInfo.getTempPath());

                return 0;
            } else {
                //数据库异常，恢复静默状态
                srcTaskInfo.setIsSilent(true);
                srcTaskInfo.setLocalPath(originTaskPath);
                srcTaskInfo.setTempPath(originTempFilePath);

                return 3;
            }
        } else {
            //目标为静默，无需合并
            return 2;
        }
    }

    /**
     * Both maps must be set. taskInfoMap is assigned first during loading, so testing it alone
     * could report true while segments are still missing.
     */
    public final boolean checkCacheLoaded() {
        return taskInfoMap != null && segmentMap != null;
    }

    /**
     * 添加DSegInfo
     */
    public void addSegments(final String uniqueId, final List<SegmentInfo> segmentInfos) {
        // A null or empty list stores and writes nothing. Otherwise the given list object itself
        // becomes the cached entry, replacing any earlier list for that ID.
        if (segmentInfos != null && !segmentInfos.isEmpty()) {
            segmentMap.put(uniqueId, segmentInfos);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    int code = database.addBatchDSegInfo(segmentInfos);
                    if (code == -2) {
                        notifyDbException();
                    }
                }
            });
        }
    }

    /**
     * Validation and the duplicate check both run inside the queued task, and duplicates are
     * looked up in the cache. The service gets code 1 with result 0 when a task is created or
     * merged, 1 when it is invalid, 2 when it is already present with the same silent flag, the
     * merge code 2 or 3, or 3 when the insert fails.
     */
    public void addTask(final DTaskInfo taskInfo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!taskInfo.checkTaskValid()) {
                    //下载信息不符合要求
                    flyStreamService.sendBundle(1,
                            TaskBundles.newBuilder()
                                    .setTaskInfo(taskInfo)
                                    .getBundle(), 1);
                } else if (taskInfoMap.containsKey(taskInfo.getUniqueID())) {
                    //重复添加处理：映射中查询
                    DTaskInfo oldDownloadInfo = taskInfoMap.get(taskInfo.getUniqueID());
                    // A differing silent flag is resolved by mergeTaskInfos. On success, the
                    // existing cached object is broadcast and reported as created.
                    if (oldDownloadInfo.isSilent() != taskInfo.isSilent()) {
                        //特殊处理静默和非静默的转变
                        int code = mergeTaskInfos(oldDownloadInfo, taskInfo);
                        if (code == 0) {
                            cacheTaskInfo(oldDownloadInfo);
                            //创建成功，通知输出流变更
                            flyStreamService.sendBundle(1,
                                    TaskBundles.newBuilder()
                                            .setTaskInfo(oldDownloadInfo)
                                            .getBundle(), 0);
                            notifyTaskCreated(oldDownloadInfo);
                        } else {
                            //合并失败
                            flyStreamService.sendBundle(1,
                                    TaskBundles.newBuilder()
                                            .setTaskInfo(oldDownloadInfo)
                                            .getBundle(), code);
                        }
                    } else {
                        flyStreamService.sendBundle(1,
                                TaskBundles.newBuilder()
                                        .setTaskInfo(taskInfo)
                                        .getBundle(), 2);
                        // A duplicate with the same silent flag still fires onTaskCreated, but
                        // with the new object, which is not cached.
                        notifyTaskCreated(taskInfo);
                    }
                } else {
                    //写入数据库
                    int code = database.addDTaskInfo(taskInfo);
                    if (code == 0) {
                        //增加缓存
                        cacheTaskInfo(taskInfo);
                        //统计
                        DownloadConfig2.getInstance().statMonitorCustomizer().statDTaskInfoCreated(taskInfo);
                        //创建成功，通知输出流变更
                        flyStreamService.sendBundle(1,
                                TaskBundles.newBuilder()
                                        .setTaskInfo(taskInfo)
                                        .getBundle(), 0);
                        notifyTaskCreated(taskInfo);
                    } else {
                        //数据库异常
                        flyStreamService.sendBundle(1,
                                TaskBundles.newBuilder()
                                        .setTaskInfo(taskInfo)
                                        .getBundle(), 3);
                    }
                }
            }
        });
    }

    /**
     * 批量添加任务
     */
    public void addTasks(final List<DTaskInfo> taskInfos) {
        // Unlike addTask, this looks duplicates up in the database rather than the cache.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (taskInfos.isEmpty()) return;

                // addCode holds the code of the last non-success branch taken, and all failures
                // are reported together under that single code. For example, an invalid task
                // followed by a failed insert sends both under 3.
                int addCode = 0;
                List<DTaskInfo> toNotifys = new ArrayList<>();
                List<DTaskInfo> successInfos = new ArrayList<>();
                List<DTaskInfo> failedInfos = new ArrayList<>();
                for (int i = 0; i < taskInfos.size(); i++) {
                    final DTaskInfo taskInfo = taskInfos.get(i);
                    if (!taskInfo.checkTaskValid()) {
                        failedInfos.add(taskInfo);
                        addCode = 1;
                    } else {
                        //数据库中查询
                        DTaskInfo oldDownloadInfo = database.findDTaskInfo(taskInfo.getUniqueID());
                        if (oldDownloadInfo != null) {
                            if (oldDownloadInfo.isSilent() != taskInfo.isSilent()) {
                                //特殊处理静默和非静默的转变
                                int code = mergeTaskInfos(oldDownloadInfo, taskInfo);
                                if (code == 0) {
                                    successInfos.add(oldDownloadInfo);
                                } else {
                                    //合并失败
                                    addCode = code;
                                    failedInfos.add(oldDownloadInfo);
                                }
                            } else {
                                addCode = 2;
                                toNotifys.add(taskInfo);
                            }
                        } else {
                            //写入数据库
                            int code = database.addDTaskInfo(taskInfo);
                            if (code == 0) {
                                //增加缓存
                                successInfos.add(taskInfo);
                                //统计
                                DownloadConfig2.getInstance().statMonitorCustomizer().statDTaskInfoCreated(taskInfo);
                            } else {
                                //数据库异常
                                addCode = 3;
                                failedInfos.add(taskInfo);
                            }
                        }
                    }
                }

                // Caching waits until the loop ends. Merged tasks are cached as the object
                // returned by findDTaskInfo, replacing any cached object for that ID.
                for (DTaskInfo taskInfo : successInfos) {
                    cacheTaskInfo(taskInfo);
                }
                if (!successInfos.isEmpty()) {
                    //创建成功，通知输出流变更
                    flyStreamService.sendTaskInfos(2,
                            successInfos, 0);
                }
                // Duplicates fire onTaskCreated but get no success message. toNotifys lists them
                // first, then the successful tasks.
                toNotifys.addAll(successInfos);
                //通知onTaskCreated
                for (DTaskInfo info : toNotifys) {
                    notifyTaskCreated(info);
                }
                if (!failedInfos.isEmpty()) {
                    flyStreamService.sendTaskInfos(2, failedInfos, addCode);
                }
            }
        });
    }


    /**
     * 删除DSegInfo
     */
    public void deleteSegments(final DTaskInfo taskInfo) {
        // The in-memory segments are removed at once and the database delete is queued; its result
        // is not checked.
        removeSegments(taskInfo);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                database.deleteTaskDSegInfo(taskInfo);
            }
        });
    }

    /**
     * 删除任务
     */
    public void deleteTask(final DTaskInfo taskInfo, final boolean isDeleteTarget) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // On -2 the task stays cached with its files intact, and result 3 is sent.
                // Otherwise the task leaves both maps, its files are deleted, its state becomes
                // DELETED, and result 0 is sent.
                int code = database.deleteDTaskInfo(taskInfo);
                if (code == -2) {
                    flyStreamService.sendBundle(3,
                            TaskBundles.newBuilder()
                                    .setTaskInfo(taskInfo)
                                    .getBundle(), 3);
                } else {
                    removeTaskInfo(taskInfo);
                    // 删除文件
                    taskInfo.deleteFiles(isDeleteTarget);
                    taskInfo.setDlState(DLState.DELETED);
                    flyStreamService.sendBundle(3,
                            TaskBundles.newBuilder()
                                    .setTaskInfo(taskInfo)
                                    .getBundle(), 0);
                }
            }
        });
    }

    /**
     * 删除多个任务
     */
    public void deleteTasks(final List<DTaskInfo> downloadInfos, final boolean isDeleteTarget) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A -2 leaves every task untouched and reports the whole list with 3. Otherwise
                // each task is removed, its files are deleted and a code 5 update is sent for it,
                // followed by one code 4 message with result 0.
                int code = database.deleteBatchDTaskInfo(downloadInfos);
                if (code == -2) {
                    //通知VM层
                    flyStreamService.sendTaskInfos(4, downloadInfos, 3);
                } else {
                    for (DTaskInfo downloadInfo : downloadInfos) {
                        removeTaskInfo(downloadInfo);
                        // 删除文件
                        downloadInfo.deleteFiles(isDeleteTarget);
                        downloadInfo.setDlState(DLState.DELETED);
                        flyStreamService.sendUpdate(5,
                                TaskBundles.newBuilder()
                                        .setTaskInfo(downloadInfo)
                                        .getBundle());
                    }

                    flyStreamService.sendTaskInfos(4, downloadInfos, 0);
                }
            }
        });
    }

    /**
     * Load all tasks info and return result async.
     */
    public void loadAllTasks() {
        // Reloads only if the cache is empty, then sends the full cached list under code 0 with
        // result 0.
        loadFromDatabase(new FetchCallback<DTaskInfo>() {
            @Override
            public void onDTaskInfosFetched(List<DTaskInfo> downloadInfos) {
                flyStreamService.sendTaskInfos(0, downloadInfos, 0);
            }
        });
    }

    //<-----------------------以上逻辑用于异步创建数据-----------------------

    //---------------------以下为查询操作----------------------->

    /**
     * 根据uniqueId获取Segments
     */
    public List<SegmentInfo> getSegments(String uniqueId) {
        // Returns null if the ID is empty, the cache is not loaded, or no segments exist for that
        // ID.
        if (!TextUtils.isEmpty(uniqueId) && checkCacheLoaded()) {
            return segmentMap.get(uniqueId);
        }
        return null;
    }

    /**
     * 根据uniqueId获取DownloadInfo对象
     */
    public DTaskInfo getTaskInfo(String uniqueId) {
        if (!TextUtils.isEmpty(uniqueId) && checkCacheLoaded()) {
            return taskInfoMap.get(uniqueId);
        }
        return null;
    }

    /**
     * 查找任务
     */
    public List<DTaskInfo> findTasks(IFinderMatch<DTaskInfo> finderMatch) {
        // Returns an empty list before loading. The matched entries are live cached objects, so
        // changes made to them alter the cache.
        List<DTaskInfo> retList = new ArrayList<>();
        if (checkCacheLoaded()) {
            for (DTaskInfo taskInfo : taskInfoMap.values()) {
                if (finderMatch.match(taskInfo)) {
                    retList.add(taskInfo);
                }
            }
        }
        return retList;
    }

    //<-----------------------以上为查询操作-----------------------




}
