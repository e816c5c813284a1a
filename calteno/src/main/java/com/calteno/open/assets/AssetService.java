/*
 * Keeps a local cache of downloadable asset files keyed by type, id and version. The cache is
 * backed by AppAssetDao records and by per-asset directories on disk, and it tells registered
 * listeners when assets become ready or fail. init merges the per-type analyzers and loads the
 * persisted records on a background thread; until then, the IAssetService methods other than init
 * only log that the service is not ready. fetchAsset evicts outdated entries, reports assets that
 * are already valid, records the rest and starts their downloads; each finished download passes
 * through the type's analyzer in downloadAsset before listeners hear of it on the main thread. The
 * cache map and the listener map are each guarded by synchronizing on the map itself, and the
 * entity objects held in the cache are the live state that status, paths and times are written to.
 */
package com.calteno.open.assets;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.database.dao.AppAssetDao;
import com.calteno.open.database.table.AssetEntity;
import com.calteno.open.downloadadapter.DownloadTask;
import com.calteno.open.downloadadapter.IDownloadListener;
import com.calteno.open.service.module.services.assets.AssetType;
import com.calteno.open.service.module.services.assets.IAssetAnalyzer;
import com.calteno.open.service.module.services.assets.IAssetService;
import com.calteno.open.service.module.services.assets.OnFetchAssetListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AssetDescriptor;
import unnamed.AssetInfo;
import unnamed.AssetPaths;
import unnamed.AssetResultFilter;
import unnamed.CollectionUtils3;
import unnamed.DownloadConfig;
import unnamed.DownloadManager2;
import unnamed.FileUtils6;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.Md5Util;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ResultInfo;
import unnamed.RxSchedulers;
import unnamed.ServiceLocator;
import io.reactivex.rxjava3.core.Single;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;
import unnamed.TrackerLogger2;

/**
 * Entities use three status values: 0 when a record is first planned, 1 once its download is
 * started, and 2 after the downloaded file has passed the analyzer. Only status 2 entries are ever
 * reported as ready, and only entries with another status are queued for download.
 */
@AutoService(IAssetService.class)
public class AssetService implements IAssetService {

    // Hot-patch dispatch hook, set by the patch runtime
    private static transient IpChange $ipChange;

    /**
     * 默认资源解析器
     */
    public static class DefaultAnalyzer implements IAssetAnalyzer {
        private static transient IpChange $ipChange;

        /**
         * Only the outer service creates this, as its fallback analyzer for types that have no
         * registered analyzer.
         */
        private DefaultAnalyzer() {}

