/*
 * Relays every Maybe signal unchanged to a downstream MaybeObserver and stores the upstream
 * Disposable in a shared AtomicReference, so whoever holds that reference can dispose the
 * subscription. The downstream's own onSubscribe is not called here.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingMaybeObserver<R> implements MaybeObserver<R> {
    public final AtomicReference<Disposable> disposable;
    public final MaybeObserver<? super R> downstream;

    public ForwardingMaybeObserver(AtomicReference<Disposable> atomicReference, MaybeObserver<? super R> observer) {
        this.disposable = atomicReference;
        this.downstream = observer;
    }

    @Override
    public void onSubscribe(Disposable upstream) {
        // replace installs the new Disposable without disposing the one it displaces.
        DisposableHelper.replace(this.disposable, upstream);
    }

    @Override
    public void onSuccess(R r) {
        this.downstream.onSuccess(r);
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
