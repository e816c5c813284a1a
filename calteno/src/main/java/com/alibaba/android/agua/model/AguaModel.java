/*
 * Coordinates a remote-configuration model: it loads locally stored config at startup, keeps an
 * in-memory cache of namespaces, fetches newer config either by a server request or from a CDN
 * probe, merges it into local storage, downloads related resources and notifies listeners. Work is
 * expressed as Stream chains of Action and AsyncAction steps that hop between io and ui
 * schedulers, so cache updates and notifications happen in a fixed order. Two kinds of listeners
 * are kept: model-wide status listeners that receive AguaUpdateInfo, and per-namespace listeners
 * that receive AguaInfo. A state machine gates reads and updates until init has marked the model
 * INITIALIZED, and a looping timer re-triggers incremental updates.
 */
package com.alibaba.android.agua.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.alrebex.splash_downloader.DownloaderManager;

import com.alibaba.android.agua.export.DownloadResp;
import com.alibaba.android.agua.export.base.AbstractRemovableDataCallback;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.CdnRequestParams;
import com.alibaba.android.agua.export.base.DisposableDataCallback;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.RequestParams;
import com.alibaba.android.agua.export.base.adapter.IAssert;
import com.alibaba.android.agua.export.base.adapter.ILifecycleAdapter;
import com.alibaba.android.agua.export.base.adapter.INetWorkStatusAdapter;
import com.alibaba.android.agua.export.base.adapter.INetworkAdapter;
import com.alibaba.android.agua.export.base.adapter.stat.ITraceLog;
import com.alibaba.android.agua.model.bean.AguaCdnInfo;
import com.alibaba.android.agua.model.bean.AguaDataTransfer;
import com.alibaba.android.agua.model.bean.AguaFetchResult;
import com.alibaba.android.agua.model.bean.cache.CacheData;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;
import com.alibaba.android.agua.model.bean.remote.RemoteResponse;
import com.alibaba.android.agua.model.utils.AguaModelHelper;
import com.alibaba.android.agua.model.utils.AguaSchedulerFactory;
import com.alibaba.android.agua.operate.AguaCdnFetcher;
import com.alibaba.android.agua.operate.RequestLimit;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.stat.AguaMonitorRecord;
import com.alibaba.android.agua.util.AguaBizHandler;
import com.alibaba.android.agua.util.AguaSharedPreferences;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.ConcurrentArrayMap;
import com.alibaba.android.agua.util.Log;
import com.alibaba.android.agua.util.StringUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.Eason;
import com.alibaba.android.stream.Stream;
import com.alibaba.android.stream.action.Action;
import com.alibaba.android.stream.action.AsyncAction;
import com.alibaba.android.stream.subscribe.Subscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IAguaModel on top of four data sources (remote, in-memory cache, local persistence,
 * dictionary JSON cache), an update handler that tracks in-flight updates and timers, and an init
 * state machine. Readers use getCandidate, getGroup or getValue; writers arrive through init,
 * update, updateFromCdn, logout, release and reset.
 */
@SuppressLint("UseSparseArrays")
public class AguaModel implements IAguaModel {

    /**
     * Tag for Log.d output written by trace and print.
     */
    private static final String TAG = "AguaModel";
    /**
     * Set when update or updateFromCdn is called before init finishes; markInitialized clears it
     * and replays one incremental update if the config asks for an init check.
     */
    private final AtomicBoolean mHasUpdateActInterruptedByInit = new AtomicBoolean();

