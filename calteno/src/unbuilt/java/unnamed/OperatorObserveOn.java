/*
 * Moves a stream's events onto a scheduler's worker with bounded buffering. For ImmediateScheduler
 * and TrampolineScheduler, call returns the child unchanged. Otherwise, ObserveOnSubscriber queues
 * each upstream value, and schedule runs one drain at a time on a single worker. The drain passes
 * values to the child while its requests allow, then delivers completion or the error. Upstream is
 * asked for bufferSize items at the start and for more after every limit items emitted.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Producer;
import rx.exceptions.MissingBackpressureException;
import rx.functions.Action0;
import rx.internal.operators.NotificationLite;

/**
 * Delivers events on the specified scheduler.
 * If the scheduler is a TrampolineScheduler the events are delivered immediately.
 */
public final class OperatorObserveOn<T> implements Observable.Operator<T, T> {
    public final TimedScheduler scheduler;
    public final int bufferSize;
    public final boolean delayError;

    /**
     * @param scheduler the scheduler to observe on
     * @param delayError whether an error waits until the queued values are delivered
     * @param bufferSize the buffer size
     */
    public OperatorObserveOn(TimedScheduler scheduler, boolean delayError, int bufferSize) {
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize > 0 ? bufferSize : RequestLimits.DEFAULT_SIZE;
    }

    @Override
    public Subscriber2<? super T> call(final Subscriber2<? super T> child) {
        if (scheduler instanceof ImmediateScheduler) {
            // avoid overhead, execute directly
            return child;
        } else if (scheduler instanceof TrampolineScheduler) {
            // avoid overhead, execute directly
            return child;
        } else {
            // init must run right after construction. It connects the child's requests and ties
            // the worker and this subscriber to the child's unsubscription.
            ObserveOnSubscriber<T> parent = new ObserveOnSubscriber<T>(scheduler,
                    child, delayError, bufferSize);
            parent.init();
            return parent;
        }
    }

    // Optimized implementation of ObserveOn which reuses a single worker for all scheduling.

    public static final class ObserveOnSubscriber<T> extends Subscriber2<T> implements Action0 {
        public final Subscriber2<? super T> child;
        public final TimedScheduler.TimedWorker worker;
        public final boolean delayError;
        public final Queue<Object> queue;

        @Override
        public void onNext(T t) {
            if (isUnsubscribed() || done) {
                return;
            }
            // A full queue means upstream sent more than was requested, which is reported as a
            // MissingBackpressureException through onError.
            if (!queue.offer(NotificationLite.h(t))) {
                onError(new MissingBackpressureException());
                return;
            }
            schedule();
        }

        @Override
        public void onError(Throwable e) {
            if (isUnsubscribed() || done) {
                ErrorHandlers.handle(e);
                return;
            }
            // error is written before the volatile done, so a drain that reads done as true also
            // sees the error.
            error = e;
            done = true;
            schedule();
        }

        @Override
        public void onCompleted() {
            if (isUnsubscribed() || done) {
                return;
            }

            done = true;
            schedule();
        }

        public ObserveOnSubscriber(TimedScheduler scheduler,
                final Subscriber2<? super T> child, boolean delayError, int bufferSize) {
                this.child = child;
            this.worker = scheduler.createWorker();
            this.delayError = delayError;
            // this formula calculates 75% of the bufferSize, rounded up to the next integer
            int calculatedSize = bufferSize > 0 ? bufferSize : RequestLimits.DEFAULT_SIZE;
            // For a size of 128, limit is 128 - 32 = 96; for 10, it is 10 - 2 = 8.
            this.limit = calculatedSize - (calculatedSize >> 2);
            if (UnsafeAccess2.isUnsafeAvailable()) {
                queue = new SpscArrayQueue2<Object>(calculatedSize);
            } else {
                queue = new SpscUnboundedQueue<Object>(calculatedSize);
            }
            // signal that this is an async operator capable of receiving this many
            requestN(calculatedSize);
        }

        public void init() {
            final Subscriber2<? super T> child = this.child;
            child.setProducer(new Producer() {

                @Override
                public void request(long n) {
                    // Non-positive requests are ignored. Positive ones are added to requested and
                    // trigger a drain so waiting values can go out.
                    if (n > 0L) {
                        BackpressureUtils.addCap(requested, n);
                        schedule();
                    }
                }

            });
            child.addSubscription(worker);
            child.addSubscription(this);
        }

        @Override
        public void call() {
            // missed counts the schedule signals this pass accounts for. Subtracting it from wip
            // at the end leaves zero only if no new signal arrived; otherwise the loop repeats
            // instead of scheduling again.
            long missed = 1L;
            long e = emitted;
            final Queue<Object> q = queue;
            final Subscriber2<? super T> localChild = child;

            do {
                long r = requested.get();
                while (r != e) {
                    // done is read before polling because nothing is offered once done is true, so
                    // an empty poll after reading done as true means the stream has ended.
                    boolean d = done;
                    Object o = q.poll();
                    boolean empty = o == null;

                    if (checkTerminated(d, empty, localChild, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    localChild.onNext(NotificationLite.e(o));

                    e++;
                    // After limit values, for example 96 with a buffer of 128, the count is
                    // settled against requested through BackpressureUtils.produced. The same
                    // number is then requested from upstream, and e restarts at 0.
                    if (e == limit) {
                        r = BackpressureUtils.produced(requested, e);
                        requestN(e);
                        e = 0L;
                    }
                }
                // With demand used up, termination is still checked, so completion or an error can
                // reach the child without waiting for a new request.
                if (r == e) {
                    boolean d = done;
                    boolean empty = q.isEmpty();
                    if (checkTerminated(d, empty, localChild, q)) {
                        return;
                    }
                }

                emitted = e;
                missed = wip.addAndGet(-missed);
            } while (missed != 0L);
        }

        public boolean checkTerminated(boolean isDone, boolean isEmpty, Subscriber2<? super T> a, Queue<Object> q) {
            // A child that has unsubscribed gets nothing more, and the queued values are dropped.
            if (a.isUnsubscribed()) {
                q.clear();
                return true;
            }
            if (isDone) {
                // With delayError, the error or completion is sent only once the queue is empty.
                // Otherwise, an error is sent at once and queued values are discarded, while
                // completion still waits for the queue to drain.
                if (delayError) {
                    if (isEmpty) {
                        Throwable e = error;
                        try {
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onCompleted();
                        }
                        } finally {
                            worker.unsubscribe();
                        }
                    }
                } else {
                    Throwable e = error;
                    if (e != null) {
                        q.clear();
                        try {
                        a.onError(e);
                        } finally {
                            worker.unsubscribe();
                        }
                        return true;
                    } else
                    if (isEmpty) {
                        try {
                        a.onCompleted();
                        } finally {
                            worker.unsubscribe();
                        }
                        return true;
                    }
                }
            }

            return false;
        }

        public void schedule() {
            // Only the call that raises wip from zero schedules the worker. Later calls just bump
            // the counter, which makes the running drain loop go around again.
            if (wip.getAndIncrement() == 0) {
                worker.schedule(this);
            }

        }

        public volatile boolean done;
        public Throwable error;
        /**
         * Values emitted since the last replenishment, carried between drain passes; only call
         * reads or writes it.
         */
        public long emitted;
        public final AtomicLong wip = new AtomicLong();
        public final AtomicLong requested = new AtomicLong();

        public final int limit;
    }
}
