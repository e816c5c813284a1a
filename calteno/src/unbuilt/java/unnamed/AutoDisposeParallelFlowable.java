/*
 * Wraps a parallel flowable so that each rail's subscriber is tied to a completable scope through
 * AutoDisposingSubscriberImpl. Parallelism is taken from the wrapped source, and subscription is
 * forwarded to it with the wrapped subscribers in the same rail order.
 */
package unnamed;

import autodispose2.AutoDisposingSubscriberImpl;
import autodispose2.ParallelFlowableSubscribeProxy;

import io.reactivex.rxjava3.core.CompletableSource;

import org.reactivestreams.Subscriber;

public final class AutoDisposeParallelFlowable<T> extends ParallelFlowableSource<T> implements ParallelFlowableSubscribeProxy<T> {

    public final ParallelFlowableSource<T> source;
    public final CompletableSource scope;

    public AutoDisposeParallelFlowable(ParallelFlowableSource<T> source,
                                       CompletableSource scope) {
        this.source = source;
        this.scope = scope;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(Subscriber<? super T>[] subscribers) {
        // When validate returns false, the source is never subscribed.
        if (!validate(subscribers)) {
            return;
        }
        Subscriber<T> [] parents = new Subscriber[subscribers.length];
        for (int i = 0; i < parents.length; i++) {
            Subscriber<? super T> actual = subscribers[i];
            // Each wrapper keeps index i, so upstream rail i still feeds subscriber i.
            parents[i] = new AutoDisposingSubscriberImpl<T>(scope, actual);
        }
        source.subscribe(parents);
    }
}
