/*
 * Runnable that CallbackTask posts to a Handler on the task's non-main looper: it runs prepareTask
 * on that looper's thread and then queues runTask on the task's target handler, so the prepare
 * step always finishes first.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PostToMainAfterRun implements Runnable {
   private static transient IpChange $ipChange;
   public final CallbackTask callbackTask;


   public PostToMainAfterRun(CallbackTask callbackTask) {
      this.callbackTask = callbackTask;
   }

   @Override
   public void run() {
      IpChange change = $ipChange;
      if(!AndroidInstantRuntime.support(change, "14233")) {
         this.callbackTask.prepareTask.run();
         CallbackTask task = this.callbackTask;
         task.handler.post(task.runTask);
      } else {
         change.ipc$dispatch("14233", new Object[]{this});
      }

   }
}
