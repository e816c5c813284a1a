/*
 * Holds an optional action in an atomic reference and runs it at most once on unsubscribe by
 * swapping in a shared no-op sentinel. The sentinel being in the reference is what marks the
 * subscription as unsubscribed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class BooleanSubscription implements Subscription {

    public final AtomicReference<Action0> action;

    public static BooleanSubscription create() {
        return new BooleanSubscription();
    }

    public static BooleanSubscription createFrom(Action0 action) {
        return new BooleanSubscription(action);
    }

    public BooleanSubscription() {
        action = new AtomicReference<Action0>();
    }

    public BooleanSubscription(Action0 action) {
        this.action = new AtomicReference<Action0>(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public void unsubscribe() {
        Action0 a = action.get();
        if (a != EMPTY_ACTION) {
            // getAndSet lets only one of several racing callers receive the real action; the
            // others get the sentinel and skip the call. A null action is never run, but the swap
            // still marks the subscription unsubscribed.
            a = action.getAndSet(EMPTY_ACTION);
            if (a != null && a != EMPTY_ACTION) {
                a.call();
            }
        }
    }

    public static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {

        }};
}
