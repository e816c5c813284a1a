/*
 * Keeps a named set of downloadable resources under the app's files directory at opRes/<resName>,
 * tracking for each one whether its files are on disk (remoteResReady) and whether its entry map
 * has been parsed (entryMapReady). The caller calls refresh to swap in a new name-to-ResourceInfo
 * map, which drops removed entries, cleans old version directories, reuses still-valid loaded
 * entries and starts downloads. The caller calls setCurrent to choose which resource it wants
 * reported. When a download finishes, the entry map is written as resourceEntry.json into the temp
 * directory on a lazily created IO HandlerThread, the temp directory is renamed into the entry
 * directory through a ThreadManager queue, and the listener is told. Cached resources are read
 * back through loadAsync on the same IO thread, and destroy stops that thread.
 */
package com.calteno.open.framework.theme;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils;
import unnamed.FileUtils;
import unnamed.JsonUtils;
import unnamed.MonitorReporter2;
import unnamed.OpResLogger;
import unnamed.ResourceInfo;
import unnamed.StringUtils;
import unnamed.ThreadManager;
import com.google.gson.reflect.TypeToken;
public class OpResRepository {

    /**
     * Callbacks fired by the repository: onResourceReady gets fromCache true when the entry was
     * loaded from disk with cost 0, and false after a download, where cost is the download time
     * plus the save and rename time.
     */
    public interface IRefreshListener {
        /**
         * 针对当前资源，原先可能未下载，但是下载完成后，就绪
         */
        void onResourceReady(@NonNull OpResRepository repository,
                             @NonNull ResourceInfo resource,
                             boolean fromCache, long costMillis);

        /**
         * 当前没有可用资源，包括两种情况：1.没有设置CurrentKey资源不存在，2.CurrentKey资源不可用
         */
        void onCurrentWithoutResource(@NonNull OpResRepository repository);

        /**
         * 移除无效的资源
         */
        void onResourceRemoved(@NonNull OpResRepository repository, @NonNull Collection<ResourceInfo> resource);
    }

    @NonNull
    public String resName;

    @NonNull
    public File resDir;

    public OpResDownloadManager downloadManager;

    @NonNull
    public IRefreshListener refreshListener;

    /**
     * Only the entry under this key is read from disk by loadEntry, announced as ready, or
     * reported through onCurrentWithoutResource.
     */
    public String currentKey;

    /**
     * Null until the first refresh, then the caller's map passed to refresh, which replaces it
     * wholesale each time.
     */
    @Nullable
    public Map<String, ResourceInfo> entries;

    /**
     * Created together with ioHandler by getIoHandler and cleared by destroy.
     */
    @Nullable
    public HandlerThread ioThread;

    @Nullable
    public Handler ioHandler;

    /**
     * Replaced on every refresh; when it is null, no entry directory is handed out for cleanup.
     */
    @Nullable
    public IOpResCleanStrategy cleanStrategy;

    public OpResRepository(@NonNull String resName,
                           @NonNull IRefreshListener refreshListener) {
        this.resName = resName;
        this.resDir = getRootDir(resName);
        if (!resDir.exists()) {
            resDir.mkdirs();
        }
        this.refreshListener = refreshListener;
        // The callback runs the download-finished pipeline: save the entry map, rename the temp
        // directory, then set the flags and notify.
        downloadManager = new OpResDownloadManager(resName, new OpResDownloadManager.DownloadCallback() {
            @Override
            public File makeDownloadOutputDir(@NonNull ResourceInfo item) {
                return getTempDownloadDir(item);
            }

            @Override
            @UiThread
            public void onGroupDownloadSuccess(@NonNull final ResourceInfo item, @NonNull final String outputFile,
                                               final long costMillis) {
                // The directory holding the downloaded output becomes the source of the rename, so
                // resourceEntry.json is written next to the downloaded files.
                File groupDir = new File(outputFile).getParentFile();
                AssertUtil.check(groupDir.exists(), groupDir);
                final File tmpDir = groupDir;
                final long startMillis = System.currentTimeMillis();
                // Both flags are set only after the save and the rename succeed; if either step
                // fails, the item stays not ready and a status is reported instead.
                getIoHandler().post(() -> {
                    if (saveEntryFile(item.entryMap, tmpDir)) {
                        File tempDir = tmpDir;
                        final File destDir = getEntryDir(item);
                        ThreadManager.postTo(2, new Runnable() {
                            @Override
                            public void run() {
                                if (renameDir(tempDir, destDir)) {
                                    item.remoteResReady = true;
                                    item.entryMapReady = true;
                                    // For example, a 800 ms download followed by 50 ms of saving
                                    // and renaming reports a cost of 850 ms.
                                    notifyResourceReady(item, false, costMillis + System.currentTimeMillis() - startMillis);
                                } else {
                                    MonitorReporter2.reportStatus(resName, item.name, item.version, "rename_res_dir_err",
                                            "source:"+tempDir.getAbsolutePath()+", dest:"+destDir.getAbsolutePath());
                                }
                            }
                        });
                    } else {
                        MonitorReporter2.reportStatus(resName, item.name, item.version, "save_entry_file_err", tmpDir.getAbsolutePath());
                    }
                });
            }

            @Override
            @UiThread
            public void onGroupResInvalid(@NonNull ResourceInfo item) {
                // The invalid group is dropped from the map and the listener is told; if it was
                // the current key, the listener also learns there is nothing to show.
                entries.remove(item.name);
                refreshListener.onResourceRemoved(OpResRepository.this, Collections.singletonList(item));
                if (!TextUtils.isEmpty(currentKey) &&
                        currentKey.equals(item.name)) {
                    refreshListener.onCurrentWithoutResource(OpResRepository.this);
                }
            }
        });
    }

