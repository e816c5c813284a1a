/*
 * Base subscriber that pairs an Observer with request bookkeeping. With a parent and child true it
 * shares the parent's SubscriptionList, so unsubscribing either one cancels both. Requests made
 * before a Producer arrives are summed in requested, and setProducer then hands the producer to
 * the parent, asks for everything, or replays the stored amount.
 */
package unnamed;

import rx.Observer;
import rx.Producer;
import rx.Subscription;

public abstract class Subscriber2<T> implements Observer<T>, Subscription {
    public final SubscriptionList subscriptions;
    public Producer producer;
    public long requested;
    public final Subscriber2<?> parent;

    public Subscriber2() {
        this(null, false);
    }

    public Subscriber2(Subscriber2<?> op) {
        this(op, true);
    }

    public Subscriber2(Subscriber2<?> op, boolean child) {
        // Long.MIN_VALUE marks that nothing has been requested yet, which is distinct from a
        // request of 0.
        this.requested = Long.MIN_VALUE;
        this.parent = op;
        this.subscriptions = (!child || op == null) ? new SubscriptionList() : op.subscriptions;
    }

    public void onStart() {
    }

    public final void add2(Subscription s) {
        this.subscriptions.add(s);
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    public void setProducer(Producer p) {
        long toRequest;
        Subscriber2<?> parentSubscriber;
        boolean passToParent = false;
        synchronized (this) {
            toRequest = this.requested;
            this.producer = p;
            parentSubscriber = this.parent;
            if (parentSubscriber != null && toRequest == Long.MIN_VALUE) {
                passToParent = true;
            }
        }
        if (passToParent) {
            parentSubscriber.setProducer(p);
        } else if (toRequest == Long.MIN_VALUE) {
            // With no request recorded and no parent to defer to, the producer is asked for
            // unlimited items.
            p.request(Long.MAX_VALUE);
        } else {
            p.request(toRequest);
        }
    }

    public final void requestN(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        Producer producerToRequestFrom;
        synchronized (this) {
            if (this.producer != null) {
                producerToRequestFrom = this.producer;
            } else {
                addToRequested(n);
                return;
            }
        }
        // Called after leaving the synchronized block, so the producer's request runs without
        // holding this subscriber's lock.
        producerToRequestFrom.request(n);
    }

    public final void addToRequested(long n) {
        if (this.requested == Long.MIN_VALUE) {
            this.requested = n;
            return;
        }
        long total = this.requested + n;
        // A wrapped sum is clamped to Long.MAX_VALUE: MAX_VALUE - 1 plus 5 goes negative and
        // becomes MAX_VALUE. Starting from MIN_VALUE, a request of 0 stores 0, so a later producer
        // gets request(0) rather than MAX_VALUE.
        if (total < 0) {
            this.requested = Long.MAX_VALUE;
        } else {
            this.requested = total;
        }
    }
}
