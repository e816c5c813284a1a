/*
 * Wraps an upstream Flowable so a subclass can turn items of type T into R for a downstream
 * subscriber, while this object also serves as the subscription and fusable queue that downstream
 * sees. onSubscribe stores the upstream, keeps it as a queue subscription when it supports fusion,
 * and only then hands itself to downstream and runs onStart. The done flag makes terminal events
 * reach downstream at most once. request, cancel, clear and isEmpty pass straight through to the
 * upstream or its fused queue.
 */
package unnamed;


import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.operators.QueueSubscription;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BasicFuseableSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {

    public final Subscriber<? super R> downstream;
    public Subscription upstream;
    public QueueSubscription<T> queueSubscription;
    public boolean done;
    public int sourceMode;
    public BasicFuseableSubscriber(Subscriber<? super R> actual) {
        this.downstream = actual;
    }
 
    /**
     * throwIfFatal rethrows fatal errors at once; any other error first cancels upstream and then
     * goes through onError, so the done check still applies.
     */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.cancel();
        onError(t);
    }
 
    /**
     * Forwards the fusion request only when upstream is a QueueSubscription and the BOUNDARY bit
     * is clear; otherwise it returns NONE. A granted mode is kept in sourceMode.
     */
    public final int transitiveFusion(int mode) {
        QueueSubscription<T> qs = queueSubscription;
        if (qs != null) {
            if ((mode & BOUNDARY) == 0) {
                int m = qs.requestFusion(mode);
                if (m != NONE) {
                    sourceMode = m;
                }
                return m;
            }
        }
        return NONE;
    }
 
    @Override
    public final void onSubscribe(Subscription s) {
        // validate returns false when upstream is already set, so a second subscription never
        // replaces the first.
        if (SubscriptionHelper.validate(upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                @SuppressWarnings("unchecked")
                QueueSubscription<T> qs = (QueueSubscription<T>)s;

                this.queueSubscription = qs;
            }
            // Subclasses can return false here to keep this subscriber from being passed
            // downstream.
            if (canSubscribe()) {
                downstream.onSubscribe(this);
                onStart();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // After a terminal event, a later error goes to RxJavaPlugins.onError instead of downstream.
        if (done) {
            RxJavaPlugins.onError(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }
    
    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
    
    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * Used only in fused mode, because queueSubscription stays null when upstream is not a
     * QueueSubscription.
     */
    @Override
    public void clear() {
        queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    /**
     * Downstream only polls from this queue, so both offer overloads always throw.
     */
    @Override
    public final boolean offer(R t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R t1, R t2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    public void onStart() {
    }

    public boolean canSubscribe() {
        return true;
    }
}
