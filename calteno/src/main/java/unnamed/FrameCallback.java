package unnamed;

import android.view.Choreographer;

/**
 * Runs a task on the next frame after it was posted, and lets FrameCallbackScheduler schedule the
 * next one.
 */
public class FrameCallback implements Choreographer.FrameCallback {
    public final long postedNanos;
    public final Runnable task;

    public FrameCallback(long postedNanos, Runnable task) {
        this.postedNanos = postedNanos;
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        FrameCallbackScheduler.frameScheduled.set(false);
        Logger4.log("FrameCallback", "frame after " + (frameTimeNanos - postedNanos) / 1000000 + " ms");
        task.run();
    }
}
