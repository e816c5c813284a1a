/*
 * Sends queued values to a Reactive Streams subscriber no faster than it has requested, then
 * completes it once the queue is empty. The shared requested AtomicLong keeps outstanding demand
 * in its low 63 bits, and its sign bit marks that draining to completion has begun. drain sets
 * that bit and serves the current demand. addRequestAndDrain adds later demand, and when it finds
 * the bit set with zero demand it resumes the drain itself. Cancellation is polled through a
 * BooleanSupplier before each value is emitted.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.operators.SpscLinkedArrayQueue;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.functions.BooleanSupplier;
import io.reactivex.rxjava3.operators.SimpleQueue;
import io.reactivex.rxjava3.operators.SpscArrayQueue;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Utility methods to help drain queues properly with respect to request accounting, cancellation and error handling.
 */
public final class QueueDrainUtil {

    private QueueDrainUtil() {
        throw new IllegalStateException("No instances!");
    }

    @SuppressWarnings("unchecked")
    public static <T> SimpleQueue<T> createQueue(int capacityHint) {
        // A negative hint selects a SpscLinkedArrayQueue of that magnitude, e.g. -16 gives
        // SpscLinkedArrayQueue(16). Zero or positive goes to SpscArrayQueue.
        if (capacityHint < 0) {
            return new SpscLinkedArrayQueue<>(-capacityHint);
        }
        return new SpscArrayQueue<>(capacityHint);
    }

    /**
     * A supplier that throws counts as true, so a failing cancellation check stops the drain; the
     * error is passed to RxJavaPlugins.onError.
     */
    public static boolean safeGetAsBoolean(BooleanSupplier action) {
        boolean b;
        try {
            b = action.getAsBoolean();
        } catch (Throwable ex) {
            RxJavaPlugins.onError(ex);
            return true;
        }

        return b;
    }


    public static <T> void drain(Subscriber<? super T> a, Queue<T> q, AtomicLong requested, BooleanSupplier isCancelled) {

        // An empty queue completes the subscriber at once, without touching requested.
        if (q.isEmpty()) {
            a.onComplete();
            return;
        }

        long r = requested.get();
        // A true result means the subscriber was completed or cancellation was seen, so nothing is
        // left to do.
        if (drainLoop(r, a, q, requested, isCancelled)) {
            return;
        }

        // the sign bit marks the completed state
        long u;
        for (;;) {
            r = requested.get();

            // If the bit is already set, another call has taken over and this one stops.
            if ((r & Long.MIN_VALUE) != 0L) {
                return;
            }

            u = r | Long.MIN_VALUE;
            if (requested.compareAndSet(r, u)) {
                break;
            }
        }
        // With demand left when the bit was set, draining continues here; with none, a later
        // addRequestAndDrain picks it up.
        if (r != 0L) {
            drainLoop(u, a, q, requested, isCancelled);
        }
    }

    /**
     * Emits until the counter e reaches n, with e carrying n's sign bit so the two compare equal
     * exactly when demand is met, e.g. n = MIN_VALUE|3 emits three values. Returns true after
     * completing or on cancellation. Returns false when demand falls to zero with values still
     * queued, after the emitted count has been taken off requested.
     */
    public static <T> boolean drainLoop(long n,
                                 Subscriber<? super T> a, Queue<T> q, AtomicLong requested, BooleanSupplier isCancelled) {
        long e = n & Long.MIN_VALUE;


        for (;;) {
            while (e != n) {
                boolean d;
                T t;

                d = safeGetAsBoolean(isCancelled);
                if (d) {
                    return true;
                }

                t = q.poll();

                // A null poll means the queue ran dry, which ends the stream.
                if (t == null) {
                    a.onComplete();
                    return true;
                }

                a.onNext(t);
                e++;
            }

            if (safeGetAsBoolean(isCancelled)) {
                return true;
            }

            if (q.isEmpty()) {
                a.onComplete();
                return true;
            }

            n = requested.get();

            // If no new demand arrived, the emitted count without the sign bit is subtracted; if
            // more arrived, n grows and the loop keeps emitting.
            if (n == e) {
                n = requested.addAndGet(-(e & Long.MAX_VALUE));

                // Zero demand left ends this round, and a set sign bit stays for
                // addRequestAndDrain to see.
                if ((n & Long.MAX_VALUE) == 0L) {
                    return false;
                }
                // The emitted count was already subtracted, so e restarts from just the sign bit.
                e = n & Long.MIN_VALUE;
            }

        }
    }

    public static <T> boolean addRequestAndDrain(long n,
                                                 Subscriber<? super T> a,
                                                 Queue<T> q,
                                                 AtomicLong requested,
                                                 BooleanSupplier isCancelled) {

        // add n to field but check for overflow
        for (;;) {
            long r = requested.get();
            // addCap saturates at Long.MAX_VALUE, so demand never spills into the sign bit, which
            // is carried over unchanged.
            long u = BackpressureHelper.addCap(r & Long.MAX_VALUE, n) | (r & Long.MIN_VALUE);
            if (requested.compareAndSet(r, u)) {
                // Only a set bit with zero prior demand means no drain is running, so this call
                // drains the new n and returns true.
                if (r == Long.MIN_VALUE) {
                    drainLoop(n | Long.MIN_VALUE, a, q, requested, isCancelled);
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Requests the given amount from the Subscription, or an unbounded amount if it is negative.
     * @param s the target subscription
     * @param amount the amount to request
     */
    public static void requestUpTo(Subscription s, int amount) {
        long actualAmount = amount < 0 ? Long.MAX_VALUE : amount;
        s.request(actualAmount);
    }
}
