/*
 * Runnable that CallbackTask posts to the main handler: it runs the task's prepareTask on the main
 * thread, then queues runTask on the task's target handler.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PostToHandlerAfterRun implements Runnable {

	private static transient IpChange $ipChange;

	public final CallbackTask callbackTask;

	public PostToHandlerAfterRun(CallbackTask callbackTask) {
		this.callbackTask = callbackTask;
	}

	@Override
	public void run() {
		IpChange change = $ipChange;
		if (!AndroidInstantRuntime.support(change, "14211")) {
			this.callbackTask.prepareTask.run();
			CallbackTask task = this.callbackTask;
			// Posting instead of calling keeps runTask on the target handler's own thread.
			task.handler.post(task.runTask);
		} else {
			change.ipc$dispatch("14211", new Object[]{this});
		}
	}
}