        /**
         * A cached asset is valid only when its file still exists as a regular file and its
         * modification time equals the recorded one; when a positive size is recorded, the length
         * must match too. Example: size 2048, file length 2048 and equal times give true, while a
         * size of 0 or less skips the length check. Any exception, such as a null localPath making
         * the File constructor throw, is reported and counts as invalid.
         */
        @Override
        public boolean isValidCacheAsset(@NonNull AssetInfo asset) {
            // Every method starts with this pattern: when the runtime reports support for the
            // method's key, the dispatched call replaces the whole body and its boxed result is
            // returned.
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "976")) {
                return (Boolean) ipChange.ipc$dispatch("976", new Object[]{this, asset});
            }
            try {
                File localFile = new File(asset.localPath);
                if (!localFile.exists() || !localFile.isFile()) {
                    return false;
                }
                long fileLength = localFile.length();
                long lastModified = localFile.lastModified();
                final long size = asset.size;
                if (size > 0) {
                    return size == fileLength && asset.lastModifiedTime == lastModified;
                }
                return asset.lastModifiedTime == lastModified;
            } catch (Exception e) {
                TrackerLogger2.error(TAG, "fetch").message("isAssetValid exception: " + Logger4.getStackTraceString(e)).report();
                return false;
            }
        }

        /**
         * A downloaded file is accepted when its checksum matches asset.sign. The file's current
         * modification time and length are then written onto the asset; downloadAsset copies them
         * into the cached entity, and isValidCacheAsset later compares against exactly those
         * values.
         */
        @Override
        public boolean processAsset(@NonNull AssetInfo asset) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1143")) {
                return (Boolean) ipChange.ipc$dispatch("1143", new Object[]{this, asset});
            }
            File localFile = new File(asset.localPath);
            if (matchesChecksum(localFile, asset.sign)) {
                asset.lastModifiedTime = localFile.lastModified();
                asset.size = localFile.length();
                return true;
            }
            return false;
        }

        /**
         * downloadAsset treats a null result from this as a failed transform with code 3, and
         * lookupAsset hands its result back as the ready asset.
         */
        @Override
        public AssetInfo transformAsset(AssetInfo assetInfo) {
            return AssetResultFilter.filter(this, assetInfo);
        }

        /**
         * Compares expectedChecksum with the Base64 text, without line wraps, of the bytes
         * returned by Md5Util.digestFile. TextUtils.equals is null-aware, so a null
         * expectedChecksum never matches a real digest.
         */
        public final boolean matchesChecksum(@NonNull File file, @Nullable String expectedChecksum) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "858")) {
                return (Boolean) ipChange.ipc$dispatch("858", new Object[]{this, file, expectedChecksum});
            }
            byte[] digestBytes = Md5Util.digestFile(file);
            // If no digest could be produced, the file is rejected rather than compared.
            if (digestBytes != null) {
                String actualChecksum = Base64.encodeToString(digestBytes, Base64.NO_WRAP);
                return TextUtils.equals(expectedChecksum, actualChecksum);
            }
            return false;
        }
    }

    /**
     * Category name under which every tracker log line of this service is reported.
     */
    private static final String TAG = "asset";

    /**
     * Used by getAnalyzer for any type with no entry in analyzers.
     */
    @NonNull
    public final IAssetAnalyzer fallbackAnalyzer = new DefaultAnalyzer();
    /**
     * Filled once by init; read from worker threads through getAnalyzer, which is why a concurrent
     * map is used.
     */
    @NonNull
    public final Map<Integer, IAssetAnalyzer> analyzers = new ConcurrentHashMap<>();

    /**
     * Set once by init through compareAndSet and never reset, so a second init call is rejected.
     */
    @NonNull
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Listener lists per asset type, guarded by synchronized (listeners). Lists under key 0
     * receive notifications for every type, because each notification path merges getListeners(0)
     * with the type's own list.
     */
    @NonNull
    public final Map<Integer, List<OnFetchAssetListener>> listeners = new HashMap<>();
    /**
     * Entities keyed by buildKey(type, id, version) and guarded by synchronized (cache). Lookups
     * and updates mutate these objects in place, and the DAO is written separately.
     */
    @NonNull
    public final Map<String, AssetEntity> cache = new HashMap<>();

    /**
     * Registration runs on the io scheduler, so the listener may not be in the map yet when this
     * method returns. Registering under type 0 subscribes to all types.
     */
    @Override
    public void addOnFetchAssetListener(@AssetType int type, @NonNull OnFetchAssetListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1390")) {
            ipChange.ipc$dispatch("1390", new Object[]{this, type, listener});
            return;
        }
        if (!isInitialized()) {
            logNotReady("addOnFetchAssetListener");
            return;
        }
        TrackerLogger2.info(TAG, "fetch").message("addOnFetchAssetListener: type=" + type + " listener=" + listener).report();
        // The Boolean from addListener is always true; the success callback has nothing left to
        // do, and only errors are logged.
        Single.fromCallable(() -> addListener(type, listener))
                .subscribeOn(RxSchedulers.getIo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "4648")) {
                        lambdaChange.ipc$dispatch("4648", new Object[]{b});
                    }
                }, e -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "4268")) {
                        lambdaChange.ipc$dispatch("4268", new Object[]{e});
                        return;
                    }
                    TrackerLogger2.error(TAG, "fetch").message("addOnAssetStatusListener exception: " + Logger4.getStackTraceString(e)).report();
                });
    }

    /**
     * The first call wins: later calls log an error and return without merging their analyzers.
     */
    @Override
    public void init(@NonNull Map<Integer, IAssetAnalyzer> analyzers) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3927")) {
            ipChange.ipc$dispatch("3927", new Object[]{this, analyzers});
            return;
        }
        if (!initialized.compareAndSet(false, true)) {
            TrackerLogger2.error(TAG, "init").message("asset service has been initialized.").report();
            return;
        }
        TrackerLogger2.info(TAG, "init").message("asset service init start.").report();
        // Analyzers are merged before the load starts, because loadCachedAssets validates each
        // record through getAnalyzer and would otherwise judge every type with the fallback.
        this.analyzers.putAll(analyzers);
        // Loading runs on a new thread, so init returns before the cache is filled.
        Single.fromCallable(this::initAndCollect)
                .subscribeOn(RxSchedulers.getNewThread())
                .subscribe();
    }

    /**
     * Removal runs on a new thread, and the result is logged on the main thread. An empty types
     * array removes nothing, and if the in-memory cache is empty, no records or directories are
     * deleted either.
     */
    @Override
    public void clear(@AssetType int... types) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1635")) {
            ipChange.ipc$dispatch("1635", new Object[]{this, types});
            return;
        }
        if (!isInitialized()) {
            logNotReady("clear");
            return;
        }
        // The array text is captured once so both callbacks log the same description.
        final String typeDesc = Arrays.toString(types);
        TrackerLogger2.info(TAG, "fetch").message("clear: " + typeDesc).report();
        Single.fromCallable(() -> clearByTypes(types))
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "4816")) {
                        lambdaChange.ipc$dispatch("4816", new Object[]{typeDesc, b});
                        return;
                    }
                    TrackerLogger2.info(TAG, "clear").message("clear: success " + typeDesc).report();
                }, e -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "4960")) {
                        lambdaChange.ipc$dispatch("4960", new Object[]{typeDesc, e});
                        return;
                    }
                    TrackerLogger2.error(TAG, "clear").message("clear exception: " + typeDesc + "\n" + Logger4.getStackTraceString(e)).report();
                });
    }

    /**
     * Descriptors are processed on a new thread by collectFetchResults. Assets that are already
     * valid are reported through notifySuccess on the main thread, and the rest arrive later
     * through the download callbacks.
     */
    @Override
    public void fetchAsset(@NonNull List<AssetDescriptor> assetDescriptors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2637")) {
            ipChange.ipc$dispatch("2637", new Object[]{this, assetDescriptors});
            return;
        }
        if (!isInitialized()) {
            logNotReady("fetchAsset");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (AssetDescriptor descriptor : assetDescriptors) {
            sb.append(descriptor);
            sb.append("\n");
        }
        TrackerLogger2.info(TAG, "fetch").message("fetchAsset: " + sb).report();

        // Each element of the collected results pairs the listeners for one asset type with the
        // ready assets of that type.
        Single.fromCallable(() -> collectFetchResults(assetDescriptors))
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchSuccesses, e -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "5191")) {
                        lambdaChange.ipc$dispatch("5191", new Object[]{e});
                        return;
                    }
                    TrackerLogger2.error(TAG, "fetch").message("fetchAsset exception: " + Logger4.getStackTraceString(e)).report();
                });
    }

    /**
     * Returns (true, asset) when the descriptor's entry is downloaded and still valid, and (false,
     * null) otherwise.
     */
    @Override
    @NonNull
    public Observable<Pair<Boolean, AssetInfo>> getAssetIfReady(@NonNull AssetDescriptor assetDescriptor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3135")) {
            return (Observable<Pair<Boolean, AssetInfo>>) ipChange.ipc$dispatch("3135", new Object[]{this, assetDescriptor});
        }
        if (!isInitialized()) {
            logNotReady("getAssetIfReady");
            // Before init, the answer is an immediate (false, null) without touching the cache.
            return Observable.just(new Pair<>(false, null));
        }
        TrackerLogger2.info(TAG, "fetch").message("getAssetIfReady: " + assetDescriptor).report();
        // The Observable is cold: tryGetAsset runs on a new thread each time it is subscribed, and
        // not at all if nobody subscribes.
        return Observable.fromCallable(() -> tryGetAsset(assetDescriptor)).subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * The listener is removed from every type list it was added to, on the io scheduler.
     */
    @Override
    public void removeOnFetchAssetListener(@NonNull OnFetchAssetListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6267")) {
            ipChange.ipc$dispatch("6267", new Object[]{this, listener});
            return;
        }
        if (!isInitialized()) {
            logNotReady("removeOnFetchAssetListener");
            return;
        }
        TrackerLogger2.info(TAG, "fetch").message("removeOnFetchAssetListener: listener=" + listener).report();
        Single.fromCallable(() -> removeListener(listener))
                .subscribeOn(RxSchedulers.getIo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "5934")) {
                        lambdaChange.ipc$dispatch("5934", new Object[]{b});
                    }
                }, e -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "5944")) {
                        lambdaChange.ipc$dispatch("5944", new Object[]{e});
                        return;
                    }
                    TrackerLogger2.error(TAG, "fetch").message("removeOnFetchAssetListener exception: " + Logger4.getStackTraceString(e)).report();
                });
    }

    /**
     * The access time is refreshed first, so a requested entry counts as recently used even on a
     * miss.
     */
    private Pair<Boolean, AssetInfo> tryGetAsset(AssetDescriptor descriptor) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5353")) {
            return (Pair<Boolean, AssetInfo>) ipChange.ipc$dispatch("5353", new Object[]{this, descriptor});
        }
        touchAccessTimes(descriptor);
        Pair<AssetInfo, AssetEntity> result = lookupAsset(descriptor);
        AssetInfo asset = result.first;
        AssetEntity entity = result.second;
        if (asset != null) {
            return new Pair<>(Boolean.TRUE, asset);
        }
        // A stale cached entry is dropped so that it gets fetched again
        if (entity != null) {
            List<AssetEntity> removeList = new ArrayList<>();
            removeList.add(entity);
            removeAssets(removeList);
        }
        return new Pair<>(Boolean.FALSE, null);
    }

    /**
     * Removes, from memory, database and disk, every entry that findMatchingEntities marks as
     * outdated for any of the given descriptors; an entity matched by several descriptors is
     * removed once.
     */
    @WorkerThread
    public final void evictMatching(@NonNull List<AssetDescriptor> assetDescriptors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1901")) {
            ipChange.ipc$dispatch("1901", new Object[]{this, assetDescriptors});
            return;
        }
        // The lock is reentrant, so this also runs when collectFetchResults already holds it.
        synchronized (cache) {
            List<AssetEntity> removeList = new ArrayList<>();
            for (AssetDescriptor descriptor : assetDescriptors) {
                List<AssetEntity> matchedEntities = findMatchingEntities(descriptor);
                for (AssetEntity entity : matchedEntities) {
                    if (!removeList.contains(entity)) {
                        removeList.add(entity);
                    }
                }
            }
            removeAssets(removeList);
        }
    }

    /**
     * Rebuilds the in-memory cache from all persisted records at start-up. Records that fail
     * isCacheValid are deleted from the database and their directories removed before the rest are
     * cached. With no DAO or no records, nothing happens, and any exception is logged and ends the
     * load.
     */
    public final void loadCachedAssets() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1982")) {
            ipChange.ipc$dispatch("1982", new Object[]{this});
            return;
        }
        try {
            synchronized (cache) {
                AppAssetDao assetDao = ServiceLocator.getService(AppAssetDao.class);
                if (assetDao != null) {
                    List<AssetEntity> entities = assetDao.getAll();
                    if (CollectionUtils3.isCollectionEmpty(entities)) {
                        return;
                    }
                    List<AssetEntity> removeList = new ArrayList<>();
                    for (AssetEntity entity : entities) {
                        if (!isCacheValid(entity)) {
                            removeList.add(entity);
                        }
                    }
                    if (!CollectionUtils3.isCollectionEmpty(removeList)) {
                        // Invalid entries are dropped from the list before caching, so only
                        // records backed by valid files reach the map.
                        entities.removeAll(removeList);
                        assetDao.deleteAssets(removeList);
                        deleteFiles(removeList);
                    }
                    cacheAssets(entities.toArray(new AssetEntity[0]));
                }
            }
        } catch (Exception e) {
            TrackerLogger2.error(TAG, "init").message("collectCacheAssets exception: " + Logger4.getStackTraceString(e)).report();
        }
    }

    /**
     * Starts one download per entity and sets its in-memory status to 1. Each callback keeps its
     * own entity: success hands the file to startDownload, while failure and cancel notify
     * listeners with code 1. A null or empty collection does nothing.
     */
    public final void startDownloads(@Nullable Collection<AssetEntity> targetEntities) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6355")) {
            ipChange.ipc$dispatch("6355", new Object[]{this, targetEntities});
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(targetEntities)) {
            return;
        }
        List<AssetEntity> updateList = new ArrayList<>();
        for (final AssetEntity asset : targetEntities) {
            // The status change is made on the live cached object; it reaches the database only
            // when the task id also changed below.
            asset.status = 1;
            // Downloads are allowed on any network and go to the path built by getDownloadPath,
            // which also creates the asset directory.
            DownloadConfig config = new DownloadTask()
                    .setDownloadUrl(asset.url)
                    .setWifiOnly(false)
                    .setDownloadFilePath(getDownloadPath(asset))
                    .setDownloadListener(new IDownloadListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onStart(@Nullable String uniqueId) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "463")) {
                                ipChange.ipc$dispatch("463", new Object[]{this, uniqueId});
                                return;
                            }
                            TrackerLogger2.info(TAG, "fetch").message("onDownloadStart: asset=" + asset + " uniqueId=" + uniqueId).report();
                        }

                        @Override
                        public void onProgressChanged(@Nullable String uniqueId, long downloadedSize, long totalSize) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "257")) {
                                ipChange.ipc$dispatch("257", new Object[]{this, uniqueId, downloadedSize, totalSize});
                                return;
                            }
                            Logger4.debug("AssetService", "onDownloadProgressChanged: asset=" + asset + " uniqueId=" + uniqueId + " totalSize=" + totalSize + " downloadedSize=" + downloadedSize);
                        }

                        // The listener is detached before the file is handed on, so it no longer
                        // receives callbacks for this task; further work happens in downloadAsset
                        // on a new thread.
                        @Override
                        public void onSuccess(@Nullable String uniqueId, String localFilePath) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "590")) {
                                ipChange.ipc$dispatch("590", new Object[]{this, uniqueId, localFilePath});
                                return;
                            }
                            TrackerLogger2.info(TAG, "fetch").message("onDownloadSuccess: asset=" + asset + " uniqueId=" + uniqueId).report();
                            removeDownloadListener(uniqueId);
                            startDownload(asset, localFilePath);
                        }

                        // Any download error is reported as code 1 with the downloader's message,
                        // and the entity's status is left as it is.
                        @Override
                        public void onFailure(@Nullable String uniqueId, String errCode, String errMsg) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "116")) {
                                ipChange.ipc$dispatch("116", new Object[]{this, uniqueId, errCode, errMsg});
                                return;
                            }
                            TrackerLogger2.info(TAG, "fetch").message("onDownloadFailure: asset=" + asset + " uniqueId=" + uniqueId + " errCode=" + errCode + " errMsg=" + errMsg).report();
                            removeDownloadListener(uniqueId);
                            notifyFailure(toAssetInfo(asset), new ResultInfo(1, errMsg));
                        }

                        // Cancellation is reported like a failure, with code 1 and the message
                        // "cancel".
                        @Override
                        public void onCancel(@Nullable String uniqueId) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "17")) {
                                ipChange.ipc$dispatch("17", new Object[]{this, uniqueId});
                                return;
                            }
                            TrackerLogger2.info(TAG, "fetch").message("onDownloadCancel: asset=" + asset + " uniqueId=" + uniqueId).report();
                            removeDownloadListener(uniqueId);
                            notifyFailure(toAssetInfo(asset), new ResultInfo(1, "cancel"));
                        }

                        // Detaching is skipped when the downloader gave no unique id.
                        public final void removeDownloadListener(@Nullable String uniqueId) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "645")) {
                                ipChange.ipc$dispatch("645", new Object[]{this, uniqueId});
                                return;
                            }
                            if (uniqueId != null) {
                                DownloadManager2.getInstance().removeListener(uniqueId, this);
                            }
                        }
                    })
                    .start();
            // The value returned by config.getMimeType() is stored as downloadTaskId; a clone of
            // the entity is persisted only when that value differs from the stored one.
            if (!TextUtils.equals(config.getMimeType(), asset.downloadTaskId)) {
                asset.downloadTaskId = config.getMimeType();
                updateList.add(asset.deepClone());
            }
            TrackerLogger2.info(TAG, "fetch").message("startAssetsDownload: asset=" + asset + " taskId=" + config.getMimeType() + " localPath=" + config.getDownloadUrl()).report();
        }
        // All changed records are written in one DAO call after the loop.
        if (!CollectionUtils3.isCollectionEmpty(updateList)) {
            updateAssetRecords(updateList);
        }
    }

    public final void deleteFiles(@NonNull List<AssetEntity> removeList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6198")) {
            ipChange.ipc$dispatch("6198", new Object[]{this, removeList});
            return;
        }
        for (AssetEntity entity : removeList) {
            deleteLocalFiles(entity);
        }
    }

    /**
     * Deletes the whole directory that getDirectory resolves for the entity, not only the
     * downloaded file.
     */
    public final void deleteLocalFiles(@NonNull AssetEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6191")) {
            ipChange.ipc$dispatch("6191", new Object[]{this, entity});
            return;
        }
        FileUtils6.deleteFile(new File(getDirectory(entity)));
    }

    /**
     * Returns (ready asset, null) for a status 2 entry that is still valid, (null, stale entity)
     * for a status 2 entry that failed validation, and (null, null) when the key is missing or the
     * entry has any other status.
     */
    @NonNull
    public final Pair<AssetInfo, AssetEntity> lookupAsset(@NonNull AssetDescriptor descriptor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3661")) {
            return (Pair<AssetInfo, AssetEntity>) ipChange.ipc$dispatch("3661", new Object[]{this, descriptor});
        }
        synchronized (cache) {
            AssetEntity cachedEntity = null;
            AssetInfo cachedAsset = null;
            String key = buildKey(descriptor.getType(), descriptor.getId(), descriptor.getVersion());
            AssetEntity entity = cache.get(key);
            if (entity != null && entity.status == 2) {
                if (isCacheValid(entity)) {
                    AssetInfo resultInfo = toAssetInfo(entity);
                    IAssetAnalyzer analyzer = getAnalyzer(entity.type);
                    // The ready value is what the type's analyzer makes of a fresh AssetInfo copy,
                    // so a null transform also yields no ready asset.
                    cachedAsset = analyzer.transformAsset(resultInfo);
                } else {
                    cachedEntity = entity;
                }
            }
            return new Pair<>(cachedAsset, cachedEntity);
        }
    }

    /**
     * Plain map lookup by the composite key, whatever the entity's status; null when absent.
     */
    @Nullable
    public final AssetEntity findEntity(@AssetType int type, @NonNull String id, long version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2729")) {
            return (AssetEntity) ipChange.ipc$dispatch("2729", new Object[]{this, type, id, version});
        }
        synchronized (cache) {
            String key = buildKey(type, id, version);
            AssetEntity entity = cache.get(key);
            return entity;
        }
    }

    /**
     * Entities leave the map under the lock; their database records and directories are deleted
     * after this method's own lock block, though callers that already hold the lock keep it
     * throughout.
     */
    @WorkerThread
    public final void removeAssets(@Nullable List<AssetEntity> removeList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1819")) {
            ipChange.ipc$dispatch("1819", new Object[]{this, removeList});
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(removeList)) {
            return;
        }
        synchronized (cache) {
            for (AssetEntity entity : removeList) {
                final String key = buildKey(entity.type, entity.id, entity.version);
                cache.remove(key);
            }
        }
        deleteRecords(removeList);
        deleteFiles(removeList);
    }

    /**
     * An existing key is never overwritten, so the first entity for a key, whether already cached
     * or earlier in the array, stays the live object.
     */
    public final void cacheAssets(@NonNull AssetEntity... entities) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1550")) {
            ipChange.ipc$dispatch("1550", new Object[]{this, entities});
            return;
        }
        synchronized (cache) {
            for (AssetEntity entity : entities) {
                final String key = buildKey(entity.type, entity.id, entity.version);
                if (!cache.containsKey(key)) {
                    cache.put(key, entity);
                }
            }
        }
    }

    /**
     * Without a registered DAO, the update is silently skipped; the same holds for the other DAO
     * helpers.
     */
    public final void updateAssetRecord(@NonNull AssetEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6363")) {
            ipChange.ipc$dispatch("6363", new Object[]{this, entity});
            return;
        }
        AppAssetDao assetDao = ServiceLocator.getService(AppAssetDao.class);
        if (assetDao != null) {
            assetDao.updateAsset(entity);
        }
    }

    public final void updateAssetRecords(@NonNull Collection<AssetEntity> entities) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6377")) {
            ipChange.ipc$dispatch("6377", new Object[]{this, entities});
            return;
        }
        AppAssetDao assetDao = ServiceLocator.getService(AppAssetDao.class);
        if (assetDao != null) {
            assetDao.updateAssets(entities);
        }
    }

    /**
     * Validity is decided by the type's analyzer on an AssetInfo copy, so checks never alter the
     * cached entity.
     */
    public final boolean isCacheValid(@NonNull AssetEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4234")) {
            return (Boolean) ipChange.ipc$dispatch("4234", new Object[]{this, entity});
        }
        IAssetAnalyzer analyzer = getAnalyzer(entity.type);
        return analyzer.isValidCacheAsset(toAssetInfo(entity));
    }

    /**
     * Runs downloadAsset on a new thread and moves the outcome to the main thread: success goes to
     * notifySuccess, and any thrown error becomes a failure notification for this entity.
     */
    public final void startDownload(@NonNull final AssetEntity entity, @NonNull final String localPath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6098")) {
            ipChange.ipc$dispatch("6098", new Object[]{this, entity, localPath});
            return;
        }
        Single.fromCallable(() -> downloadAsset(entity, localPath))
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFetchComplete, e -> onDownloadError(entity, e));
    }

    private void onFetchComplete(Pair pair) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5730")) {
            ipChange.ipc$dispatch("5730", new Object[]{this, pair});
            return;
        }
        notifySuccess(pair);
    }

    /**
     * A FetchAssetException carries its own code (2 when processing failed, 3 when the transform
     * returned null); any other exception is reported with code 4.
     */
    private void onDownloadError(AssetEntity entity, Throwable e) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5800")) {
            ipChange.ipc$dispatch("5800", new Object[]{this, entity, e});
            return;
        }
        TrackerLogger2.error(TAG, "fetch").message("onAssetDownloadComplete exception: " + Logger4.getStackTraceString(e)).report();
        ResultInfo resultInfo = e instanceof FetchAssetException
                ? new ResultInfo(((FetchAssetException) e).getCode(), e.getMessage())
                : new ResultInfo(4, e.getMessage());
        notifyFailure(toAssetInfo(entity), resultInfo);
    }

    /**
     * Handles a fetch request under one cache lock in a fixed order. Access times are refreshed,
     * outdated entries evicted, stale ready entries removed, and missing entries created and
     * queued for download; the ready assets are then grouped by type with their listeners.
     */
    private Collection collectFetchResults(List assetDescriptors) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4970")) {
            return (Collection) ipChange.ipc$dispatch("4970", new Object[]{this, assetDescriptors});
        }
        Map<Integer, Pair<List<OnFetchAssetListener>, List<AssetInfo>>> notificationMap = new HashMap<>();
        synchronized (cache) {
            // Access times are refreshed before eviction, so the entries that survive carry the
            // new time.
            touchAccessTimes((AssetDescriptor[]) assetDescriptors.toArray(new AssetDescriptor[0]));
            // Eviction comes first so that a cached entry with an older version or a different url
            // or sign is not reported as ready below.
            evictMatching(assetDescriptors);

            // Valid status 2 entries become ready results, and invalid ones are queued for removal
            // so planDownloads no longer finds them and creates fresh records.
            Pair<List<AssetInfo>, List<AssetEntity>> partitionedResults = partitionRequests(assetDescriptors);
            List<AssetInfo> readyAssets = partitionedResults.first;
            List<AssetEntity> removalQueue = partitionedResults.second;
            if (!CollectionUtils3.isCollectionEmpty(removalQueue)) {
                removeAssets(removalQueue);
            }

            Pair<List<AssetEntity>, List<AssetEntity>> downloadPlan = planDownloads(assetDescriptors);
            List<AssetEntity> downloadsToStart = downloadPlan.first;
            List<AssetEntity> newRecords = downloadPlan.second;
            // New entities go into the cache before their downloads start, because downloadAsset
            // looks the entity up by key and notifies nobody if it is missing.
            if (!CollectionUtils3.isCollectionEmpty(newRecords)) {
                cacheAssets(newRecords.toArray(new AssetEntity[0]));
                insertRecords(newRecords);
            }

            if (!CollectionUtils3.isCollectionEmpty(downloadsToStart)) {
                startDownloads(downloadsToStart);
            }

            // Example: ready assets of types 1, 1 and 4 give two entries, each holding the type 0
            // listeners plus that type's own listeners, with two assets for type 1 and one for
            // type 4.
            for (AssetInfo asset : readyAssets) {
                Pair<List<OnFetchAssetListener>, List<AssetInfo>> pairEntry = notificationMap.get(asset.type);
                if (pairEntry == null) {
                    pairEntry = new Pair<>(new ArrayList<>(), new ArrayList<>());
                    final List<OnFetchAssetListener> assetListeners = pairEntry.first;
                    assetListeners.addAll(getListeners(0));
                    assetListeners.addAll(getListeners(asset.type));
                    notificationMap.put(asset.type, pairEntry);
                }
                List<AssetInfo> assetInfos = pairEntry.second;
                assetInfos.add(asset);
            }
        }
        // The map's values view is returned, and dispatchSuccesses on the main thread notifies
        // each entry.
        return notificationMap.values();
    }

    public final boolean isInitialized() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4150")) {
            return (Boolean) ipChange.ipc$dispatch("4150", new Object[]{this});
        }
        return initialized.get();
    }

    /**
     * Stamps each cached entry that matches a descriptor with the current server time, then
     * persists clones of those entries after the lock is released. Descriptors with no entry are
     * ignored.
     */
    @WorkerThread
    public final void touchAccessTimes(@NonNull AssetDescriptor... assetDescList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6383")) {
            ipChange.ipc$dispatch("6383", new Object[]{this, assetDescList});
            return;
        }
        List<AssetEntity> updateList = new ArrayList<>();
        synchronized (cache) {
            final long now = TimeUtils2.getCurrentServerTime();
            for (AssetDescriptor descriptor : assetDescList) {
                AssetEntity entity = findEntity(descriptor.getType(), descriptor.getId(), descriptor.getVersion());
                if (entity != null) {
                    entity.lastAccessTime = now;
                    updateList.add(entity.deepClone());
                }
            }
        }
        if (!CollectionUtils3.isCollectionEmpty(updateList)) {
            AppAssetDao assetDao = ServiceLocator.getService(AppAssetDao.class);
            if (assetDao != null) {
                assetDao.updateAssets(updateList);
            }
        }
    }

    public final void deleteAllRecords() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2169")) {
            ipChange.ipc$dispatch("2169", new Object[]{this});
            return;
        }
        AppAssetDao assetDao = ServiceLocator.getService(AppAssetDao.class);
        if (assetDao != null) {
            assetDao.deleteAll();
        }
    }

    public final void deleteRecords(@NonNull List<AssetEntity> removeList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2261")) {
            ipChange.ipc$dispatch("2261", new Object[]{this, removeList});
            return;
        }
        AppAssetDao assetDao = ServiceLocator.getService(AppAssetDao.class);
        if (assetDao != null) {
            assetDao.deleteAssets(removeList);
        }
    }

    /**
     * Each listener receives the same asset list. Nothing is sent when there are no listeners or
     * no assets, which covers the empty result downloadAsset returns when the entity was missing
     * or already ready.
     */
    @MainThread
    public final void notifySuccess(@NonNull Pair<List<OnFetchAssetListener>, List<AssetInfo>> result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2520")) {
            ipChange.ipc$dispatch("2520", new Object[]{this, result});
            return;
        }
        if (!CollectionUtils3.isCollectionEmpty(result.first) && !CollectionUtils3.isCollectionEmpty(result.second)) {
            for (OnFetchAssetListener listener : result.first) {
                listener.onSuccess(result.second);
            }
        }
    }

    @MainThread
    public final void notifyFailure(@NonNull AssetInfo assetInfo, @NonNull ResultInfo resultInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2369")) {
            ipChange.ipc$dispatch("2369", new Object[]{this, assetInfo, resultInfo});
            return;
        }
        // getListeners returns a new list, so appending the type's own listeners leaves the
        // registry unchanged.
        List<OnFetchAssetListener> listeners = getListeners(0);
        listeners.addAll(getListeners(assetInfo.type));
        for (OnFetchAssetListener listener : listeners) {
            listener.onFailure(assetInfo, resultInfo);
        }
    }

    /**
     * Returns a copy taken under the listener lock, so callers can iterate it while other threads
     * add or remove listeners.
     */
    @NonNull
    public final List<OnFetchAssetListener> getListeners(@AssetType int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3837")) {
            return (List<OnFetchAssetListener>) ipChange.ipc$dispatch("3837", new Object[]{this, type});
        }
        List<OnFetchAssetListener> result = new ArrayList<>();
        synchronized (listeners) {
            List<OnFetchAssetListener> typeListeners = listeners.get(type);
            if (!CollectionUtils3.isCollectionEmpty(typeListeners)) {
                result.addAll(typeListeners);
            }
            return result;
        }
    }

    /**
     * Falls back to the default analyzer when the type has no registered one.
     */
    @NonNull
    public final IAssetAnalyzer getAnalyzer(@AssetType int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2989")) {
            return (IAssetAnalyzer) ipChange.ipc$dispatch("2989", new Object[]{this, type});
        }
        IAssetAnalyzer analyzer = analyzers.get(type);
        if (analyzer == null) {
            analyzer = fallbackAnalyzer;
        }
        return analyzer;
    }

    /**
     * Example: type 3, id "abc", version 7 gives "3:abc:7"; a null id becomes "3:null:7" through
     * string concatenation.
     */
    @NonNull
    public final String buildKey(@AssetType int type, @Nullable String id, long version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3016")) {
            return (String) ipChange.ipc$dispatch("3016", new Object[]{this, type, id, version});
        }
        return type + ":" + id + ":" + version;
    }

    /**
     * Creates the type's list on first use; adding a listener already in that list has no effect.
     */
    private Boolean addListener(int type, OnFetchAssetListener listener) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4403")) {
            return (Boolean) ipChange.ipc$dispatch("4403", new Object[]{this, type, listener});
        }
        synchronized (listeners) {
            List<OnFetchAssetListener> targetListeners = listeners.get(type);
            if (targetListeners == null) {
                targetListeners = new ArrayList<>();
                listeners.put(type, targetListeners);
            }
            if (!targetListeners.contains(listener)) {
                targetListeners.add(listener);
            }
            return true;
        }
    }

    /**
     * Works only while the cache has entries. Each type is removed in order; type 0 clears
     * everything and stops the loop.
     */
    private Boolean clearByTypes(int[] types) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4676")) {
            return (Boolean) ipChange.ipc$dispatch("4676", new Object[]{this, types});
        }
        synchronized (cache) {
            if (!cache.isEmpty()) {
                for (int type : types) {
                    // type 0 clears every asset
                    if (type == 0) {
                        clearAll();
                        // Example: types {2, 0, 5} remove type 2, then clear everything, and 5 is
                        // never looked at.
                        break;
                    } else {
                        removeByType(type);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Must run while the cache lock is held, as clearByTypes does; the type's whole directory is
     * deleted only if at least one cached entity of that type was found.
     */
    public final void removeByType(int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1628")) {
            ipChange.ipc$dispatch("1628", new Object[]{this, type});
            return;
        }
        List<AssetEntity> removeList = new ArrayList<>();
        // Entries are removed through the iterator, which is what allows removal during iteration
        // over a HashMap.
        Iterator<Map.Entry<String, AssetEntity>> iterator = cache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AssetEntity> entry = iterator.next();
            AssetEntity entity = entry.getValue();
            if (type == entity.type) {
                removeList.add(entity);
                iterator.remove();
            }
        }
        if (!CollectionUtils3.isCollectionEmpty(removeList)) {
            deleteRecords(removeList);
            File file = new File(AssetPaths.getTypeDir(type));
            FileUtils6.deleteFile(file);
        }
    }

    /**
     * Also expects the cache lock to be held. It empties the map, deletes every database record
     * and removes the root asset directory.
     */
    public final void clearAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1768")) {
            ipChange.ipc$dispatch("1768", new Object[]{this});
            return;
        }
        cache.clear();
        deleteAllRecords();
        File file = new File(AssetPaths.getRootDir());
        FileUtils6.deleteFile(file);
    }

    /**
     * Searches every type list, because the caller does not say which type the listener was
     * registered under. Emptied lists stay in the map.
     */
    private Boolean removeListener(OnFetchAssetListener listener) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5875")) {
            return (Boolean) ipChange.ipc$dispatch("5875", new Object[]{this, listener});
        }
        synchronized (listeners) {
            Collection<List<OnFetchAssetListener>> listenerGroups = listeners.values();
            for (List<OnFetchAssetListener> listenerList : listenerGroups) {
                listenerList.remove(listener);
            }
        }
        return true;
    }

    public final void logNotReady(@NonNull String method) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6108")) {
            ipChange.ipc$dispatch("6108", new Object[]{this, method});
            return;
        }
        TrackerLogger2.error(TAG, "init").message(method + ": service not ready yet.").report();
    }

    /**
     * Loads the persisted cache and logs how long it took; uptimeMillis is used so that wall-clock
     * changes do not distort the measurement.
     */
    private Boolean initAndCollect() throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5507")) {
            return (Boolean) ipChange.ipc$dispatch("5507", new Object[]{this});
        }
        long start = SystemClock.uptimeMillis();
        loadCachedAssets();
        long cost = SystemClock.uptimeMillis() - start;
        TrackerLogger2.info(TAG, "init")
                .message("asset service init completed: collect assets cost " + cost + "ms")
                .report();
        return true;
    }

    /**
     * Finishes a download for an entity. The cached entity with the same key is looked up; if it
     * exists and is not yet status 2, the file at localPath is checked and transformed by the
     * type's analyzer. The cached entity then becomes status 2 with the new path, time and extra
     * info, and the listeners and transformed asset are returned. A missing or already ready
     * entity yields empty lists.
     */
    private Pair downloadAsset(AssetEntity entity, String localPath) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5611")) {
            return (Pair) ipChange.ipc$dispatch("5611", new Object[]{this, entity, localPath});
        }
        AssetEntity updatedEntity = null;
        Pair<List<OnFetchAssetListener>, List<AssetInfo>> notificationPackage = new Pair<>(new ArrayList<>(), new ArrayList<>());
        synchronized (cache) {
            final int assetType = entity.type;
            AssetEntity cached = findEntity(assetType, entity.id, entity.version);
            // The cached object, not the entity captured by the download callback, is updated, so
            // a removal or replacement made during the download is respected.
            if (cached != null && cached.status != 2) {
                AssetInfo readyAsset = toAssetInfo(cached);
                readyAsset.localPath = localPath;
                IAssetAnalyzer analyzer = getAnalyzer(cached.type);
                boolean processed = analyzer.processAsset(readyAsset);
                if (processed) {
                    AssetInfo transformed = analyzer.transformAsset(readyAsset);
                    if (transformed != null) {
                        final List<OnFetchAssetListener> listenerList = notificationPackage.first;
                        listenerList.addAll(getListeners(0));
                        listenerList.addAll(getListeners(cached.type));
                        final List<AssetInfo> assetList = notificationPackage.second;
                        assetList.add(transformed);
                        readyAsset.status = 2;
                        cached.status = 2;
                        cached.localPath = readyAsset.localPath;
                        cached.lastModifiedTime = readyAsset.lastModifiedTime;
                        cached.extInfo = readyAsset.extInfo;
                        // A size given by the descriptor is kept; only an unknown size (0 or less)
                        // takes the length measured by the analyzer.
                        if (cached.size <= 0) {
                            cached.size = readyAsset.size;
                        }
                        // The database receives a clone, written while the lock is still held, so
                        // the record matches the in-memory state.
                        updatedEntity = cached.deepClone();
                    } else {
                        TrackerLogger2.error(TAG, "fetch").message("download asset transform failed: asset=" + readyAsset).report();
                        // A null transform leaves the entity unchanged and becomes a failure with
                        // code 3 through onDownloadError.
                        throw new FetchAssetException(3, "");
                    }
                } else {
                    TrackerLogger2.error(TAG, "fetch").message("download asset process failed: asset=" + readyAsset).report();
                    // A rejected file, such as one with a checksum mismatch under the default
                    // analyzer, becomes a failure with code 2.
                    throw new FetchAssetException(2, "");
                }
            }
            if (updatedEntity != null) {
                updateAssetRecord(updatedEntity);
            }
        }
        return notificationPackage;
    }

    public final void insertRecords(@NonNull Collection<AssetEntity> newRecords) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4054")) {
            ipChange.ipc$dispatch("4054", new Object[]{this, newRecords});
            return;
        }
        AppAssetDao assetDao = ServiceLocator.getService(AppAssetDao.class);
        if (assetDao != null) {
            assetDao.insertAssets(newRecords);
        }
    }

    /**
     * Sends each per-type group of ready assets to its listeners on the main thread.
     */
    private void dispatchSuccesses(Collection collectedResults) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5135")) {
            ipChange.ipc$dispatch("5135", new Object[]{this, collectedResults});
            return;
        }
        for (Pair<List<OnFetchAssetListener>, List<AssetInfo>> result : (Collection<Pair<List<OnFetchAssetListener>, List<AssetInfo>>>) collectedResults) {
            notifySuccess(result);
        }
    }

    /**
     * Splits the descriptors through lookupAsset into valid ready assets and stale status 2
     * entities. Repeated descriptors are skipped through the contains checks, so each result
     * appears once.
     */
    @NonNull
    public final Pair<List<AssetInfo>, List<AssetEntity>> partitionRequests(@NonNull List<AssetDescriptor> assetDescList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3562")) {
            return (Pair<List<AssetInfo>, List<AssetEntity>>) ipChange.ipc$dispatch("3562", new Object[]{this, assetDescList});
        }
        List<AssetInfo> readyAssets = new ArrayList<>();
        List<AssetEntity> removalQueue = new ArrayList<>();
        synchronized (cache) {
            for (AssetDescriptor desc : assetDescList) {
                Pair<AssetInfo, AssetEntity> result = lookupAsset(desc);
                AssetInfo asset = result.first;
                AssetEntity entity = result.second;
                if (asset != null && !readyAssets.contains(asset)) {
                    readyAssets.add(asset);
                }
                if (entity != null && !removalQueue.contains(entity)) {
                    removalQueue.add(entity);
                }
            }
        }
        return new Pair<>(readyAssets, removalQueue);
    }

    /**
     * Returns every entity that still needs downloading, plus the subset newly created here that
     * must be cached and inserted by the caller. Existing entries that are not ready, such as
     * status 0 or 1 left after a failed or unfinished download, are queued again as they are.
     */
    @NonNull
    public final Pair<List<AssetEntity>, List<AssetEntity>> planDownloads(@NonNull List<AssetDescriptor> assetDescList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3732")) {
            return (Pair<List<AssetEntity>, List<AssetEntity>>) ipChange.ipc$dispatch("3732", new Object[]{this, assetDescList});
        }
        List<AssetEntity> downloadQueue = new ArrayList<>();
        List<AssetEntity> createdEntities = new ArrayList<>();
        synchronized (cache) {
            final long now = TimeUtils2.getCurrentServerTime();
            for (AssetDescriptor desc : assetDescList) {
                AssetEntity existing = findEntity(desc.getType(), desc.getId(), desc.getVersion());
                if (existing != null && existing.status == 2) {
                    continue;
                }
                if (existing == null) {
                    existing = new AssetEntity();
                    existing.type = desc.getType();
                    existing.id = desc.getId();
                    existing.url = desc.getUrl();
                    existing.fileName = desc.getName();
                    // The descriptor's path is stored as the entity's sign, which processAsset
                    // later compares against the file checksum.
                    existing.sign = desc.getPath();
                    existing.size = desc.getSize();
                    existing.version = desc.getVersion();
                    existing.status = 0;
                    existing.lastAccessTime = now;
                    createdEntities.add(existing);
                }
                downloadQueue.add(existing);
            }
        }
        return new Pair<>(downloadQueue, createdEntities);
    }

    /**
     * Creates the asset directory if needed and returns the file path inside it. The entity's
     * fileName is used when not empty; otherwise the name is Md5Util.md5String of the sign, with a
     * null sign turned into the text "null" first.
     */
    @NonNull
    public final String getDownloadPath(@NonNull AssetEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3212")) {
            return (String) ipChange.ipc$dispatch("3212", new Object[]{this, entity});
        }
        File directory = new File(getDirectory(entity));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String downloadFileName;
        if (StringUtils5.isNotEmpty(entity.fileName)) {
            downloadFileName = entity.fileName;
        } else {
            downloadFileName = Md5Util.md5String(String.valueOf(entity.sign));
        }
        return directory.getAbsolutePath() + File.separator + downloadFileName;
    }

    @NonNull
    public final String getDirectory(@NonNull AssetEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3384")) {
            return (String) ipChange.ipc$dispatch("3384", new Object[]{this, entity});
        }
        // The directory comes from AssetPaths.getAssetDir applied to an AssetInfo copy, so the
        // file path and the delete path resolve identically.
        AssetInfo info = toAssetInfo(entity);
        return AssetPaths.getAssetDir(info);
    }

    /**
     * Copies the persisted fields into a fresh AssetInfo; fileName and downloadTaskId are not
     * carried over.
     */
    @NonNull
    public final AssetInfo toAssetInfo(@NonNull AssetEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2047")) {
            return (AssetInfo) ipChange.ipc$dispatch("2047", new Object[]{this, entity});
        }
        AssetInfo assetInfo = new AssetInfo();
        assetInfo.type = entity.type;
        assetInfo.id = entity.id;
        assetInfo.url = entity.url;
        assetInfo.sign = entity.sign;
        assetInfo.localPath = entity.localPath;
        assetInfo.size = entity.size;
        assetInfo.version = entity.version;
        assetInfo.lastModifiedTime = entity.lastModifiedTime;
        assetInfo.extInfo = entity.extInfo;
        assetInfo.lastAccessTime = entity.lastAccessTime;
        assetInfo.status = entity.status;
        return assetInfo;
    }

    /**
     * Lists the cached entries that a descriptor makes outdated. When the descriptor is enabled,
     * these are entries of the same type and id with a lower version. The entry with the exact
     * same key is also listed when its url or sign differs from the descriptor's url or path.
     * Example: with 1:a:2 and 1:a:3 cached, an enabled descriptor for version 3 lists 1:a:2, and
     * also 1:a:3 if its url changed.
     */
    @NonNull
    public final List<AssetEntity> findMatchingEntities(@NonNull AssetDescriptor assetDesc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2926")) {
            return (List<AssetEntity>) ipChange.ipc$dispatch("2926", new Object[]{this, assetDesc});
        }
        List<AssetEntity> result = new ArrayList<>();
        synchronized (cache) {
            if (assetDesc.getEnabled()) {
                for (AssetEntity entity : cache.values()) {
                    boolean hasSameType = entity.type == assetDesc.getType();
                    boolean hasSameId = TextUtils.equals(entity.id, assetDesc.getId());
                    if (hasSameType && hasSameId && entity.version < assetDesc.getVersion()) {
                        result.add(entity);
                    }
                }
            }
            // The exact-key check runs even when the descriptor is disabled, so a changed url or
            // path always replaces the current version.
            String key = buildKey(assetDesc.getType(), assetDesc.getId(), assetDesc.getVersion());
            AssetEntity matchedNewer = cache.get(key);
            if (matchedNewer != null) {
                boolean hasSameUrl = TextUtils.equals(matchedNewer.url, assetDesc.getUrl());
                boolean hasSameSign = TextUtils.equals(matchedNewer.sign, assetDesc.getPath());
                if (!hasSameUrl || !hasSameSign) {
                    result.add(matchedNewer);
                }
            }
            return result;
        }
    }
}
