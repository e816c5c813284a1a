/*
 * Wraps a CompletableSubscriber so that at most one terminal event reaches actual; any later
 * onError goes to RxJavaHooks instead. The wrapper is itself the Subscription handed to actual,
 * passing unsubscribe on to the upstream s. Non-fatal errors thrown by actual's handlers are
 * rethrown wrapped.
 */
package unnamed;

import rx.exceptions.Exceptions;
import rx.plugins.RxJavaHooks;

import rx.CompletableSubscriber;
import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;

public final class SafeCompletableSubscriber implements CompletableSubscriber, Subscription {
    public final CompletableSubscriber actual;
    public Subscription s;
    /**
     * Set by the first onError or onCompleted; it also makes isUnsubscribed report true.
     */
    public boolean done;

    public SafeCompletableSubscriber(CompletableSubscriber actual) {
        this.actual = actual;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Stored before actual.onSubscribe runs, because actual may call unsubscribe on this
        // wrapper at once, and that uses s.
        this.s = s;

        try {
            actual.onSubscribe(this);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            s.unsubscribe();
            // Cancels upstream and then reports the failure to actual as a terminal error, which
            // also sets done.
            onError(ex);
        }

    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            // A second terminal error is handed to the global hook rather than dropped.
            RxJavaHooks.onError(e);
        } else {
            done = true;

            try {
                actual.onError(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Both the original error and the handler's own failure travel together.
                throw new OnErrorFailedException(new CompositeException(new Throwable[]{e, ex}));
            }
        }
    }

    @Override
    public void onCompleted() {
        if (!done) {
            done = true;

            try {
                actual.onCompleted();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                throw new OnCompletedFailedException(ex);
            }
        }

    }

    @Override
    public void unsubscribe() {
        s.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        // True once a terminal event has passed, even if the upstream is still subscribed.
        return done || s.isUnsubscribed();
    }
}
