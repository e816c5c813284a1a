/*
 * Wraps an observer so that onNext, onError and onCompleted reach it one at a time, even when
 * called from several threads. The thread that finds emitting false delivers directly. Any call
 * arriving meanwhile is queued as a NotificationLite object, and the emitting thread delivers it
 * in arrival order once its own onNext returns. The first terminal call sets terminated, after
 * which every further incoming call is dropped.
 */
package unnamed;

import rx.exceptions.Exceptions;

import rx.Observer;
import rx.exceptions.OnErrorThrowable;
import rx.internal.operators.NotificationLite;

public class SerializedObserver<T> implements Observer<T> {
    public final Observer<? super T> actual;
    /**
     * Created lazily on the first call that has to wait, and swapped out whole by the draining
     * thread under the lock.
     */
    public NotificationQueue queue;

    /**
     * Guarded by this object's lock; true while some thread owns delivery to actual.
     */
    public boolean emitting;
    public volatile boolean terminated;

    public SerializedObserver(Observer<? super T> s) {
        this.actual = s;
    }

    @Override
    public void onCompleted() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;
            if (emitting) {
                NotificationQueue q = queue;
                if (q == null) {
                    q = new NotificationQueue();
                    queue = q;
                }
                q.add(NotificationLite.completed());
                return;
            }
            emitting = true;
        }
        actual.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        Exceptions.throwIfFatal(e);
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;
            if (emitting) {
                NotificationQueue q = queue;
                if (q == null) {
                    q = new NotificationQueue();
                    queue = q;
                }
                q.add(NotificationLite.error(e));
                return;
            }
            emitting = true;
        }
        actual.onError(e);
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                NotificationQueue q = queue;
                if (q == null) {
                    q = new NotificationQueue();
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivery happens outside the lock so other threads can keep queueing during a slow
        // onNext.
        try {
            actual.onNext(t);
        } catch (Throwable ex) {
            terminated = true;
            Exceptions.throwOrReport(ex, actual, t);
            return;
        }
        // drain notifications queued while emitting
        for (;;) {
            NotificationQueue q;
            // Taking the queue and clearing the field in one locked step hands later arrivals a
            // fresh queue; emitting is cleared only when nothing is queued, so no notification is
            // left waiting without a thread to deliver it.
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            for (Object o : q.items) {
                // The array can be larger than size, so the first null marks the end of the queued
                // items.
                if (o == null) {
                    break;
                }
                try {
                    // accept delivers the item and returns true for a completed or error
                    // notification, which ends delivery.
                    if (NotificationLite.accept(actual, o)) {
                        terminated = true;
                        return;
                    }
                } catch (Throwable ex) {
                    terminated = true;
                    Exceptions.throwIfFatal(ex);
                    actual.onError(OnErrorThrowable.addValueAsLastCause(ex, t));
                    return;
                }
            }
        }
    }

    public static final class NotificationQueue {
        public Object[] items;
        public int size;

        public void add(Object o) {
            int s = size;
            Object[] a = items;
            if (a == null) {
                a = new Object[16];
                items = a;
            } else
            if (s == a.length) {
                // Grows by a quarter when full: 16 slots, then 20, 25, 31.
                Object[] b = new Object[s + (s >> 2)];
                System.arraycopy(a, 0, b, 0, s);
                a = b;
                items = a;
            }
            a[s] = o;
            size = s + 1;
        }
    }
}
