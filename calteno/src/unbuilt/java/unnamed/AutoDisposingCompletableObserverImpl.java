/*
 * Wraps a CompletableObserver so that the upstream subscription ends when a second
 * CompletableSource completes or fails. atomicReference holds the upstream Disposable, and
 * atomicReference2 holds the inner observer subscribed to the second source. Whichever side
 * finishes first marks its own reference DISPOSED and disposes the other. isDisposed reports only
 * the upstream state.
 */
package unnamed;

import autodispose2.AutoDisposableHelper;
import autodispose2.observers.AutoDisposingCompletableObserver;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class AutoDisposingCompletableObserverImpl implements AutoDisposingCompletableObserver {

    public final AtomicReference<Disposable> atomicReference = new AtomicReference<>();
    public final AtomicReference<Disposable> atomicReference2 = new AtomicReference<>();
    public final CompletableSource completableSource;
    public final CompletableObserver completableObserver;

    public AutoDisposingCompletableObserverImpl(CompletableSource completableSource, CompletableObserver completableObserver) {
        this.completableSource = completableSource;
        this.completableObserver = completableObserver;
    }

    @Override public CompletableObserver delegateObserver() {
        return completableObserver;
    }

    @Override public void dispose() {
        AutoDisposableHelper.dispose(atomicReference2);
        AutoDisposableHelper.dispose(atomicReference);
    }

    @Override public boolean isDisposed() {
        return atomicReference.get() == AutoDisposableHelper.DISPOSED;
    }

    @Override public void onComplete() {
        // Marks the upstream disposed before calling the delegate, so any later upstream signal is
        // dropped, and the second source is released.
        if (!isDisposed()) {
            atomicReference.lazySet(AutoDisposableHelper.DISPOSED);
            AutoDisposableHelper.dispose(atomicReference2);
            completableObserver.onComplete();
        }
    }

    @Override public void onError(Throwable e) {
        if (!isDisposed()) {
            atomicReference.lazySet(AutoDisposableHelper.DISPOSED);
            AutoDisposableHelper.dispose(atomicReference2);
            completableObserver.onError(e);
        }
    }

    @Override public void onSubscribe(Disposable d) {
        // When the second source completes, the upstream is disposed without notifying the
        // delegate. When it fails, the error reaches the delegate through the outer onError.
        AtomicCompletableObserver atomicDisposable = new AtomicCompletableObserver() {
            @Override public void onComplete() {
                atomicReference2.lazySet(AutoDisposableHelper.DISPOSED);
                AutoDisposableHelper.dispose(atomicReference);
            }

            @Override public void onError(Throwable e) {
                atomicReference2.lazySet(AutoDisposableHelper.DISPOSED);
                AutoDisposingCompletableObserverImpl.this.onError(e);
            }
        };
        // setOnce rejects a repeated onSubscribe. The delegate receives this wrapper before the
        // second source is subscribed, and the upstream Disposable is stored last.
        if (DisposableRefs.setOnce(atomicReference2, atomicDisposable, AutoDisposingCompletableObserverImpl.class)) {
            completableObserver.onSubscribe(this);
            completableSource.subscribe(atomicDisposable);
            DisposableRefs.setOnce(atomicReference, d, AutoDisposingCompletableObserverImpl.class);
        }
    }
}