    /**
     * Runs on the IO thread; entries that stopped being current after being queued are skipped,
     * and an unreadable entry file causes the entry directory to be deleted and the resource
     * downloaded again.
     */
    private void loadEntry(ResourceInfo entrySet) {
        if (StringUtils.equals(entrySet.name, currentKey)) {
            File entryDir = getEntryDir(entrySet);
            Map<String, String> entries = readEntryMap(entryDir);
            if (entries != null) {
                entrySet.entryMap = entries;
                entrySet.entryMapReady = true;
                // dispatchReady checks currentKey again when it runs, so a key changed meanwhile
                // suppresses the ready callback.
                ThreadManager.postTo(2, () -> dispatchReady(entrySet));
            } else {
                MonitorReporter2.reportStatus(resName, entrySet.name, entrySet.version, "read_entry_file_err", null);
                entrySet.entryMapReady = false;
                entrySet.remoteResReady = false;
                FileUtils.delete(entryDir);
                downloadManager.startOrDeferDownload(entrySet);
            }
        }
    }

    private void onResourceReady2(ResourceInfo entrySet, boolean fromCache, long costMillis) {
        refreshListener.onResourceReady(this, entrySet, fromCache, costMillis);
    }

    /**
     * Reports a cached load as ready with zero cost, but only while the entry is still current.
     */
    private void dispatchReady(ResourceInfo entry) {
        if (StringUtils.equals(entry.name, currentKey)) {
            notifyResourceReady(entry, true, 0);
        }
    }

    /**
     * Receives the temp directories gathered during refresh; with no strategy set, they are left
     * on disk.
     */
    private void cleanOutDate(List list) {
        final IOpResCleanStrategy strategy = cleanStrategy;
        if (strategy != null) {
            strategy.cleanOutDateRes(list);
        }
    }

    /**
     * For example, resName "theme" gives <filesDir>/opRes/theme.
     */
    public static File getRootDir(@NonNull String resName) {
        return new File(AppContextHolder.getContext().getFilesDir(), "opRes/" + resName);
    }

