/*
 * Runs one download task from start to finish: it prepares a temp file on external or internal
 * storage, starts segment threads, keeps a running byte count, splits or merges segments while
 * data flows, and at the end validates, moves and records the file. start() is the entry point,
 * and segment threads report back through the overridden callbacks, most of which wrap their work
 * in a Runnable handed to UiThreads.post. fetchUpdateSegInfos persists progress and rechecks
 * internal space. Every way out (stop, markCompleted, failWithError) goes through stopWithState,
 * which acts only while the state is downloading, and then changeState, which saves progress and
 * tells the scheduler. Each method first asks AndroidInstantRuntime.support about the static
 * $ipChange hook and, when it is supported, passes its arguments to ipc$dispatch and returns that
 * result instead of running its own body.
 */
package unnamed;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.core.DataBaseManager;
import com.calteno.open.downloadx.core.TaskIoThread;
import com.calteno.open.downloadx.core.TaskProgressTimer;
import com.calteno.open.downloadx.core.TaskSegThread;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.ITaskScheduler;
import com.calteno.open.downloadx.tags.DLCode;
import com.calteno.open.downloadx.tags.DLState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the progress-timer client registered in start() and as the grouper its
 * TaskSegThreads call back into; all segment threads of one task share this object, its byte
 * counter and its dumper.
 */
public final class DownloadTask2 implements TaskProgressTimer.IProgressTimer, TaskSegThread.ITaskGrouper {

    /**
     * Hook checked at the top of every method; while it is null or unsupported, each method runs
     * its own body.
     */
    private static transient IpChange $ipChange;

    public DTaskInfo taskInfo;
    /**
     * Threads started for this task through startSegThread; stealSegmentWork removes a merged
     * thread, and completion, split and stop decisions iterate this list.
     */
    public final List<TaskSegThread> segThreads;
    /**
     * Sum of bytes written across all segments; start() seeds it from the stored progress,
     * onTaskSegDlSizeChanged adds to it under a lock, and changeState writes it as the final file
     * size on completion.
     */
    public volatile long downloadedSize = 0;
    /**
     * Shared file writer for all segment threads; opened in prepareLocalPath and closed through
     * TaskIoThread.enqueueClose in stopWithState.
     */
    public final RandomAccessFileDumper dumper;
    /**
     * Lifecycle state; stopWithState and the segment callbacks check downloading() so that work
     * arriving after a stop, error or completion is ignored.
     */
    public DLState state = DLState.CREATED;
    /**
     * Set by failWithError just before the ERROR transition and passed to the scheduler in
     * changeState.
     */
    public DLCode errorCode = DLCode.NONE;
    /**
     * Start of the current timing window; changeState adds the time since this point to the task's
     * cost time.
     */
    public long lastTickTime = SystemClock.uptimeMillis();
    public DataBaseManager dbManager;
    public ITaskScheduler scheduler;
    /**
     * Values collected by markeredConnectTime and averaged by getAverageSpeed.
     */
    public List<Long> speedSamples = new ArrayList<>();

    public DownloadTask2(DTaskInfo taskInfo, DataBaseManager dbManager, ITaskScheduler scheduler) {
        this.taskInfo = taskInfo;
        this.dbManager = dbManager;
        this.scheduler = scheduler;
        this.segThreads = new ArrayList<>();
        this.dumper = new RandomAccessFileDumper();
    }

