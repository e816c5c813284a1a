/*
 * Runs downloads through DownloadManager3, tracking each task by the unique id its request creates
 * and relaying task events to listeners registered under that id. startDownload configures a
 * request, attaches one shared task-info listener, and either starts the request or queues it in
 * pendingRequests until DownloadManager3 is ready. startDownload, stopDownload and deleteTask each
 * call fetchTaskInfos, which fetches only once; the fetch completion starts the queued requests.
 * The shared listener maps progress and the completed, error and deleted states onto
 * IDownloadListener callbacks. removeTask undoes startDownload using the unique id and finder
 * stored back on the config.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.downloadadapter.DownloadLogger;
import com.calteno.open.downloadadapter.IDownloadListener;
import com.calteno.open.downloadx.IDownloadRequest;
import com.calteno.open.downloadx.callbacks.FetchCallback;
import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;
import com.calteno.open.downloadx.interfaces.IFinderMatch;
import com.calteno.open.downloadx.listeners.OnDTaskInfoListener;
import com.calteno.open.downloadx.tags.DLState;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadManager2 {

    public static final String TAG = "d21";

    /**
     * Lists are copy-on-write, so callbacks can iterate while other threads add or remove
     * listeners.
     */
    public Map<String, List<IDownloadListener>> listeners = new ConcurrentHashMap<>(8);

    /**
     * One listener instance shared by every task; removeTask passes this same instance to
     * delDTaskInfoListener so it matches the registration made in startDownload.
     */
    public OnDTaskInfoListener<IDTaskInfo> taskInfoListener = createTaskInfoListener();

    /**
     * Guards fetchTaskInfos so DownloadManager3 is initialised and fetched once per manager; it is
     * never reset.
     */
    public AtomicBoolean fetchStarted = new AtomicBoolean(false);

    // Requests created before the task infos were fetched; started once the fetch completes
    public Map<String, IDownloadRequest> pendingRequests = new ConcurrentHashMap<>(8);

    /**
     * The holder class is initialised on first access, so the instance is created lazily and JVM
     * class initialisation makes that thread-safe.
     */
    public static DownloadManager2 getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addListener(@NonNull String uniqueId, @NonNull IDownloadListener listener) {
        List<IDownloadListener> list = listeners.get(uniqueId);
        if (list == null) {
            // The first listener for an id creates its list; later ones append, and the same
            // listener added twice is stored twice.
            list = new CopyOnWriteArrayList<>();
            listeners.put(uniqueId, list);
        }
        list.add(listener);
    }

    public void removeListeners(@NonNull String uniqueId) {
        // Removing the map entry first means later events for this id find no list; iterations
        // already running keep their copy-on-write snapshot.
        List<IDownloadListener> list = listeners.remove(uniqueId);
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            list.clear();
        }
    }

    /**
     * Task-info changes are only logged; state changes and progress are forwarded to the listeners
     * registered under the task's unique id.
     */
    public final OnDTaskInfoListener<IDTaskInfo> createTaskInfoListener() {
        return new OnDTaskInfoListener<IDTaskInfo>() {
            @Override
            public void onDTaskInfoChanged(IDTaskInfo info) {
                if (info != null) {
                    DownloadLogger.getInstance().notifyTaskInfoChanged(
                            StringUtils5.concat("originUrl = ", info.getOriginUrl(), " , desUrl = ", info.getDestUrl(), " state = ",
                                    String.valueOf(info.getDlState())));
                }
                Logger4.log(TAG, "onDTaskInfoChanged : " + (info == null ? null : info.getDlState()));
            }

            @Override
            public void onDTaskStateChanged(IDTaskInfo info) {
                List<IDownloadListener> list = listeners.get(info.getUniqueID());
                if (CollectionUtils3.isCollectionEmpty(list)) return;
                // Only three states reach listeners: COMPLETED gives onSuccess with the local
                // path, ERROR gives onFailure with the download code and a null third argument,
                // DELETED gives onCancel; other states are ignored.
                if (info.getDlState() == DLState.COMPLETED) {
                    for (IDownloadListener listener : list) {
                        listener.onSuccess(info.getUniqueID(), info.getLocalPath());
                    }
                } else if (info.getDlState() == DLState.ERROR) {
                    for (IDownloadListener listener : list) {
                        listener.onFailure(info.getUniqueID(), info.getDlCode(), null);
                    }
                } else if (info.getDlState() == DLState.DELETED) {
                    for (IDownloadListener listener : list) {
                        listener.onCancel(info.getUniqueID());
                    }
                }
            }

            @Override
            public void onProgressChanged(IDTaskInfo info, long lastDlSize, long currDlSize, long deltaSize, int speed) {
                if (info != null) {
                    DownloadLogger.getInstance().notifyProgressChanged(
                            StringUtils5.concat("originUrl = ", info.getOriginUrl(), " , desUrl = ", info.getDestUrl(), " currDlSize =",
                                    String.valueOf(currDlSize), ",lastDlSize = ", String.valueOf(lastDlSize), " , speed = ",
                                    String.valueOf(deltaSize)));
                }
                // Logging runs before this check; listeners get the info's own downloaded and
                // total sizes, not the size arguments.
                if (info == null) return;
                List<IDownloadListener> list = listeners.get(info.getUniqueID());
                if (CollectionUtils3.isCollectionEmpty(list)) return;
                for (IDownloadListener listener : list) {
                    listener.onProgressChanged(info.getUniqueID(), info.getDlSize(), info.getFileSize());
                }
            }
        };
    }

    /**
     * Fetching first initialises DownloadManager3 before the delete call; the boolean is passed
     * through unchanged.
     */
    public void deleteTask(@NonNull String uniqueId, boolean delete) {
        fetchTaskInfos();
        DownloadManager3.getInstance().delete(uniqueId, delete);
    }

    public void fetchTaskInfos() {
        // Only the call that flips the flag from false to true initialises DownloadManager3 and
        // starts the fetch; concurrent or later calls do nothing.
        if (fetchStarted.compareAndSet(false, true)) {
            DownloadManager3.init3(AppContextHolder3.getContext());
            DownloadManager3.getInstance().fetchDTaskInfos(new FetchCallback() {
                @Override
                public void onDTaskInfosFetched(List list) {
                    // Queued requests start when the fetch completes. Each entry is removed before
                    // start, so it is started once.
                    if (!CollectionUtils3.isMapEmpty(pendingRequests)) {
                        Iterator<Map.Entry<String, IDownloadRequest>> iterator =
                                pendingRequests.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, IDownloadRequest> entry = iterator.next();
                            // remove(key, value) succeeds only if the entry still maps to this
                            // request, so one already taken out by startDownload or removeTask is
                            // not started here.
                            if (pendingRequests.remove(entry.getKey(), entry.getValue())) {
                                entry.getValue().start();
                            }
                        }
                    }
                }
            });
        }
    }

    public static class SingletonHolder {

        public static final DownloadManager2 INSTANCE = new DownloadManager2();

        private SingletonHolder() {
        }

        public static DownloadManager2 getInstance() {
            return INSTANCE;
        }
    }

    private DownloadManager2() {
    }

    public void removeListener(@NonNull String uniqueId, @NonNull IDownloadListener listener) {
        List<IDownloadListener> list = listeners.get(uniqueId);
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            list.remove(listener);
        }
    }

    /**
     * The config name must pass AssertUtil.checkString and becomes the request's argument; the
     * other config values are copied onto the request before its info is created.
     */
    public void startDownload(@NonNull final DownloadConfig config, @Nullable IDownloadListener listener) {
        AssertUtil.checkString(config.getName());
        fetchTaskInfos();

        IDownloadRequest request = DownloadManager3.getInstance().newRequest(config.getName());
        request.setCheckMD5(config.getTempPath());
        request.setIsWifiOnly(config.isResumable());
        request.setIsBreakPoint(config.isAutoStart());
        request.setRetryCount(config.getRetryCount());
        request.setTaskTag(config.getTag());
        request.setDownloadFilePath(config.getDownloadUrl());
        IDBaseInfo taskInfo = request.createInfo();
        // This id keys the listener map, the pending map and the finder that filters task-info
        // events for this task.
        final String uniqueId = taskInfo.getUniqueID();
        IFinderMatch.UniqueIdMatch finder = new IFinderMatch.UniqueIdMatch<>(uniqueId);
        DownloadManager3.getInstance().addDTaskInfoListener(finder, taskInfoListener);

        // removeTask reads the id back with getMimeType, together with the finder, to undo this
        // registration.
        config.setMimeType(uniqueId);
        config.setFinder(finder);
        // An empty tag is replaced by a random UUID, the unique id and the current milliseconds
        // joined without separators.
        if (StringUtils5.isEmpty(config.getTag())) {
            config.setTag(UUID.randomUUID().toString() + uniqueId + System.currentTimeMillis());
        }
        if (listener != null) {
            addListener(uniqueId, listener);
        }
        // The listener was added first, so it receives onStart; the list is read when the runnable
        // runs, so listeners removed by then are skipped.
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                List<IDownloadListener> list = listeners.get(uniqueId);
                if (CollectionUtils3.isCollectionEmpty(list)) return;
                for (IDownloadListener listener : list) {
                    listener.onStart(uniqueId);
                }
            }
        });
        if (DownloadManager3.getInstance().isReady()) {
            request.start();
        } else {
            pendingRequests.put(uniqueId, request);
            // Re-checking after the put covers a fetch that completed between the first check and
            // the put, whose callback would have missed this entry; remove(key, value) lets only
            // one of this thread and the callback start the request.
            if (DownloadManager3.getInstance().isReady() && pendingRequests.remove(uniqueId, request)) {
                request.start();
            }
        }
    }

    public void stopDownload(@NonNull String id) {
        fetchTaskInfos();

        DownloadManager3.getInstance().stop(id);
    }

    public void removeTask(@NonNull DownloadConfig config) {
        // Set only by startDownload, so it is absent for a config that never went through it.
        final String uniqueId = config.getMimeType();
        if (StringUtils5.isNotEmpty(uniqueId)) {
            // A request still queued has never started, so it is only dropped from the queue;
            // otherwise the task is stopped and then deleted.
            if (CollectionUtils3.isMapEmpty(pendingRequests) ||
                    !pendingRequests.containsKey(uniqueId)) {
                getInstance().stopDownload(uniqueId);
                //在删除文件
                getInstance().deleteTask(uniqueId, true);
            } else {
                this.pendingRequests.remove(uniqueId);
            }
            removeListeners(uniqueId);
        }
        // Removing by the same finder and shared listener ends state events for this task.
        if (config.getFinder() != null) {
            DownloadManager3.getInstance().delDTaskInfoListener(config.getFinder(), taskInfoListener);
        }
    }
}