    @UiThread
    public void refresh(@NonNull Map<String, ResourceInfo> entries, @Nullable IOpResCleanStrategy strategy) {
        OpResLogger.logDebug("Repository", "refresh " + entries.keySet());
        cleanStrategy = strategy;

        // 无法判断“download成功, 但是rename没有成功”这种状态，统一判断一下
        for(ResourceInfo resourceInfo : entries.values()) {
            // resourceEntry.json is written into the temp directory before the rename, so finding
            // it inside the entry directory shows the rename already completed.
            if (!resourceInfo.remoteResReady) {
                File entryFile = new File(getEntryDir(resourceInfo), "resourceEntry.json");
                if (entryFile.exists() && entryFile.isFile()) {
                    resourceInfo.remoteResReady = true;
                }
            }
        }

        // 1. clean out date entry
        Set<ResourceInfo> outDate = findOutDateEntries(entries);
        OpResLogger.logDebug("Repository", "refresh, out date entries: " + outDate);
        List<File> needCleanDir = new ArrayList<>();
        // Null means the repository held no entries before, so nothing can be out of date.
        if (outDate != null) {
            for (ResourceInfo set : outDate) {
                cleanEntry(set, needCleanDir);
                if (this.entries != null) {
                    this.entries.remove(set.name);
                }
            }
            // The listener is called even when the set is empty, as long as a previous map
            // existed.
            refreshListener.onResourceRemoved(this, outDate);
        }

        // 2. update the exists entry, re-download
        Set<ResourceInfo> updateEntries = findUpdateEntries(entries);
        OpResLogger.logDebug("Repository", "refresh, need update entries: " + toNames(updateEntries));
        if (this.entries != null) {
            // Each entry about to be downloaded again has its previous version's directory cleaned
            // and its running download cancelled first.
            for (ResourceInfo set : updateEntries) {
                ResourceInfo old = this.entries.get(set.name);
                if (old != null) {
                    cleanEntry(old, needCleanDir);
                }
            }
        }

        // 3. 不在更新集合里面的，看看能否用持有的
        if (this.entries != null) {
            for (ResourceInfo set : entries.values()) {
                // An entry whose version did not change and whose previous object was fully loaded
                // is replaced by that old object, so its parsed entryMap and flags carry over;
                // this writes into the caller's map.
                if (!updateEntries.contains(set)) {
                    ResourceInfo old = this.entries.get(set.name);
                    if (old != null && old.remoteResReady && old.entryMapReady &&
                            StringUtils.equals(old.version, set.version)) {
                        entries.put(set.name, old);
                    }
                }
            }
        }

        // From here on, the caller's map object is the repository's own state.
        this.entries = entries;

        // 4. clean out date entry
        if (!CollectionUtils.isCollectionEmpty(needCleanDir)) {
            // Temp directories are handed to the strategy on the IO thread 50 ms later, after the
            // cleanups of entry directories posted by cleanEntry.
            getIoHandler().postDelayed(() -> cleanOutDate(needCleanDir), 50);
        }
        // 5. download
        if(!updateEntries.isEmpty()) {
            // New downloads are started when something changed; otherwise paused downloads are
            // resumed.
            downloadManager.startDownloads(updateEntries);
        } else {
            downloadManager.resumeDownloads();
        }
        // 6. CurrentKey, ready2read?
        if (!TextUtils.isEmpty(currentKey)) {
            ResourceInfo entrySet = this.entries.get(currentKey);
            if (entrySet != null) {
                // An entry that is not downloaded yet is skipped here; its download, started
                // above, ends in onGroupDownloadSuccess.
                if (entrySet.remoteResReady && !entrySet.entryMapReady) {
                    // wait suc, update
                    loadAsync(entrySet);
                } else if (entrySet.remoteResReady && entrySet.entryMapReady) {
                    // wait-> ready
                    notifyResourceReady(entrySet, true, 0);
                }
            } else {
                refreshListener.onCurrentWithoutResource(this);
            }
        }
    }

    /**
     * Any existing destination is deleted first; a failed delete or rename is logged, passed to
     * AssertUtil.failWith, and returned as false.
     */
    @UiThread
    public boolean renameDir(@NonNull File source, @NonNull File dest) {
        if(dest.exists()) {
            if (FileUtils.delete(dest)) {
                OpResLogger.logDebug("Repository", "Delete " + dest + " success.");
            } else {
                final String errMsg = "Delete " + dest + " failed.";
                OpResLogger.logWarning("Repository", errMsg);
                AssertUtil.failWith(errMsg);
                return false;
            }
        }
        if(source.renameTo(dest)) {
            OpResLogger.logDebug("Repository", "Rename tmp dir " + source + " to " + dest + " success.");
            return true;
        } else {
            final String errMsg = "Rename tmp dir " + source + " to " + dest + " failed.";
            OpResLogger.logWarning("Repository", errMsg);
            AssertUtil.failWith(errMsg);
            return false;
        }
    }

    /**
     * The JSON is encoded with the platform default charset, and readEntryMap decodes it with the
     * same default, so the two agree.
     */
    public boolean saveEntryFile(@NonNull Map<String, String> entryMap, @NonNull File srcDir) {
        String json = JsonUtils.toJson(entryMap);
        byte[] data = json.getBytes();
        File entryFile = new File(srcDir, "resourceEntry.json");
        boolean ok = FileUtils.writeBytes(entryFile, data, 0, data.length);
        if (ok) {
            OpResLogger.logInfo("Repository", "Save to " + entryFile + " success.");
        } else {
            final String errMsg = "Save " + entryFile + " failed. " + json;
            OpResLogger.logWarning("Repository", errMsg);
            AssertUtil.failWith(errMsg);
        }
        return ok;
    }

