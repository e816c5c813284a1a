/*
 * Fetches remote configuration and then downloads the resource files it refers to. requestConfig
 * sends a request through the registered IRemoteIndexRequester, hands a RemoteResponse to the
 * caller on success or failure, and counts requests still waiting for an answer. requestResources
 * takes the cached namespaces and picks out resource items whose data is an http URL and which
 * have no path yet. It queues one download per item; each outcome goes to a shared
 * AguaDownloadHandler on the io scheduler and to registered listeners on the ui scheduler. Both
 * public entry points call checkThreadOnIo first.
 */
package com.alibaba.android.agua.model;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.alrebex.splash_downloader.DownloaderManager;
import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.request.DownloadException;

import com.alibaba.android.agua.export.DownloadResp;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.IErrorCallback;
import com.alibaba.android.agua.export.base.RequestParams;
import com.alibaba.android.agua.export.base.adapter.IRemoteIndexRequester;
import com.alibaba.android.agua.model.bean.AguaDataTransfer;
import com.alibaba.android.agua.model.bean.AguaFetchResult;
import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.agua.model.bean.cache.CacheCandidate;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;
import com.alibaba.android.agua.model.bean.remote.RemoteData;
import com.alibaba.android.agua.model.bean.remote.RemoteNamespace;
import com.alibaba.android.agua.model.bean.remote.RemoteResponse;
import com.alibaba.android.agua.model.utils.AguaFileBizHelper;
import com.alibaba.android.agua.model.utils.AguaModelHelper;
import com.alibaba.android.agua.model.utils.AguaSchedulerFactory;
import com.alibaba.android.agua.operate.RequestLimit;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.HashArrayMap;
import com.alibaba.android.agua.util.Log;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.Eason;
import com.alibaba.android.stream.action.AsyncAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.DownloadRequest3;
import unnamed.DownloadResult;
import unnamed.JsonUtils;
import unnamed.Md5Util;
import unnamed.RequestOptionsBuilder;
import unnamed.ThreadManager;

public class AguaRemoteSource {
    /**
     * 下载文件组
     */
    public static final String DOWNLOAD_GROUP = "agua_resource";
    /**
     * Listeners told about every download outcome. The copy-on-write set lets the ui thread
     * iterate while other threads register or unregister, and adding the same callback twice keeps
     * one entry.
     */
    private final Set<IDataCallback<DownloadResp>> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Number of requestConfig calls still waiting for a callback; each request adds one and each
     * success or error callback takes one away.
     */
    private final AtomicInteger mRunningRequest = new AtomicInteger();

    /**
     * 返回任务中是需要执行下载的Map
     *
     * @param map 原始的key-value map
     * @return 过滤后的key-value map(value不为empty)
     */
    private HashArrayMap<String, AguaDownloadHandler.DownloadItem> getDownloadMap(Map<String, CacheNamespace> map) {
        // Keys are namespace ids and each putElement adds to that id's list, so one namespace can
        // yield several downloads: its main item plus candidates.
        HashArrayMap<String, AguaDownloadHandler.DownloadItem> downLoadMap = new HashArrayMap<>();
        // Taken once so that every candidate is compared with the same server time.
        long currentServerTime = AguaModelHelper.currentServerTimeMillis();
        for (CacheNamespace namespace : map.values()) {
            if (AguaFormat.isResource(namespace.getFormat())
                    && !TextUtils.isEmpty(namespace.getItem().getData())
                    && namespace.getItem().getData().toLowerCase().trim().startsWith("http")) {
                // The main item is queued only while its path is empty.
                if (TextUtils.isEmpty(namespace.getItem().getPath())) {
                    downLoadMap.putElement(namespace.getId(), new AguaDownloadHandler.DownloadItem(
                            namespace.getId(),
                            namespace.getFormat(),
                            namespace.getType(),
                            namespace.getItem()));
                }
                // A candidate is queued when it ends after the server time and has no path. With
                // server time 1000, a candidate ending at 1500 with no path is added; one ending
                // at 1000 (not strictly later), or one with a path, is not.
                for (CacheCandidate candidate : namespace.getCandidates()) {
                    if (candidate.getEndTime() > currentServerTime
                            && TextUtils.isEmpty(candidate.getItem().getPath())) {
                        downLoadMap.putElement(namespace.getId(), new AguaDownloadHandler.DownloadItem(
                                namespace.getId(),
                                namespace.getFormat(),
                                namespace.getType(),
                                candidate.getItem()
                        ));
                    }
                }
            }
        }
        // May be empty, which startFetchResource reports as ALL_DONE.
        return downLoadMap;
    }