    public static DownloadTask2 create(DTaskInfo taskInfo, DataBaseManager dbManager, ITaskScheduler scheduler) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17823")) {
            return (DownloadTask2) change.ipc$dispatch("17823", new Object[]{taskInfo, dbManager, scheduler});
        } else {
            return new DownloadTask2(taskInfo, dbManager, scheduler);

        }
    }

    /**
     * Returns the integer mean of speedSamples, or 0 when no sample has been recorded yet, which
     * keeps the division away from a zero size.
     */
    public long getAverageSpeed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18311")) {
            return ((Long) change.ipc$dispatch("18311", new Object[]{this})).longValue();
        } else if (speedSamples.isEmpty()) {
            return 0;
        } else {
            long sum = 0;
            for (long sample : speedSamples) {
                sum += sample;
            }
            // Integer division truncates, e.g. samples 100, 150 and 151 give 401 / 3 = 133.
            return sum / speedSamples.size();
        }
    }

    /**
     * Collects only the segments whose thread had data since the previous call;
     * consumeReceivedFlag is called once per thread, so a second call right after returns only
     * segments that received data in between.
     */
    public final List<SegmentInfo> getActiveSegInfos() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18390")) {
            return (List) change.ipc$dispatch("18390", new Object[]{this});
        }
        List<SegmentInfo> segInfos = new ArrayList<>();
        for (TaskSegThread segThread : segThreads) {
            if (segThread.consumeReceivedFlag()) {
                segInfos.add(segThread.getSegInfo());
            }
        }
        return segInfos;
    }

    /**
     * Picks the best known size for space planning: the check size, then the reported file size,
     * then a fixed 50 MB when both are zero or negative.
     */
    public final long getExpectedSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18444")) {
            return ((Long) change.ipc$dispatch("18444", new Object[]{this})).longValue();
        }
        long expectedSize = taskInfo.getCheckSize();
        if (expectedSize <= 0) {
            expectedSize = taskInfo.getFileSize();
        }
        if (expectedSize <= 0) {
            // size still unknown: assume 50 MB
            expectedSize = 50L * 1024 * 1024;
        }
        return expectedSize;
    }

    /**
     * Scales the expected size by a factor that falls from 2.0 to 1.6 as files grow, so small
     * files get relatively more headroom.
     */
    public final long getRequiredSpace() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18581")) {
            return ((Long) change.ipc$dispatch("18581", new Object[]{this})).longValue();
        }
        long expectedSize = getExpectedSize();
        float factor;
        // Example: 15 MB expected falls in the second band, so 15 MB × 1.9 = 28.5 MB is required;
        // an unknown size becomes 50 MB × 1.6 = 80 MB.
        if (expectedSize < 10 * 1024 * 1024) {
            factor = 2.0f;
        } else if (expectedSize < 20 * 1024 * 1024) {
            factor = 1.9f;
        } else if (expectedSize < 30 * 1024 * 1024) {
            factor = 1.8f;
        } else if (expectedSize < 40 * 1024 * 1024) {
            factor = 1.7f;
        } else {
            factor = 1.6f;
        }
        return (long) (expectedSize * factor);
    }

    /**
     * Applies a terminal state chosen by stopWithState; it saves cost time and byte count for
     * every state, then does the state-specific finishing work.
     */
    public final void changeState(DLState state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18655")) {
            change.ipc$dispatch("18655", new Object[]{this, state});
            return;
        }
        this.state = state;
        // Elapsed uptime since lastTickTime is added to the stored cost, so each call extends the
        // total rather than replacing it.
        taskInfo.setCostTime(taskInfo.getCostTime() + (SystemClock.uptimeMillis() - lastTickTime));
        dbManager.updateDownloadSize(taskInfo, downloadedSize);
        switch (this.state) {
            case COMPLETED:
                // If the move from temp to final path fails, the task points at the temp file
                // instead, so the completed record still names a file that exists.
                if (PathUtils.fileExists(taskInfo.getTempPath())) {
                    if (!PathUtils.moveFile(taskInfo.getTempPath(), taskInfo.getLocalPath())) {
                        taskInfo.setLocalPath(taskInfo.getTempPath());
                    }
                }
                // The final size is taken from the live counter rather than the server-reported
                // size.
                taskInfo.setFileSize(downloadedSize);
                taskInfo.setFinishTime(System.currentTimeMillis());
                // When no check size was known up front, the downloaded size becomes the check
                // size.
                if (taskInfo.getCheckSize() <= 0) {
                    taskInfo.setCheckSize(taskInfo.getFileSize());
                }
                // Segment rows are no longer needed once the file is complete; for STOP and ERROR
                // they are kept and updated instead so a later start() can resume them.
                dbManager.deleteSegments(taskInfo);
                DownloadConfig2.getInstance().downloadCustomizer().updatePackageInfo(taskInfo);
                scheduler.onTaskCompleted(taskInfo);
                break;
            case STOP:
                // Saves only segments that received data since the last fetchUpdateSegInfos, since
                // getActiveSegInfos consumes the received flags.
                dbManager.updateSegments(getActiveSegInfos());
                break;
            case ERROR:
                dbManager.updateSegments(getActiveSegInfos());
                scheduler.onTaskErrored(taskInfo, errorCode);
                break;
        }
    }

    /**
     * Chooses how many segments to split a file into: above 100 MB exactly one, otherwise 1, 2 or
     * 3 by size, capped by the task's configured count when that is non-zero.
     */
    public final int calcSegCount(long contentLen) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18877")) {
            return ((Integer) change.ipc$dispatch("18877", new Object[]{this, new Long(contentLen)})).intValue();
        }
        int segCount;
        // Over 100 MB returns 1 directly, skipping the configured-count comparison below.
        if (contentLen > 100 * 1024 * 1024) {
            return 1;
        } else if (contentLen <= 256 * 1024) {
            segCount = 1;
        } else if (contentLen <= 512 * 1024) {
            segCount = 2;
        } else {
            segCount = 3;
        }
        // Example: a 300 KB file gives 2; a configured count of 0 keeps 2, of 1 gives 1, of 5
        // still gives 2.
        int configCount = taskInfo.getSegCount();
        if (configCount == 0) {
            return segCount;
        } else {
            return configCount < segCount ? configCount : segCount;
        }
    }

    /**
     * Makes sure a writable temp file exists and opens the dumper on it; isFirst means a new
     * download, otherwise an existing temp file is resumed. Returns false after failWithError has
     * already stopped the task.
     */
    public final boolean prepareLocalPath(boolean isFirst) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18885")) {
            return ((Boolean) change.ipc$dispatch("18885", new Object[]{this, new Boolean(isFirst)})).booleanValue();
        }
        // Local result; shadows the errorCode field, which is only set when failWithError runs.
        DLCode errorCode = DLCode.NONE;
        if (isFirst) {
            String sdPath = StorageUtils3.getExternalStorageRoot();
            String originPath = taskInfo.getLocalPath();
            if (!TextUtils.isEmpty(sdPath)) {
                // A stored path that starts with the literal text null has the external storage
                // root substituted into it before use.
                if (originPath.startsWith("null")) {
                    taskInfo.setLocalPath(originPath.replace("null", sdPath));
                    taskInfo.setTempPath();
                }
                // First try: the external root, unless it has less than 5 MB free, in which case
                // NO_SPACE skips straight to the later fallbacks.
                errorCode = isSpaceLow(sdPath) ? DLCode.NO_SPACE : createTempFile(taskInfo.getTempPath());
                // Only a creation failure retries on the default download path; NO_SPACE goes on
                // to the next fallback.
                if (errorCode == DLCode.FILE_CREATE) {
                    taskInfo.setLocalPath(StorageUtils3.getDownloadPath(originPath));
                    taskInfo.setTempPath();
                    errorCode = createTempFile(taskInfo.getTempPath());
                }
                // Second fallback: the storage root returned for the app context, used only when
                // it has at least 5 MB free.
                if (errorCode != DLCode.NONE) {
                    sdPath = StorageUtils3.getStorageRoot(DownloadManager3.getContext());
                    if (!TextUtils.isEmpty(sdPath) && !isSpaceLow(sdPath)) {
                        taskInfo.setLocalPath(StorageUtils3.getExternalAppFilePath(originPath, DownloadManager3.getContext()));
                        taskInfo.setTempPath();
                        errorCode = createTempFile(taskInfo.getTempPath());
                    }
                }
                // Last fallback: the app's internal files directory, allowed only when canUseRom
                // finds enough internal space and the customizer agrees.
                if (errorCode != DLCode.NONE && canUseRom()) {
                    taskInfo.setLocalPath(StorageUtils3.getAppFilePath(originPath, DownloadManager3.getContext()));
                    taskInfo.setTempPath();
                    errorCode = createTempFile(taskInfo.getTempPath());
                }
            } else {
                // Without an external root the task starts as NO_SDCARD and can only succeed on
                // internal storage.
                errorCode = DLCode.NO_SDCARD;
                if (canUseRom()) {
                    taskInfo.setLocalPath(StorageUtils3.getAppFilePath(originPath, DownloadManager3.getContext()));
                    taskInfo.setTempPath();
                    errorCode = createTempFile(taskInfo.getTempPath());
                }
            }
            // On failure the original path is restored before failing, so the stored task is not
            // left pointing at an abandoned fallback location.
            if (errorCode != DLCode.NONE) {
                taskInfo.setLocalPath(originPath);
                taskInfo.setTempPath();
                failWithError(errorCode);
                return false;
            } else if (!originPath.equals(taskInfo.getLocalPath())) {
                dbManager.saveTaskInfo(taskInfo);
            }
        } else {
            // Resume requires the earlier temp file; without it the stored progress cannot be
            // used.
            if (!PathUtils.fileExists(taskInfo.getTempPath())) {
                failWithError(DLCode.FILE_LOST);
                return false;
            }
            // relocateToRom is tried only when relocateFromRom returns false; its own result is
            // not checked, and the dumper opens whatever temp path the task holds afterwards.
            if (!relocateFromRom(taskInfo)) {
                relocateToRom(taskInfo);
            }
        }
        if (!dumper.open(taskInfo.getTempPath())) {
            failWithError(DLCode.FILE_LOST);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Registers a segment thread before handing it to the scheduler, so completion and split logic
     * can see it in segThreads.
     */
    public final void startSegThread(SegmentInfo segInfo, String destUrl, boolean isFirst) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18929")) {
            change.ipc$dispatch("18929", new Object[]{this, segInfo, destUrl, new Boolean(isFirst)});
            return;
        }
        TaskSegThread segThread = new TaskSegThread(segInfo, destUrl, this, isFirst);
        segThreads.add(segThread);
        scheduler.onTaskExeced(segThread);
    }

    /**
     * Entry point: starts the progress timer, marks the task downloading and either begins a new
     * single-segment download or resumes the segments stored in the database.
     */
    public void start() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18970")) {
            change.ipc$dispatch("18970", new Object[]{this});
            return;
        }
        TaskProgressTimer.registerTimer(this);
        lastTickTime = SystemClock.uptimeMillis();
        this.state = DLState.DOWNLOADING;
        // Reset here because the resume branch rebuilds the total by summing the stored segment
        // sizes.
        downloadedSize = 0;
        List<SegmentInfo> segInfos = dbManager.getSegments(taskInfo.getUniqueID());
        // No stored segments: one segment covers the file from its saved offset. Its thread later
        // reports the file size to onFileSizeFetched, which may split the rest into more segments.
        if (null == segInfos) {
            // Saved progress is kept only when the task supports range requests; otherwise the
            // download starts again from byte 0, which also makes prepareLocalPath create a fresh
            // temp file.
            long dlSize = taskInfo.isBreakPoint() ? taskInfo.getDlSize() : 0;
            this.downloadedSize = dlSize;
            SegmentInfo firstSegInfo = SegmentInfo.of(taskInfo.getUniqueID(), dlSize);
            if (prepareLocalPath(dlSize == 0)) {
                taskInfo.setCreateTime(System.currentTimeMillis());
                startSegThread(firstSegInfo, taskInfo.getDestUrl(), dlSize == 0);
            }
            return;
        }
        if (prepareLocalPath(false)) {
            taskInfo.setCreateTime(System.currentTimeMillis());
            boolean isAllCompleted = true;
            // Every stored segment counts toward downloadedSize, but only unfinished ones get a
            // thread, each tagged with its list position.
            for (int i = 0; i < segInfos.size(); i++) {
                SegmentInfo segInfo = segInfos.get(i);
                downloadedSize += segInfo.getDlSize();
                if (!segInfo.isDownloaded()) {
                    segInfo.setSegIndex(i);
                    isAllCompleted = false;
                    startSegThread(segInfo, taskInfo.getDestUrl(), false);
                }
            }
            // If every stored segment is already done, the task completes without starting any
            // thread.
            if (isAllCompleted) {
                markCompleted();
            }
        }
    }

    /**
     * Sends a NO_SPACE statistic; storageSpace is read as available, used and total in that order,
     * and isLargeSpace is recorded as isRom 1 or 0.
     */
    public final void reportNoSpace(long[] storageSpace, String path, boolean isLargeSpace) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18983")) {
            change.ipc$dispatch("18983", new Object[]{this, storageSpace, path, new Boolean(isLargeSpace)});
            return;
        }
        Map<String, String> reasonMap = new HashMap<>();
        reasonMap.put("codeKey", "NO_SPACE");
        reasonMap.put("availableSize", storageSpace[0] + "");
        reasonMap.put("usedSize", storageSpace[1] + "");
        reasonMap.put("totalSize", storageSpace[2] + "");
        reasonMap.put("fileSize", taskInfo.getFileSize() + "");
        reasonMap.put("checkSize", taskInfo.getCheckSize() + "");
        reasonMap.put("sdPath", path);
        reasonMap.put("isRom", isLargeSpace ? "1" : "0");
        DownloadConfig2.getInstance().statMonitorCustomizer().statDownloadSimple(taskInfo, reasonMap);
    }

    public void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19030")) {
            change.ipc$dispatch("19030", new Object[]{this});
        } else {
            stopWithState(DLState.STOP);
        }
    }

    /**
     * Decides whether a resumed task can stay on or move within external storage. Returns false
     * when there is no external root or the file is already on internal storage (isRomFile); the
     * caller then tries relocateToRom.
     */
    public final boolean relocateFromRom(DTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19068")) {
            return ((Boolean) change.ipc$dispatch("19068", new Object[]{this, taskInfo})).booleanValue();
        }
        String sdPath = StorageUtils3.getExternalStorageRoot();
        if (TextUtils.isEmpty(sdPath) || taskInfo.isRomFile()) {
            return false;
        } else {
            String localPath = taskInfo.getLocalPath();
            String oldTmpPath = taskInfo.getTempPath();
            // Already under the external root with at least 5 MB free: keep the file where it is.
            if (localPath.startsWith(sdPath) && !isSpaceLow(sdPath)) {
                return true;
            } else {
                String appSdPath = StorageUtils3.getStorageRoot(DownloadManager3.getContext());
                if (TextUtils.isEmpty(appSdPath)) {
                    return false;
                } else if (isSpaceLow(appSdPath)) {
                    return false;
                } else if (!localPath.startsWith(sdPath)) {
                    return true;
                } else {
                    // external storage is short of space: move the temp file to the app's external directory
                    taskInfo.setLocalPath(StorageUtils3.getExternalAppFilePath(localPath, DownloadManager3.getContext()));
                    // setTempPath derives the temp path again from the new local path, which
                    // becomes the move target.
                    taskInfo.setTempPath();
                    if (PathUtils.moveFile(oldTmpPath, taskInfo.getTempPath())) {
                        // The old temp file is deleted only after the database holds the new path;
                        // if the update fails, the old file stays alongside the moved one.
                        if (dbManager.updateTaskInfo(taskInfo)) {
                            PathUtils.deleteFile(oldTmpPath);
                        }
                        return true;
                    } else {
                        // After a failed move, any partial target is removed and the original
                        // paths are restored so the task still refers to its old temp file.
                        PathUtils.deleteFile(taskInfo.getTempPath());
                        taskInfo.setLocalPath(localPath);
                        taskInfo.setTempPath();
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Moves a resumed temp file into the app's internal files directory, when an external root
     * exists, the file is not already internal and canUseRom allows it; on a failed move the paths
     * are restored and false is returned.
     */
    public final boolean relocateToRom(DTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19093")) {
            return ((Boolean) change.ipc$dispatch("19093", new Object[]{this, taskInfo})).booleanValue();
        }
        String sdPath = StorageUtils3.getExternalStorageRoot();
        if (TextUtils.isEmpty(sdPath) || taskInfo.isRomFile() || !canUseRom()) {
            return false;
        } else {
            String localPath = taskInfo.getLocalPath();
            String oldTmpPath = taskInfo.getTempPath();
            taskInfo.setLocalPath(StorageUtils3.getAppFilePath(localPath, DownloadManager3.getContext()));
            taskInfo.setTempPath();
            // Same move, database update and rollback steps as in relocateFromRom.
            if (PathUtils.moveFile(oldTmpPath, taskInfo.getTempPath())) {
                if (dbManager.updateTaskInfo(taskInfo)) {
                    PathUtils.deleteFile(oldTmpPath);
                }
                return true;
            } else {
                PathUtils.deleteFile(taskInfo.getTempPath());
                taskInfo.setLocalPath(localPath);
                taskInfo.setTempPath();
                return false;
            }
        }
    }

    /**
     * Returns the segments to persist for this tick, or null when there is nothing to report or
     * the task was just stopped.
     */
    @Override
    public List<SegmentInfo> fetchUpdateSegInfos() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18164")) {
            return (List) change.ipc$dispatch("18164", new Object[]{this});
        } else if (!state.downloading()
                || segThreads.isEmpty()) {
            // Nothing to report once the task has left the downloading state or before any segment
            // thread exists.
            return null;
        } else if (taskInfo.tempFileLost()) {
            // A missing temp file ends the task, since further writes would have no target.
            failWithError(DLCode.FILE_LOST);
            return null;
        } else {
            // Despite its name, getMaxSegmentId returns the highest retry count among threads;
            // while any thread is retrying, the retry is reported and no segments are returned for
            // this tick.
            int maxRetryCount = getMaxSegmentId();
            if (maxRetryCount > 0) {
                dbManager.notifyRetrying(taskInfo, maxRetryCount);
                return null;
            }
            List<SegmentInfo> activeSegInfos = getActiveSegInfos();
            if (null == activeSegInfos) {
                return null;
            }
            // Progress is written only when the counter moved since the last save.
            if (taskInfo.getDlSize() != downloadedSize) {
                dbManager.updateDownloadSize(taskInfo, downloadedSize);
                if (taskInfo.isRomFile()) {
                    // For internal files, only the headroom beyond the file itself must stay free;
                    // e.g. 15 MB expected needs 28.5 − 15 = 13.5 MB available on the data
                    // partition.
                    long requireSpace = getRequiredSpace() - getExpectedSize();
                    if (!hasEnoughSpace(requireSpace)) {
                        failWithError(DLCode.NO_SPACE);
                        return null;
                    }
                }
            }
            return activeSegInfos;
        }
    }

    @Override
    public TaskIoThread.IODumper getDataDumper() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18540")) {
            return (TaskIoThread.IODumper) change.ipc$dispatch("18540", new Object[]{this});
        } else {
            return dumper;
        }
    }

    @Override
    public DTaskInfo getTaskInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18618")) {
            return (DTaskInfo) change.ipc$dispatch("18618", new Object[]{this});
        } else {
            return taskInfo;
        }

    }

    /**
     * Stores the resource type a segment thread parsed; the mapping runs inside a posted Runnable.
     */
    @Override
    public void handleParseResType(final String resType, final String subResType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18670")) {
            change.ipc$dispatch("18670", new Object[]{this, resType, subResType});
        } else {
            UiThreads.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "17517")) {
                        change.ipc$dispatch("17517", new Object[]{this});
                        return;
                    }
                    String transRType = DownloadConfig2.getInstance().taskInfoCustomizer().transToResType(taskInfo, resType, subResType);
                    // When the task has no resource type yet, the raw parsed type is stored
                    // instead of the customizer's translation.
                    if (TextUtils.isEmpty(taskInfo.getResType())) {
                        transRType = resType;
                    }
                    dbManager.updateResType(taskInfo, transRType);
                }
            });
        }
    }

    /**
     * Called when a segment thread becomes idle; the posted Runnable may merge another segment
     * into it and then clears the thread's assist marker.
     */
    @Override
    public void handleSegmentAssist(final TaskSegThread missionThread) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18678")) {
            change.ipc$dispatch("18678", new Object[]{this, missionThread});
            return;
        }
        UiThreads.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "17407")) {
                    change.ipc$dispatch("17407", new Object[]{this});
                    return;
                }
                // Any Throwable from stealSegmentWork is swallowed, so clearAssist below still
                // runs.
                try {
                    if (state.downloading()) {
                        stealSegmentWork(missionThread);
                    }
                } catch (Throwable e) {

                }
                missionThread.clearAssist();
            }
        });
    }

    /**
     * Each time a segment finishes, the posted Runnable either completes the task or tries to
     * split remaining work.
     */
    @Override
    public void handleSegmentComplete(final TaskSegThread missionThread) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18689")) {
            change.ipc$dispatch("18689", new Object[]{this, missionThread});
            return;
        }
        UiThreads.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "17505")) {
                    change.ipc$dispatch("17505", new Object[]{this});
                } else {
                    boolean isTaskCompleted = true;
                    // Only the first unfinished thread is handed to splitSegmentAgain, which
                    // itself searches all threads for the largest remainder; that thread's URL is
                    // used for the new segment.
                    for (TaskSegThread segThread : segThreads) {
                        if (!segThread.isCompleted()) {
                            isTaskCompleted = false;
                            if (state.downloading()) {
                                splitSegmentAgain(segThread);
                            }
                            break;
                        }
                    }
                    // All threads finished: markCompleted starts the close, validate and move
                    // sequence.
                    if (isTaskCompleted) {
                        markCompleted();
                    }
                }
            }
        });
    }

    /**
     * A failed segment fails the whole task with that segment's error code.
     */
    @Override
    public void handleSegmentFailed(final TaskSegThread missionThread) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18720")) {
            change.ipc$dispatch("18720", new Object[]{this, missionThread});
            return;
        }
        UiThreads.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "17424")) {
                    change.ipc$dispatch("17424", new Object[]{this});
                } else {
                    failWithError(missionThread.getErrorCode());
                }
            }
        });
    }

    /**
     * True when any thread's progressed flag is set; getMaxSegmentId uses this to decide whether
     * to reset retry counts.
     */
    @Override
    public boolean isReceivingData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18782")) {
            return ((Boolean) change.ipc$dispatch("18782", new Object[]{this})).booleanValue();
        }
        for (TaskSegThread segThread : segThreads) {
            if (segThread.isProgressedFlag()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Internal storage is allowed only when the data partition holds getRequiredSpace() and the
     * customizer permits it for this task.
     */
    public final boolean canUseRom() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17618")) {
            return ((Boolean) change.ipc$dispatch("17618", new Object[]{this})).booleanValue();
        } else if (!hasEnoughSpace(getRequiredSpace())) {
            return false;
        } else {
            return DownloadConfig2.getInstance().downloadCustomizer().canDownloadToRom(taskInfo);
        }
    }

    /**
     * Records a connect time as a sample for getAverageSpeed, which splitSegmentAgain uses to size
     * the split.
     */
    @Override
    public void markeredConnectTime(final long connectTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18792")) {
            change.ipc$dispatch("18792", new Object[]{this, new Long(connectTime)});
            return;
        }
        UiThreads.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "17392")) {
                    change.ipc$dispatch("17392", new Object[]{this});
                } else {
                    speedSamples.add(connectTime);
                }
            }
        });
    }

    /**
     * Returns false only when a size or custom check rejects an existing file; no required check
     * or no file found on either path both count as valid.
     */
    public final boolean isCompletedFileValid(DTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17626")) {
            return ((Boolean) change.ipc$dispatch("17626", new Object[]{this, taskInfo})).booleanValue();
        } else if (!DownloadConfig2.getInstance().downloadCustomizer().needCheckCompletedFileValid(taskInfo)) {
            return true;
        } else {
            String filePath = taskInfo.getTempPath();
            // The temp path is checked first because the file may not have been moved to its final
            // path yet.
            if (!PathUtils.fileExists(filePath)) {
                filePath = taskInfo.getLocalPath();
            }
            if (!PathUtils.fileExists(filePath)) {
                return true;
            } else {
                if (DownloadConfig2.getInstance().downloadCustomizer().needCheckFileSize(taskInfo)) {
                    long fileSize = PathUtils.getFileLength(filePath);
                    // Size is compared against the check size with a tolerance rather than
                    // exactly; a mismatch is reported with both sizes before rejecting.
                    if (!TolerantCompare.isCloseEnough(fileSize, taskInfo.getCheckSize())) {
                        Map<String, String> reasonMap = new HashMap<>();
                        reasonMap.put("codeKey", "FILE_NO_VALID");
                        reasonMap.put("checkSize", taskInfo.getCheckSize() + "");
                        reasonMap.put("realSize", fileSize + "");
                        DownloadConfig2.getInstance().statMonitorCustomizer().statDownloadSimple(taskInfo, reasonMap);
                        return false;
                    }
                }
                return DownloadConfig2.getInstance().downloadCustomizer().customCheckFileValid(filePath, taskInfo);
            }
        }
    }

    /**
     * Turns a failed validation into false only while the task's fileCheckedValid flag is set;
     * that flag is cleared here, so a later check of the same task accepts the file.
     */
    public final boolean checkFileValid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17710")) {
            return ((Boolean) change.ipc$dispatch("17710", new Object[]{this})).booleanValue();
        } else if (isCompletedFileValid(getTaskInfo())) {
            // A file that passes is accepted without touching the flag.
            return true;
        } else if (!getTaskInfo().fileCheckedValid()) {
            return true;
        } else {
            // Clears the flag before notifying the customizer; stopWithState then fails the task
            // with HTTP_REPLACE.
            getTaskInfo().setFileCheckedValid(false);
            DownloadConfig2.getInstance().downloadCustomizer().onCheckFileInvalid(getTaskInfo());
            return false;
        }
    }

    /**
     * First response of a segment: saves size and range support, then splits the file when ranges
     * work.
     */
    @Override
    public void onFileSizeFetched(final TaskSegThread segThread, final boolean isRangeSupported, final long fileSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18855")) {
            change.ipc$dispatch("18855", new Object[]{this, segThread, new Boolean(isRangeSupported), new Long(fileSize)});
        } else {
            UiThreads.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "17317")) {
                        change.ipc$dispatch("17317", new Object[]{this});
                        return;
                    }
                    // The segment is read from the thread before the task is saved, so
                    // prepareSegments can resize it in place.
                    SegmentInfo segInfo = segThread.getSegInfo();
                    taskInfo.setFileSize(fileSize);
                    taskInfo.setIsBreakPoint(isRangeSupported);
                    dbManager.saveTaskInfo(taskInfo);
                    // With range support the reporting segment becomes segment 0 of the split.
                    if (isRangeSupported) {
                        prepareSegments(segInfo, segThread.getUrl(), fileSize);
                        return;
                    }
                    // Without range support the single segment spans the whole file when the size
                    // is known; an unknown size leaves it unchanged.
                    if (fileSize > 0) {
                        segInfo.setSegSize(fileSize);
                    }
                }
            });
        }
    }

    /**
     * Saves a new destination URL only when it differs from the stored one, avoiding a database
     * write on every connect.
     */
    @Override
    public void onStartConnect(final String destUrl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18864")) {
            change.ipc$dispatch("18864", new Object[]{this, destUrl});
            return;
        }
        UiThreads.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "17533")) {
                    change.ipc$dispatch("17533", new Object[]{this});
                } else if (!TextUtils.equals(taskInfo.getDestUrl(), destUrl)) {
                    taskInfo.setDestUrl(destUrl);
                    dbManager.saveTaskInfo(taskInfo);
                }
            }
        });
    }

    /**
     * Called with bytes written by a segment; the lock is needed because a volatile += is a
     * separate read and write, and concurrent increments could otherwise be lost.
     */
    @Override
    public void onTaskSegDlSizeChanged(long len) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18871")) {
            change.ipc$dispatch("18871", new Object[]{this, new Long(len)});
        } else {
            synchronized (this) {
                this.downloadedSize += len;
            }
        }
    }

    /**
     * Checks free space on the data partition only, whatever path the task uses; a shortfall is
     * reported as an internal-storage NO_SPACE statistic.
     */
    public boolean hasEnoughSpace(long requiredSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17722")) {
            return ((Boolean) change.ipc$dispatch("17722", new Object[]{this, new Long(requiredSize)})).booleanValue();
        } else {
            String dataPath = Environment.getDataDirectory().getAbsolutePath();
            long[] storageSpace = StorageUtils3.getStorageSpace(dataPath);
            // storageSpace[0] is the available size, matching the availableSize key in
            // reportNoSpace.
            if (storageSpace[0] < requiredSize) {
                reportNoSpace(storageSpace, dataPath, true);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * True when the given path has under 5 MB available; that case is also reported as a NO_SPACE
     * statistic.
     */
    public final boolean isSpaceLow(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17779")) {
            return ((Boolean) change.ipc$dispatch("17779", new Object[]{this, path})).booleanValue();
        } else {
            boolean isSpaceLow;
            long[] storageSpace = StorageUtils3.getStorageSpace(path);
            // less than 5 MB available
            isSpaceLow = storageSpace[0] < 5L * 1024 * 1024;
            if (isSpaceLow) {
                reportNoSpace(storageSpace, path, false);
            }
            return isSpaceLow;
        }
    }

    /**
     * Finishes the task through stopWithState, which ignores the call unless the task is still
     * downloading.
     */
    public final void markCompleted() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17786")) {
            change.ipc$dispatch("17786", new Object[]{this});
        } else {
            stopWithState(DLState.COMPLETED);
        }
    }

    /**
     * Creates an empty temp file, replacing any existing one, and turns failures into a code the
     * fallback chain in prepareLocalPath can branch on.
     */
    public final DLCode createTempFile(String tmpPath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17831")) {
            return (DLCode) change.ipc$dispatch("17831", new Object[]{this, tmpPath});
        } else {
            // Deleting first means an earlier partial file never survives a new download.
            PathUtils.deleteFile(tmpPath);
            try {
                PathUtils.makeParentDirs(tmpPath);
                File tmpFile = new File(tmpPath);
                tmpFile.createNewFile();
            } catch (IOException e) {
                String msg = e.getMessage();
                // A full disk is recognised from the exception message text (ENOSPC or No space);
                // any other IOException is FILE_CREATE.
                if (msg != null && (msg.contains("ENOSPC") || msg.contains("No space"))) {
                    return DLCode.NO_SPACE;
                }
                return DLCode.FILE_CREATE;
            }
            return DLCode.NONE;
        }
    }

    // Splits the unfinished segment with the most bytes left and starts an extra thread for its tail.
    public final void splitSegmentAgain(TaskSegThread missionThread) {
        // Runs only when the customizer allows re-splitting for this task.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17841")) {
            change.ipc$dispatch("17841", new Object[]{this, missionThread});
        } else if (!DownloadConfig2.getInstance().downloadCustomizer().enableSegThreadAgain(taskInfo)) {
        } else {
            SegmentInfo maxSegInfo = null;
            // Finds the unfinished segment with the largest remaining byte count; ties keep the
            // one found first, i.e. the later thread in the list.
            for (int i = segThreads.size() - 1; i >= 0; i--) {
                TaskSegThread exeThread = segThreads.get(i);
                if (!exeThread.isCompleted()) {
                    SegmentInfo segInfo = exeThread.getSegInfo();
                    if (null == maxSegInfo
                            || (segInfo.getSegSize() - segInfo.getDlSize()) > (maxSegInfo.getSegSize() - maxSegInfo.getDlSize())) {
                        maxSegInfo = segInfo;
                    }
                }
            }
            if (null == maxSegInfo) {
                return;
            }
            long remainSize = maxSegInfo.getSegSize() - maxSegInfo.getDlSize();
            // Remainders under 1 MB are not worth another thread.
            if (remainSize < 1024 * 1024) {
                return;
            }
            // estimate() gives a time span that is scaled by getAverageSpeed()/1000 to guess how
            // many bytes the current thread still covers before the new one starts.
            long readyToSplitPos = taskInfo.getCalculator().estimate();
            long maybeSpeedSize = (long) (getAverageSpeed() / 1000f * readyToSplitPos);
            // Splitting is skipped unless the remainder exceeds the estimated bytes plus five
            // times the estimate.
            if (remainSize <= maybeSpeedSize + readyToSplitPos * 5) {
                return;
            }
            // Example: remain 10,485,760, average 2000, estimate 1000 gives maybeSpeedSize 2000,
            // half of 10,483,760 is 5,241,880, so the old thread keeps dlSize + 5,243,880 bytes
            // and the new segment gets the rest.
            long maybeRemainSize = remainSize - maybeSpeedSize;
            long ratHalfRemainSize = (long) Math.ceil(maybeRemainSize / 2);
            long assistDlSize = maxSegInfo.getDlSize() + maybeSpeedSize + ratHalfRemainSize;
            // The new segment starts where the shortened one now ends and runs to the original
            // end.
            long assistOffset = maxSegInfo.getOffset() + (assistDlSize);
            long assistSegSize = maxSegInfo.getSegSize() - (assistDlSize);
            final List<SegmentInfo> oldSegInfos = dbManager.getSegments(taskInfo.getUniqueID());
            if (null == oldSegInfos) {
                return;
            }
            // The new id follows the segIndex of the last stored segment, so the list from the
            // database must not be empty.
            final int assistSegId = oldSegInfos.get(oldSegInfos.size() - 1).getSegIndex() + 1;
            SegmentInfo newSegInfo = SegmentInfo.create(taskInfo.getUniqueID(), assistOffset, assistSegSize, assistSegId);
            // The database shortens the old segment and adds the new one before the thread starts,
            // so a stop and resume sees the split.
            dbManager.addAssistSegment(taskInfo.getUniqueID(), maxSegInfo, assistDlSize, newSegInfo);
            DownloadConfig2.getInstance().statMonitorCustomizer().setHandledDoSegAgain(taskInfo.getUniqueID());
            startSegThread(newSegInfo, missionThread.getUrl(), false);
        }
    }

    // Merges the assisting segment back into the idle thread's segment if that one has not started yet.
    public final void stealSegmentWork(TaskSegThread idleThread) {
        // Runs only when the customizer allows assist merges for this task.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17918")) {
            change.ipc$dispatch("17918", new Object[]{this, idleThread});
        } else if (!DownloadConfig2.getInstance().downloadCustomizer().enableSegThreadAssist(taskInfo)) {
        } else {
            List<SegmentInfo> oldSegInfos = dbManager.getSegments(taskInfo.getUniqueID());
            // With one stored segment there is nothing to merge.
            if (null == oldSegInfos
                    || oldSegInfos.size() == 1) {
                return;
            }
            SegmentInfo idleSegInfo = idleThread.getSegInfo();
            // An assistId of 0 means this idle segment has no assisting segment recorded.
            if (idleSegInfo.getAssistId() == 0) {
                return;
            }
            // If the database already marks the assisting segment as downloaded, the merge is
            // abandoned.
            for (int i = 0; i < oldSegInfos.size(); i++) {
                SegmentInfo segInfo = oldSegInfos.get(i);
                if (segInfo.getSegId() == idleSegInfo.getAssistId()) {
                    if (segInfo.isDownloaded()) {
                        return;
                    }
                    break;
                }
            }
            TaskSegThread waitingThread = null;
            long mergeSegSize = idleSegInfo.getSegSize();
            for (int i = 0; i < segThreads.size(); i++) {
                TaskSegThread exeThread = segThreads.get(i);
                SegmentInfo segInfo = exeThread.getSegInfo();
                if (segInfo.getSegId() != idleSegInfo.getAssistId()) {
                    continue;
                }
                // The assisting thread must not have begun: any completion, progress or written
                // byte cancels the merge.
                if (exeThread.isCompleted()
                        || exeThread.isProgressedFlag()
                        || segInfo.getDlSize() != 0) {
                    return;
                } else {
                    // Example: an idle 4 MB segment and an unstarted 3 MB assist give mergeSegSize
                    // 7 MB.
                    mergeSegSize += segInfo.getSegSize();
                    boolean isMergeFileBegin = mergeSegSize == taskInfo.getFileSize();
                    waitingThread = exeThread;
                    break;
                }
            }
            if (null == waitingThread) {
                return;
            }
            // The database merges the sizes and drops the assist segment before its thread is
            // removed and stopped.
            dbManager.removeAssistSegment(taskInfo.getUniqueID(), idleSegInfo, mergeSegSize, waitingThread.getSegInfo());
            DownloadConfig2.getInstance().statMonitorCustomizer().setHandledDoSegAssist(taskInfo.getUniqueID());
            segThreads.remove(waitingThread);
            waitingThread.stop();
        }
    }

    /**
     * Splits a range-capable file into calcSegCount segments, reusing the first segment and
     * starting threads for the others.
     */
    public final void prepareSegments(SegmentInfo firstSegInfo, String destUrl, long contentLength) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18022")) {
            change.ipc$dispatch("18022", new Object[]{this, firstSegInfo, destUrl, new Long(contentLength)});
        } else if (!state.downloading()) {
        } else {
            int segCount = calcSegCount(contentLength);
            // Example: 1,000,000 bytes gives 3 segments of 333,333; segment 1 starts at 333,333,
            // and the last starts at 666,666 with 333,334 bytes.
            long segLength = (long) Math.ceil(contentLength / segCount);
            List<SegmentInfo> segInfos = new ArrayList<>();
            firstSegInfo.setSegSize(segLength);
            segInfos.add(firstSegInfo);
            long segChainOffset = 0;
            for (int i = 1; i < segCount; i++) {
                segChainOffset += segLength;
                long tailSegLength = segLength;
                // The last segment takes whatever the earlier equal lengths leave over.
                if (i == segCount - 1) {
                    tailSegLength = (contentLength - segChainOffset);
                }
                segInfos.add(SegmentInfo.create(taskInfo.getUniqueID(), (segChainOffset), tailSegLength, i));
            }
            // All segments are stored before any new thread starts; the state is checked again
            // afterwards in case the task stopped in the meantime.
            dbManager.addSegments(taskInfo.getUniqueID(), segInfos);
            if (!state.downloading()) {
                return;
            } else {
                // Starts at 1 because segment 0 is the already running thread that reported the
                // size.
                for (int i = 1; i < segInfos.size(); i++) {
                    startSegThread(segInfos.get(i), destUrl, false);
                }
            }
        }
    }

    /**
     * Records the code first, since changeState(ERROR) reads the field when notifying the
     * scheduler.
     */
    public final void failWithError(DLCode errorCode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18062")) {
            change.ipc$dispatch("18062", new Object[]{this, errorCode});
        } else {
            this.errorCode = errorCode;
            stopWithState(DLState.ERROR);
        }
    }

    /**
     * Common stop path: only the first call after start() acts; later calls find the state no
     * longer downloading and return.
     */
    public final void stopWithState(DLState finishState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18212")) {
            change.ipc$dispatch("18212", new Object[]{this, finishState});
        } else if (!this.state.downloading()) {
        } else {
            // Timer and segment threads stop before the file is closed, so no new writes reach the
            // dumper.
            TaskProgressTimer.unregisterTimer(this);
            for (TaskSegThread segThread : segThreads) {
                segThread.stop();
            }

            // For completion the state stays downloading until the close callback; if a stop or
            // error changes it in the meantime, the callback below does nothing.
            if (finishState == DLState.COMPLETED) {
                TaskIoThread.enqueueClose(dumper, new TaskIoThread.FileClosedListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onFileClosed() {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "17163")) {
                            change.ipc$dispatch("17163", new Object[]{this});
                        } else {
                            UiThreads.post(new Runnable() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void run() {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "17110")) {
                                        change.ipc$dispatch("17110", new Object[]{this});
                                    } else if (!state.downloading()) {
                                    } else if (checkFileValid()) {
                                        // Validation runs only after the file is closed, so its
                                        // length reflects every written byte.
                                        changeState(DLState.COMPLETED);
                                    } else {
                                        failWithError(DLCode.HTTP_REPLACE);
                                    }
                                }
                            });
                        }

                    }
                });
            } else {
                // Stop and error close the file without waiting and change state immediately.
                TaskIoThread.enqueueClose(dumper, null);
                changeState(finishState);
            }
        }
    }

    /**
     * Returns the highest retry count among threads, but 0 after resetting every count while any
     * thread is receiving data.
     */
    public final int getMaxSegmentId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18287")) {
            return (Integer) change.ipc$dispatch("18287", new Object[]{this});
        } else if (isReceivingData()) {
            for (TaskSegThread segThread : segThreads) {
                segThread.setRetryCount(0);
            }
            return 0;
        } else {
            int maxId = 0;
            for (TaskSegThread segThread : segThreads) {
                int thisId = segThread.getRetryCount();
                if (thisId > maxId) {
                    maxId = thisId;
                }
            }
            return maxId;
        }
    }
}
