/*
 * Rx action wrapper that blocks the calling thread until a due time, then runs the wrapped action
 * unless the worker was unsubscribed before or during the wait.
 */
package unnamed;

import rx.functions.Action0;

/**
 * 封装一个 Rx {@link Action0}，在到达指定执行时间之后才执行实际动作。
 */
public class DelayedAction implements Action0 {

    public final TimedScheduler.TimedWorker scheduler;
    public final Action0 action;
    public final long delayMillis;

    public DelayedAction(Action0 action, TimedScheduler.TimedWorker scheduler, long delay) {
        this.action = action;
        this.scheduler = scheduler;
        this.delayMillis = delay;
    }

    @Override
    public void call() {
        if (scheduler.isUnsubscribed()) {
            return;
        }
        long delay;
        // delayMillis is compared with the worker's currentTime, so it acts as an absolute due
        // time: due 5000 at time 4200 sleeps 800 ms, and a past due time runs at once.
        if ((delay = delayMillis - scheduler.currentTime()) > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag and reports the error, then still runs the action if
                // the worker is subscribed.
                Thread.currentThread().interrupt();
                RxErrors.onError(ex);
            }
        }
        if (scheduler.isUnsubscribed()) {
            return;
        }
        action.call();
    }
}
