/*
 * Subscribes to one upstream and hands its items to many subscribers. Items go into queue, or
 * queue is the fused upstream itself, and drain passes each item to every live
 * MulticastSubscription at the pace of the slowest requester. Subscribers join through h and leave
 * through remove. subscribers holds a copy-on-write array that is replaced by compareAndSet, and
 * it is swapped for TERMINATED once a terminal signal goes out; after that, h completes or errors
 * new subscribers at once. wip lets only one thread drain at a time, so onNext, onError,
 * onComplete and h only call drain.
 */
package unnamed;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.internal.operators.flowable.FlowablePublishMulticast$MulticastSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.operators.QueueFuseable;
import io.reactivex.rxjava3.operators.QueueSubscription;
import io.reactivex.rxjava3.operators.SimpleQueue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Multicasts the items of an upstream Flowable to multiple Subscribers, optionally delaying
 * the upstream error until the queued items have been drained.
 *
 * @param <T> the input and output value type
 */
public final class PublishMulticaster<T> extends y85<T> implements FlowableSubscriber<T> {

    @SuppressWarnings("rawtypes")
    public static final FlowablePublishMulticast$MulticastSubscription[] EMPTY =
            new FlowablePublishMulticast$MulticastSubscription[0];
    /**
     * EMPTY and TERMINATED are both zero-length but are told apart by identity: EMPTY means no
     * subscribers, TERMINATED means finished, and add refuses only TERMINATED.
     */
    @SuppressWarnings("rawtypes")
    public static final FlowablePublishMulticast$MulticastSubscription[] TERMINATED =
            new FlowablePublishMulticast$MulticastSubscription[0];

    /** The size of the prefetch buffer. */
    public int bufferSize;
    /** Number of items to consume from upstream until the next request. */
    public int limit;
    /** Holds onto the Subscriptions during their lifecycle. */
    public AtomicReference<FlowablePublishMulticast$MulticastSubscription<T>[]> subscribers;
    /** Is this a delay-error multicast? */
    public boolean delayError;
    /** Holds the terminal error received from upstream. */
    public Throwable error;

    /** The queue of upstream items, or the fused upstream itself. */
    public volatile SimpleQueue<T> queue;

    /** Indicates that a terminal signal has been received. */
    public volatile boolean done;

    /** Fusion mode of the upstream. */
    public int sourceMode;

    /** Counts the number of items received to limit requesting. */
    public int consumed;

    /** Serialize draining. */
    public AtomicInteger wip;

    /**
     * Set once in onSubscribe. A value of SubscriptionHelper.CANCELLED marks the whole multicaster
     * as disposed (see isDisposed).
     */
    public AtomicReference<Subscription> upstream;

    @Override
    public void h(Subscriber<? super T> s) {
        FlowablePublishMulticast$MulticastSubscription<T> ms = new FlowablePublishMulticast$MulticastSubscription<>(s, this);
        // onSubscribe comes before add so the subscriber can request or cancel at once. A cancel
        // made during onSubscribe is undone by removing the subscription right after add. If add
        // fails, the stored error decides between onError and onComplete.
        s.onSubscribe(ms);
        if (add(ms)) {
            if (ms.isCancelled()) {
                remove(ms);
            } else {
                drain();
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                s.onError(ex);
            } else {
                s.onComplete();
            }
        }
    }

