/*
 * Turns a queried trigger into one merged LogBean, sends it through the request service picked by
 * the request field, and reports the result to uploadCallback. Each batch gets a 20-second timeout
 * task, keyed by its tag and posted on a main-thread handler. onSuccess and onFailed cancel that
 * task, and if neither comes first the task reports the batch ids as failed. uploadCallback must
 * be set before any batch finishes or times out, because all three paths call it directly.
 */
package com.calteno.open.seer.upload.service;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.port.service.IRequestService;
import com.calteno.open.seer.upload.combine.UploadCombineManager;
import com.calteno.open.seer.upload.data.ILogQueryCallback;
import com.calteno.open.seer.upload.model.LogBean;
import com.calteno.open.seer.upload.service.api.RequestFactory;
import com.calteno.open.seer.upload.service.trace.UploadTraceHelper;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;
import com.calteno.open.seer.util.Log;

import java.util.List;

/**
 * @Description: 执行上传服务
 */
public class UploadRequestManager
        implements ILogQueryCallback, IRequestService.IReqCallback {
    private static transient IpChange $ipChange;
    /**
     * Default service kind handed to RequestFactory; setRequest changes it for later uploads only.
     */
    public Request request = Request.INJECT;
    public IUploadCallback uploadCallback;
    /**
     * Maps LogBean.tag to the pending timeout task; an entry lives from scheduleTimeout until
     * cancelTimeout or the task itself removes it.
     */
    public SparseArray<Runnable> timeoutTasks = new SparseArray<>();
    /**
     * Bound to the main looper, so timeout tasks run on the main thread whatever thread scheduled
     * them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public void setRequest(Request request) {
        // When the runtime reports support for this method's key, the call is forwarded with the
        // receiver and arguments and the local body is skipped; the same guard opens the methods
        // below.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37193")) {
            ipChange.ipc$dispatch("37193", new Object[]{this, request});
            return;
        }
        this.request = request;
    }

    public void setUploadSuccessCallback(IUploadCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37201")) {
            ipChange.ipc$dispatch("37201", new Object[]{this, callback});
            return;
        }
        this.uploadCallback = callback;
    }

    public final void cancelTimeout(int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37184")) {
            ipChange.ipc$dispatch("37184", new Object[]{this, Integer.valueOf(key)});
            return;
        }
        // The pending post is removed along with the map entry, so a timeout that has not fired
        // yet cannot also report the batch as failed.
        handler.removeCallbacks(timeoutTasks.get(key));
        timeoutTasks.remove(key);
    }

    public final void scheduleTimeout(LogBean logBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37189")) {
            ipChange.ipc$dispatch("37189", new Object[]{this, logBean});
            return;
        }
        // The task keeps only the batch ids, which is all the failure callback needs.
        ClearDuplicatedTask task = new ClearDuplicatedTask(logBean.ids);
        timeoutTasks.put(logBean.tag, task);
        // 20000 ms is 20 s; after that the batch counts as failed unless a callback cancelled the
        // task.
        handler.postDelayed(task, 20000);
    }
    /********************* 本地数据逻辑 *********************/

    @Override
    public void onLogQuery(LogTriggerInfo triggerInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37173")) {
            ipChange.ipc$dispatch("37173", new Object[]{this, triggerInfo});
            return;
        }
        // A null result means there is no batch, so no timeout is scheduled and no request is
        // sent.
        LogBean logBean = UploadCombineManager.combine(triggerInfo);
        if (logBean == null) {
            return;
        }

        // The trigger is attached after clearContent; traceCombine later reads its logCategory and
        // frequency from the batch.
        triggerInfo.clearContent();
        logBean.logTriggerInfo = triggerInfo;

        // 超时未回调时按失败处理
        scheduleTimeout(logBean);
        // 调用请求服务
        if (triggerInfo.logCategory == LogCategory.Assemble) {
            // Assemble batches go to uploadMonitor and every other category goes to upload, both
            // with this object as the callback. The timeout is scheduled before this call, so a
            // service that calls back synchronously still finds a task to cancel.
            RequestFactory.getRequestService(request).uploadMonitor(logBean, this);
        } else {
            RequestFactory.getRequestService(request).upload(logBean, this);
        }
    }

    /********************* 远程通知逻辑 *********************/
    @Override
    public void onSuccess(int code, LogBean logBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37177")) {
            ipChange.ipc$dispatch("37177", new Object[]{this, Integer.valueOf(code), logBean});
            return;
        }
        // logBean.ids must be non-null here, since its size is logged.
        Log.i("Upload onSuccess:" + code + "|size:" + logBean.ids.size());
        cancelTimeout(logBean.tag);
        // Success and failure differ only in which callback method receives the ids and in the 1
        // or 0 passed to tracing.
        uploadCallback.onUploadSuccess(logBean.ids);
        UploadTraceHelper.traceCombine(logBean, 1);
    }

    @Override
    public void onFailed(String code, String msg, LogBean logBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37164")) {
            ipChange.ipc$dispatch("37164", new Object[]{this, code, msg, logBean});
            return;
        }
        Log.i("Upload onFailed code:" + code + "|msg:" + msg + "|size:" + logBean.ids.size());
        cancelTimeout(logBean.tag);
        uploadCallback.onUploadFailed(logBean.ids);
        UploadTraceHelper.traceCombine(logBean, 0);
    }

    /**
     * Timeout action for one batch. It does not store its tag, so it finds and removes its own map
     * entry by value and then reports its ids as failed.
     */
    public class ClearDuplicatedTask implements Runnable {
        private static transient IpChange $ipChange;
        public List<Long> ids;

        public ClearDuplicatedTask(List<Long> ids) {
            this.ids = ids;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37127")) {
                ipChange.ipc$dispatch("37127", new Object[]{this});
                return;
            }
            Log.w("Seer", "ClearDuplicatedTask run");
            // SparseArray.indexOfValue searches linearly and compares with ==, so this finds this
            // exact task; a negative index means the entry is already gone, and the failure report
            // still runs.
            int index = timeoutTasks.indexOfValue(this);
            if (index >= 0) {
                timeoutTasks.removeAt(index);
            }
            getUploadSuccessCallback(UploadRequestManager.this).onUploadFailed(ids);
        }
    }

    /**
     * Static accessor for the outer instance's uploadCallback, used by the inner timeout task.
     */
    public static IUploadCallback getUploadSuccessCallback(UploadRequestManager receiver) {
        return receiver.uploadCallback;

    }
}
