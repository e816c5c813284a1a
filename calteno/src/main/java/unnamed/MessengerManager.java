/*
 * Receives push messages, keeps the newest one per key in memory and in a database, and passes
 * accepted messages to listeners registered per bizType on the main thread. Messages from push
 * channels, and from a full refresh over RPC, enter through onReceivedPushMessage. It first
 * records each one per source, bizId and bizType, which saves it to the database and reports it.
 * It then checks it against mMessageMap using mKeyStrategy and the user-id rule, stores it and
 * dispatches it. init must run first: it installs the key strategy, reads the remote config flags,
 * prunes and reloads the database history, starts a refresh and hooks the app foreground event.
 */
package unnamed;



import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.database.dao.MessengerRecordDao;
import com.calteno.open.database.table.MessengerRecordTable;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.messenger.IMessageKeyGenerateStrategy;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.MessageBizType;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Process-wide singleton whose maps are written from push, RPC, database and main threads, which
 * is why concurrent collections are used.
 */
public final class MessengerManager {

    public static final String TAG = "Msg-" + MessengerManager.class.getSimpleName();

    /**
     * Newest accepted message per key from mKeyStrategy; it feeds replay, getMessageList and the
     * refresh de-duplication, and loadHistoryFromDatabase clears and refills it.
     */
    @NonNull
    public final Map<String, PushMessage> mMessageMap = new ConcurrentHashMap<>();

    /**
     * Newest message per "source:bizId:bizType", so each channel keeps its own record whatever key
     * the strategy produces for dispatch.
     */
    @NonNull
    public final Map<String, PushMessage> mRecordMap = new ConcurrentHashMap<>();
    /**
     * Listeners per bizType, each held in a CopyOnWriteArrayList so that dispatch on the main
     * thread can iterate while other threads add or remove entries.
     */
    @NonNull
    public final Map<Integer, List<IMessageListener>> mListenerMap = new ConcurrentHashMap<>(4);

    /**
     * Used until init replaces it; keys already stored in mMessageMap are not recomputed when it
     * changes.
     */
    @NonNull
    public IMessageKeyGenerateStrategy mKeyStrategy = new BizMessageKeyStrategy();
    /**
     * Whether reportArrival fires for source 0, 1 and 2 respectively; all stay false until
     * refreshDictConfig runs.
     */
    public boolean mTrackPollingMessage;
    public boolean mTrackAccsMessage;
    public boolean mTrackProbeMessage;
    /**
     * The field starts false, but refreshDictConfig reads it with a default of true.
     */
    public boolean mCheckUserIdEnable;
    /**
     * Non-null only while a refresh request is in flight; refreshAllBizType and its doFinally both
     * read and write it under this object's monitor.
     */
    @Nullable
    public Disposable mRefreshDisposable;

    private MessengerManager() {}

