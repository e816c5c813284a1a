/*
 * Wraps a ServiceCallback with a timeout. Constructing it with a request posts a delayed task and
 * records the start time. The first of onSuccess, onError or the timeout cancels that task and
 * records the elapsed time. Each result is reported to the monitor and optionally logged, then
 * handed to the wrapped callback on the main thread when the request asks for it, otherwise on the
 * calling thread.
 */
package unnamed;

import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.monitor.IServiceMonitor;

public class TimedCallback<T> implements ServiceCallback {

    public final Request2<T> request;
    public final IServiceMonitor monitor;
    /**
     * Read only through notifySuccess and notifyError, which skip the call when it is null.
     */
    public ServiceCallback callback;
    // Reports a timeout and detaches the callback so later results are dropped.
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onError(com.calteno.open.service.hub.config.Error.SERVICE_TIME_OUT.getCode(),
                    com.calteno.open.service.hub.config.Error.SERVICE_TIME_OUT.getMessage());
            callback = null;
        }
    };

    public TimedCallback(Request2<T> request, ServiceCallback callback, long timeout, IServiceMonitor monitor) {
        this.monitor = monitor;
        this.request = request;
        this.callback = callback;
        if (this.request != null) {
            // The timer is armed only when there is a request; with a null request nothing times
            // out.
            ThreadManager.postToDelayed(2, timeoutTask, timeout);
            this.request.recordStartTime();
        }
    }

    public static <T> TimedCallback<T> create(Request2<T> request, ServiceCallback callback, IServiceMonitor monitor) {
        return new TimedCallback<T>(request, callback, request == null ? 10000L : request.getTimeout(), monitor);
    }

    public final void cancel() {
        if (this.request != null) {
            this.request.recordUseTime();
        }
        // Removing the pending timeout keeps it from reporting an error after a result has already
        // arrived.
        ThreadManager.cancelTask(timeoutTask);
    }


    @Override
    public void onSuccess(final ObjectHolder result) {
        cancel();
        if (monitor != null) {
            monitor.monitorSuccess(request, result);
        }
        if (FeatureSwitch.isEnabled()) {
            ServiceHubLogger.log("success request: "
                    + (this.request != null ? request.toString() : "request is null"));
        }
        // The main-thread switch is chosen per request through isCallbackInMain; with no request
        // the callback runs on the current thread.
        if (this.request != null && this.request.isCallbackInMain()) {
            ThreadManager.runOnMainThread(() -> {
                notifySuccess(result);
            });
        } else {
            notifySuccess(result);
        }

    }

    @Override
    public void onError(final int errCode, final String errMsg) {
        cancel();
        // The message passed on is prefixed with service and method, e.g. "user | login | denied";
        // the monitor and the callback get this form, while the log line gets the bare errMsg.
        final StringBuilder stringBuilder = new StringBuilder();
        if (this.request != null) {
            stringBuilder.append(this.request.getService()).append(" | ")
                    .append(this.request.getMethod()).append(" | ");
        }
        stringBuilder.append(errMsg);

        if (monitor != null) {
            monitor.monitorError(this.request, errCode, stringBuilder.toString());
        }
        if (FeatureSwitch.isEnabled()) {
            ServiceHubLogger.log("error code: " + errCode + "," + "error message " + errMsg + "  "
                    + ",error request: " + (this.request != null ? request.toString() : "request is null"));
        }
        if (this.request != null && this.request.isCallbackInMain()) {
            ThreadManager.runOnMainThread(() -> {
                notifyError(errCode, stringBuilder.toString());
            });
        } else {
            notifyError(errCode, stringBuilder.toString());
        }

    }

    public final void notifySuccess(ObjectHolder result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    public final void notifyError(int errCode, String errMsg) {
        if (this.callback != null) {
            this.callback.onError(errCode, errMsg);
        }
    }
}