    /**
     * There are three outcomes: a ready or loadable entry counts as ready; an entry not downloaded
     * yet starts or defers its download and returns without resuming others or reporting absence;
     * a missing entry or empty map reports absence.
     */
    @UiThread
    public void setCurrent(@NonNull String currentKey) {
        this.currentKey = currentKey;

        boolean hasReady = false;
        if (!CollectionUtils.isMapEmpty(entries)) {
            ResourceInfo entrySet = entries.get(currentKey);
            if (entrySet != null) {
                if (entrySet.remoteResReady) {
                    if (entrySet.entryMapReady) {
                        // load & ready
                        notifyResourceReady(entrySet, true, 0);
                    } else {
                        // read
                        loadAsync(entrySet);
                    }
                    // An entry that is still being loaded counts as ready even though the read can
                    // fail later, in which case loadEntry downloads it again.
                    hasReady = true;
                } else {
                    // download
                    downloadManager.startOrDeferDownload(entrySet);
                    return;
                }
            } else {
                OpResLogger.logDebug("Repository","setCurrent, There is no ResEntrySet of : " + currentKey);
            }
        } else {
            OpResLogger.logDebug("Repository", "setCurrent to " + currentKey + ", but repository is empty.");
        }

        downloadManager.resumeDownloads();
        if(!hasReady) {
            refreshListener.onCurrentWithoutResource(this);
        }
    }

    /**
     * Duplicate names collapse into one, so the result can be smaller than the input.
     */
    public final Collection<String> toNames(@NonNull Collection<ResourceInfo> entryList) {
        Set<String> names = new HashSet<>();
        for(ResourceInfo entry : entryList) {
            names.add(entry.name);
        }
        return names;
    }

    /**
     * For example, name "a" and version "2" hand resDir/a_2 to the strategy on the IO thread and
     * add resDir/a_2_temp to out for delayed cleanup.
     */
    public void cleanEntry(@NonNull ResourceInfo old, @Nullable List<File> out) {
        // async clean old entry dir
        final File entryDir = getEntryDir(old);
        if (entryDir.exists()) {
            final IOpResCleanStrategy strategy = cleanStrategy;
            if (strategy != null) {
                getIoHandler().post(() -> {
                    if (strategy != null) {
                        strategy.cleanOutDateRes(entryDir);
                    }
                });
            }
        }
        // cancel group download, delete old group
        downloadManager.cancelGroup(old);
        // The parent of the temp download directory is the per-version "_temp" folder, so the
        // whole folder is collected.
        File dir = getTempDownloadDir(old).getParentFile();
        if (dir.exists() && out != null) {
            out.add(dir);
        }
    }

    /**
     * On a first load, every entry not yet downloaded is returned. Later, an entry is returned
     * when it is new or its version changed and its map is not loaded, and its remoteResReady is
     * reset, which overrides the on-disk check in refresh.
     */
    @NonNull
    public Set<ResourceInfo> findUpdateEntries(Map<String, ResourceInfo> newEntries) {
        Set<ResourceInfo> entries = new HashSet<>();
        if(newEntries == null) {
            return entries;
        }
        if (CollectionUtils.isMapEmpty(this.entries)) {
            for (Map.Entry<String, ResourceInfo> set : newEntries.entrySet()) {
                if (!set.getValue().remoteResReady) {
                    entries.add(set.getValue());
                }
            }
        } else {
            // 1. 对于新增资源，添加到更新集合
            // 2. 对于原来已有资源，版本可能更新了，也可能没有更新
            for (Map.Entry<String, ResourceInfo> set : newEntries.entrySet()) {
                // 版本号不一致时，检查一下是否解压资源已成功
                ResourceInfo oldSet = this.entries.get(set.getKey());
                if ((oldSet == null || !StringUtils.equals(oldSet.version, set.getValue().version))
                        && !set.getValue().entryMapReady) {
                    // new entry or re-publish
                    set.getValue().remoteResReady = false;
                    entries.add(set.getValue());
                }
            }
        }
        return entries;
    }