    /**
     * The holder class is initialised on first use, and JVM class initialisation ensures exactly
     * one instance is created even with concurrent callers.
     */
    public static MessengerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 当从推送渠道收到消息时入口调用
     *
     * @param pushMessage 收到的消息
     */
    public void onReceivedPushMessage(@NonNull final PushMessage pushMessage) {
        Logger4.log(TAG, "onReceivedPushMessage: message=" + pushMessage);
        try {
            // Recording happens before the dispatch check, so a message is saved and reported per
            // source even when it is later rejected for dispatch or fails the user-id check.
            recordReceivedMessage(pushMessage);
            final String key = generateKey(pushMessage);
            final PushMessage oldMessage = mMessageMap.get(key);
            // MessageValidator decides whether the new message supersedes the stored one for the
            // same key; oldMessage is null the first time a key is seen.
            if (MessageValidator.shouldUpdate(oldMessage, pushMessage)) {
                // Passing true emits the user-id monitor event; a message that fails the check is
                // neither stored nor dispatched.
                if (checkUserIdMatch(pushMessage, true)) {
                    // Stored before dispatch so a listener that registers meanwhile gets it
                    // through replay.
                    mMessageMap.put(key, pushMessage);
                    //开始消费消息
                    Observable.just(pushMessage)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<PushMessage>() {
                                @Override
                                public void accept(PushMessage pushMessage) throws Throwable {
                                    dispatchMessage(pushMessage);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    TrackerLogger2.error("messenger", "message_received")
                                            .message("consume message exception: msg=" + pushMessage + " stackTrace=" + Logger4
                                                    .getStackTraceString(throwable)).commit();
                                }
                            });
                }
            } else {
                // Rejections are logged for every source except 2, the source whose arrival
                // tracking is mTrackProbeMessage.
                if (pushMessage.source != 2) {
                    String oldMsgLog = oldMessage != null ? oldMessage.toLogString() : null;
                    String newMsgLog = pushMessage.toLogString();
                    TrackerLogger2.info("messenger", "message_received")
                            .message("invalid message: oldMsg=" + oldMsgLog + " newMsg=" + newMsgLog).commit();
                }
            }
        } catch (Throwable throwable) {
            TrackerLogger2.error("messenger", "message_received")
                    .message("receive message exception: msg=" + pushMessage + " stackTrace=" + Logger4
                            .getStackTraceString(throwable)).commit();
        }
    }

    /**
     * 获取所有业务线的消息
     */
    public final synchronized boolean refreshAllBizType() {
        if (mRefreshDisposable != null) {
            return false;
        }
        TrackerLogger2.info("messenger", "refresh_message_of_all_biz_type")
                .message("refreshMessageOfAllBizType").commit();
        // Joins MessageBizType.ALL with commas, e.g. {1,2,3} becomes "1,2,3" after the trailing
        // comma is removed; an empty ALL yields "".
        Map<String, String> params = new HashMap<>(3);
        StringBuilder sb = new StringBuilder();
        for (int bizType : MessageBizType.ALL) {
            sb.append(bizType).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        params.put("bizTypes", sb.toString());
        RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0")
                .setApiName("emas.msgbox.biz.version")
                .setMethod(Method.GET)
                .setContentType(ContentType.URL_ENCODE)
                .addHttpQueryParameter(params);
        // The request runs on a new thread, but observeOn comes before map, so parsing, stamping
        // and the preference write run on the main thread.
        mRefreshDisposable = new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CommonCallback.Response, List<PushMessage>>() {
                    @Override
                    public List<PushMessage> apply(CommonCallback.Response response) throws Throwable {
                        // The response data is parsed as a JSON array of PushMessage with
                        // fastjson; a null result becomes an empty list.
                        List<PushMessage> pushMessageList = com.alibaba.fastjson.JSON.parseArray(response.getData(), PushMessage.class);
                        if (pushMessageList == null) {
                            pushMessageList = Collections.emptyList();
                        }
                        // Each fetched message is stamped with the current server time and source
                        // 0, so recordKey and isChannelEnabled treat it as a polling message.
                        for (PushMessage message : pushMessageList) {
                            message.receivedTimeTs = TimeUtils2.getCurrentServerTime();
                            message.source = 0;
                        }
                        // The refresh time is saved even when the list is empty; onEnterForeground
                        // reads it to decide when to refresh again.
                        SharedPrefsProvider.getDefault().putLong("biz.push.message.last.refresh.ts", TimeUtils2.getCurrentServerTime());
                        return pushMessageList;
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        synchronized (MessengerManager.this) {
                            mRefreshDisposable = null;
                        }
                    }
                }).subscribe(new Consumer<List<PushMessage>>() {
                    @Override
                    public void accept(List<PushMessage> pushMessageList) throws Throwable {
                        if (pushMessageList == null) pushMessageList = Collections.emptyList();
                        for (PushMessage message : pushMessageList) {
                            // Only messages whose dispatch key is absent from mMessageMap are
                            // processed, so a fetched message is skipped whenever any message
                            // already occupies its key, whatever its version, and is then not
                            // recorded either.
                            if (!mMessageMap.containsKey(generateKey(message))) {
                                onReceivedPushMessage(message);
                            }
                        }
                        // Collects the ids of all fetched messages, including skipped ones, for
                        // the success log.
                        List<String> msgIds = CollectionUtils6.map(pushMessageList, message -> message.msgId);
                        TrackerLogger2.info("messenger", "refresh_message_of_all_biz_type")
                                .message(String.format("refresh successful,有%s条数据,分别是:%s ", msgIds
                                        .size(), msgIds)).commit();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        TrackerLogger2.error("messenger", "refresh_message_of_all_biz_type")
                                .message("refresh exception: " + Logger4.getStackTraceString(throwable)).commit();
                    }
                });
        return true;
    }

    /**
     * 注册监听器并立马把消息回放给监听器
     *
     * @param bizType  业务线
     * @param listener 监听器
     */
    public void registerListenerAndReplay(int bizType, @NonNull final IMessageListener listener) {
        // Creates the list lazily on first registration for a bizType.
        List<IMessageListener> listenerList = mListenerMap.get(bizType);
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
            mListenerMap.put(bizType, listenerList);
        }
        // The same listener is kept only once per bizType, so registering it twice does not double
        // its callbacks.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }

        //分发一遍消息
        List<PushMessage> pushMessageList = getMessagesByBizType(bizType);
        if (!CollectionUtils3.isCollectionEmpty(pushMessageList)) {
            Observable.fromIterable(pushMessageList)
                    .subscribeOn(RxSchedulers.getIo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PushMessage>() {
                        @Override
                        public void accept(PushMessage pushMessage) throws Throwable {
                            // The user id is re-checked at replay time without emitting monitor
                            // events, and the message version is not re-validated.
                            if (checkUserIdMatch(pushMessage, false)) {
                                listener.onMessageReceived(pushMessage);
                            }
                        }
                    });
        }
    }

    /**
     * 添加消息监听器 不会在添加后立马回放消息
     *
     * @param bizType  业务线
     * @param listener 监听器
     */
    public void addListener(int bizType, @NonNull IMessageListener listener) {
        // Same registration as registerListenerAndReplay, but the listener only receives messages
        // dispatched after this call.
        List<IMessageListener> listenerList = mListenerMap.get(bizType);
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
            mListenerMap.put(bizType, listenerList);
        }
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    /**
     * 上报 arrive 事件
     *
     * @param pushMessage 待上报消息
     */
    public final void reportArrival(@NonNull PushMessage pushMessage) {
        // Reports only when the flag for the message's source is on; sources other than 0, 1 and 2
        // are never reported.
        if (isChannelEnabled(pushMessage.source)) {
            Map<String, String> bizArgs = new HashMap<>();
            MessageEnvelope envelope = new MessageEnvelope();
            envelope.payload = new MessagePayload(pushMessage);
            envelope.msgSource = pushMessage.source;
            envelope.receivedTs = pushMessage.receivedTimeTs;
            // The envelope serialises as msg_source, payload and received_ts; a null JSON result
            // is sent as an empty string.
            String jsonString = JsonUtils.toJson(envelope);
            bizArgs.put("one_push_message_content", jsonString == null ? "" : jsonString);
            StateEvent event = new StateEvent();
            event.setName("messenger_arrive").setResult("1").setBizArgs(bizArgs);
            Seer.getTracker().state(event);
        }
    }

    /**
     * 记录收到的消息
     */
    public final void recordReceivedMessage(@NonNull PushMessage pushMessage) {
        // For example source 1, bizId "42" and bizType 3 give the key "1:42:3".
        final String key = recordKey(pushMessage);
        final PushMessage oldRecord = mRecordMap.get(key);
        if (MessageValidator.shouldUpdate(oldRecord, pushMessage)) {
            // Carries over the database row id of the previous record, so the row written by
            // saveToDatabase uses the same id through toRecordTable.
            if (oldRecord != null) {
                pushMessage.localId = oldRecord.localId;
            }
            // The map is updated before the asynchronous save; the arrival and monitor reports run
            // only for new or superseding records, so a duplicate delivery produces no second
            // report.
            mRecordMap.put(key, pushMessage);
            saveToDatabase(pushMessage);
            reportArrival(pushMessage);
            reportMonitor(pushMessage);
        }
    }

    /**
     * 移除消息监听器
     *
     * @param bizType  业务线
     * @param listener 监听器
     */
    public void removeListener(int bizType, @NonNull IMessageListener listener) {
        // A bizType whose last listener is removed keeps its empty list in the map.
        if (CollectionUtils3.isMapEmpty(mListenerMap)) {
            return;
        }
        List<IMessageListener> listenerList = mListenerMap.get(bizType);
        if (listenerList != null) {
            listenerList.remove(listener);
        }
    }

    /**
     * Reads four booleans from the "message_channel_config" dictionary, with defaults false,
     * false, false and true, and ORs together whether any differs from its field. The first call
     * therefore logs, because the user-id default true differs from the field's initial false.
     */
    public final void refreshDictConfig() {
        boolean hasChange = false;
        boolean trackPollingMessage = AguaManagerImpl.getInstance().getDictValue("message_channel_config",
                "track_polling_message", false);
        hasChange |= trackPollingMessage != mTrackPollingMessage;
        mTrackPollingMessage = trackPollingMessage;
        boolean trackAccsMessage = AguaManagerImpl.getInstance().getDictValue("message_channel_config",
                "track_accs_message", false);
        hasChange |= trackAccsMessage != mTrackAccsMessage;
        mTrackAccsMessage = trackAccsMessage;
        boolean trackProbeMessage = AguaManagerImpl.getInstance().getDictValue("message_channel_config",
                "track_mtop_probe_message", false);
        hasChange |= trackProbeMessage != mTrackProbeMessage;
        mTrackProbeMessage = trackProbeMessage;
        boolean checkMessageUserIdEnable = AguaManagerImpl.getInstance().getDictValue("message_channel_config",
                "check_message_user_id_enable", true);
        hasChange |= checkMessageUserIdEnable != mCheckUserIdEnable;
        mCheckUserIdEnable = checkMessageUserIdEnable;
        if (hasChange) {
            TrackerLogger2.info("messenger", "agua_data_update")
                    .message("trackPollingMessage=" + mTrackPollingMessage +
                            " trackAccsMessage=" + mTrackAccsMessage +
                            " trackProbeMessage=" + mTrackProbeMessage +
                            " checkMessageUserIdEnable=" + mCheckUserIdEnable).commit();
        }
    }

    /**
     * Each call adds another listener; init calls it once.
     */
    public final void registerAppStateListener() {
        TopActivityTracker.addAppStateListener(new AppStateListener() {

            @Override
            public void onEnterForeground() {
                // Returns 0 when no refresh has ever been saved, so the elapsed time is the whole
                // current server time and a refresh fires.
                long lastRefreshTs = SharedPrefsProvider.getDefault().getLong("biz.push.message.last.refresh.ts", 0);
                long currentTs = TimeUtils2.getCurrentServerTime();
                int interval = AguaManagerImpl.getInstance().getDictValue("toc_biz_version_config",
                        "updateIntervalInMinutes", 480);
                // Intervals under 60 minutes are replaced by 480. For example 120 minutes gives a
                // threshold of 120 × 60 × 1000 = 7,200,000 ms since the last refresh.
                if (interval < 60) {
                    interval = 480;
                }
                long delta = currentTs - lastRefreshTs;
                if (delta > interval * 60L * 1000L) {
                    // If a refresh is already running, only a log entry results and no new request
                    // is made.
                    boolean fired = refreshAllBizType();
                    if (fired) {
                        TrackerLogger2.info("messenger", "refresh_message_of_all_biz_type")
                                .message("fire refresh all biz message on enter foreground.").commit();
                    } else {
                        TrackerLogger2.info("messenger", "refresh_message_of_all_biz_type")
                                .message("current refreshing all biz message on enter foreground.").commit();
                    }
                }
            }

            @Override
            public void onEnterBackground() {

            }
        });
    }

    public final boolean checkUserIdMatch(@NonNull PushMessage pushMessage, boolean reportMonitor) {
        // Passes when the check is disabled or the message names no users; it also passes below
        // when no account service is available.
        if (!mCheckUserIdEnable || CollectionUtils3.isCollectionEmpty(pushMessage.userIds)) {
            return true;
        }
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService != null) {
            // The current user id is converted to a string, MD5-hashed and lower-cased, so userIds
            // must hold lower-case digests to match.
            String userId = Md5Util.md5String(String.valueOf(accountService.getUserId()));
            boolean passed = userId != null && pushMessage.userIds.contains(userId.toLowerCase());
            if (reportMonitor) {
                trackUserIdCheck(passed);
                TrackerLogger2.info("messenger", "check_message_user_id")
                        .message("check user id: userId=" + userId + " msg=" + pushMessage.toLogString()).commit();
            }
            return passed;
        } else {
            return true;
        }
    }

    /**
     * Emits a push/user_id_check monitor point with check_passed set to "1" or "0".
     */
    public final void trackUserIdCheck(boolean passed) {
        MonitorTarget monitorTarget = MonitorTargetFactory.create("push", "user_id_check")
                .addDimension("check_passed", passed ? "1" : "0")
                .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }

    public final void clearExpiredHistory() {
        try {
            MessengerRecordDao dao = ServiceLocator.getService(MessengerRecordDao.class);
            if (dao != null) {
                long currentTs = TimeUtils2.getCurrentServerTime();
                // A non-positive server time skips pruning. Otherwise rows older than 24 hours
                // (86,400,000 ms before now) are passed to the DAO along with the argument 5.
                if (currentTs > 0) {
                    dao.deleteExpiredRecord(currentTs - 24 * 60 * 60 * 1000, 5);
                }
            }
        } catch (Throwable throwable) {
            TrackerLogger2.error("messenger", "clear_expired_history")
                    .message("clear expired history exception: " + Logger4.getStackTraceString(throwable)).commit();
        }
    }

    /**
     * Maps message source to its arrival-tracking flag: 0 to polling, 1 to mTrackAccsMessage, 2 to
     * probe.
     */
    public final boolean isChannelEnabled(int source) {
        switch (source) {
            case 0: {
                return mTrackPollingMessage;
            }
            case 1: {
                return mTrackAccsMessage;
            }
            case 2: {
                return mTrackProbeMessage;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * 分发消息 给监听者
     *
     * @param msg 消息
     */
    @MainThread
    public final void dispatchMessage(@Nullable PushMessage msg) {
        // Logs even when msg is null, then calls each non-null listener for the message's bizType
        // in registration order.
        TrackerLogger2.info("messenger", "fire_message").message("fire message: msg=" + msg).commit();
        if (msg != null) {
            List<IMessageListener> listeners = getListeners(msg.bizType);
            if (!CollectionUtils3.isCollectionEmpty(listeners)) {
                for (IMessageListener listener : listeners) {
                    if (listener != null) {
                        listener.onMessageReceived(msg);
                    }
                }
            }
        }
    }

    @Nullable
    public List<PushMessage> getMessageList() {
        // Returns null rather than an empty list when nothing is stored; otherwise it returns a
        // new list, in map order.
        if (mMessageMap.isEmpty()) {
            return null;
        } else {
            List<PushMessage> messageList = new ArrayList<>();
            for (PushMessage message : mMessageMap.values()) {
                if (message != null) messageList.add(message);
            }
            return messageList;
        }
    }

    /**
     * The result is the key for mMessageMap, so the installed strategy decides which messages
     * replace one another.
     */
    @NonNull
    public final String generateKey(@NonNull PushMessage pushMessage) {
        return mKeyStrategy.generateKey(pushMessage);
    }

    @NonNull
    public final String recordKey(@NonNull PushMessage message) {
        // The key combines source, bizId and bizType only, so the same business message from two
        // channels gives two records.
        return message.source + ":" + message.bizId + ":" + message.bizType;
    }

    @NonNull
    public final List<IMessageListener> getListeners(int bizType) {
        // Returns a read-only view; iterating it walks a snapshot of the copy-on-write list.
        List<IMessageListener> listenerList = mListenerMap.get(bizType);
        if (listenerList == null) {
            return Collections.emptyList();
        } else {
            return Collections.unmodifiableList(listenerList);
        }
    }

    @NonNull
    public List<PushMessage> getMessagesByBizType(int bizType) {
        // Scans every stored message and returns a new list, which is empty when none match.
        List<PushMessage> pushMessageList = new ArrayList<>();
        for (PushMessage pushMessage : mMessageMap.values()) {
            if (pushMessage != null && pushMessage.bizType == bizType) {
                pushMessageList.add(pushMessage);
            }
        }
        return pushMessageList;
    }

    @NonNull
    public final PushMessage toMessage(@NonNull MessengerRecordTable recordTable) {
        PushMessage pushMessage = new PushMessage();
        pushMessage.localId = recordTable.id;
        pushMessage.source = recordTable.source;
        pushMessage.version = recordTable.version;
        pushMessage.receivedTimeTs = recordTable.receivedTimeTs;
        pushMessage.bizId = recordTable.bizId;
        pushMessage.bizType = recordTable.bizType;
        pushMessage.bizPayload = recordTable.bizPayload;
        pushMessage.randomInterval = recordTable.randomInterval;
        if (StringUtils5.isNotEmpty(recordTable.userIds)) {
            // The stored JSON is read back as List<String> through a Gson TypeToken, hence the
            // unchecked cast.
            pushMessage.userIds = (List<String>) JsonUtils.fromJson(recordTable.userIds, new TypeToken<List<String>>() {
            }.getType());
        }
        return pushMessage;
    }

    /**
     * The order matters: the strategy is set before history keys are computed, and the flags are
     * read before any report. Expired rows are deleted before loading, and the refresh starts
     * after loading so its key check sees the history.
     */
    public void init(@NonNull IMessageKeyGenerateStrategy keyStrategy) {
        TrackerLogger2.info("messenger", "refresh_message_of_all_biz_type")
                .message("messenger init.").commit();
        mKeyStrategy = keyStrategy;
        registerAguaListener();
        clearExpiredHistory();
        loadHistoryFromDatabase();
        if (refreshAllBizType()) {
            TrackerLogger2.info("messenger", "refresh_message_of_all_biz_type")
                    .message("fire refresh all biz message when init.").commit();
        } else {
            TrackerLogger2.info("messenger", "refresh_message_of_all_biz_type")
                    .message("current refreshing all biz message when init.").commit();
        }
        registerAppStateListener();
    }

    public final void registerAguaListener() {
        refreshDictConfig();
        // Re-reads the flags whenever "message_channel_config" changes; a null update is ignored.
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                if (aguaInfo == null) {
                    return;
                }
                refreshDictConfig();
            };
        }, "message_channel_config");
    }

    /**
     * Inserts on a new thread, so the caller continues before the row exists.
     */
    public final void saveToDatabase(@NonNull final PushMessage pushMessage) {
        Observable.just(pushMessage)
                .subscribeOn(RxSchedulers.getNewThread())
                .subscribe(new Consumer<PushMessage>() {
                    @Override
                    public void accept(PushMessage pushMessage) throws Throwable {
                        MessengerRecordDao dao = ServiceLocator.getService(MessengerRecordDao.class);
                        if (dao != null) {
                            long id = dao.insert(toRecordTable(pushMessage));
                            // A positive row id is written back onto the same message object held
                            // in mRecordMap, so a later superseding message inherits it in
                            // recordReceivedMessage.
                            if (id > 0) pushMessage.localId = id;
                            TrackerLogger2.info("messenger", "insert_record_into_database")
                                    .message("insert success: msg=" + pushMessage.toLogString()).commit();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        TrackerLogger2.error("messenger", "insert_record_into_database")
                                .message("insert fail: msg=" + pushMessage + " stackTrace=" + Logger4
                                        .getStackTraceString(throwable)).commit();
                    }
                });
    }


    public final void loadHistoryFromDatabase() {
        try {
            // Both maps are cleared before reading, so an exception part-way leaves them holding
            // only the rows loaded so far.
            mMessageMap.clear();
            mRecordMap.clear();
            MessengerRecordDao dao = ServiceLocator.getService(MessengerRecordDao.class);
            TrackerLogger2.info("messenger", "load_history_from_database").message("get dao: " + dao).commit();
            if (dao != null) {
                // Rows come in descending version order, so the first row seen for a key is kept.
                // For example, versions 5 and 3 under the same key leave version 5.
                List<MessengerRecordTable> recordList = dao.getAllRecordsByVersionDesc();
                TrackerLogger2.info("messenger", "load_history_from_database").message("get records: " + recordList).commit();
                if (!CollectionUtils3.isCollectionEmpty(recordList)) {
                    for (MessengerRecordTable recordTable : recordList) {
                        if (recordTable != null) {
                            PushMessage pushMessage = toMessage(recordTable);
                            String recordKey = recordKey(pushMessage);
                            if (!mRecordMap.containsKey(recordKey)) {
                                mRecordMap.put(recordKey, pushMessage);
                            }
                            String key = generateKey(pushMessage);
                            if (!mMessageMap.containsKey(key)) {
                                mMessageMap.put(key, pushMessage);
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            TrackerLogger2.error("messenger", "load_history_from_database")
                    .message("load history from database exception: " + Logger4.getStackTraceString(throwable)).commit();
        }
    }

    @NonNull
    public final MessengerRecordTable toRecordTable(@NonNull PushMessage pushMessage) {
        // The row id comes from localId, so a message that already has a row keeps its id.
        MessengerRecordTable record = new MessengerRecordTable();
        record.id = pushMessage.localId;
        record.source = pushMessage.source;
        record.version = pushMessage.version;
        record.receivedTimeTs = pushMessage.receivedTimeTs;
        record.bizId = pushMessage.bizId;
        record.bizType = pushMessage.bizType;
        record.bizPayload = pushMessage.bizPayload;
        record.randomInterval = pushMessage.randomInterval;
        // userIds is stored as a JSON array only when non-empty; otherwise the column keeps its
        // default.
        if (!CollectionUtils3.isCollectionEmpty(pushMessage.userIds)) {
            record.userIds = JsonUtils.toJson(pushMessage.userIds);
        }
        return record;
    }

    public final void reportMonitor(@NonNull PushMessage pushMessage) {
        // Every field is converted to a string for the monitor point, and userIds is JSON or ""
        // when absent.
        String userIds = !CollectionUtils3.isCollectionEmpty(pushMessage.userIds) ? JsonUtils.toJson(pushMessage
                .userIds) : "";
        MessengerMonitorTarget monitorTarget = MessengerMonitorTarget.MessengerMonitorBuilder.newBuilder()
                .setMsgId(pushMessage.msgId)
                .setVersion(String.valueOf(pushMessage.version))
                .setBizId(String.valueOf(pushMessage.bizId))
                .setBizType(String.valueOf(pushMessage.bizType))
                .setSource(String.valueOf(pushMessage.source))
                .setRandomInterval(String.valueOf(pushMessage.randomInterval))
                .setReceivedTime(String.valueOf(pushMessage.receivedTimeTs))
                .setBizPayload(String.valueOf(pushMessage.bizPayload))
                .setUserIds(userIds)
                .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }

    /**
     * Holder for the lazily created singleton returned by getInstance.
     */
    public static class SingletonHolder {
        public static final MessengerManager instance = new MessengerManager();

        private SingletonHolder() {}

        public static MessengerManager getInstance() {
            return instance;
        }
    }

    /**
     * Message fields placed in the arrival event, serialised with snake_case names through the
     * Gson annotations.
     */
    public static class MessagePayload {
        @SerializedName("msg_id")
        public String msgId;
        @SerializedName("biz_id")
        public String bizId;
        @SerializedName("biz_type")
        public int bizType;
        @SerializedName("version")
        public long version;
        @SerializedName("biz_payload")
        public String bizPayload;

        public MessagePayload() {
        }

        /**
         * Copies only identity, version and payload; source and receive time go on the envelope
         * instead.
         */
        public MessagePayload(@NonNull PushMessage message) {
            this.msgId = message.msgId;
            this.bizId = message.bizId;
            this.bizType = message.bizType;
            this.version = message.version;
            this.bizPayload = message.bizPayload;
        }
    }

    /**
     * Top-level JSON sent as one_push_message_content in the arrival event; its private
     * constructor leaves reportArrival as the only place it is built.
     */
    public static class MessageEnvelope {
        @SerializedName("msg_source")
        public int msgSource;
        @SerializedName("payload")
        public MessagePayload payload;
        @SerializedName("received_ts")
        public long receivedTs;

        private MessageEnvelope() {}
    }
}