    /**
     * Add a MulticastSubscription to the subscribers array atomically.
     * @param ds the MulticastSubscription to add
     * @return true if successful, false if the multicaster has terminated
     */
    public boolean add(FlowablePublishMulticast$MulticastSubscription<T> ds) {
        // Compare-and-set retry loop. The current array is copied with ds appended (e.g. [A, B]
        // becomes [A, B, ds]); if another thread replaced the array in the meantime, the loop
        // retries on the fresh one.
        for (; ; ) {
            FlowablePublishMulticast$MulticastSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            int n = a.length;
            @SuppressWarnings("unchecked")
            FlowablePublishMulticast$MulticastSubscription<T>[] b = new FlowablePublishMulticast$MulticastSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ds;
            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Remove a MulticastSubscription from the subscribers array atomically.
     * @param ds the MulticastSubscription to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(FlowablePublishMulticast$MulticastSubscription<T> ds) {
        for (; ; ) {
            FlowablePublishMulticast$MulticastSubscription<T>[] a = subscribers.get();
            int n = a.length;

            // Both EMPTY and TERMINATED have length 0, so removing from them, or removing a
            // subscription that is not present, leaves the array as it is.
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ds) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            FlowablePublishMulticast$MulticastSubscription<T>[] b;

            // Removing the last subscriber reuses EMPTY. With n = 3 and j = 1, a[0] is copied to
            // b[0] and a[2] to b[1].
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new FlowablePublishMulticast$MulticastSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Terminates the subscribers array and completes every subscriber that is not cancelled.
     */
    public void complete() {
        for (FlowablePublishMulticast$MulticastSubscription<T> inner : subscribers.getAndSet(TERMINATED)) {
            // A value of Long.MIN_VALUE marks a cancelled subscription; these get no terminal
            // signal.
            if (inner.get() != Long.MIN_VALUE) {
                inner.downstream.onComplete();
            }
        }
    }

    public void drain() {
        // Only the call that moves wip up from 0 runs the loop. Other calls just raise wip, which
        // makes the running loop go round again.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        SimpleQueue<T> q = queue;
        int c = consumed;
        int lim = limit;
        // sync is true when the source is not SYNC-fused. Only then does drain request lim more
        // items after every lim items consumed; a SYNC-fused source is already done and is polled
        // directly.
        boolean sync = sourceMode != QueueFuseable.SYNC;
        AtomicReference<FlowablePublishMulticast$MulticastSubscription<T>[]> subscribers = this.subscribers;
        FlowablePublishMulticast$MulticastSubscription<T>[] array = subscribers.get();

        outer: for (;;) {
            int n = array.length;

            if (q != null && n != 0) {
                // r is the smallest outstanding demand among live subscribers. If A requested 5
                // and got 2 while B requested 10 and got 9, then r = 1. Cancelled subscribers are
                // left out and counted down from n; if every one is cancelled, r is 0.
                long r = Long.MAX_VALUE;

                for (FlowablePublishMulticast$MulticastSubscription<T> inner : array) {
                    long curr = inner.get() - inner.emitted;
                    if (curr != Long.MIN_VALUE) {
                        r = Math.min(curr, r);
                    } else {
                        n--;
                    }
                }
                if (n == 0) {
                    r = 0L;
                }

                while (r != 0L) {
                    if (isDisposed()) {
                        q.clear();
                        return;
                    }

                    // done is read before polling, so done followed by an empty poll proves no
                    // more items can come. Without delayError, a stored error goes out at once and
                    // any queued items are dropped.
                    boolean d = done;

                    // delay error until pipeline runs dry
                    if (d && !delayError) {
                        Throwable ex = error;
                        if (ex != null) {
                            error(ex);
                            return;
                        }
                    }

                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        // A failing poll cancels upstream and sends the exception to every
                        // subscriber.
                        g95.b(ex);
                        SubscriptionHelper.cancel(upstream);
                        error(ex);
                        return;
                    }

                    boolean empty = v == null;
                    if (d && empty) {
                        Throwable ex = error;
                        if (ex != null) {
                            error(ex);
                        } else {
                            complete();
                        }
                        return;
                    }
                    if (empty) {
                        break;
                    }

                    boolean unregister = false;

                    // Each item goes to every non-cancelled subscriber. emitted is not counted for
                    // unbounded (Long.MAX_VALUE) requests. Finding a cancelled subscriber sets
                    // unregister so the array is read again.
                    for (FlowablePublishMulticast$MulticastSubscription<T> inner : array) {
                        long ir = inner.get();
                        if (ir != Long.MIN_VALUE) {
                            if (ir != Long.MAX_VALUE) {
                                inner.emitted++;
                            }
                            inner.downstream.onNext(v);
                        } else {
                            unregister = true;
                        }
                    }
                    r--;
                    // If lim were 3, the third item would reset c to 0 and request 3 more from
                    // upstream.
                    if (sync && ++c == lim) {
                        c = 0;
                        upstream.get().request(lim);
                    }

                    FlowablePublishMulticast$MulticastSubscription<T>[] freshArray = subscribers.get();
                    // A cancelled subscriber, or a join or leave, restarts the outer loop so r is
                    // worked out again over the current set.
                    if (unregister || freshArray != array) {
                        array = freshArray;
                        continue outer;
                    }
                }

                // With no demand left, or no live subscribers, termination is still checked, so a
                // finished and empty queue completes everyone even when nobody can take more
                // items.
                if (r == 0L) {
                    if (isDisposed()) {
                        q.clear();
                        return;
                    }
                    boolean d = done;

                    // delay error until pipeline runs dry
                    if (d && !delayError) {
                        Throwable ex = error;
                        if (ex != null) {
                            error(ex);
                            return;
                        }
                    }

                    if (d && q.isEmpty()) {
                        Throwable ex = error;
                        if (ex != null) {
                            error(ex);
                        } else {
                            complete();
                        }
                        return;
                    }
                }
            }

            // Saves the count and subtracts the passes handled so far. If other calls came in
            // meanwhile, the loop runs again with the latest array, and with queue if it was null
            // before.
            consumed = c;
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
            if (q == null) {
                q = queue;
            }
            array = subscribers.get();
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(this.upstream, s)) {
            if (s instanceof QueueSubscription) {
                @SuppressWarnings("unchecked")
                QueueSubscription<T> qs = (QueueSubscription<T>) s;

                int m = qs.requestFusion(QueueFuseable.ANY);

                // With SYNC fusion, the source itself is the queue and all its items are already
                // there, so done is set and drain polls it without ever requesting.
                if (m == QueueFuseable.SYNC) {
                    sourceMode = m;
                    queue = qs;
                    done = true;
                    drain();
                    return;
                }
                // With ASYNC fusion, items are read from the upstream's queue; because sourceMode
                // is not NONE, onNext only triggers drain.
                if (m == QueueFuseable.ASYNC) {
                    sourceMode = m;
                    queue = qs;

                    fc5.f(s, bufferSize);

                    return;
                }
            }

            queue = fc5.a(bufferSize);

            fc5.f(s, bufferSize);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // Without fusion, items are offered into the local queue. A full queue cancels upstream
        // and ends every subscriber with a MissingBackpressureException.
        if (sourceMode == QueueFuseable.NONE && !queue.offer(t)) {
            upstream.get().cancel();
            onError(new MissingBackpressureException());
            return;
        }
        drain();
    }

    public void error(Throwable ex) {
        // getAndSet to TERMINATED means a later terminal call finds the empty TERMINATED array and
        // signals nobody. Cancelled subscribers are skipped.
        for (FlowablePublishMulticast$MulticastSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
            if (s.get() != Long.MIN_VALUE) {
                s.downstream.onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // A terminal error that comes after done is not given to subscribers; it is passed to
        // oc5.q.
        if (done) {
            oc5.q(t);
        } else {
            error = t;

            done = true;

            drain();
        }
    }

    @Override
    public void onComplete() {
        // A repeated onComplete, or one that comes after an error, is ignored.
        if (!done) {
            done = true;

            drain();
        }
    }

    public boolean isDisposed() {
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }
}
