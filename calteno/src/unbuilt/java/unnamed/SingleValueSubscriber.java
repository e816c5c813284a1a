/*
 * Bridges a single-value result to a Subscriber2. Errors pass straight through, and a success
 * value goes out through a SingleProducer set on the downstream, emitted once requested.
 */
package unnamed;

import rx.internal.producers.SingleProducer;

public final class SingleValueSubscriber<T> extends  BaseSubscriber<T> {
    public final Subscriber2<? super T> downstream;

    public SingleValueSubscriber(Subscriber2<? super T> s) {
        this.downstream = s;
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onSuccess(T value) {
        this.downstream.setProducer(new SingleProducer<>(this.downstream, value));
    }
}
