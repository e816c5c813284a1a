/*
 * Ties a Maybe subscription to a second Completable. Each disposable sits in its own
 * AtomicReference, and a terminal event on either side marks its own slot and disposes the other.
 * onSubscribe registers the inner observer, hands this object downstream, subscribes to the other
 * source, and only then stores the upstream disposable. isDisposed reads only the upstream slot,
 * and the terminal methods drop events once it reports true.
 */
package unnamed;

import autodispose2.AutoDisposableHelper;
import autodispose2.observers.AutoDisposingMaybeObserver;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Maybe observer that forwards events to the downstream observer until the other
 * completable source terminates; an error from the other source is forwarded downstream.
 */
public final class AutoDisposeMaybeObserver<T> implements AutoDisposingMaybeObserver<T> {

    /**
     * The source whose completion or error ends this subscription.
     */
    public final CompletableSource otherSource;

    public final MaybeObserver<? super T> downstream;

    /**
     * The upstream disposable.
     */
    public final AtomicReference<Disposable> upstreamDisposable =
        new AtomicReference<Disposable>();

    /**
     * The other disposable.
     */
    public final AtomicReference<Disposable> otherDisposable =
        new AtomicReference<Disposable>();

    public AutoDisposeMaybeObserver(CompletableSource otherSource, MaybeObserver<? super T> downstream) {
        this.otherSource = otherSource;
        this.downstream = downstream;
    }

    @Override
    public MaybeObserver<? super T> delegateObserver() {
        return downstream;
    }

    @Override
    public void dispose() {
        // Cancels both sides, the other source first.
        AutoDisposableHelper.dispose(otherDisposable);
        AutoDisposableHelper.dispose(upstreamDisposable);
    }

    @Override
    public boolean isDisposed() {
        // Reads only the upstream slot, which every terminal path here either marks or disposes.
        return upstreamDisposable.get() == AutoDisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marks upstream done before calling downstream, so later events fail the isDisposed
            // check; the other source is no longer needed and is cancelled.
            upstreamDisposable.lazySet(AutoDisposableHelper.DISPOSED);
            AutoDisposableHelper.dispose(otherDisposable);
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            upstreamDisposable.lazySet(AutoDisposableHelper.DISPOSED);
            AutoDisposableHelper.dispose(otherDisposable);
            downstream.onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        AtomicCompletableObserver otherObserver = new AtomicCompletableObserver() {
            @Override
            public void onComplete() {
                // The other source completing ends things quietly: upstream is disposed, but
                // downstream receives no terminal event.
                otherDisposable.lazySet(AutoDisposableHelper.DISPOSED);
                AutoDisposableHelper.dispose(upstreamDisposable);
            }

            @Override
            public void onError(Throwable error) {
                otherDisposable.lazySet(AutoDisposableHelper.DISPOSED);
                // Goes through this.onError, so the error is dropped if upstream has already
                // terminated.
                AutoDisposeMaybeObserver.this.onError(error);
            }
        };
        // Continues only if setOnce returns true; downstream is subscribed before the other source
        // so an early error from it reaches a subscribed downstream, and upstream is stored last.
        if (DisposableUtils.setOnce(otherDisposable, otherObserver, AutoDisposeMaybeObserver.class)) {
            downstream.onSubscribe(this);
            otherSource.subscribe(otherObserver);
            DisposableUtils.setOnce(upstreamDisposable, disposable, AutoDisposeMaybeObserver.class);
        }
    }

    @Override
    public void onSuccess(T value) {
        if (!isDisposed()) {
            upstreamDisposable.lazySet(AutoDisposableHelper.DISPOSED);
            AutoDisposableHelper.dispose(otherDisposable);
            downstream.onSuccess(value);
        }
    }
}
