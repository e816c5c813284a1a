/*
 * Keeps one shared Runnable that calls System.gc() and hands it to ThreadManager; each method
 * defers to $ipChange dispatch when support reports a handler for its key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class GcHelper {
    private static transient IpChange $ipChange;

    public static class GcTask implements Runnable {
        private static transient IpChange $ipChange;

        private GcTask() {
        }

        @Override // java.lang.Runnable
        public void run() {
            IpChange change = $ipChange;
            if (!AndroidInstantRuntime.support(change, "29014")) {
                System.gc();
            } else {
                change.ipc$dispatch("29014", new Object[]{this});
            }
        }
    }

    /**
     * One shared instance, so the cancel in runGcNow and the post in runGcDelayed act on the same
     * Runnable.
     */
    public static final Runnable gcTask = new GcTask();

    public static void runGcNow() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "29056")) {
            // Passes the task to ThreadManager.cancelTask; System.gc() is not called here.
            ThreadManager.cancelTask(gcTask);
        } else {
            change.ipc$dispatch("29056", new Object[0]);
        }
    }

    public static void runGcDelayed(long delay) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "29066")) {
            ThreadManager.postToDelayed(0, gcTask, delay);
        } else {
            change.ipc$dispatch("29066", new Object[]{delay});
        }
    }
}
