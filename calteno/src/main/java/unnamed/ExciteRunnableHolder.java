/*
 * Holds a one-shot task and releases it through a wrapper runnable, either at once or after a 300
 * ms delayed post through ThreadManager. When the wrapper runs, it clears itself, resets flag and
 * runs the task once, so later calls find pendingRunnable and task null and do nothing. Every
 * public entry point first asks canRun. That passes only when flag was set through setFlag or the
 * owner is an Activity that is finishing.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ExciteRunnableHolder {
    private static transient IpChange $ipChange;
    public static final String TAG = "gn4";
    /**
     * Gate read by canRun. The wrapper clears it when it runs, so a new setFlag(true) is needed
     * before any later entry point passes.
     */
    public boolean flag = false;
    @Nullable
    public Runnable pendingRunnable = new Runnable() {
        // The anonymous runnable has its own guard field, separate from the outer class's.
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            // When AndroidInstantRuntime supports this id, the call goes to $ipChange and the body
            // below is skipped. The same guard opens every method in this file.
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "44441")) {
                change.ipc$dispatch("44441", new Object[]{this});
                return;
            }
            // pendingRunnable is cleared before the task runs and task is cleared after it. If the
            // wrapper fires a second time, for example a delayed post after a direct run, task is
            // null and nothing happens.
            pendingRunnable = null;
            flag = false;
            if (task != null) {
                task.run();
                task = null;
                Logger.info(TAG, "exciteRunnable run");
            }
        }
    };
    @Nullable
    public Runnable task;


    public ExciteRunnableHolder(/*not null*/ @NonNull Runnable task) {
        this.task = task;
    }

    /**
     * Example: flag false and an owner that is not an Activity gives false, so runNow,
     * scheduleDelayed and runOnResume all return without effect.
     */
    public final boolean canRun(/*not null*/ @NonNull LifecycleOwner lifecycleOwner) {
        IpChange $ipChange = ExciteRunnableHolder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "44449")) {
            return (Boolean) $ipChange.ipc$dispatch("44449", new Object[]{this, lifecycleOwner});
        }
        boolean isFinishing = false;
        if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            isFinishing = activity.isFinishing();
        }
        return flag || isFinishing;
    }

    /**
     * Cancels any delayed post of the wrapper before running it directly, so the task does not
     * also fire 300 ms later. After the first run pendingRunnable is null and this does nothing.
     */
    public final void runPending() {
        IpChange $ipChange = ExciteRunnableHolder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "44453")) {
            $ipChange.ipc$dispatch("44453", new Object[]{this});
            return;
        }
        if (pendingRunnable != null) {
            ThreadManager.cancelTask(pendingRunnable);
            pendingRunnable.run();
        }
    }

    /**
     * 立即执行
     */
    public void runNow(@NonNull LifecycleOwner lifecycleOwner) {
        IpChange $ipChange = ExciteRunnableHolder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "44456")) {
            $ipChange.ipc$dispatch("44456", new Object[]{this, lifecycleOwner});
            return;
        }
        if (!canRun(lifecycleOwner)) {
            return;
        }
        runPending();
    }

    /**
     * 调度延迟执行
     */
    public void scheduleDelayed(@NonNull LifecycleOwner lifecycleOwner) {
        IpChange $ipChange = ExciteRunnableHolder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "44459")) {
            $ipChange.ipc$dispatch("44459", new Object[]{this, lifecycleOwner});
            return;
        }
        if (!canRun(lifecycleOwner)) {
            return;
        }
        // The wrapper is posted with a 300 ms delay. runPending can still cancel it and run it
        // early.
        if (pendingRunnable != null) {
            ThreadManager.postToDelayed(2, pendingRunnable, 300L);
        }
    }

    /**
     * Same path as runNow: gated by canRun, then runPending.
     */
    public void runOnResume(@NonNull LifecycleOwner lifecycleOwner) {
        IpChange $ipChange = ExciteRunnableHolder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "44461")) {
            $ipChange.ipc$dispatch("44461", new Object[]{this, lifecycleOwner});
            return;
        }
        if (!canRun(lifecycleOwner)) {
            return;
        }
        runPending();
    }

    public void setFlag(boolean flag) {
        IpChange $ipChange = ExciteRunnableHolder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "44463")) {
            $ipChange.ipc$dispatch("44463", new Object[]{this, flag});
            return;
        }
        this.flag = flag;
    }
}
