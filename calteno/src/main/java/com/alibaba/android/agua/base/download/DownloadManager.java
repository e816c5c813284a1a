/*
 * Accepts network and download requests, checks their URLs, registers each one as a task under a
 * unique id and hands it to a TaskExecutor that is created on first use. Before a task is
 * submitted, the request's data and error callbacks are replaced with wrappers. On success the
 * wrapper removes the task from the map; on failure it either resubmits the same task while it can
 * still retry, or removes it and passes the error on. Every access to the task map locks the map
 * itself, while the executor is created under the manager's own lock. Callers get the task id
 * before the task runs and can pass it to cancel, or stop all tasks with cancelAll.
 */
package com.alibaba.android.agua.base.download;

import android.os.SystemClock;

import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.IErrorCallback;
import com.alibaba.android.agua.export.base.adapter.DownloadRequest;
import com.alibaba.android.agua.export.base.adapter.NetworkRequest;
import com.alibaba.android.agua.util.Log;
import com.alibaba.android.agua.util.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@Deprecated
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * Live tasks keyed by id; a LinkedHashMap keeps them in the order they were added, which
     * getFirstInitTask and cancelAll iterate in.
     */
    private Map<String, NetworkTask> mTaskMap;
    /**
     * Created by getTaskExecutor, so code outside that method should call it rather than read this
     * field.
     */
    private TaskExecutor mTaskExecutor;

    public DownloadManager() {
        mTaskMap = new LinkedHashMap<>();
    }

    private NetworkTask addNetworkTask(final NetworkRequest request) {
        Log.d(TAG, "AguaRemoteSource1 DownloadManager#addNetworkTask " + request);
        NetworkTask task = new NetworkTask();
        synchronized (mTaskMap) {
            String taskId;
            // Ids come from the millisecond clock, so a second request in the same millisecond
            // repeats this loop until the clock ticks to a free value.
            do {
                taskId = allocateTaskId();
            } while (mTaskMap.containsKey(taskId));

            task.setTaskId(taskId);
            task.setNetworkRequest(request);
            mTaskMap.put(taskId, task);
        }
        return task;
    }

    /**
     * 分配TaskId
     *
     * @return taskId
     */
    private String allocateTaskId() {
        // Uptime in milliseconds as a decimal string, e.g. 123456 becomes "123456"; uniqueness is
        // enforced by the caller's loop, not here.
        return String.valueOf(SystemClock.uptimeMillis());
    }

    /**
     * Does nothing if the request or its error callback is null, so invalid requests without a
     * callback fail silently.
     */
    private void callbackError(final NetworkRequest request, final DownloadError downloadError) {
        if (request != null && request.getErrorCallback() != null) {
            request.getErrorCallback().onExceptionReceived(downloadError.getErrorCode(),
                    downloadError.getErrorMessage());
        }
    }

    private void callbackTaskId(final NetworkRequest request, final String taskId) {
        if (request != null && request.getRequestTaskIDCallback() != null) {
            request.getRequestTaskIDCallback().onDataReceived(taskId);
        }
    }

    /**
     * The loop does not stop at a match, so the result is the last Init task in insertion order,
     * or null if there is none.
     */
    private NetworkTask getFirstInitTask() {
        synchronized (mTaskMap) {
            NetworkTask initTask = null;
            for (Map.Entry<String, NetworkTask> entry : mTaskMap.entrySet()) {
                NetworkTask networkTask = entry.getValue();
                if (NetworkTask.TaskState.Init.equals(networkTask.getState())) {
                    initTask = networkTask;
                }
            }
            return initTask;
        }
    }

    private static boolean isDownloadRequestValid(final DownloadRequest downloadRequest) {
        return isNetworkRequestValid(downloadRequest)
                && StringUtil.isNotEmpty(downloadRequest.getDownloadFilePath());
    }

    private static boolean isNetworkRequestValid(final NetworkRequest networkRequest) {
        return networkRequest != null
                && StringUtil.isNotEmpty(networkRequest.getUrl())
                && isValidUrl(networkRequest.getUrl());
    }

    public static boolean isValidUrl(String url) {
        return StringUtil.isNotEmpty(url) && url.matches("(https?)://[\\S]+");
    }

    private NetworkTask removeNetworkTask(final String taskId) {
        synchronized (mTaskMap) {
            NetworkTask networkTask = mTaskMap.remove(taskId);
            return networkTask;
        }
    }

    /**
     * Mutates the request in place: the caller's original callbacks are kept only inside the
     * wrappers. This must run before submit so the executor reports through the wrappers.
     */
    private void setCallbackWrapper(NetworkTask networkTask) {
        if (networkTask != null && networkTask.getNetworkRequest() != null) {
            IDataCallback dataCallback = networkTask.getNetworkRequest().getMemoryDataCallback();
            DataCallbackWrapper dataCallbackWrapper = new DataCallbackWrapper(networkTask,
                    dataCallback);
            networkTask.getNetworkRequest().setMemoryDataCallback(dataCallbackWrapper);

            IErrorCallback<String> errorCallback = networkTask.getNetworkRequest().getErrorCallback();
            ErrorCallbackWrapper errorCallbackWrapper = new ErrorCallbackWrapper(networkTask,
                    errorCallback);
            networkTask.getNetworkRequest().setErrorCallback(errorCallbackWrapper);
        }
    }

    public void cancel(String taskId) {
        cancel(taskId, true);
    }

    public void cancelAll() {
        synchronized (mTaskMap) {
            Set<String> keySet = mTaskMap.keySet();
            for (String taskId : keySet) {
                // Passing false leaves removal to the clear below, because removing keys while
                // iterating the key set would throw ConcurrentModificationException.
                cancel(taskId, false);
            }
            mTaskMap.clear();
        }
    }

    /**
     * Same steps as request, with the extra rule that a download file path must be set; a null
     * request is ignored without any callback.
     */
    public void download(final DownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            return;
        }
        if (!isDownloadRequestValid(downloadRequest)) {
            callbackError(downloadRequest, DownloadError.INVALID_REQUEST);
            return;
        }
        NetworkTask networkTask = addNetworkTask(downloadRequest);
        setCallbackWrapper(networkTask);
        // The id is delivered before submission, so the caller can cancel even a task that has not
        // started yet.
        callbackTaskId(networkTask.getNetworkRequest(), networkTask.getTaskId());
        getTaskExecutor().submit(networkTask);
    }

    /**
     * Synchronized on this manager, not on mTaskMap, so two first calls still share one executor.
     */
    public synchronized TaskExecutor getTaskExecutor() {
        if (mTaskExecutor == null) {
            mTaskExecutor = new TaskExecutor();
        }
        return mTaskExecutor;
    }

    public void request(final NetworkRequest networkRequest) {
        if (networkRequest == null) {
            return;
        }
        if (!isNetworkRequestValid(networkRequest)) {
            callbackError(networkRequest, DownloadError.INVALID_REQUEST);
            return;
        }
        NetworkTask networkTask = addNetworkTask(networkRequest);
        setCallbackWrapper(networkTask);
        callbackTaskId(networkTask.getNetworkRequest(), networkTask.getTaskId());
        getTaskExecutor().submit(networkTask);
    }

    /**
     * The task is marked Cancel before the executor is told, and an unknown id is ignored.
     */
    private void cancel(String taskId, boolean remove) {
        synchronized (mTaskMap) {
            NetworkTask networkTask = mTaskMap.get(taskId);
            if (networkTask != null) {
                networkTask.setState(NetworkTask.TaskState.Cancel);
                getTaskExecutor().cancel(networkTask);
                if (remove) {
                    mTaskMap.remove(taskId);
                }
            }
        }
    }

    public class DataCallbackWrapper implements IDataCallback<byte[]> {
        private NetworkTask mNetworkTask;
        private IDataCallback<byte[]> mDataCallback;

        private DataCallbackWrapper(NetworkTask networkTask, IDataCallback<byte[]> dataCallback) {
            mNetworkTask = networkTask;
            mDataCallback = dataCallback;
        }

        @Override
        public void onDataReceived(byte[] data) {
            Log.d(TAG, "onDataReceived " + mNetworkTask.getNetworkRequest());
            if (mDataCallback != null) {
                mDataCallback.onDataReceived(data);
            }
            // Removal happens after the caller's callback returns, so the id can still be
            // cancelled while that callback runs.
            if (mNetworkTask != null) {
                removeNetworkTask(mNetworkTask.getTaskId());
            }
        }
    }

    public class ErrorCallbackWrapper implements IErrorCallback<String> {
        private NetworkTask mNetworkTask;
        private IErrorCallback<String> mErrorCallback;

        private ErrorCallbackWrapper(NetworkTask networkTask, IErrorCallback<String> errorCallback) {
            mNetworkTask = networkTask;
            mErrorCallback = errorCallback;
        }

        @Override
        public void onExceptionReceived(int errorCode, String errorMsg) {
            Log.d(TAG, "onExceptionReceived " + mNetworkTask.getNetworkRequest());
            if (mNetworkTask != null) {
                // On retry the task keeps its id and map entry, is reset to Init and resubmitted,
                // and the caller's error callback is not invoked.
                if (mNetworkTask.canRetry()) {
                    mNetworkTask.setState(NetworkTask.TaskState.Init);
                    mNetworkTask.setRetryCount(mNetworkTask.getRetryCount() + 1);
                    getTaskExecutor().submit(mNetworkTask);
                } else {
                    // Only the final failure reaches the caller, after the task has been removed
                    // from the map.
                    removeNetworkTask(mNetworkTask.getTaskId());
                    if (mErrorCallback != null) {
                        mErrorCallback.onExceptionReceived(errorCode, errorMsg);
                    }
                }
            }
        }
    }
}