    /**
     * Returns null when there were no previous entries, every previous entry when the new map is
     * empty, and otherwise the previous entries whose names are missing from the new map.
     */
    @Nullable
    public Set<ResourceInfo> findOutDateEntries(Map<String, ResourceInfo> entries) {
        if (CollectionUtils.isMapEmpty(this.entries)) {
            return null;
        }
        if (CollectionUtils.isMapEmpty(entries)) {
            return new HashSet<>(this.entries.values());
        }
        Set<ResourceInfo> result = new HashSet<>();
        for (Map.Entry<String, ResourceInfo> set : this.entries.entrySet()) {
            ResourceInfo newEntry = entries.get(set.getKey());
            if (newEntry == null) {
                result.add(set.getValue());
            }
        }
        return result;
    }

    @UiThread
    public void destroy() {
        // Must run on the main thread; it cancels downloads and quits the IO thread, and a later
        // getIoHandler call starts a new thread.
        AssertUtil.assertTrue(ThreadManager.isMainThread());
        downloadManager.destroy();

        if (ioThread != null) {
            OpResLogger.logDebug("Repository", "Quit handlerThread : " + ioThread.getName());
            ioThread.quit();
        }
        ioThread = null;
        ioHandler = null;
    }

    @UiThread
    public void loadAsync(@NonNull final ResourceInfo entrySet) {
        // All reads from disk are serialized with the saves and cleanups posted to the same IO
        // thread.
        getIoHandler().post(() -> loadEntry(entrySet));
    }

    @Nullable
    public ResourceInfo getEntry(@NonNull String resName) {
        return entries.get(resName);
    }

    @NonNull
    public String getResName() {
        return resName;
    }

    @NonNull
    @UiThread
    public Handler getIoHandler() {
        // The IO thread is created on first use at background priority; for resName "theme" it is
        // named "theme-OpRes-IO".
        if (ioHandler == null) {
            ioThread = new HandlerThread(resName + "-OpRes-IO", Process.THREAD_PRIORITY_BACKGROUND);
            ioThread.start();
            ioHandler = new Handler(ioThread.getLooper());
        }
        return ioHandler;
    }

    public File getTempDownloadDir(@NonNull ResourceInfo entrySet) {
        // Without a version, the path is "<name>_temp/download"; with version "2", it is
        // "<name>_2_temp/download".
        String tempSubPath = TextUtils.isEmpty(entrySet.version) ?
                entrySet.name + "_temp/download" : entrySet.name + "_" + entrySet.version + "_temp/download";
        return new File(resDir, tempSubPath);
    }

    public File getEntryDir(@NonNull ResourceInfo entrySet) {
        String destSubPath;
        // The entry directory is the rename target of the temp folder and the place
        // resourceEntry.json is read from.
        if (TextUtils.isEmpty(entrySet.version)) {
            destSubPath = entrySet.name;
        } else {
            destSubPath = entrySet.name + "_" + entrySet.version;
        }
        return new File(resDir, destSubPath);
    }

    // <name>_<version>/download
    public File getDownloadDir(@NonNull ResourceInfo entrySet) {
        return new File(getEntryDir(entrySet), "download");
    }

    public void notifyResourceReady(@NonNull final ResourceInfo item,
                                    final boolean fromCache,
                                    final long costMillis) {
        // On the main thread the listener is called directly; from other threads the call is
        // posted to ThreadManager queue 2 through onResourceReady2.
        if(ThreadManager.isMainThread()) {
            refreshListener.onResourceReady(this, item, fromCache, costMillis);
        } else {
            ThreadManager.postTo(
                    2,
                    () -> onResourceReady2(item, fromCache, costMillis));

        }
    }

    @UiThread
    public void stopDownloads() {
        downloadManager.onResume();
    }

    @Nullable
    public Map<String, String> readEntryMap(@NonNull File versionDir) {
        File entryFile = new File(versionDir, "resourceEntry.json");
        // Any failure, such as a missing file or malformed JSON, is logged, passed to
        // AssertUtil.failWith, and returned as null, which loadEntry treats as corrupt data.
        try {
            byte[] data = FileUtils.readBytes(entryFile);
            String json = new String(data);
            Map<String, String> set = (Map<String, String>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, String>>() {
                    // 匿名子类用于保留泛型类型
            }.getType());
            OpResLogger.logInfo("Repository", "Read entry map from " + entryFile +" success.");
            return set;
        } catch (Throwable e) {
            final String errMsg = "Read entry map from " + entryFile +" failed. " +e.getMessage();
            OpResLogger.logWarning("Repository",  errMsg);
            AssertUtil.failWith(errMsg);
            return null;
        }
    }
}
