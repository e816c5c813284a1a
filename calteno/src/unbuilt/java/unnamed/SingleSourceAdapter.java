/*
 * Lets a Single source run as an Observable OnSubscribe. For each subscriber it wraps the
 * subscriber in a SingleValueSubscriber and adds that wrapper to the subscriber's subscriptions
 * before calling the source.
 */
package unnamed;

import rx.Observable;
import rx.Single;

public final class SingleSourceAdapter<T> implements Observable.OnSubscribe<T> {
    public final Single.OnSubscribe<T> source;

    public SingleSourceAdapter(Single.OnSubscribe<T> source2) {
        this.source = source2;
    }

    @Override
    public void call(Subscriber2<? super T> subscriber) {
        SingleValueSubscriber singleSubscriber = new SingleValueSubscriber<>(subscriber);
        subscriber.addSubscription(singleSubscriber);
        this.source.call(singleSubscriber);
    }
}
