/*
 * Wraps an RxJava SequentialSubscription so the active subscription can be swapped while one
 * unsubscribe call stops whatever is current; status and unsubscription are delegated to that
 * holder.
 */
package unnamed;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

/**
 * 持有一个可替换的订阅，取消订阅时一并取消当前订阅。
 */
 public final class SafeSubscription implements Subscription {

    public final SequentialSubscription current = new SequentialSubscription();

    public void add(Subscription subscription) {
        if (subscription == null) throw new IllegalArgumentException("Subscription can not be null");
        // RxJava's update unsubscribes the subscription it replaces.
        current.update(subscription);
    }

    @Override
    public boolean isUnsubscribed() {
        return current.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        current.unsubscribe();
    }
}
