/*
 * An RxJava Observable built from an OnSubscribe whose subclasses must also hand a Subscription to
 * a given callback.
 */
package unnamed;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public abstract class SubscriptionObservable<T> extends Observable<T> {
    public SubscriptionObservable(Observable.OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public abstract void provideSubscription(Action1<? super Subscription> subscriptionAction);
}
