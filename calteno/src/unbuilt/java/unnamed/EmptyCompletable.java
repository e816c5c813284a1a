package unnamed;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * Returns a Completable that completes immediately when subscribed to.
 */
public final class EmptyCompletable extends AbstractCompletable {
    /** A singleton instance of this stateless Completable. */
    public static final AbstractCompletable INSTANCE = new EmptyCompletable();

    private EmptyCompletable() {
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // Calls onSubscribe then onComplete at once. Nothing is kept per subscription, so INSTANCE
        // can be shared.
        EmptyDisposable.complete(observer);
    }
}
