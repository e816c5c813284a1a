/*
 * Defers a task to the next Choreographer frame, posting the callback from the main thread with
 * the scheduling time in nanoseconds. The shared static flag lets only one request through.
 */
package unnamed;

import android.view.Choreographer;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrameCallbackScheduler {

    public static final AtomicBoolean frameScheduled = new AtomicBoolean(false);

    public static void scheduleFrameCallback(@NonNull final Runnable task) {

        // Only the call that flips the flag from false to true posts anything; calls made while it
        // is true are dropped together with their task.
        if (frameScheduled.compareAndSet(false, true)) {
            ThreadManager.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    FrameCallback frameCallback = new FrameCallback(System.nanoTime(), task);
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                }
            });
        }
    }

}
