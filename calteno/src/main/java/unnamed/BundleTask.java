/*
 * Base for a task that works on a TaskBundle on a worker thread for one DownloadRequest3 source.
 * execute marks the task started before it calls the subclass's runInBackground. release calls
 * onRelease only once execute has run. cancel only sets a flag, which is read back through
 * isCancelled.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;

/**
 * 绑定任务的基类
 */
public abstract class BundleTask {
    public boolean started;
    /**
     * Volatile so a cancel() from another thread is seen by the thread running the task.
     */
    public volatile boolean cancelled;
    @NotNull
    public DownloadRequest3 source;

    public BundleTask(@NotNull DownloadRequest3 source) {
        this.source = source;
    }

    /**标记为已开始并执行任务**/
    public final boolean execute(@NotNull TaskBundle bundle) {
        started = true;
        return runInBackground(bundle);
    }

    /**
     * 取消任务
     */
    public final void cancel() {
        cancelled = true;
    }

    @NotNull
    public final DownloadRequest3 getSource() {
        return source;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**只有真正执行过任务才释放资源，释放资源的方法可以不给出实现**/
    public final void release() {
        if (!started) return;
        onRelease();
    }

    /**后台线程执行**/
    @WorkerThread
    public abstract boolean runInBackground(@NotNull TaskBundle bundle);

    /**释放资源**/
    public void onRelease() {}
}
