/*
 * Base for RxJava operators that sit between an upstream Publisher and a ConditionalSubscriber and
 * also act as the QueueSubscription the downstream sees. onSubscribe keeps the upstream, and also
 * keeps it as queueUpstream when it supports fusion. It then hands itself downstream and calls
 * afterSubscribe, but only if canSubscribe allows. done lets only one terminal signal through.
 * request, cancel, clear and isEmpty pass straight to upstream. Subclasses provide onNext,
 * tryOnNext, poll and requestFusion.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.operators.ConditionalSubscriber;
import io.reactivex.rxjava3.operators.QueueFuseable;
import io.reactivex.rxjava3.operators.QueueSubscription;

import org.reactivestreams.Subscription;

public abstract class FuseableSubscriber<T, R> implements ConditionalSubscriber<T>, QueueSubscription<R> {

    public final ConditionalSubscriber<? super R> downstream;

    public Subscription upstream;

    public QueueSubscription<T> queueUpstream;

    public boolean done;

    public int fusionMode;

    public FuseableSubscriber(ConditionalSubscriber<? super R> actual) {
        this.downstream = actual;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // validate refuses a second Subscription once upstream is set, so the setup below runs at
        // most once.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queueUpstream = (QueueSubscription<T>) s;
            }
            // If this returns false, downstream never receives onSubscribe, even though upstream
            // is already stored.
            if (canSubscribe()) {
                downstream.onSubscribe(this);
                afterSubscribe();
            }
        }
    }

    /**
     * 订阅前的拦截判断
     *
     * @return false时不向下游发起订阅
     */
    public boolean canSubscribe() {
        return true;
    }

    /**
     * 向下游发起订阅后回调
     */
    public void afterSubscribe() {
        // no op
    }

    @Override
    public void onError(Throwable t) {
        // After a terminal signal, later errors go to RxJavaPlugins instead of downstream. This keeps
        // the downstream at one terminal event.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Fatal errors are rethrown. Otherwise upstream is cancelled before the error goes through
     * onError, so no more items arrive and the done guard still applies.
     */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.cancel();
        onError(t);
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public final boolean offer(R e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    /**
     * Returns NONE when there is no queue upstream or the request carries BOUNDARY. fusionMode is
     * updated only when upstream accepts. For example, if upstream answers SYNC to an ANY request,
     * fusionMode becomes SYNC and SYNC is returned.
     */
    public final int requestUpstreamFusion(int requestedMode) {
        QueueSubscription<T> qs = this.queueUpstream;
        if (qs != null && (requestedMode & QueueFuseable.BOUNDARY) == 0) {
            int m = qs.requestFusion(requestedMode);
            if (m != QueueFuseable.NONE) {
                fusionMode = m;
            }
            return m;
        }
        return QueueFuseable.NONE;
    }

    @Override
    public void clear() {
        // Usable only after fusion was set up with a QueueSubscription upstream, because
        // queueUpstream is dereferenced directly.
        queueUpstream.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueUpstream.isEmpty();
    }
}
