/*
 * Keeps a local cache of download task infos keyed by unique ID. The cache is filled and kept
 * current from messages sent by the download service, and changes go out to registered listeners,
 * filtered by matchers. Listener registration and fetch requests run as tasks submitted to
 * SerialExecutor. handleMessage routes each service message by its what code to handlers that
 * merge incoming infos into the cache and then notify listeners. Until the first full sync sets
 * ready, lookups return nothing and fetches wait in pendingFetches, which the full sync answers.
 * Segmented payloads are gathered per message type in pendingInfoBuffers before a handler consumes
 * them.
 */
package unnamed;

import android.os.Message;
import android.util.SparseArray;

import com.calteno.open.downloadx.callbacks.FetchCallback;
import com.calteno.open.downloadx.core.ServiceManager;
import com.calteno.open.downloadx.executor.SerialExecutor;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;
import com.calteno.open.downloadx.interfaces.IFinderMatch;
import com.calteno.open.downloadx.interfaces.ITaskInfoManager;
import com.calteno.open.downloadx.listeners.OnDTaskDequeListener;
import com.calteno.open.downloadx.listeners.OnDTaskEventListener;
import com.calteno.open.downloadx.listeners.OnDTaskInfoListener;
import com.calteno.open.downloadx.tags.FSTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadTaskManager
        implements ITaskInfoManager,
                   ServiceManager.OnServiceManagerListener,
                   FSTag {

    // ========================================== 基础成员 ==========================================

    public volatile boolean ready = false;

    // 事件监听器
    public List<ListenerEntry<OnDTaskDequeListener>> dequeListeners  = new ArrayList<>();
    /**
     * Each entry pairs a listener with the matcher that picks which tasks it hears about; count
     * listeners receive the number of cached tasks their matcher accepts.
     */
    public List<ListenerEntry<TaskCountCallback>>    countListeners  = new ArrayList<>();
    public List<ListenerEntry<OnDTaskInfoListener>>  infoListeners   = new ArrayList<>();
    /**
     * Event listeners have no matcher and receive every dispatched event.
     */
    public List<OnDTaskEventListener>                eventListeners  = new ArrayList<>();

    // ========================================== 缓冲区 ==========================================

    // 待处理的 fetch 请求
    public List<FetchRequest> pendingFetches;

    // 任务信息集合，key 为任务的唯一标识，value 为任务信息
    public Map<String, IDTaskInfo> taskInfos = new ConcurrentHashMap<>();

    // ==========================================  构造方法 ========================================

    public ServiceManager serviceManager;

    /**
     * Registering as the service manager's listener routes service messages into handleMessage and
     * connection changes into onServiceConnected and onServiceDisconnected.
     */
    public DownloadTaskManager(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
        serviceManager.setListener(this);
    }

    // ********************************************************************************************
    // ========================================== public ==========================================
    // ********************************************************************************************


    @Override
    public ITaskInfoManager addDTaskCountListener(IFinderMatch matcher, TaskCountCallback listener) {
        // The new listener is first told the current count for its matcher, which is 0 before the
        // first sync, and only then added to countListeners.
        postTask(new Runnable() {
            @Override
            public void run() {
                listener.onTaskCountChanged(findDTaskInfos(matcher).size());
                countListeners.add(new ListenerEntry<>(matcher, listener));
            }
        });
        return this;
    }

    @Override
    public ITaskInfoManager addDTaskDequeListener(IFinderMatch matcher, OnDTaskDequeListener listener) {
        postTask(new Runnable() {
            @Override
            public void run() {
                dequeListeners.add(new ListenerEntry<>(matcher, listener));
            }
        });
        return this;
    }

    @Override
    public ITaskInfoManager addDTaskEventListener(OnDTaskEventListener listener) {
        postTask(new Runnable() {
            @Override
            public void run() {
                eventListeners.add(listener);
            }
        });
        return this;
    }

    @Override
    public ITaskInfoManager addDTaskInfoListener(IFinderMatch matcher, OnDTaskInfoListener listener) {
        postTask(new Runnable() {
            @Override
            public void run() {
                infoListeners.add(new ListenerEntry<>(matcher, listener));
            }
        });
        return this;
    }

    @Override
    public ITaskInfoManager delDTaskCountListener(IFinderMatch matcher, TaskCountCallback listener) {
        // Removal builds a fresh entry and relies on ListenerEntry.equals, so it removes only the
        // first entry holding the same matcher and listener instances.
        postTask(new Runnable() {
            @Override
            public void run() {
                countListeners.remove(new ListenerEntry<>(matcher, listener));
            }
        });
        return this;
    }

    @Override
    public ITaskInfoManager delDTaskDequeListener(IFinderMatch matcher, OnDTaskDequeListener listener) {
        postTask(new Runnable() {
            @Override
            public void run() {
                dequeListeners.remove(new ListenerEntry<>(matcher, listener));
            }
        });
        return this;
    }

    @Override
    public ITaskInfoManager delDTaskEventListener(OnDTaskEventListener listener) {
        postTask(new Runnable() {
            @Override
            public void run() {
                eventListeners.remove(listener);
            }
        });
        return this;
    }

    @Override
    public ITaskInfoManager delDTaskInfoListener(IFinderMatch matcher, OnDTaskInfoListener listener) {
        postTask(new Runnable() {
            @Override
            public void run() {
                infoListeners.remove(new ListenerEntry<>(matcher, listener));
            }
        });
        return this;
    }

    @Override
    public void fetchDTaskInfos(FetchCallback callback) {
        // AcceptAllMatch selects every cached task.
        fetchDTaskInfos(new IFinderMatch.AcceptAllMatch(), callback);
    }

    @Override
    public void fetchDTaskInfos(IFinderMatch matcher, FetchCallback callback) {
        // The decision below runs on the executor, so readiness is checked when the task runs
        // rather than when this method is called.
        SerialExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // 已经同步过数据，直接回调
                if (isReady()) {
                    if (callback != null) {
                        callback.onDTaskInfosFetched(findDTaskInfos(matcher));
                    }
                    return;
                }

                // 还没有同步请求，先缓存请求，再发起同步
                if (pendingFetches == null) {
                    // A null buffer means no sync is in flight, so this creates the buffer, queues
                    // the request and asks the service for a full sync, which later arrives as
                    // message what 0.
                    pendingFetches = new ArrayList<>();
                    pendingFetches.add(new FetchRequest(matcher, callback));
                    serviceManager.fetch();
                    return;
                }

                // 同步正在进行，放进同步任务的缓冲区
                pendingFetches.add(new FetchRequest(matcher, callback));
            }
        });
    }

    @Override
    public IDTaskInfo findDTaskInfo(String key) {
        // Before the first sync this returns null even if the map holds entries.
        if (isReady()) {
            return taskInfos.get(key);
        }
        return null;
    }

    @Override
    public List<IDTaskInfo> findDTaskInfos(IFinderMatch matcher) {
        List<IDTaskInfo> infos = new ArrayList<>();
        if (isReady()) {
            for (IDTaskInfo info: taskInfos.values()) {
                // Result order follows the map's iteration order, not the order tasks arrived in.
                if (matcher.match(info)) {
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    // ********************************************************************************************
    // ========================================== 内部处理 =========================================
    // ********************************************************************************************

    // 合并任务信息
    public final IDTaskInfo mergeTaskInfo(IDTaskInfo newInfo) {
        // Lookup goes through findDTaskInfo, so while not ready every merge makes a new business
        // info from the customizer and replaces the map entry. Once ready, an existing entry is
        // updated in place and that same instance is returned. Handlers rely on getting the cached
        // instance back, so their contains checks against findDTaskInfos results find it.
        IDTaskInfo cachedInfo = findDTaskInfo(newInfo.getUniqueID());

        // 旧的里没有任务信息，从新的信息里转换出来一份
        if (cachedInfo == null) {
            // 根据当前定制器的设置，生产对应的具体实现类
            cachedInfo = DownloadConfig2.getInstance().taskInfoCustomizer().transToBusinessInfo(newInfo);

            // 保存任务信息到信息集合内
            taskInfos.put(newInfo.getUniqueID(), cachedInfo);
        } else {
            // 原来的信息里有当前信息，更新原来的信息
            DownloadConfig2.getInstance().taskInfoCustomizer().updateBusinessInfo(cachedInfo, newInfo);
        }

        return cachedInfo;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 为 1 表示分段传来的缓冲区消息，为 2 表示操作成功
        if (msg.arg1 == 1) {
            // A chunk of a segmented payload is only stored. The next message of the same what
            // code with arg1 other than 1 drains the store through takePendingInfos. For example,
            // two what 2 chunks holding 3 and 4 tasks, followed by a what 2 message holding 2,
            // give onBatchAdd 9 tasks.
            bufferPendingInfos(msg);
            return;
        }

        // Codes: 0 full sync, 1 add, 2 batch add, 3 delete, 4 batch delete, 5 state change, 6 info
        // change, 7 progress, 8 event; any other code is ignored.
        switch (msg.what) {
            case 0: { // 同步
                onFullSync(msg);
                break;
            }
            case 1: {
                onAdded(msg);
                break;
            }
            case 3: {
                onDeleted(msg);
                break;
            }
            case 5: {
                onStateChanged(msg);
                break;
            }
            case 6: {
                onInfoChanged(msg);
                break;
            }
            case 7: {
                onProgressUpdate(msg);
                break;
            }
            case 2: {
                onBatchAdd(msg);
                break;
            }
            case 4: {
                onBatchDelete(msg);
                break;
            }
            case 8: {
                dispatchEvent(msg);
                break;
            }
            default:
                break;
        }
    }

    public final void notifyCountListeners() {
        // Each count listener gets the full number of cached tasks its matcher accepts, recomputed
        // each time rather than sent as a delta.
        for (ListenerEntry<TaskCountCallback> entry: countListeners) {
            int size = findDTaskInfos(entry.matcher).size();
            entry.listener.onTaskCountChanged(size);
        }
    }

    // 遍历同步缓冲区，重新请求下载信息
    public final void flushPendingFetches() {
        if (pendingFetches == null) {
            return;
        }

        // Each queued request is submitted again rather than answered here. When this runs from
        // onFullSync, ready is already true, so the resubmitted tasks take the cached path unless
        // a disconnect clears ready before they run, in which case the first of them starts a new
        // sync.
        for(int i = 0; i < pendingFetches.size(); i++) {
            FetchRequest fetch = pendingFetches.get(i);
            fetchDTaskInfos(fetch.matcher, fetch.callback);
        }

        pendingFetches.clear();
        // Resetting to null marks that no sync is pending, so a later fetch while not ready calls
        // serviceManager.fetch again.
        pendingFetches = null;
    }

    // 当前 Manager 是否已被同步填充过数据
    public boolean isReady() {
        // ready is set only at the end of reloadTaskInfos and cleared on disconnect; being
        // volatile, its latest value is visible to every thread.
        return ready;
    }

    // 处理批量添加的消息
    public final void onBatchAdd(Message msg) {
        // Drains every buffered chunk for this what code together with this message's own list.
        List<DTaskInfo> infos = takePendingInfos(msg);
        List<IDTaskInfo> addedList = new ArrayList<>();

        for (IDTaskInfo info: infos) {
            IDTaskInfo addedInfo = mergeTaskInfo(info);
            addedList.add(addedInfo);
        }

        // Counts are sent only on success, which arg1 2 marks.
        if (msg.arg1 == 2) {
            notifyCountListeners();
        }

        // Every deque listener is called, even with an empty list when none of the added tasks
        // match its matcher; batchList follows findDTaskInfos order, not the message's order.
        for (ListenerEntry<OnDTaskDequeListener> entry: dequeListeners) {
            List<IDTaskInfo> sparceList = findDTaskInfos(entry.matcher);
            List<IDTaskInfo> batchList = new ArrayList<>();

            for (IDTaskInfo info: sparceList) {
                if (addedList.contains(info)) {
                    batchList.add(info);
                }
            }

            if (msg.arg1 == 2) {
                entry.listener.onDTaskBatchAddSucceed(batchList);
            } else {
                entry.listener.onDTaskBatchAddFailed(batchList, msg.arg2);
            }
        }
    }

    // 处理批量删除的消息
    public final void onBatchDelete(Message msg) {
        List<DTaskInfo> infos = takePendingInfos(msg);
        List<IDTaskInfo> deletedList = new ArrayList<>();

        for (IDTaskInfo info: infos) {
            // Tasks not in the cache are skipped, so listeners hear only about known tasks.
            if (!taskInfos.containsKey(info.getUniqueID())) {
                continue;
            }
            // Merging first updates the cached info with the incoming data before listeners see
            // it.
            IDTaskInfo deletedInfo = mergeTaskInfo(info);
            deletedList.add(deletedInfo);
        }

        // Listeners run before removal because findDTaskInfos must still return the deleted tasks
        // for the matcher filter to include them.
        for (ListenerEntry<OnDTaskDequeListener> entry: dequeListeners) {
            List<IDTaskInfo> sparceList = findDTaskInfos(entry.matcher);
            List<IDTaskInfo> batchList = new ArrayList<>();

            for (IDTaskInfo info: sparceList) {
                if (deletedList.contains(info)) {
                    batchList.add(info);
                }
            }

            if (msg.arg1 == 2) {
                entry.listener.onDTaskBatchDeleteSucceed(batchList);
            } else {
                entry.listener.onDTaskBatchDeleteFailed(batchList, msg.arg2);
            }
        }

        // Only a successful delete removes the tasks; after a failure they stay cached.
        if (msg.arg1 == 2) {
            for (IDTaskInfo info: deletedList) {
                taskInfos.remove(info.getUniqueID());
            }
            notifyCountListeners();
        }
    }

    // 派发事件
    public final void dispatchEvent(Message msg) {
        // The event type travels in arg2. Type 7 carries a task info that is merged into the cache
        // and passed on as data; other types pass null.
        for (OnDTaskEventListener listener: eventListeners) {
            listener.onEventDispatched(msg.arg2, extractEventData(msg.arg2, msg));
        }
    }

    // 处理 full sync 的数据
    public final void onFullSync(Message msg) {
        // Order matters: the cache must be rebuilt and ready set before queued fetches are
        // replayed and counts are sent, or both would see an empty result.
        reloadTaskInfos(msg);

        // 在第一次同步之后马上填充 fetch 回调
        flushPendingFetches();

        // 通知下载条目发生变动
        notifyCountListeners();
    }

    // 下载服务已经成功链接
    @Override
    public void onServiceConnected() {
        DownloadConfig2.getInstance().statMonitorCustomizer().onStatConnectService();
        // The one-argument overload matches all tasks with a null callback; while not ready and
        // with nothing queued, this queues the request and asks the service for the full sync.
        fetchDTaskInfos(null);
    }

    @Override
    public void onServiceDisconnected() {
        // The cache is kept but hidden by isReady. The next full sync then rebuilds it without the
        // add, delete and stop replay that reloadTaskInfos performs when ready.
        ready = false;
    }

    public final void onInfoChanged(Message msg) {
        // Single-task messages carry their info in the bundle; only listeners whose matcher
        // accepts the merged instance are called.
        DTaskInfo newInfo = TaskBundles.fromBundle(msg.getData()).getTaskInfo();
        IDTaskInfo dTaskInfo = mergeTaskInfo(newInfo);

        for (ListenerEntry<OnDTaskInfoListener> entry: infoListeners) {
            List<IDTaskInfo> infos = findDTaskInfos(entry.matcher);
            if (infos.contains(dTaskInfo)) {
                entry.listener.onDTaskInfoChanged(dTaskInfo);
            }
        }
    }

    // 处理进度更新的消息
    public final void onProgressUpdate(Message msg) {
        DTaskInfo newInfo = TaskBundles.fromBundle(msg.getData()).getTaskInfo();
        IDTaskInfo dTaskInfo = mergeTaskInfo(newInfo);
        // Bundle.getLong and getInt return 0 when a key is absent.
        long lastDlSize = msg.getData().getLong("lastDlSize");
        long currDlSize = msg.getData().getLong("currDlSize");
        long dlSpeed = msg.getData().getLong("dlSpeed");
        int  retryCnt = msg.getData().getInt("retryCnt");

        for (ListenerEntry<OnDTaskInfoListener> entry: infoListeners) {
            List<IDTaskInfo> infos = findDTaskInfos(entry.matcher);
            if (infos.contains(dTaskInfo)) {
                entry.listener.onProgressChanged(dTaskInfo, lastDlSize, currDlSize, dlSpeed, retryCnt);
            }
        }
    }

    // 处理任务状态变化的消息
    public final void onStateChanged(Message msg) {
        DTaskInfo newInfo = TaskBundles.fromBundle(msg.getData()).getTaskInfo();
        // Info listeners hear about every state change before deque listeners hear about
        // completion or error.
        IDTaskInfo dTaskInfo = mergeTaskInfo(newInfo);

        for (ListenerEntry<OnDTaskInfoListener> entry: infoListeners) {
            List<IDTaskInfo> infos = findDTaskInfos(entry.matcher);
            if (infos.contains(dTaskInfo)) {
                entry.listener.onDTaskStateChanged(dTaskInfo);
            }
        }

        // Completed is checked first, so a state reporting both completed and errored reaches only
        // onDTaskCompleted.
        if (dTaskInfo.getDlState().completed()) {
            for (ListenerEntry<OnDTaskDequeListener> entry: dequeListeners) {
                List<IDTaskInfo> infos = findDTaskInfos(entry.matcher);
                if (infos.contains(dTaskInfo)) {
                    entry.listener.onDTaskCompleted(dTaskInfo);
                }
            }
        } else if (dTaskInfo.getDlState().errored()) {
            for (ListenerEntry<OnDTaskDequeListener> entry: dequeListeners) {
                List<IDTaskInfo> infos = findDTaskInfos(entry.matcher);
                if (infos.contains(dTaskInfo)) {
                    entry.listener.onDTaskError(dTaskInfo);
                }
            }
        }

    }

    // 处理任务添加的消息
    public final void onAdded(Message msg) {
        DTaskInfo newInfo = TaskBundles.fromBundle(msg.getData()).getTaskInfo();
        IDTaskInfo dTaskInfo = mergeTaskInfo(newInfo);

        // On success, counts are sent before deque listeners hear of the add, so the totals
        // already include the new task.
        if (msg.arg1 == 2) {
            notifyCountListeners();
        }

        for (ListenerEntry<OnDTaskDequeListener> entry: dequeListeners) {
            if (entry == null) {
                continue;
            }

            List<IDTaskInfo> infos = findDTaskInfos(entry.matcher);
            if (infos.contains(dTaskInfo)) {
                if (msg.arg1 == 2) {
                    entry.listener.onDTaskAddSucceed(dTaskInfo);
                } else {
                    entry.listener.onDTaskAddFailed(dTaskInfo, msg.arg2);
                }
            }
        }
    }

    // 处理任务删除的消息
    public final void onDeleted(Message msg) {
        // The bundle is decoded once for the presence check and again for the merge. Deletes for
        // tasks not in the cache are dropped without notifying anyone.
        IDBaseInfo deleteInfo = TaskBundles.fromBundle(msg.getData()).getTaskInfo();

        if (!taskInfos.containsKey(deleteInfo.getUniqueID())) {
            return;
        }

        IDTaskInfo newInfo = mergeTaskInfo(TaskBundles.fromBundle(msg.getData()).getTaskInfo());

        // As in onBatchDelete, listeners are called before the entry is removed, so matcher
        // lookups still find it.
        for (ListenerEntry<OnDTaskDequeListener> entry: dequeListeners) {
            List<IDTaskInfo> infos = findDTaskInfos(entry.matcher);
            if (infos.contains(newInfo)) {
                if (msg.arg1 == 2) {
                    entry.listener.onDTaskDeleteSucceed(newInfo);
                } else {
                    entry.listener.onDTaskDeleteFailed(newInfo, msg.arg2);
                }
            }
        }

        if (msg.arg1 == 2) {
            taskInfos.remove(newInfo.getUniqueID());
            notifyCountListeners();
        }
    }

    /**
     * Buffers this message's own list, then copies out and clears the buffer for its what code,
     * leaving the empty list in place for reuse. The returned list does not share storage with the
     * buffer.
     */
    public final List<DTaskInfo> takePendingInfos(Message msg) {
        bufferPendingInfos(msg);
        List<DTaskInfo> cachedList = pendingInfoBuffers.get(msg.what);
        List<DTaskInfo> returnList = new ArrayList<>(cachedList);
        cachedList.clear();

        return returnList;
    }

    // 缓冲任务信息，记录分段任务信息
    public final void bufferPendingInfos(Message msg) {
        // Buffers are keyed only by what, so chunks of one type pile up until a non-chunk message
        // of that type drains them. A null task list adds nothing but still creates the buffer.
        List<DTaskInfo> cache = pendingInfoBuffers.get(msg.what);
        if (cache == null) {
            cache = new ArrayList<>();
            pendingInfoBuffers.put(msg.what, cache);
        }

        ArrayList<DTaskInfo> infos = TaskBundles.fromBundle(msg.getData()).getTaskList();
        if (infos != null) {
            cache.addAll(infos);
        }
    }

    // 任务信息缓冲区，用于接收下载服务传来的任务信息枚举
    public SparseArray<List<DTaskInfo>> pendingInfoBuffers = new SparseArray<>();

    // 同步所有的信息到本地
    public final void reloadTaskInfos(Message msg) {

        // When not ready, the diff below is skipped and the cache is only rebuilt.
        List<DTaskInfo> newInfos = takePendingInfos(msg);

        // 把服务传过来的没有的任务信息删除
        ArrayList<DTaskInfo> deletedTasks = new ArrayList<>();
        ArrayList<DTaskInfo> addedTasks   = new ArrayList<>();

        // 注意：deleted 和 added 只计算了，如果 manager 没有就绪，这些变量的值不起作用
        if (isReady()) {
            // A cached task counts as deleted when no incoming info equals it; every cached task
            // is compared with every incoming info.
            for (IDTaskInfo targetInfo : taskInfos.values()) {
                boolean find = false;
                for (DTaskInfo dTaskInfo: newInfos) {
                    if (dTaskInfo.equals(targetInfo)) {
                        find = true;
                        break;
                    }
                }

                if (!find) {
                    deletedTasks.add(DTaskInfo.transToDTaskInfo(targetInfo));
                }
            }

            for (DTaskInfo info: newInfos) {
                // Added means the unique ID is not yet cached.
                if (!taskInfos.containsKey(info.getUniqueID())) {
                    addedTasks.add(info);
                }

                // Each stopped task is replayed as a what 5 state change before the rebuild, which
                // merges it and notifies info and deque listeners.
                if (info.getDlState().stopped()) {
                    Message m = Message.obtain();
                    m.what = 5;
                    m.setData(TaskBundles.newBuilder().setTaskInfo(info).getBundle());
                    onStateChanged(m);
                }
            }

            // Deletions are replayed before the rebuild, while the deleted tasks are still cached.
            if (!deletedTasks.isEmpty()) {
                Message deleteMsg = Message.obtain();
                deleteMsg.what = 4;
                // arg1 2 makes onBatchDelete treat the replay as successful, so it also removes
                // the tasks and sends counts.
                deleteMsg.arg1 = 2;
                deleteMsg.setData(TaskBundles.newBuilder().setTaskList(deletedTasks).getBundle());
                onBatchDelete(deleteMsg);
            }
        }

        // 清空上次的数据
        taskInfos.clear();
        // With the map empty, mergeTaskInfo finds no entry and creates a fresh business info for
        // every task. Instances that listeners received before this sync are therefore no longer
        // the cached ones.
        for(DTaskInfo newInfo: newInfos) {
            // 清空旧列表之后，直接从新的信息里添加
            mergeTaskInfo(newInfo);
        }
        // Clearing the returned copy leaves the shared buffer untouched; takePendingInfos already
        // cleared it.
        newInfos.clear();

        if (isReady()) {
            // The added tasks are replayed through the batch handler after the rebuild.
            if (!addedTasks.isEmpty()) {
                // The added tasks are cached by now, so onBatchAdd updates them in place, sends
                // counts and reports them to deque listeners as a successful batch.
                Message addedMsg = Message.obtain();
                addedMsg.what = 2;
                addedMsg.arg1 = 2;
                addedMsg.setData(TaskBundles.newBuilder().setTaskList(addedTasks).getBundle());
                onBatchAdd(addedMsg);
            }
        }

        // Set last, so during the first rebuild findDTaskInfo still returns null.
        ready = true;
    }

    // 提取 event 中传递的数据，只有类型 7 带有任务信息
    public final Object extractEventData(int type, Message msg) {
        if (type == 7) {
            return mergeTaskInfo(TaskBundles.fromBundle(msg.getData()).getTaskInfo());
        } else {
            return null;
        }
    }

    // 交给任务调度器执行
    public final void postTask(Runnable runnable) {
        // Listener additions and removals take effect only when the submitted task runs, not when
        // the add or del method returns.
        SerialExecutor.submit(runnable);
    }

    /**
     * One fetch queued while the first sync is pending; the callback may be null, as in the
     * request from onServiceConnected.
     */
    public class FetchRequest {
        public IFinderMatch matcher;
        public FetchCallback callback;

        public FetchRequest(IFinderMatch matcher, FetchCallback callback) {
            this.matcher  = matcher;
            this.callback = callback;
        }
    }

    /**
     * Pairs a matcher with a listener; equality compares both by identity, which the del methods
     * rely on to find the entry to remove.
     */
    public class ListenerEntry<T> {

        public IFinderMatch matcher;
        public T listener;

        public ListenerEntry(IFinderMatch matcher, T listener) {
            this.matcher  = matcher;
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ListenerEntry) {
                ListenerEntry comparable = (ListenerEntry) o;
                return comparable.matcher == matcher && comparable.listener == listener;
            }

            // Any object that is not an entry falls back to identity equality, which is false for
            // it.
            return super.equals(o);
        }
    }
}