    /**
     * 开始逐一下载，下载不了的直接回调
     *
     * @param dataParams 配置数据
     * @param map        下载资源
     */
    private void startFetchResource(AguaDataTransfer dataParams, HashArrayMap<String,
            AguaDownloadHandler.DownloadItem> map, AsyncAction.Result<AguaDataTransfer> result) {
        AguaModelHelper.checkThreadOnIo();
        // Nothing to download, for instance when every item already has a path, so the fetch
        // completes at once as ALL_DONE.
        if (CollectionUtil.isEmpty(map.entrySet())) {
            dataParams.putFetchResult(AguaFetchResult.FetchStatus.ALL_DONE);
            result.result(dataParams);
        } else {
            // One handler per call is given the whole map before any download is queued, so it
            // holds the full set when results come back.
            final AguaDownloadHandler aguaDownloadHandler = new AguaDownloadHandler();
            aguaDownloadHandler.cloneDownloadTask(map);

            for (Map.Entry<String, List<AguaDownloadHandler.DownloadItem>> entry : map.entrySet()) {
                List<AguaDownloadHandler.DownloadItem> downloadItemList = entry.getValue();
                for (AguaDownloadHandler.DownloadItem downloadItem : downloadItemList) {
                    final String url = downloadItem.item.getData();
                    TraceUtil.detail("startFetchResource", "start download file:" + url);
                    // Start time of this item, passed to the handler with its result; uptimeMillis
                    // does not move with wall-clock changes.
                    final long time = SystemClock.uptimeMillis();
                    // The scene is a temp CDN path built from type, namespace id and the item's
                    // sign, and the remark is a file name built from the sign; every request
                    // shares the DOWNLOAD_GROUP base URL.
                    final String scene = AguaFileBizHelper.getCdnTempPath(downloadItem.type, downloadItem.namespaceId, downloadItem.item.getSign());
                    DownloaderManager.INSTANCE.down(RequestOptionsBuilder.create(url)
                            .setScene(scene)
                            .setBaseUrl(DOWNLOAD_GROUP)
                            .setRemark(AguaFileBizHelper.getCdnFilePathName(downloadItem.item.getSign())).getRequest()
                            , new IDownloadCallback() {
                                @Override
                                public void onDownloadFail(@NonNull DownloadRequest3 downloadTask, @NonNull DownloadException e) {
                                    // The failure is logged with config version, namespace, error
                                    // code and url before it is handed on.
                                    TraceUtil.error("down_failed", String.format(
                                            "version:%s, namespace:%s, code:%s, url:%s",
                                            dataParams.cacheData.version, downloadItem.namespaceId, e.getErrorCode(), downloadItem.item.getData())
                                            + " error_msg:" + e.getErrorMsg());
                                    // Handler work runs on the io scheduler rather than inside the
                                    // download callback, with the failure flag and the error code
                                    // as text.
                                    AguaSchedulerFactory.io().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            aguaDownloadHandler.handleDataReceived(new AguaDownloadHandler.DownloadParams()
                                                    .setSuccess(false).setDownloadItem(downloadItem)
                                                    .setDataParams(dataParams).setResult(result)
                                                    .setStartDownloadMillion(time).setErrorCode(String.valueOf(e.getErrorCode()))
                                            );
                                        }
                                    });
                                    // Listeners are told on the ui scheduler, apart from the
                                    // handler, so the two may run in either order.
                                    AguaSchedulerFactory.ui().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (IDataCallback<DownloadResp> listener : mListeners) {
                                                listener.onDataReceived(DownloadResp.error(downloadItem.namespaceId, url, e.getErrorCode(), e.getErrorMsg()));
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onDownloadSuccess(@NonNull DownloadRequest3 downloadTask, @NonNull DownloadResult downloadResult) {
                                    TraceUtil.detail("startFetchResource",
                                            "download file success:" + downloadItem + ", " + downloadResult.getDescription());
                                    // A success goes to the handler on the io scheduler in the
                                    // same way as a failure, but without an error code.
                                    AguaSchedulerFactory.io().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            aguaDownloadHandler.handleDataReceived(new AguaDownloadHandler.DownloadParams()
                                                    .setSuccess(true).setDownloadItem(downloadItem).setDataParams(dataParams)
                                                    .setStartDownloadMillion(time).setResult(result));
                                        }
                                    });
                                    AguaSchedulerFactory.ui().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (IDataCallback<DownloadResp> listener : mListeners) {
                                                listener.onDataReceived(DownloadResp.success(downloadItem.namespaceId, url));
                                            }
                                        }
                                    });
                                }
                            });
                    Log.d("AguaRemoteSource1", "startFetchResource download " + downloadItem);
                }
            }
        }
    }

    /**
     * Reads the in-flight counter; zero means no requestConfig call is waiting for a callback.
     */
    public int getRunningRequestCount() {
        return mRunningRequest.get();
    }

    /**
     * A listener receives events from any download whose callback fires after it is added.
     */
    public void registerDownloadListener(IDataCallback<DownloadResp> loadCallback) {
        mListeners.add(loadCallback);
    }

    /**
     * Sends a config request. The outcome arrives only through result, built from the parsed body
     * on success or from the error code and message on failure.
     */
    public void requestConfig(final RequestParams requestParams, final AsyncAction.Result<RemoteResponse> result) {
        AguaModelHelper.checkThreadOnIo();
        // Counted before the request goes out, so getRunningRequestCount includes it while it
        // waits.
        mRunningRequest.incrementAndGet();
        ServiceManager.getService(IRemoteIndexRequester.class).request(requestParams, new IDataCallback<String>() {

            @Override
            public void onDataReceived(String data) {
                // A successful reply resets RequestLimit.
                RequestLimit.instance().reset();
                mRunningRequest.decrementAndGet();
                RemoteResponse response = new RemoteResponse();
                // If parsing gives null, valid is false; the raw body is kept in jsonString either
                // way.
                response.remoteData = Eason.toObject(data, RemoteData.class);
                response.valid = response.remoteData != null;
                response.jsonString = data;
                response.configType = requestParams.configType;
                // The caller gets the response first; the tracing that follows runs on a thread
                // pool.
                result.result(response);

                //记录探针
                traceLog(data, response, requestParams);
            }
        }, new IErrorCallback<String>() {
            @Override
            public void onExceptionReceived(int errorCode, String errorMsg) {
                // RequestLimit is shown the error code and message.
                RequestLimit.instance().isRespLimitError("" + errorCode, errorMsg);
                mRunningRequest.decrementAndGet();
                // A failed response sets only status, message and valid=false; remoteData and
                // jsonString are not assigned here.
                RemoteResponse response = new RemoteResponse();
                response.status = String.valueOf(errorCode);
                response.message = errorMsg;
                response.valid = false;
                result.result(response);
                TraceUtil.error("response", String.format(
                        "errorCode:%s, exceptionType:%s", errorCode, errorMsg));
            }
        });
    }

    /**
     * Logs a digest of the response on the ThreadManager pool: returned version, number of
     * namespaces, MD5 of the raw body and, only when the version differs from the requested one,
     * the returned namespace ids. E.g. a request for version "5" answered with "6" and two
     * namespaces logs size 2 and both ids; an answer with "5" logs an empty id list.
     */
    private void traceLog(String data, RemoteResponse response, RequestParams requestParams) {
        ThreadManager.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                RemoteData remoteData = response.remoteData;
                List<String> nps = new ArrayList<>();
                int nsSize = 0;
                String v = "";
                if (remoteData != null) {
                    v = remoteData.version;
                    Collection<RemoteNamespace> items = remoteData.items;
                    if (items != null) {
                        nsSize = items.size();
                        boolean eqVersion = TextUtils.equals(requestParams.version, v);
                        if (!eqVersion) {
                            for (RemoteNamespace it : remoteData.items) {
                                nps.add(it.id);
                            }
                        }
                    }
                }
                TraceUtil.detail("response", "ver:" + v + " size:" + nsSize +
                        " md5:" + Md5Util.md5String(data) + " nps:" + JsonUtils.toJsonString(nps));
            }
        });
    }

    /**
     * Downloads the resources referenced by the cached config and reports through result; an empty
     * namespace map completes at once as ALL_DONE.
     */
    public void requestResources(@NonNull AguaDataTransfer dataParams, AsyncAction.Result<AguaDataTransfer> result) {
        AguaModelHelper.checkThreadOnIo();
        Map<String, CacheNamespace> map = dataParams.cacheData.items;
        if (CollectionUtil.isEmpty(map)) {
            dataParams.putFetchResult(AguaFetchResult.FetchStatus.ALL_DONE);
            result.result(dataParams);
        } else {
            startFetchResource(dataParams, getDownloadMap(map), result);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void unregisterDownloadListener(IDataCallback<DownloadResp> loadCallback) {
        mListeners.remove(loadCallback);
    }
}
