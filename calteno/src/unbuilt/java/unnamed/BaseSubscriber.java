/*
 * Abstract subscriber whose state lives in one CompositeSubscription. Subclasses supply onNext and
 * onError and register child subscriptions through addSubscription, while isUnsubscribed and
 * unsubscribe delegate to the composite.
 */
package unnamed;

import rx.Subscription;

public abstract class BaseSubscriber<T> implements Subscription {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public abstract void onError(Throwable throwable);

    public abstract void onNext(T t);

    public final void addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }
}
