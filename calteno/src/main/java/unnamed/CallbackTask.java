/*
 * Runnable that ThreadManager queues on a task's target handler. Without prepareTask it runs
 * runTask at once; otherwise it posts a runnable that runs prepareTask on the main looper (when
 * useMainLooper is set or looper is main) or on looper, and only then posts runTask to handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class CallbackTask implements Runnable {

  private static transient IpChange $ipChange;

  public final Runnable prepareTask;

  public final boolean useMainLooper;

  public final Looper looper;

  public final Handler handler;

  public final Runnable runTask;

  public CallbackTask(Runnable prepareTask, boolean useMainLooper, Looper looper,
      Handler handler, Runnable runTask) {
    this.prepareTask = prepareTask;
    this.useMainLooper = useMainLooper;
    this.looper = looper;
    this.handler = handler;
    this.runTask = runTask;
  }

  @Override
  public void run() {
    IpChange change = $ipChange;
    if (!AndroidInstantRuntime.support(change, "14270")) {
      if (this.prepareTask != null) {
        // Reads the main handler, which postToInternal creates before building this task; when
        // useMainLooper is set, postToInternal passes a null looper, and this branch is taken
        // before that null could be used.
        if (this.useMainLooper || this.looper == ThreadManager.getMainHandler()
            .getLooper()) {
          ThreadManager.getMainHandler().post(new PostToHandlerAfterRun(this));
          return;
        }

        (new Handler(this.looper)).post(new PostToMainAfterRun(this));
        return;
      }

      this.runTask.run();
    } else {
      change.ipc$dispatch("14270", new Object[]{this});
    }

  }
}
