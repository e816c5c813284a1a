/*
 * Abstract clock and worker pair. Subclasses supply workers that run an Action0 immediately or
 * after a delay, and return a Subscription. Both time methods read wall-clock milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action0;

/**
 * 说明：返回当前时间，创建一个时间处理器
 */
public abstract class TimedScheduler {
    public long nowMillis() {
        return System.currentTimeMillis();
    }

    public abstract TimedWorker createWorker();

    public abstract static class TimedWorker implements Subscription {
        public abstract Subscription schedule(Action0 action);

        public abstract Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit unit);

        public long currentTime() {
            return System.currentTimeMillis();
        }
    }
}