    /**
     * Loop task handed to the update timer by autoUpdate; each tick asks for an incremental update
     * with trigger "looper", but only while the lifecycle adapter reports the app as in the
     * foreground.
     */
    private final Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {
            trace("auto update triggered");
            if (!ServiceManager.getService(ILifecycleAdapter.class).isBackground()) {
                update(AguaUpdateType.INCREMENTAL, false, "looper");
            }
        }
    };
    /**
     * Issues config requests and resource downloads and counts running requests for monitoring.
     */
    private final AguaRemoteSource mRemoteSource = new AguaRemoteSource();
    /**
     * In-memory namespace cache that every getter reads; it is the lock object for deletion in
     * actDeleteNamespaceAndNotify.
     */
    private final AguaCacheSource mCacheSource = new AguaCacheSource();
    /**
     * Persistent store: hardcoded defaults, final local config, SharedPreferences and merging of
     * remote data.
     */
    private final AguaLocalSource mLocalSource = new AguaLocalSource();
    /**
     * Dictionary value cache; it is cleared in prepareUpdate and reset so getDictValue reads fresh
     * data after a new update starts.
     */
    private final AguaJsonCacheSource mAguaJsonCache = new AguaJsonCacheSource(this);
    /**
     * Tracks whether an update is running per config type, decides needUpdate and owns the
     * per-type loop timers used by autoUpdate.
     */
    private final AguaUpdateHandler mUpdateHandler = new AguaUpdateHandler();
    /**
     * Holds the init state (UNINITIALIZED, INITIALIZING, INITIALIZED) and decides whether a repeat
     * init is ignored or a forced update is due.
     */
    private final AguaStateMachine mStateMachine = new AguaStateMachine();
    //namespace维度监听更新
    private final ConcurrentArrayMap<String, IDataCallback<AguaInfo>> mNamespaceListenerMap = new ConcurrentArrayMap<>();
    /**
     * Model-wide status listeners; the copy-on-write list lets a callback unregister itself while
     * notifyUpdateStatus is iterating, because iteration runs over a snapshot.
     */
    private final List<IDataCallback<AguaUpdateInfo>> mListeners = new CopyOnWriteArrayList<IDataCallback<AguaUpdateInfo>>();
    /**
     * Fetches config from a CDN for probe updates and remembers the version it is currently
     * fetching.
     */
    private final AguaCdnFetcher mCdnFetcher = new AguaCdnFetcher();

    /**
     * Guarded by the same monitor as notifyUpdateStatus, so adding waits for any dispatch in
     * progress on another thread. The same listener can be added twice and will then be called
     * twice.
     */
    @Override
    public void registerUpdateListener(IDataCallback<AguaUpdateInfo> listener) {
        synchronized (this) {
            mListeners.add(listener);
        }
    }

    /**
     * Same lock as registration and dispatch; the monitor is reentrant, so listeners that
     * unregister from inside onDataReceived on the ui thread do not deadlock.
     */
    @Override
    public void unregisterUpdateListener(IDataCallback<AguaUpdateInfo> listener) {
        synchronized (this) {
            mListeners.remove(listener);
        }
    }

    /**
     * Re-runs the full init with the new config, so the state machine's ignoreInit check decides
     * whether anything actually changes.
     */
    @Override
    public void updateConfig(Context context, AguaConfig config) {
        init(context, config);
    }

    /**
     * Order matters: logging is configured first, and the token is derived from the config before
     * the ignore check. Environment and token are only replaced once init is accepted. The state
     * becomes INITIALIZING before any storage is touched. SharedPreferences are opened globally,
     * then commonly, and per user only when the token reports a login. Receivers are registered
     * before the load chain starts.
     */
    @Override
    public void init(Context app, AguaConfig config) {
        Log.initMode(config.isLogEnable());
        trace("start init");
        AguaMonitorRecord.instance().recordState("start_init");
        AguaTokenHolder.IdentityToken token = AguaTokenHolder.IdentityToken.isTokenValid(config.isTokenValid());
        // A rejected init returns before the environment, token or state is touched, so the
        // previous configuration stays in effect.
        if (mStateMachine.ignoreInit(config)) {
            trace("ignore init");
            return;
        }

        AguaEnv.getInstance().setContext(app).setAguaConfig(config);
        AguaTokenHolder.getInstance().changeToken(token);

        mStateMachine.changeState(AguaStateMachine.ModelInitState.INITIALIZING);
        mUpdateHandler.init();
        AssertUtil.setAssertImpl(ServiceManager.getService(IAssert.class));

        // init sp
        AguaSharedPreferences.initGlobalSP(app);
        AguaSharedPreferences.initCommon(app);
        // The user id from the config names the per-user preferences; without a login only the
        // global and common stores exist.
        if (AguaTokenHolder.getInstance().isLogin()) {
            AguaSharedPreferences.initSharePreferences(app, AguaEnv.getInstance().getAguaConfig().getUserId());
        }

        AguaBizHandler.registerNetworkStateChangedReceiver(app);
        AguaBizHandler.registerActivityLifecycleCallbacks(app);

        // Passes a null subscriber, so nothing outside the model observes the end of this init
        // chain.
        this.init(null);
    }

    /**
     * 初始化：载入本地配置并通知，标记初始化完成后再下载资源。
     */
    public void init(@Nullable Subscriber<AguaDataTransfer> subscriber) {
        // The chain starts from a null input because the first step reads everything from local
        // storage. Reading local config, installing it into the cache and marking INITIALIZED come
        // before any network work, so getters answer from cached data while resources download.
        // The second actUpdateCacheAndNotify then installs the data again after resources are
        // fetched, and actInitFinished starts the update timer and broadcasts INITIALIZED.
        Stream.from(null)
                /*读取本地文件、读取并展现缓存，标记INITIALIZED*/
                .to(actReadLocalConfigForInit())
                .on(AguaSchedulerFactory.io())
                .to(actUpdateCacheAndNotify())
                .to(actMarkInitialized())
                //标记完成后，可以认为init已经完成，后续为资源下载
                .on(AguaSchedulerFactory.ui())

                /*请求云控资源下载*/
                .to(actUpdateRemoteResourcesForInit())

                /*更新 SP 缓存*/
                .to(actUpdateSp())
                .on(AguaSchedulerFactory.io())
                .to(actUpdateCacheAndNotify())
                .to(actInitFinished())

                .on(AguaSchedulerFactory.ui())
                .subscribe(subscriber);
    }

    //注意！本方法有副作用，对数据做缓存
    private Action<Object, AguaDataTransfer> actReadLocalConfigForInit() {
        // Builds the first transfer of the init chain. It is tagged INIT_DONE, which
        // actUpdateCacheAndNotify treats as a signal to replace the whole cache and pass the
        // transfer on. Its configType comes from the current identity token, so a logged-in user
        // and an anonymous user read different local configs.
        return new Action<Object, AguaDataTransfer>() {
            @Override
            public AguaDataTransfer action(@Nullable Object transfer) {

                AguaTokenHolder.IdentityToken token = AguaTokenHolder.getInstance().token();

                // When the helper reports that hardcoded defaults need extracting, the flag is
                // recorded and the local source refreshes its hardcoded copy before the final
                // config is read below.
                if (AguaModelHelper.isNeedExtractHardcode()) {
                    AguaModelHelper.markNeedExtractHardcode(true);
                    mLocalSource.updateHardcode();
                }
                final AguaDataTransfer out = new AguaDataTransfer();
                out.putFetchResult(AguaFetchResult.FetchStatus.INIT_DONE);
                out.updateType = AguaUpdateType.INIT.updateType;
                out.configType = token.configType();
                out.cacheData = mLocalSource.readLocalFinalConfig(token.configType());

                trace("actReadLocalConfigForInit");
                return out;
            }
        };
    }

    /**
     * Runs after the local config is in the cache, so getCandidate and the other getters stop
     * refusing requests before remote resources are downloaded.
     */
    private Action<AguaDataTransfer, AguaDataTransfer> actMarkInitialized() {
        return new Action<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public AguaDataTransfer action(AguaDataTransfer in) {
                markInitialized();
                trace("actMarkInitialized");
                AguaMonitorRecord.instance().recordState("init_success");
                return in;
            }
        };
    }

    /**
     * Last step of the init chain. It arms the loop timer for this config type, sends INITIALIZED
     * to status listeners (which releases waiters registered by getInfoAfterInitializedOnce and
     * similar helpers), and logs the cache version and size.
     */
    private Action<AguaDataTransfer, AguaDataTransfer> actInitFinished() {
        return new Action<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public AguaDataTransfer action(@NonNull AguaDataTransfer in) {
                trace("actInitFinished");

                //启动定时自动更新
                autoUpdate(in.configType);

                notifyUpdateStatus(new AguaUpdateInfo(AguaUpdateInfo.Status.INITIALIZED));
                printEndLog(in.configType);
                AguaMonitorRecord.instance().recordState("init_notify_done");
                CacheData cache = mCacheSource.getCacheClone();
                int size;
                final String version;
                Map<String, CacheNamespace> items;
                // A missing cache or item map is logged as an empty version with size 0, e.g.
                // "ver: size:0", instead of failing.
                if (cache != null && (items = cache.items) != null) {
                    size = items.size();
                    version = cache.version;
                } else {
                    size = 0;
                    version = "";
                }
                TraceUtil.detail("init_final_config", "ver:" + version + " size:" + size);
                return in;
            }
        };
    }

    /*请求云控资源下载*/
    private AsyncAction<AguaDataTransfer, AguaDataTransfer> actUpdateRemoteResourcesForInit() {
        // Always passes on a NAMESPACE_READY result first. When the handler's needUpdate returns
        // false, the remote source is asked to download resources and reports results through the
        // same out. When needUpdate returns true, the transfer is tagged ALL_DONE and passed on at
        // once without downloading anything. The transfer can therefore reach the next step more
        // than once.
        return new AsyncAction<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public void action(@NonNull AguaDataTransfer in,
                               @NonNull AsyncAction.Result<AguaDataTransfer> out) {
                notifyNamespaceReady(in, out);

                if (!mUpdateHandler.needUpdate(in.configType, false)) {
                    mRemoteSource.requestResources(in, out);
                } else {
                    in.putFetchResult(AguaFetchResult.FetchStatus.ALL_DONE);
                    out.result(in);
                }
                trace("actUpdateRemoteResourcesForInit");
            }
        };
    }

    /**
     * Chooses the source of new config: CDN params go to the CDN fetcher, and any other
     * RequestParams become a server request. Both report a RemoteResponse through out.
     */
    private AsyncAction<RequestParams, RemoteResponse> actUpdateRemoteConfig() {
        return new AsyncAction<RequestParams, RemoteResponse>() {
            @Override
            public void action(@NonNull RequestParams in, @NonNull AsyncAction.Result<RemoteResponse> out) {

                if (in instanceof CdnRequestParams) {
                    trace("actUpdateRemoteConfig from cdn");
                    mCdnFetcher.fetch(((CdnRequestParams) in).getAguaCdnInfo(), out);
                } else {
                    trace("actUpdateRemoteConfig from request,trigger:" + in.triggerType);
                    mRemoteSource.requestConfig(in, out);
                }
            }
        };
    }

    /**
     * Gatekeeper between the response and the merge. A valid response is broadcast as RESPONSE
     * with REQUEST_SUCCESS "1". It is then forwarded only if its version is not older than the
     * current local one; in that case the server's refresh interval is stored for autoUpdate. A
     * failed response is broadcast with REQUEST_SUCCESS "0" and a JSON summary of version, code
     * and message, and the timer is re-armed. In every branch the update handler is told the
     * update ended, with success true or false.
     */
    private AsyncAction<RemoteResponse, RemoteResponse> actUpdateRemoteResult(@NonNull final RequestParams requestParams) {
        return new AsyncAction<RemoteResponse, RemoteResponse>() {
            @Override
            public void action(@NonNull RemoteResponse in, @NonNull AsyncAction.Result<RemoteResponse> out) {
                final boolean requestSuccess = in.valid;
                if (requestSuccess) {
                    Map<Integer, String> params = new HashMap<>(8);
                    params.put(AguaUpdateInfo.ParamKeys.RESPONSE_JSON, in.jsonString);
                    params.put(AguaUpdateInfo.ParamKeys.UPDATE_MODE, getUpdateMode(requestParams));
                    params.put(AguaUpdateInfo.ParamKeys.REQUEST_SUCCESS, "1");
                    notifyUpdateStatus(new AguaUpdateInfo(AguaUpdateInfo.Status.RESPONSE, params));

                    // Versions are compared as longs: with remote "120" and local "118" the
                    // response passes on; with remote "100" and local "118" it is refused.
                    String mCurrentVer = AguaFileCacheManager.getInstance().chooseConfigType(in.configType).getCurrentValidVersion();
                    String remoteVer = in.remoteData.version;

                    AguaMonitorRecord.instance().requestSuccess(requestParams, remoteVer, mCurrentVer, mRemoteSource.getRunningRequestCount());
                    if (StringUtil.parseLong(remoteVer) >= StringUtil.parseLong(mCurrentVer)) {
                        //写入请求间隔
                        AguaFileCacheManager.getInstance().chooseConfigType(in.configType)
                                .setUpdateInterval(in.remoteData.interval);
                        trace("actUpdateRemoteResult: success");
                        // Only the accepted branch calls out.result, so only this branch feeds
                        // actMergeRemoteAndLocal and the rest of the update chain.
                        out.result(in);
                    } else {
                        // For a refused, older version no result is passed on, so the timer is
                        // re-armed here to keep periodic updates going.
                        autoUpdate(requestParams.configType);
                        AguaMonitorRecord.instance().recordUpdate();
                        trace("actUpdateRemoteResult refuse，because [local_version]" + mCurrentVer + ">[new_version]" + remoteVer);
                    }
                    // Reached for both the accepted and the refused version, and counts as a
                    // successful request either way.
                    mUpdateHandler.finishUpdate(requestParams.configType, true);
                } else {
                    // The failure JSON carries the version that was requested (the local version),
                    // not a server version, together with the response status and message.
                    final JSONObject object = new JSONObject();
                    try {
                        object.put("version", requestParams.version);
                        object.put("code", in.status);
                        object.put("message", in.message);
                    } catch (JSONException e) {
                        AssertUtil.fail(e);
                    }
                    final String requestResult = object.toString();

                    trace("actUpdateRemoteResult: failed " + requestResult);
                    mUpdateHandler.finishUpdate(requestParams.configType, false);

                    Map<Integer, String> params = new HashMap<>(8);
                    params.put(AguaUpdateInfo.ParamKeys.RESPONSE_JSON, requestResult);
                    params.put(AguaUpdateInfo.ParamKeys.REQUEST_SUCCESS, "0");
                    params.put(AguaUpdateInfo.ParamKeys.UPDATE_MODE, getUpdateMode(requestParams));
                    notifyUpdateStatus(new AguaUpdateInfo(AguaUpdateInfo.Status.RESPONSE, params));

                    autoUpdate(requestParams.configType);
                    AguaMonitorRecord.instance().requestError(requestParams, in.status, mRemoteSource.getRunningRequestCount());
                    AguaMonitorRecord.instance().recordUpdate();
                }
            }
        };
    }

    /**
     * 合并远程配置和本地配置
     */
    private Action<RemoteResponse, AguaDataTransfer> actMergeRemoteAndLocal() {
        return new Action<RemoteResponse, AguaDataTransfer>() {
            @Override
            public AguaDataTransfer action(@NonNull RemoteResponse in) {
                trace("actMergeRemoteAndLocal");
                // The local source writes remote data into persistence and returns the transfer
                // that the rest of the chain works on, including its cacheData and deleteNamespace
                // list.
                return mLocalSource.mergeRemoteToPersistence(in);
            }
        };
    }

    /**
     * Writes the transfer's cacheData into SharedPreferences; in the init chain this runs after
     * resource download so the preferences match what is about to be installed.
     */
    private Action<AguaDataTransfer, AguaDataTransfer> actUpdateSp() {
        return new Action<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public AguaDataTransfer action(AguaDataTransfer in) {
                trace("actUpdateSp");
                mLocalSource.updateSp(in.cacheData);
                return in;
            }
        };
    }

    /**
     * Update-chain counterpart of actUpdateRemoteResourcesForInit. It always downloads resources,
     * first broadcasting START_DOWNLOAD_RESOURCES and passing on the ready namespaces, so the
     * transfer can reach the next step more than once.
     */
    private AsyncAction<AguaDataTransfer, AguaDataTransfer> actUpdateRemoteResources() {
        return new AsyncAction<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public void action(@NonNull AguaDataTransfer in,
                               @NonNull AsyncAction.Result<AguaDataTransfer> out) {
                trace("actUpdateRemoteResources");
                notifyUpdateStatus(new AguaUpdateInfo(AguaUpdateInfo.Status.START_DOWNLOAD_RESOURCES));
                notifyNamespaceReady(in, out);
                mRemoteSource.requestResources(in, out);
            }
        };
    }

    /**
     * Must run on the ui thread. It walks a copy of the fetch results so results added meanwhile
     * do not disturb the loop. NAMESPACE_READY and NAMESPACE_UPDATED patch individual namespaces
     * and notify their listeners without moving the chain forward. ALL_DONE and INIT_DONE replace
     * the whole cache and pass the transfer on, which lets the following steps run.
     */
    private AsyncAction<AguaDataTransfer, AguaDataTransfer> actUpdateCacheAndNotify() {
        return new AsyncAction<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public void action(@NonNull final AguaDataTransfer in,
                               @NonNull final AsyncAction.Result<AguaDataTransfer> out) {
                AssertUtil.mustInUiThread();
                for (final AguaFetchResult result : in.cloneFetchResourcesResult()) {
                    switch (result.getFetchStatus()) {
                        case NAMESPACE_READY:
                            Map<String, CacheNamespace> cacheNamespaceMap = result.getNamespaceMap();
                            mCacheSource.updateNamespace(cacheNamespaceMap);
                            notifyNamespace(result.getNamespaceMap());
                            trace("actUpdateCacheAndNotify: namespace ready");
                            break;
                        case NAMESPACE_UPDATED:
                            String updatedNamespace = result.getNamespaceId();

                            // For an updated namespace the entry is taken from the transfer's full
                            // cacheData by id, not from the result's own map.
                            mCacheSource.updateNamespace(in.cacheData, updatedNamespace);
                            notifyNamespace(in.cacheData, updatedNamespace);
                            trace("actUpdateCacheAndNotify: namespace updated - " + updatedNamespace);
                            break;
                        case ALL_DONE:
                            trace("actUpdateCacheAndNotify: ALL_DONE");
                            mCacheSource.updateCacheData(in.cacheData);
                            out.result(in);
                            break;
                        case INIT_DONE:
                            trace("actUpdateCacheAndNotify: INIT_DONE");
                            mCacheSource.updateCacheData(in.cacheData);
                            out.result(in);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Only a successful transfer is persisted: SharedPreferences get its cacheData and the local
     * version is set to the version now in the in-memory cache, which actUpdateCacheAndNotify has
     * just replaced.
     */
    private Action<AguaDataTransfer, AguaDataTransfer> actUpdateVersionAndSp() {
        return new Action<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public AguaDataTransfer action(AguaDataTransfer in) {
                trace("actUpdateVersionAndSp");
                final boolean result = in.isSuccess();
                if (result) {
                    mLocalSource.updateSp(in.cacheData);
                    mLocalSource.updateLocal(in.configType, mCacheSource.getVersion());
                }
                return in;
            }
        };
    }

    /**
     * Ends every update chain that reaches it. It re-arms the timer with whatever interval is now
     * stored and broadcasts FINISHED with UPDATE_SUCCESS and IS_UPDATED as "1" or "0", which
     * waiters such as getGroupAfterInitialized react to.
     */
    private Action<AguaDataTransfer, AguaDataTransfer> actUpdateFinished() {
        return new Action<AguaDataTransfer, AguaDataTransfer>() {
            @Override
            public AguaDataTransfer action(@NonNull AguaDataTransfer in) {
                trace("actUpdateFinished");

                //更新需要触发的Timer
                autoUpdate(in.configType);

                Map<Integer, String> params = new HashMap<>();
                params.put(AguaUpdateInfo.ParamKeys.UPDATE_SUCCESS, in.isSuccess() ? "1" : "0");
                params.put(AguaUpdateInfo.ParamKeys.IS_UPDATED, in.isUpdated ? "1" : "0");
                notifyUpdateStatus(new AguaUpdateInfo(AguaUpdateInfo.Status.FINISHED, params));

                CacheData cacheData = mCacheSource.getCacheClone();
                int size = 0;
                if (cacheData != null) {
                    Map<String, CacheNamespace> items = cacheData.items;
                    if (items != null) {
                        size = items.size();
                    }
                }
                TraceUtil.detail("update_finished", "ver:" + mCacheSource.getVersion() + " size:" + size);
                return in;
            }
        };
    }

    // 按当前配置类型的更新间隔循环触发自动更新
    private void autoUpdate(int configType) {
        // Re-adds the shared mUpdateTask to the timer of this config type with the interval stored
        // for that type; actUpdateRemoteResult refreshes that interval from each accepted
        // response.
        mUpdateHandler.chooseTimer(configType)
                .addLoopTask(mUpdateTask,
                        AguaFileCacheManager.getInstance().chooseConfigType(configType).getUpdateIntervalMillion());
    }

    /**
     * Writes to the debug log and to the ITraceLog service under "process", so each chain step
     * leaves a trace even when logging is off.
     */
    private void trace(String s) {
        Log.d(TAG, s);
        ServiceManager.getService(ITraceLog.class).trace("process", s);
    }

    /**
     * Labels the update for RESPONSE notifications: CDN params give "probe" and any other params
     * give "request".
     */
    public String getUpdateMode(RequestParams requestParams) {
        return (requestParams instanceof CdnRequestParams) ? "probe" : "request";
    }

    /**
     * Before a new chain starts, all network calls are cancelled and, if the config enables it,
     * the "agua_resource" download group too, so work from an earlier update does not overlap this
     * one. The chain then fetches, filters by version, merges, removes stale namespaces, downloads
     * resources, installs the cache, persists version and preferences, and broadcasts FINISHED.
     */
    private void startRequest(RequestParams requestParams, @Nullable Subscriber<AguaDataTransfer> subscriber) {
        ServiceManager.getService(INetworkAdapter.class).cancelAll();
        if (AguaEnv.getInstance().getAguaConfig().enableGroupCancel()) {
            DownloaderManager.INSTANCE.cancelGroup("agua_resource");
        }
        Stream.from(requestParams)
                /*请求到云控的配置后更新缓存和通知*/
                .to(actUpdateRemoteConfig())
                .to(actUpdateRemoteResult(requestParams))
                .to(actMergeRemoteAndLocal())

                /*处理删除的 Namespace 与新增相关的 Namespace*/
                .to(actDeleteNamespaceAndNotify())
                .to(actUpdateRemoteResources())

                /*资源下载结束后处理更新缓存的流程，通知更新*/
                .on(AguaSchedulerFactory.io())
                .to(actUpdateCacheAndNotify())

                /* 更新版本和 sp */
                .on(AguaSchedulerFactory.ui())
                .to(actUpdateVersionAndSp())
                .on(AguaSchedulerFactory.io())
                .to(actUpdateFinished())

                .on(AguaSchedulerFactory.ui())
                .subscribe(subscriber);
    }

    /**
     * Collects namespaces to drop: those the cache source reports for the new cacheData, plus any
     * listed by the server. The LinkedHashSet keeps first-seen order and removes duplicates, e.g.
     * [a, b] plus [b, c] gives [a, b, c]. Listeners are told on the ui thread because
     * notifyNamespaceDeleted requires it.
     */
    private Action<AguaDataTransfer, AguaDataTransfer> actDeleteNamespaceAndNotify() {
        return new Action<AguaDataTransfer, AguaDataTransfer>() {

            @Override
            public AguaDataTransfer action(@NonNull final AguaDataTransfer in) {
                trace("actDeleteNamespaceAndNotify");
                final List<String> finalDeletes = new ArrayList<>();
                // Computing and deleting share one lock on the cache source, so no other change
                // can land between finding the stale namespaces and removing them.
                synchronized (mCacheSource) {//下面两步操作必须保持原子性
                    final List<String> oldDeletes = mCacheSource.getNamespaceNotInOldData(in.cacheData);
                    final Set<String> deleteSet = new LinkedHashSet<>(oldDeletes);

                    if (!CollectionUtil.isEmpty(in.deleteNamespace)) {
                        deleteSet.addAll(in.deleteNamespace);
                    }

                    finalDeletes.addAll(deleteSet);
                    mCacheSource.deleteNamespace(finalDeletes);
                }
                AguaSchedulerFactory.ui().execute(new Runnable() {
                    @Override
                    public void run() {
                        notifyNamespaceDeleted(finalDeletes);
                    }
                });
                return in;
            }
        };
    }

    /**
     * Dispatch always hops to the ui thread and holds the model's monitor, the same one used by
     * register and unregister. After each listener is called, DisposableDataCallback listeners are
     * dropped, as are removable listeners that now report isRemovable; removal happens after the
     * loop so the iteration is not disturbed. Null entries are skipped.
     */
    private void notifyUpdateStatus(final AguaUpdateInfo in) {
        AguaSchedulerFactory.ui().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (AguaModel.this) {
                    final List<IDataCallback<AguaUpdateInfo>> disposables = new ArrayList<>();
                    for (final IDataCallback<AguaUpdateInfo> listener : mListeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onDataReceived(in);
                        if (listener instanceof DisposableDataCallback) {
                            disposables.add(listener);
                        }
                        if (listener instanceof AbstractRemovableDataCallback) {
                            if (((AbstractRemovableDataCallback) listener).isRemovable()) {
                                disposables.add(listener);
                            }
                        }
                    }
                    mListeners.removeAll(disposables);
                }
            }
        });
    }

    /**
     * Before init completes this returns AguaInfo.EMPTY and logs an error, so callers must compare
     * against EMPTY or wait for INITIALIZED.
     */
    @Override
    @NonNull
    public AguaInfo getCandidate(String namespace) {
        if (initialized()) {
            return AguaModelHelper.getCandidate(mCacheSource.getNamespace(namespace));
        } else {
            TraceUtil.errorAndMonitor("getCandidate", "getCandidate failed because agua not init complete, namespace:" + namespace);
        }
        return AguaInfo.EMPTY;
    }

    /**
     * All-or-nothing: an empty group name, no namespaces, or any namespace without a valid
     * candidate yields an empty list. With three namespaces of which two are valid, the result is
     * empty, not a list of two.
     */
    @Override
    @NonNull
    public List<AguaInfo> getGroup(String group) {
        if (TextUtils.isEmpty(group)) return Collections.emptyList();

        List<CacheNamespace> namespaces = mCacheSource.getGroup(group);
        if (CollectionUtil.isEmpty(namespaces)) {
            return Collections.emptyList();
        }

        List<AguaInfo> retList = new ArrayList<>(namespaces.size());
        for (CacheNamespace curr : namespaces) {
            AguaInfo info = AguaModelHelper.getCandidate(curr);
            if (info.isValid()) {
                retList.add(info);
            }
        }

        if (retList.size() == namespaces.size()) {
            return retList;
        }
        return Collections.emptyList();
    }

    /**
     * Called by actMarkInitialized. Besides setting INITIALIZED, it replays one incremental update
     * with trigger "init" if an update was requested while init was running and the config enables
     * init checks; the flag is cleared first so the replay runs once.
     */
    public void markInitialized() {
        mStateMachine.changeState(AguaStateMachine.ModelInitState.INITIALIZED);
        if (AguaEnv.getInstance().getAguaConfig().isInitCheckUpdate()) {
            if (mHasUpdateActInterruptedByInit.get()) {
                mHasUpdateActInterruptedByInit.set(false);
                update(AguaUpdateType.INCREMENTAL, false, "init");
                trace("init update");
            }
        }
        trace("init finish");
    }

    /**
     * Gates run in this order: the global request limit, the handler's needUpdate, then the
     * trigger switch, which a forced request skips. prepareUpdate then marks the update as running
     * before the request params are built, so getTransfer and the version are read after the
     * handler knows an update is underway.
     */
    public void update(String trigger, int configType, @NonNull AguaUpdateType updateType, boolean forceRequest, @Nullable Subscriber<AguaDataTransfer> subscriber) {
        if (RequestLimit.instance().isInRequestLimit()) {
            TraceUtil.errorAndMonitor("occur request limit", "count:" + RequestLimit.instance().occurLimitCount() + " gap:" + RequestLimit.instance().getLimitGap());
            return;
        }
        boolean needUpdate = needUpdate(configType, forceRequest);
        if (!needUpdate) {
            return;
        }

        if (!forceRequest && !AguaEnv.getInstance().getAguaConfig().enableTrigger(trigger)) {
            trace("disable trigger:" + trigger);
            return;
        }

        prepareUpdate("request", configType);
        RequestParams requestParams = new RequestParams();
        requestParams.transfer = mCacheSource.getTransfer();
        // The request carries the current valid local version; actUpdateRemoteResult later
        // compares the server's version against the same value.
        requestParams.version = AguaFileCacheManager.getInstance().chooseConfigType(configType).getCurrentValidVersion();
        requestParams.appKey = AguaEnv.getInstance().getAguaConfig().getAppKey();
        requestParams.updateType = String.valueOf(updateType.updateType);
        requestParams.configType = configType;
        requestParams.triggerType = trigger;
        TraceUtil.detail("start_request", String.format("local_version:%s, updateType:%s", requestParams.version, requestParams.updateType));
        startRequest(requestParams, subscriber);
    }

    /**
     * 是否需要进行一次云控（即线上配置）更新
     *
     * @return 返回是否需要更新
     */
    public boolean needUpdate(int configType, boolean forceRequest) {
        // Delegates to the update handler, which owns the per-type update state and interval.
        return mUpdateHandler.needUpdate(configType, forceRequest);
    }

    /**
     * Returns every collaborator and the request limit to a fresh state. FINISHED is broadcast so
     * pending waiters get a status to react to, and the replay flag is cleared so no deferred
     * update fires after a later init.
     */
    @Override
    public void reset() {
        mUpdateHandler.reset();
        mCdnFetcher.reset();
        mLocalSource.reset();
        mCacheSource.release();
        mAguaJsonCache.clear();
        notifyUpdateStatus(new AguaUpdateInfo(AguaUpdateInfo.Status.FINISHED));
        mHasUpdateActInterruptedByInit.set(false);
        mStateMachine.reset();
        RequestLimit.instance().reset();
        trace("reset");
    }

    /**
     * Terminal subscriber for update chains: it logs the version now valid for the transfer's
     * config type, records the update for monitoring and dumps the cache when logging is on.
     */
    public Subscriber<AguaDataTransfer> subscribeUpdateResult() {
        return new Subscriber<AguaDataTransfer>() {
            @Override
            public void subscribe(@NonNull AguaDataTransfer in) {
                String version = AguaFileCacheManager.getInstance().chooseConfigType(in.configType).getCurrentValidVersion();
                trace(String.format("subscribeUpdateResult: version:%s, updated:%s", version, in.isUpdated));
                AguaMonitorRecord.instance().recordUpdate();
                printEndLog(in.configType);
            }
        };
    }

    private void printEndLog(int configType) {
        if (Log.sEnable) {
            print();
        }
    }

    /**
     * Shared by request and probe updates: it marks the config type as updating and clears the
     * dictionary cache so getDictValue reflects the new data.
     */
    private void prepareUpdate(String type, int configType) {
        trace("start update " + type);
        mUpdateHandler.startUpdate(configType);
        AguaMonitorRecord.instance().startUpdate(type);
        mAguaJsonCache.clear();
    }

    /**
     * Dumps the whole cache to the debug log, and only when logging is enabled.
     */
    private void print() {
        if (Log.sEnable) {
            StringBuilder sb = new StringBuilder();
            sb.append("cache: ").append(mCacheSource.printCache()).append(" \n");
            Log.d(TAG, sb.toString());
        }
    }

    /**
     * Picks the namespaces the helper considers ready from the current items, tags the transfer
     * NAMESPACE_READY with them and passes it on at once. actUpdateCacheAndNotify can then serve
     * them before the resource download finishes.
     */
    private void notifyNamespaceReady(AguaDataTransfer in, AsyncAction.Result<AguaDataTransfer> out) {
        CacheData cacheData = in.cacheData;
        Map<String, CacheNamespace> namespaceMap = AguaModelHelper.getReadyNamespace(cacheData.items);
        in.putFetchResult(AguaFetchResult.FetchStatus.NAMESPACE_READY)
                .setNamespaceMap(namespaceMap);
        out.result(in);
    }

    //region 进入单个Namespace维度监听更新
    @Override
    public void registerUpdateListener(String namespace, IDataCallback<AguaInfo> listener) {
        // Several listeners may be kept per namespace; they are called from the notifyNamespace
        // methods on the ui thread.
        mNamespaceListenerMap.putElement(namespace, listener);
    }

    @Override
    public void unregisterUpdateListener(String namespace, IDataCallback<AguaInfo> listener) {
        mNamespaceListenerMap.removeElement(namespace, listener);
    }

    /**
     * Ignores an empty id. Each listener gets the candidate built from the full cacheData entry
     * for that id.
     */
    private void notifyNamespace(CacheData cacheData, String namespaceId) {
        AssertUtil.mustInUiThread();
        if (TextUtils.isEmpty(namespaceId)) return;
        Collection<IDataCallback<AguaInfo>> listeners = mNamespaceListenerMap.get(namespaceId);
        if (!CollectionUtil.isEmpty(listeners)) {
            for (IDataCallback<AguaInfo> listener : listeners) {
                AguaInfo intermediateData = AguaModelHelper.getCandidate(cacheData.items.get(namespaceId));
                listener.onDataReceived(intermediateData);
            }
        }
    }

    /**
     * Notifies listeners for every namespace in the ready map; namespaces without listeners are
     * skipped.
     */
    private void notifyNamespace(Map<String, CacheNamespace> namespaceMap) {
        AssertUtil.mustInUiThread();
        Set<Map.Entry<String, CacheNamespace>> entries = namespaceMap.entrySet();
        for (Map.Entry<String, CacheNamespace> entry : entries) {
            String namespaceKey = entry.getKey();
            Collection<IDataCallback<AguaInfo>> listeners = mNamespaceListenerMap.get(namespaceKey);
            if (!CollectionUtil.isEmpty(listeners)) {
                for (IDataCallback<AguaInfo> listener : listeners) {
                    AguaInfo intermediate = AguaModelHelper.getCandidate(namespaceMap.get(namespaceKey));
                    listener.onDataReceived(intermediate);
                }
            }
        }
    }

    /**
     * Deleted namespaces are reported as AguaInfo.EMPTY, so listeners must treat EMPTY as removal.
     */
    private void notifyNamespaceDeleted(List<String> deletes) {
        AssertUtil.mustInUiThread();
        if (CollectionUtil.isEmpty(deletes)) {
            return;
        }
        for (String namespaceId : deletes) {
            Collection<IDataCallback<AguaInfo>> listeners = mNamespaceListenerMap.get(namespaceId);
            if (!CollectionUtil.isEmpty(listeners)) {
                for (IDataCallback<AguaInfo> listener : listeners) {
                    listener.onDataReceived(AguaInfo.EMPTY);
                }
            }
        }
    }
    //endregion

    private void immediateStatSuccess(@NonNull AguaDataTransfer in, String countryId, long startTime) {
        // Measures how long after publishing the config arrived and how long the update took: with
        // a start time of 1000 ms uptime and 1600 now, update_interval is 600.
        JSONObject json = new JSONObject();
        try {
            json.put("version", countryId);
            long mAssertCountryVersionTime = AguaModelHelper.currentServerTimeMillis() - in.publishTime;
            json.put("publish_interval", mAssertCountryVersionTime);
            long guaUpgradeTime = SystemClock.uptimeMillis() - startTime;
            json.put("update_interval", guaUpgradeTime);
        } catch (JSONException e) {
            AssertUtil.fail(e);
        }
    }

    /**
     * Decides whether a caller's callback is done after one delivery: DisposableDataCallback
     * always is, AbstractRemovableDataCallback is when isRemovable returns true, and any other
     * callback keeps receiving values.
     */
    private boolean handlerCallbackRemoveAble(IDataCallback<?> disposableDataCallback) {
        if (disposableDataCallback instanceof DisposableDataCallback) {
            return true;
        } else if (disposableDataCallback instanceof AbstractRemovableDataCallback) {
            return ((AbstractRemovableDataCallback) disposableDataCallback).isRemovable();
        }
        return false;
    }

    /**********************************Api********************************************/
    @Override
    public String getCurrentValidVersion() {
        // Asks the file cache manager for its current valid version, with no config type chosen
        // here.
        return AguaFileCacheManager.getInstance().getCurrentValidVersion();
    }

    @Override
    public boolean initialized() {
        // True once the state machine is INITIALIZED; actMarkInitialized sets it, and release or
        // reset leave it.
        return mStateMachine.isInitialized();
    }

    @Override
    public <T> T getDictValue(@NonNull String dictName, @NonNull String key, @Nullable T defaultValue) {
        // Served from the JSON dictionary cache, which prepareUpdate and reset clear.
        return mAguaJsonCache.getDictValue(dictName, key, defaultValue);
    }

    @Override
    public void update(@NonNull AguaUpdateType updateType, boolean forceRequest) {
        // Uses "default" as the trigger, so the config's enableTrigger setting can block it unless
        // forceRequest is true.
        update(updateType, forceRequest, "default");
    }

    @Override
    public void updateFromCdn(AguaCdnInfo aguaCdnInfo) {
        // Probe requests before init are deferred through the same flag as normal updates, so
        // markInitialized replays an incremental update instead of the probe itself.
        if (!initialized()) {
            mHasUpdateActInterruptedByInit.set(true);
            TraceUtil.detail("updateFromCdn", "Agua还没有初始化，从cdn更新异常：" + mStateMachine.getInitState());
            return;
        }
        if (aguaCdnInfo == null || !aguaCdnInfo.isValid()) {
            return;
        }

        if (mUpdateHandler != null) {
            if (mUpdateHandler.isUpdating()) {
                //如果正在更新，则不处理探测更新
                return;
            }
        }

        CdnRequestParams cdnRequestParams = new CdnRequestParams(aguaCdnInfo);
        // Only a CDN version newer than the one already being fetched starts a chain, so repeated
        // probes for the same version do not restart the download.
        if (aguaCdnInfo.version() > mCdnFetcher.getUpdatingVersion()) {
            int configType = AguaTokenHolder.getInstance().configType();
            prepareUpdate("probe", configType);
            startRequest(cdnRequestParams, subscribeUpdateResult());
        }
        trace("updateFromCdn");
    }

    @Override
    public void update(AguaUpdateType updateType, boolean forceRequest, String trigger) {
        // Before init the request is only remembered for replay. After init, a connected network
        // and a state machine that wants a forced update turn the call into a forced request with
        // trigger "version_update", which also skips the trigger switch.
        if (!initialized()) {
            mHasUpdateActInterruptedByInit.set(true);
            TraceUtil.detail("update", "Agua还没有初始化，可能是网络状态变化" + mStateMachine.getInitState());
            return;
        } else {
            INetWorkStatusAdapter netWorkAdapter = ServiceManager.getService(INetWorkStatusAdapter.class);
            if (netWorkAdapter.isConnected() && mStateMachine.needForceUpdate()) {
                trace("force update");
                forceRequest = true;
                trigger = "version_update";
            }
        }
        update(trigger, AguaTokenHolder.getInstance().configType(), updateType, forceRequest, subscribeUpdateResult());
    }

    /**
     * Once INITIALIZED the answer comes at once, even if it is EMPTY; otherwise one answer is
     * delivered when INITIALIZED is broadcast.
     */
    @Override
    public void getNamespaceInfo(String namespace, final IDataCallback<AguaInfo> callback) {
        if (mStateMachine.inState(AguaStateMachine.ModelInitState.INITIALIZED)) {
            callback.onDataReceived(getCandidate(namespace));
        } else {
            getInfoAfterInitializedOnce(namespace, callback);
        }
    }

    @Override
    public CacheNamespace getNamespace(String namespace) {
        return mCacheSource.getNamespace(namespace);
    }

    /**
     * Unlike getGroupNamespaces, an empty group after init is not delivered: the callback waits
     * for the next FINISHED or INITIALIZED status.
     */
    @Override
    public void getGroup(String group, final IDataCallback<List<AguaInfo>> callback) {
        if (mStateMachine.inState(AguaStateMachine.ModelInitState.INITIALIZED)) {
            List<AguaInfo> group1 = getGroup(group);
            if (group1.isEmpty()) {
                getGroupAfterInitialized(group, callback);
            } else {
                callback.onDataReceived(group1);
            }
        } else {
            getGroupAfterInitialized(group, callback);
        }
    }

    /**
     * After init the current group is delivered even if empty; before init it waits for
     * INITIALIZED, delivers once and unregisters.
     */
    @Override
    public void getGroupNamespaces(String group, final IDataCallback<List<AguaInfo>> callback) {
        if (mStateMachine.inState(AguaStateMachine.ModelInitState.INITIALIZED)) {
            callback.onDataReceived(getGroup(group));
        } else {
            getGroupAfterInitializedOnce(group, callback);
        }
    }

    /**
     * Reacts only to INITIALIZED and unregisters itself right after delivery, so the caller is
     * called at most once.
     */
    private void getGroupAfterInitializedOnce(final String group, final IDataCallback<List<AguaInfo>> callback) {
        this.registerUpdateListener(new AbstractRemovableDataCallback<AguaUpdateInfo>() {
            @Override
            public void onDataReceived(AguaUpdateInfo data) {
                if (data.getStatus() == AguaUpdateInfo.Status.INITIALIZED) {
                    List<AguaInfo> requested = AguaModel.this.getGroup(group);
                    callback.onDataReceived(requested);
                    AguaModel.this.unregisterUpdateListener(this);
                }
            }
        });
    }

    /**
     * Single-use wait for INITIALIZED, used by getNamespaceInfo.
     */
    private void getInfoAfterInitializedOnce(final String namespace, final IDataCallback<AguaInfo> callback) {
        this.registerUpdateListener(new AbstractRemovableDataCallback<AguaUpdateInfo>() {
            @Override
            public void onDataReceived(AguaUpdateInfo data) {
                if (data.getStatus() == AguaUpdateInfo.Status.INITIALIZED) {
                    AguaInfo candidate = AguaModel.this.getCandidate(namespace);
                    callback.onDataReceived(candidate);
                    AguaModel.this.unregisterUpdateListener(this);
                }
            }
        });
    }

    /**
     * 获取 namespace 的配置，未初始化或配置无效时等初始化或更新完成后再回调
     *
     * @param namespace     要访问的 namespace
     * @param callback      获取到配置时的回调
     */
    @Override
    public void getInfo(String namespace, final IDataCallback<AguaInfo> callback) {
        if (mStateMachine.inState(AguaStateMachine.ModelInitState.INITIALIZED)) {
            AguaInfo candidate = getCandidate(namespace);
            if (candidate != null && candidate.isValid()) {
                callback.onDataReceived(getCandidate(namespace));
            } else {
                getInfoAfterInitialized(namespace, callback);
            }
        } else {
            getInfoAfterInitialized(namespace, callback);
        }
    }

    /**
     * The wrapper checks on every status broadcast. A valid candidate is delivered at once;
     * otherwise it waits until the state machine says the given status completes at least one
     * load, then delivers the candidate or EMPTY. removeSelf runs only when the caller's callback
     * is single-use; otherwise the wrapper stays registered and delivers again on later statuses.
     */
    private void getInfoAfterInitialized(final String namespace, final IDataCallback<AguaInfo> callback) {
        this.registerUpdateListener(new AbstractRemovableDataCallback<AguaUpdateInfo>() {
            @Override
            public void onDataReceived(AguaUpdateInfo data) {
                AguaInfo candidate = AguaModel.this.getCandidate(namespace);
                if (candidate != null && candidate.isValid()) {
                    callback.onDataReceived(candidate);
                    if (handlerCallbackRemoveAble(callback)) {
                        removeSelf();
                    }
                } else {
                    if (mStateMachine.completedAtLeastOnce(data.getStatus())) {
                        callback.onDataReceived((candidate == null) ? AguaInfo.EMPTY : candidate);
                        if (handlerCallbackRemoveAble(callback)) {
                            removeSelf();
                        }
                    }
                }

            }
        });
    }

    /**
     * Delivers on every FINISHED or INITIALIZED status, even an empty list, and stays registered
     * unless the caller's callback is single-use.
     */
    private void getGroupAfterInitialized(final String group, final IDataCallback<List<AguaInfo>> callback) {
        this.registerUpdateListener(new AbstractRemovableDataCallback<AguaUpdateInfo>() {
            @Override
            public void onDataReceived(AguaUpdateInfo data) {
                if (data.getStatus() == AguaUpdateInfo.Status.FINISHED || data.getStatus() == AguaUpdateInfo.Status.INITIALIZED) {
                    List<AguaInfo> requested = AguaModel.this.getGroup(group);
                    callback.onDataReceived(requested);
                    if (handlerCallbackRemoveAble(callback)) {
                        removeSelf();
                    }
                }
            }
        });
    }

    /**
     * After init the value is the candidate's data, or null when the namespace gives
     * AguaInfo.EMPTY; before init it falls back to the value stored in SharedPreferences.
     */
    @Override
    public String getStringValue(String key) {
        String ret;
        if (initialized()) {
            AguaInfo info = getCandidate(key);
            ret = info != AguaInfo.EMPTY ? info.getData() : null;
        } else {
            ret = mLocalSource.querySp(key);
        }
        return ret;
    }

    @Override
    public <T> T getValue(String key, Class<T> cls, T defValue) {
        // A String request returns the raw value or defValue when it is null. For other classes
        // the value is parsed with Eason; a failed parse falls back to a new instance from the
        // no-argument constructor, and defValue is returned only if that also yields nothing.
        String strValue = getStringValue(key);
        Object objValue = strValue;
        if (!cls.equals(String.class)) {
            objValue = Eason.toObject(strValue, cls);
            if (objValue == null) {
                try {
                    objValue = cls.newInstance();
                } catch (InstantiationException e) {
                    AssertUtil.fail(e);
                } catch (IllegalAccessException e) {
                    AssertUtil.fail(e);
                }
            }
        }
        return objValue != null ? (T) objValue : defValue;
    }

    @Override
    public boolean inGroup(String group, String namespace) {
        // Reads the cache directly with no init check; a missing namespace gives false, and
        // TextUtils.equals treats two nulls as equal.
        CacheNamespace cacheNamespace = getNamespace(namespace);
        return cacheNamespace != null && TextUtils.equals(cacheNamespace.getGroup(), group);
    }

    @Override
    public void logout() {
        // Refused before init. Otherwise user data is removed from cache and storage, then init
        // runs again with a config that keeps only the app key, debug and log flags, so no user id
        // is carried over.
        if (!initialized()) {
            TraceUtil.errorAndMonitor("init_not_complete", "logout failed");
            return;
        }
        trace("logout");
        mCacheSource.removeUserData();
        mLocalSource.removeUserData();
        AguaConfig guaConfig = AguaEnv.getInstance().getAguaConfig();
        if (guaConfig != null) {
            trace("logout and init without uid");
            AguaConfig.Builder builder = new AguaConfig.Builder();
            AguaConfig guaConfig1 = builder
                    .setAppKey(guaConfig.getAppKey())
                    .setIsDebug(guaConfig.isDebug())
                    .setLogable(guaConfig.isLogEnable())
                    .build();
            this.init(AguaEnv.getInstance().getContext(), guaConfig1);
        }
    }


    @Override
    public String readCache() {
        // Serializes a clone of the cache, so the caller's string does not change with later
        // updates.
        return Eason.toString(mCacheSource.getCacheClone());
    }

    @Override
    public void release() {
        // Refused before init. It clears the cache, ends any update as failed and sets
        // UNINITIALIZED, so getters return EMPTY until init runs again.
        if (!initialized()) {
            TraceUtil.errorAndMonitor("init_not_complete", "release failed");
            return;
        }
        mCacheSource.release();
        mUpdateHandler.finishUpdate(false);
        mStateMachine.changeState(AguaStateMachine.ModelInitState.UNINITIALIZED);
    }

    @Override
    public void registerDownloadListener(IDataCallback<DownloadResp> downloadRespIDataCallback) {
        // Download progress listeners are held by the remote source, which performs the resource
        // downloads.
        mRemoteSource.registerDownloadListener(downloadRespIDataCallback);
    }

    @Override
    public void unregisterDownloadListener(IDataCallback<DownloadResp> downloadRespIDataCallback) {
        mRemoteSource.unregisterDownloadListener(downloadRespIDataCallback);
    }
}
