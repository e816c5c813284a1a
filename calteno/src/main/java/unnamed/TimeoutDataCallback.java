/*
 * Base callback that races data delivery against a timer. The constructor posts a delayed task
 * through ThreadManager. If data comes first, onDataReceived cancels the task and hands the data
 * to deliverData. If the task fires first, it marks the callback timed out and calls onTimedOut,
 * and any data received later is dropped.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AbstractRemovableDataCallback;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * Data callback with a timeout task.
 */
public abstract class TimeoutDataCallback<T> extends AbstractRemovableDataCallback<T> {

    public long timeoutMillis;
    public boolean timedOut;
    @Nullable
    public Runnable timeoutTask;

    public TimeoutDataCallback() {
        // The default timeout is 1000 ms.
        this(1000);
    }

    public TimeoutDataCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        AssertUtil.assertTrue(timeoutMillis > 0);

        // A non-positive value schedules no task, so that callback can never time out.
        if (this.timeoutMillis > 0) {
            this.timeoutTask = new Runnable() {
                @Override
                public void run() {
                    Logger4.warn("AguaTimeoutCallback", "timeout.");
                    timedOut = true;
                    timeoutTask = null;

                    onTimedOut();
                }
            };

            // The timer starts at construction, so the time a caller spends before issuing its
            // request counts against the timeout.
            ThreadManager.postToDelayed(2, this.timeoutTask, this.timeoutMillis);
        }
    }

    @Override
    public final void onDataReceived(T t) {
        // clear timeout task.
        if (this.timeoutTask != null) {
            ThreadManager.cancelTask(this.timeoutTask);
            this.timeoutTask = null;
        }

        // Data arriving after the timeout is logged and discarded, and deliverData is not called.
        if (!this.timedOut) {
            Logger4.debug("AguaTimeoutCallback", "do callback.");
            this.deliverData(t);
        } else {
            Logger4.warn("AguaTimeoutCallback", "skip data received callback after timeout.");
        }
    }

    public abstract void deliverData(T t);

    public abstract void onTimedOut();

}
