/*
 * Finishes resource downloads: each completed download is verified against its sign, unzipped when
 * its format is zip, copied from a temp folder to its final cdn path, and its item's path is set.
 * mDownloadItemMap holds the signs still pending per namespace and is seeded by cloneDownloadTask
 * before results arrive; both public methods call AguaModelHelper.checkThreadOnIo first. When a
 * namespace's last sign finishes, its temp folder is deleted and NAMESPACE_UPDATED goes to the
 * result callback; when no namespace is pending, files no longer referenced are deleted and
 * ALL_DONE is reported.
 */
package com.alibaba.android.agua.model;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.adapter.ICompressAdapter;
import com.alibaba.android.agua.export.base.adapter.IVerifyAdapter;
import com.alibaba.android.agua.model.bean.AguaDataTransfer;
import com.alibaba.android.agua.model.bean.AguaFetchResult;
import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.agua.model.bean.cache.CacheCandidate;
import com.alibaba.android.agua.model.bean.cache.CacheItem;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;
import com.alibaba.android.agua.model.utils.AguaFileBizHelper;
import com.alibaba.android.agua.model.utils.AguaModelHelper;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.stat.AguaMonitorRecord;
import com.alibaba.android.agua.stat.StatResourceDownloadRecord;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.FileUtils;
import com.alibaba.android.agua.util.HashArrayMap;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.stream.action.AsyncAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AguaDownloadHandler {
    /**
     * Namespace id to the signs of its downloads still outstanding; an empty list means the
     * namespace is finished.
     */
    private final HashArrayMap<String, String> mDownloadItemMap = new HashArrayMap<>();
    /**
     * Resource key of namespace and sign to the cdn path the resource was moved to, so a second
     * result for the same pair skips verify, unzip and copy.
     */
    private final Map<String, String> mDownloadPathMap = new HashMap<>();

    private boolean decompressResource(DownloadItem downloadItem, String tmpFolder, String cdnTempFile) {
        if (TextUtils.equals(downloadItem.format, AguaFormat.URI_ZIP.formatName())) {
            File tmpFile = new File(cdnTempFile);
            boolean decompressSuccess = ServiceManager.getService(ICompressAdapter.class).decompress(tmpFile.getAbsolutePath(), tmpFolder);
            // The non-short-circuit & makes the temp file deletion run even when decompression
            // fails; success needs both. Formats other than zip are left as they are and count as
            // success.
            return decompressSuccess & FileUtils.delete(tmpFile);
        }
        return true;
    }

    private void deleteNamespaceResource(int configType, Map<String, CacheNamespace> namespaces) {
        // Collects resource files under cdn path 0, and also under path 1 when configType is 2, as
        // key to file path.
        final Map<String, String> currentResources =
                new HashMap<>(AguaFileBizHelper.getResourcesPath(AguaFileBizHelper.getCdnPath(0)));
        if (configType == 2) {
            currentResources.putAll(AguaFileBizHelper.getResourcesPath(AguaFileBizHelper.getCdnPath(1)));
        }
        List<String> currentValidCacheKeys = getCurrentValidPathKeys(namespaces);
        if (!CollectionUtil.isEmpty(currentResources)) {
            Iterator<Map.Entry<String, String>> iterator = currentResources.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                // A file survives only when its key matches an item or candidate that has a path;
                // every other file is deleted, and its folder too if that leaves the folder empty.
                if (currentValidCacheKeys.contains(next.getKey())) {
                    continue;
                }
                File file = new File(next.getValue());
                FileUtils.delete(file);
                File lastDirFile = file.getParentFile();
                if (lastDirFile != null) {
                    String[] arr = lastDirFile.list();
                    if (arr == null || arr.length == 0) {
                        FileUtils.delete(lastDirFile);
                    }
                }
            }
        }
    }

    /**
     * Builds the resource keys, from namespace id and the sign's cdn file name, of every
     * resource-format namespace whose item or candidate has a non-empty path; items without a path
     * add no key, so their files count as stale.
     */
    private List<String> getCurrentValidPathKeys(Map<String, CacheNamespace> namespaces) {
        List<String> result = new ArrayList<>();
        if (!CollectionUtil.isEmpty(namespaces)) {
            for (CacheNamespace namespace : namespaces.values()) {
                if (!AguaFormat.isResource(namespace.getFormat())) {
                    continue;
                }
                if (!TextUtils.isEmpty(namespace.getItem().getPath())) {
                    result.add(AguaFileBizHelper.getResourceKey(namespace.getId(), AguaFileBizHelper.getCdnFilePathName(namespace.getItem().getSign())));
                }
                if (CollectionUtil.isEmpty(namespace.getCandidates())) {
                    continue;
                }
                for (CacheCandidate candidate : namespace.getCandidates()) {
                    if (!TextUtils.isEmpty(candidate.getItem().getPath())) {
                        result.add(AguaFileBizHelper.getResourceKey(namespace.getId(), AguaFileBizHelper.getCdnFilePathName(candidate.getItem().getSign())));
                    }
                }
            }
        }
        return result;
    }

    private boolean moveResourceToFormalPath(String cdnPath, String tmpFolder, boolean retry) {
        boolean success = true;
        try {
            // Copies rather than moves, so the temp folder stays and is deleted later by
            // handleDataReceived when the namespace finishes; any Throwable is logged, reported
            // and turned into false.
            FileUtils.copyDirectory(new File(tmpFolder), new File(cdnPath));
        } catch (Throwable e) {
            TraceUtil.errorAndMonitor("moveResourceToFormalPath", "path:" + cdnPath + " tempPath" + tmpFolder, e);
            success = false;
            AssertUtil.fail(e);
        }
        return success;
    }

    private boolean processDownloadResource(DownloadItem downloadItem, String nameSpace, String sign, String cdnPath, StatResourceDownloadRecord statRecord) {
        String tmpCacheFileName = AguaFileBizHelper.getCdnTempFile(downloadItem.type, nameSpace, sign);
        String tmpCacheFolder = AguaFileBizHelper.getCdnTempPath(downloadItem.type, nameSpace, sign);
        long verifyStart = SystemClock.uptimeMillis();
        // Each step runs only if all earlier ones succeeded: verify the sign of the temp file,
        // unzip it into the temp folder, then copy the folder to cdnPath; stats are recorded for
        // verify, and for unzip when it runs.
        boolean success = ServiceManager.getService(IVerifyAdapter.class).checkSignOfFile(tmpCacheFileName, sign);
        statVerify(statRecord, downloadItem, nameSpace, tmpCacheFileName, verifyStart, success);
        if (success) {
            long unCompressStart = SystemClock.uptimeMillis();
            success &= decompressResource(downloadItem, tmpCacheFolder, tmpCacheFileName);
            statZip(downloadItem, nameSpace, statRecord, unCompressStart, success);
        }
        if (success) {
            success &= moveResourceToFormalPath(cdnPath, tmpCacheFolder, false);
            if (success) {
                // Recorded only after a full success, which is what lets handleDataReceived skip
                // reprocessing the same namespace and sign.
                mDownloadPathMap.put(AguaFileBizHelper.getResourceKey(nameSpace, sign), cdnPath);
            }
        }
        return success;
    }

    private void statSingleCdn(DownloadParams params, StatResourceDownloadRecord statRecord, CacheItem cacheItem) {
        statRecord.nameSpace = params.mDownloadItem.namespaceId;
        statRecord.url = cacheItem.getData();
        statRecord.downloadSuccess = params.isSuccess();
        statRecord.netErrorCode = params.getErrorCode();
        // totalCost is taken when this runs, after verify, unzip and copy, so it includes them,
        // whereas downloadCost was taken on entry to handleDataReceived.
        statRecord.totalCost = SystemClock.uptimeMillis() - params.getStartDownloadMillion();
        AguaMonitorRecord.instance().recordResource(statRecord);
    }

    private void statVerify(StatResourceDownloadRecord statRecord, DownloadItem downloadItem, String nameSpace, String tmpCacheFileName, long verifyStart, boolean success) {
        //验签失败
        if (!success) {
            TraceUtil.error("verify_failed", String.format("namespace:%s, url:%s", nameSpace, downloadItem.item.getData()));
        }
        // The temp file length is recorded as traffic even when the sign check failed.
        long fileLength = new File(tmpCacheFileName).length();
        statRecord.verifySuccess = success;
        statRecord.verifyCost = SystemClock.uptimeMillis() - verifyStart;
        statRecord.traffic = fileLength;
        AguaMonitorRecord.instance().addTraffic(fileLength).addVerifyDuration(statRecord.verifyCost);
    }

    private void statZip(DownloadItem downloadItem, String nameSpace, StatResourceDownloadRecord statRecord, long unCompressStart, boolean success) {
        if (!success) {
            TraceUtil.error("zip_failed", String.format("namespace:%s, url:%s", nameSpace, downloadItem.item.getData()));
        }
        statRecord.unZipSuccess = success;
        statRecord.unZipCost = SystemClock.uptimeMillis() - unCompressStart;
        AguaMonitorRecord.instance().addUnZipDuration(statRecord.unZipCost);
    }

    public void cloneDownloadTask(HashArrayMap<String, DownloadItem> serverTasks) {
        // Must run before the results of these tasks arrive: each result removes its sign here,
        // and a namespace counts as done only when its list is empty.
        AguaModelHelper.checkThreadOnIo();
        for (Map.Entry<String, List<DownloadItem>> entry : serverTasks.entrySet()) {
            for (DownloadItem downloadItem : entry.getValue()) {
                mDownloadItemMap.putElement(entry.getKey(), downloadItem.item.getSign());
            }
        }
    }

    public void handleDataReceived(DownloadParams params) {
        AguaModelHelper.checkThreadOnIo();
        DownloadItem downloadItem = params.getDownloadItem();
        AguaDataTransfer aguaDataTransfer = params.getDataParams();
        AsyncAction.Result<AguaDataTransfer> aguaDataTransferResult = params.getResult();
        StatResourceDownloadRecord statRecord = new StatResourceDownloadRecord();
        {
            // Taken before any processing, so downloadCost covers only the transfer.
            statRecord.downloadCost = SystemClock.uptimeMillis() - params.getStartDownloadMillion();
            AguaMonitorRecord.instance().addDownloadDuration(statRecord.downloadCost);
        }
        String nameSpace = downloadItem.namespaceId;
        CacheItem cacheItem = downloadItem.item;
        String sign = cacheItem.getSign();
        int type = downloadItem.type;
        boolean success = params.isSuccess();
        statRecord.downloadSuccess = success;
        // cdnPath is the final place for this type, namespace and sign; it is set on the item only
        // when every step succeeded.
        String cdnPath = AguaFileBizHelper.getCdnPath(type, nameSpace, sign);
        // resources that were not processed yet are verified, unpacked and moved first
        if (success && TextUtils.isEmpty(mDownloadPathMap.get(AguaFileBizHelper.getResourceKey(nameSpace, sign)))) {
            success = processDownloadResource(downloadItem, nameSpace, sign, cdnPath, statRecord);
        }
        if (success) {
            cacheItem.setPath(cdnPath);
        }
        // The sign is removed whether the download succeeded or not, so a failed item still lets
        // its namespace finish, with no path set.
        mDownloadItemMap.removeElement(nameSpace, sign);
        {
            // 统计单个cdn情况
            statSingleCdn(params, statRecord, cacheItem);
        }
        // Returns while other signs of this namespace are pending; with signs A and B, A's result
        // leaves [B] and returns here, and B's result goes on.
        if (!CollectionUtil.isEmpty(mDownloadItemMap.get(nameSpace))) {
            return;
        }
        // Drops the emptied key so the check below sees only namespaces with work left.
        mDownloadItemMap.remove(nameSpace);
        String tmpCacheFolder = AguaFileBizHelper.getCdnTempPath(type, nameSpace);
        FileUtils.delete(tmpCacheFolder);
        aguaDataTransfer.putFetchResult(AguaFetchResult.FetchStatus.NAMESPACE_UPDATED).setNamespaceId(nameSpace);
        // The callback gets the same transfer object once per finished namespace, and once more
        // with ALL_DONE after the last one.
        aguaDataTransferResult.result(aguaDataTransfer);
        if (!CollectionUtil.isEmpty(mDownloadItemMap)) {
            return;
        }
        //删除无效资源
        deleteNamespaceResource(aguaDataTransfer.configType, aguaDataTransfer.cacheData.items);
        // Stale files, judged by the items of the transfer's cache data, are deleted before
        // ALL_DONE is delivered.
        aguaDataTransfer.putFetchResult(AguaFetchResult.FetchStatus.ALL_DONE);
        aguaDataTransferResult.result(aguaDataTransfer);
    }

    /**
     * One resource to download: the namespace it belongs to, its format name, the type used to
     * build cdn and temp paths, and the cache item whose sign and data are used.
     */
    public static class DownloadItem {
        public String namespaceId;
        public String format;
        public int type;
        public CacheItem item;

        public DownloadItem(String namespaceId, String format, int type, CacheItem item) {
            this.namespaceId = namespaceId;
            this.format = format;
            this.type = type;
            this.item = item;
        }

        @Override
        public String toString() {
            // Details only in debug builds; otherwise the default Object form.
            if (AguaEnv.getInstance().isDebug()) {
                return "[" + namespaceId + ", " + format + ", " + type + ", " + item.getData() + "]";
            } else {
                return super.toString();
            }
        }
    }

    /**
     * Outcome of one download plus what is needed to report it: the item, the transfer to fill and
     * the callback; setters return this so calls can be chained.
     */
    public static class DownloadParams {
        private boolean mSuccess;
        private String mErrorCode;
        /**
         * Uptime millis when the download started; downloadCost and totalCost are measured from
         * it.
         */
        private long startDownloadMillion;
        private DownloadItem mDownloadItem;
        private AguaDataTransfer mDataParams;
        private AsyncAction.Result<AguaDataTransfer> mResult;

        public AguaDataTransfer getDataParams() {
            return mDataParams;
        }

        public DownloadItem getDownloadItem() {
            return mDownloadItem;
        }

        public String getErrorCode() {
            return mErrorCode;
        }

        public AsyncAction.Result<AguaDataTransfer> getResult() {
            return mResult;
        }

        public long getStartDownloadMillion() {
            return startDownloadMillion;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public DownloadParams setDataParams(AguaDataTransfer dataParams) {
            mDataParams = dataParams;
            return this;
        }

        public DownloadParams setDownloadItem(DownloadItem downloadItem) {
            mDownloadItem = downloadItem;
            return this;
        }

        public DownloadParams setErrorCode(String errorCode) {
            mErrorCode = errorCode;
            return this;
        }

        public DownloadParams setResult(AsyncAction.Result<AguaDataTransfer> result) {
            mResult = result;
            return this;
        }

        public DownloadParams setStartDownloadMillion(long startDownloadMillion) {
            this.startDownloadMillion = startDownloadMillion;
            return this;
        }

        public DownloadParams setSuccess(boolean success) {
            mSuccess = success;
            return this;
        }
    }


}
