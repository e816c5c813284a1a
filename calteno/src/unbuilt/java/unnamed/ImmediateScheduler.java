/*
 * Scheduler whose workers run each action at once on the calling thread. Delayed actions are
 * wrapped with their due time and handed to the same immediate path.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action0;

public final class ImmediateScheduler extends TimedScheduler {
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    private ImmediateScheduler() {
    }

    @Override
    public TimedWorker createWorker() {
        return new InnerWorker();
    }

    public final class InnerWorker extends TimedWorker implements Subscription {
        /**
         * Holds this worker's unsubscribe state; schedule itself never consults it.
         */
        public final BooleanSubscription subscriptions = new BooleanSubscription();

        @Override
        public Subscription schedule(Action0 action) {
            action.call();
            return Subscriptions.getUnsubscribed();
        }

        @Override
        public Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit unit) {
            // The due time is nowMillis() plus the delay in milliseconds: 1,000 plus 2 seconds
            // gives 3,000. The wrapper is passed to schedule right away.
            return schedule(new DelayedAction(action, this, ImmediateScheduler.this.nowMillis() + unit.toMillis(delayTime)));
        }

        @Override
        public boolean isUnsubscribed() {
            return this.subscriptions.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            this.subscriptions.unsubscribe();
        }
    }
}
