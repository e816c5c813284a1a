package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * What ThreadManager posts to the chosen handler: runs runTask there, or first hands prepareTask to
 * the main thread (useMainLooper) or to the captured looper, which then queues runTask on the handler.
 */
public class CallbackTask implements Runnable {
    public final Runnable prepareTask;
    public final boolean useMainLooper;
    public final Looper looper;
    public final Handler handler;
    public final Runnable runTask;

    public CallbackTask(Runnable prepareTask, boolean useMainLooper, Looper looper, Handler handler, Runnable runTask) {
        this.prepareTask = prepareTask;
        this.useMainLooper = useMainLooper;
        this.looper = looper;
        this.handler = handler;
        this.runTask = runTask;
    }

    @Override
    public void run() {
        if (prepareTask == null) {
            runTask.run();
        } else if (useMainLooper || looper == null) {
            ThreadManager.getMainHandler().post(new PostToHandlerAfterRun(this));
        } else {
            new Handler(looper).post(new PostToMainAfterRun(this));
        }
    }
}
