/*
 * Runs one ITask and notifies listeners around it: beforeRun for all listeners, then the action,
 * then afterRun for all, then result for all. run delegates to execute so the worker can be handed
 * to a thread or executor.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.efs.sdk.base.core.util.concurrent.IListener;
import com.efs.sdk.base.core.util.concurrent.ITask;

import java.util.ArrayList;
import java.util.List;

public class TaskWorker<T> implements Runnable {


    public ITask<T> task;
    public List<IListener<T>> listeners = new ArrayList<>(5);

    public TaskWorker(@NonNull ITask<T> task) {

        this.task = task;
    }

    @SuppressWarnings("WeakerAccess")
    public void addListeners(@NonNull List<IListener<T>> listeners) {
        this.listeners.addAll(listeners);
    }

    public T execute() {
        T t = null;
        try {
            for (IListener<T> listener : listeners) {
                listener.beforeRun(task);
            }
            t = task.action();
            for (IListener<T> listener : listeners) {
                listener.afterRun(task, t);
            }
            for (IListener<T> listener : listeners) {
                listener.result(t);
            }

        } catch (Throwable e) {
            // Any throwable from the task or a listener is logged and passed to onException.
            // Execute then returns null if the action failed, or its value if a later listener
            // threw.
            WpkLog.error("WPK.Thread", "worker error", e);
            for (IListener<T> listener : listeners) {
                listener.onException(e);
            }
        }
        return t;
    }

    @Override
    public void run() {
        execute();
    }
}
