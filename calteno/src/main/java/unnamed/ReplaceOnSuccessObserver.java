/*
 * Single observer that stores its upstream Disposable in a shared AtomicReference and forwards
 * success and error unchanged to the downstream observer, so whoever holds ref can cancel the
 * current subscription.
 */
package unnamed;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceOnSuccessObserver<T> implements SingleObserver<T> {

    public final AtomicReference<Disposable> ref;

    public final SingleObserver<? super T> downstream;

    public ReplaceOnSuccessObserver(AtomicReference<Disposable> ref, SingleObserver<? super T> downstream) {
        this.ref = ref;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace swaps in d without disposing the previous value; if ref already holds the
        // disposed marker, d is disposed at once.
        DisposableHelper.replace(ref, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

}
