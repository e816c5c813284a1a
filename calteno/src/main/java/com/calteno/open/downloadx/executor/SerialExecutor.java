/*
 * Runs Runnables one at a time, in submission order, on AsyncTaskExecutor. execute wraps and
 * queues each task and starts the queue only when idle. The wrapper runs the task, then in a
 * finally block calls executeNext through onTaskFinished, so even a throwing task lets the next
 * one start. submit uses a shared instance created lazily. Each method first asks
 * AndroidInstantRuntime.support about its id; if the answer is yes, it hands the call to
 * ipc$dispatch and skips its own body.
 */
package com.calteno.open.downloadx.executor;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import unnamed.AsyncTaskExecutor;

public class SerialExecutor implements Executor {

    private static transient /* synthetic */ IpChange $ipChange;

    public static SerialExecutor instance;
    public final ArrayDeque<Runnable> taskQueue;
    /**
     * The wrapper handed to AsyncTaskExecutor and not yet finished; null means idle, which is how
     * execute knows to start the queue.
     */
    public Runnable currentTask;

    public static void onTaskFinished(SerialExecutor executor) {
        executor.executeNext();
    }

    public interface SerialRunnable extends Runnable {
        boolean isEqual(Object r);
    }

    public SerialExecutor() {
        this.taskQueue = new ArrayDeque<>();
    }

    public static synchronized void submit(Runnable task) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27890")) {
            change.ipc$dispatch("27890", new Object[]{task});
            return;
        }
        if (instance == null)
            instance = new SerialExecutor();
        instance.execute(task);
    }

    public final synchronized void executeNext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27867")) {
            change.ipc$dispatch("27867", new Object[]{this});
            return;
        }
        // poll returns null on an empty queue, which also resets currentTask to null so the next
        // execute restarts dispatch.
        if ((this.currentTask = this.taskQueue.poll()) != null) {
            AsyncTaskExecutor.getInstance().execute(this.currentTask);
        }
    }

    @Override
    public synchronized void execute(final Runnable task) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27827")) {
            change.ipc$dispatch("27827", new Object[]{this, task});
            return;
        }

        this.taskQueue.offer(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            
            @Override
            public boolean equals(Object obj) {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "27743")) {
                    return (Boolean) innerChange.ipc$dispatch("27743", new Object[]{this, obj});
                }
                // When the wrapped task is a SerialRunnable, equality follows its isEqual;
                // otherwise it is the identity check inherited from Object.
                return task instanceof SerialRunnable ? ((SerialRunnable) task).isEqual(obj)
                        : super.equals(obj);
            }
            @Override
            public void run() {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "27751")) {
                    innerChange.ipc$dispatch("27751", new Object[]{this});
                    return;
                }
                try {
                    task.run();
                } finally {
                    onTaskFinished(SerialExecutor.this);
                }
            }
        });
        // Starts dispatch only when idle; otherwise the running wrapper's finally step will poll
        // this task later.
        if (this.currentTask == null) {
            executeNext();
        }
    }
}
