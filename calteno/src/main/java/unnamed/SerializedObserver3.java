/*
 * Wraps a SerializedSubject so that its onSubscribe, onNext, onError and onComplete never run
 * concurrently. The first caller takes the emitting flag under the lock and signals downstream
 * outside it; calls arriving meanwhile are queued as NotificationLite entries, which that emitter
 * replays through test in drainQueue. The done flag makes a terminal signal final, and
 * subscriptions pass straight to the wrapped subject.
 */
package unnamed;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.NotificationLite;

/**
 * Serializes calls to the wrapped subject and makes sure it doesn't get concurrent onXXX calls.
 * @param <T> the element type
 */
public final class SerializedObserver3<T> extends SerializedSubject<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

    /** The actual subject to serialize signals to. */
    public final SerializedSubject<T> downstream;

    /** Indicate no further terminal events will pass. */
    public volatile boolean done;
    /** Indicate a drain() is in flight. */
    public boolean emitting;
    /** The singly-linked array queue of values. */
    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Construct a serializing wrapper around the given subject.
     * @param downstream the subject to wrap, not null (not verified)
     */
    public SerializedObserver3(SerializedSubject<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        downstream.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        boolean cancel;
        // done is checked before and again inside the lock; after termination the incoming
        // disposable is disposed instead of forwarded.
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> list = queue;
                        if (list == null) {
                            list = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = list;
                        }
                        // Queued while another thread is emitting; chunks of 4 are linked as the
                        // queue grows.
                        list.add(NotificationLite.disposable(d));
                        return;
                    }
                    emitting = true;
                    cancel = false;
                } else {
                    cancel = true;
                }
            }
        } else {
            cancel = true;
        }
        if (cancel) {
            d.dispose();
        } else {
            downstream.onSubscribe(d);
            // The drain delivers anything other threads queued while this call ran.
            drainQueue();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> list = queue;
                if (list == null) {
                    list = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = list;
                }
                list.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivery happens outside the lock, so concurrent producers are not blocked; they queue
        // instead.
        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean report;
        synchronized (this) {
            if (!done) {
                // done is set under the lock. Later onNext and onComplete calls are dropped, and a
                // second error goes to RxJavaPlugins.
                done = true;
                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> list = queue;
                    if (list == null) {
                        list = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = list;
                    }
                    // The error goes into the first slot, so the drain reaches it before queued
                    // values and, being terminal, ends delivery there.
                    list.setFirst(NotificationLite.error(t));
                    return;
                }

                emitting = true;
                report = false;
            } else {
                report = true;
            }
        }
        if (report) {
            RxJavaPlugins.onError(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> list = queue;
                if (list == null) {
                    list = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = list;
                }
                list.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        // No drain follows a terminal signal; emitting stays true, and done makes every later call
        // return or go to RxJavaPlugins.
        downstream.onComplete();
    }

    /**
     * Each pass takes the whole queue under the lock and replays it outside; emitting is cleared
     * only when the lock shows an empty queue, so nothing queued is left undelivered.
     */
    public void drainQueue() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> list;
            synchronized (this) {
                list = queue;
                if (list == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // forEachWhile stops as soon as test returns true, which happens at a terminal
            // notification.
            list.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // acceptFull dispatches the stored signal to downstream and returns true for complete or
        // error.
        return NotificationLite.acceptFull(o, downstream);
    }


}
