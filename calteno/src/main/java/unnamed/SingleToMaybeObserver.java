/*
 * Adapts a MaybeObserver to receive a Single's signals, forwarding success and error unchanged and
 * storing the Single's Disposable in a shared reference.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleToMaybeObserver<R> implements SingleObserver<R> {
    public final MaybeObserver<? super R> downstream;
    public final AtomicReference<Disposable> upstream;

    public SingleToMaybeObserver(AtomicReference<Disposable> atomicReference, MaybeObserver<? super R> downstream) {
        this.upstream = atomicReference;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // replace stores the new Disposable without disposing the previous one; if the reference
        // already holds the disposed marker, the new one is disposed at once.
        DisposableHelper.replace(this.upstream, disposable);
    }

    @Override
    public void onSuccess(R r) {
        this.downstream.onSuccess(r);
    }
}
