/*
 * Inner subscriber that queues values and records termination for an EagerConcatSubscriber,
 * calling its drain after every event. Values are wrapped by NotificationLite before being offered
 * to the queue. error is written before the volatile done, so a drain that reads done as true also
 * sees the error.
 */
package unnamed;

import java.util.Queue;

import rx.internal.operators.NotificationLite;

public final class BackpressureBuffer<T> extends Subscriber2<T> {

    public final EagerConcatSubscriber<?, T> producer2;

    /** The queue holding values until the producer requests them. */
    public final Queue<Object> queue;

    /** Indicates the source has terminated. */
    public volatile boolean done;

    public Throwable error;

    public BackpressureBuffer(EagerConcatSubscriber<?, T> producer2, int bufferSize) {
        this.producer2 = producer2;
        if (UnsafeAccess2.isUnsafeAvailable()) {
            queue = new SpscArrayQueue2<Object>(bufferSize);
        } else {
            queue = new SpscUnboundedQueue<Object>(bufferSize);
        }
        // Requests bufferSize items up front, matching the capacity passed to the queue; further
        // items come only through requestMore.
        requestN(bufferSize);
    }

    @Override
    public void onCompleted() {
        done = true;
        producer2.drain();
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        done = true;
        producer2.drain();
    }

    @Override
    public void onNext(T t) {
        queue.offer(NotificationLite.h(t));
        producer2.drain();
    }


    public void requestMore(long n) {
        requestN(n);
    }

}
