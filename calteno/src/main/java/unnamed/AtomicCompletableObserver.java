/*
 * Base CompletableObserver that keeps its upstream Disposable in an AtomicReference, so dispose
 * and isDisposed can be called from any thread, and isDisposed is true once the reference holds
 * the DISPOSED marker. Subclasses supply onComplete and onError and may override onStart.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.EndConsumerHelper;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicCompletableObserver implements CompletableObserver, Disposable {


    public final AtomicReference<Disposable> observerRef = new AtomicReference<Disposable>();

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.observerRef);

    }

    @Override
    public final boolean isDisposed() {
        return this.observerRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(@NonNull final Disposable disposable) {
        // setOnce stores only the first Disposable, and onStart runs only when that store
        // succeeds, so it runs at most once.
        if (EndConsumerHelper.setOnce(this.observerRef, disposable, this.getClass())) {
            onStart();
        }
    }

    public void onStart() {
    }
}
