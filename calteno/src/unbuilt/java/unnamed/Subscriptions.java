/*
 * Static factory for rx Subscription values: empty and create hand off to SubscriptionFactory, and
 * getUnsubscribed returns one shared subscription that always reports being unsubscribed.
 */
package unnamed;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {
    /**
     * Throws so that even reflective construction fails; the class only holds static methods.
     */
    private Subscriptions() {
        throw new IllegalStateException("No instances!");
    }

    public static Subscription empty() {
        return SubscriptionFactory.create();
    }

    public static Subscription create(Action0 action) {
        return SubscriptionFactory.createFrom(action);
    }

    public static final class UnsubscribedSubscription implements Subscription {
        @Override // rx.Subscription
        public boolean isUnsubscribed() {
            return true;
        }

        /**
         * There is nothing to release, so unsubscribe does nothing and the single shared instance
         * can be handed to any caller.
         */
        @Override // rx.Subscription
        public void unsubscribe() {
        }
    }

    public static final UnsubscribedSubscription unsubscribed = new UnsubscribedSubscription();

    public static Subscription getUnsubscribed() {
        return unsubscribed;
    }
}
