/*
 * An RxJava Observer placed between an upstream and a downstream: it runs a consumer when the
 * upstream subscription arrives and runs an action the first time it is disposed. upstream doubles
 * as the state flag. Once dispose, onError or onComplete stores DisposableHelper.DISPOSED there,
 * later terminal events are not passed on and the action does not run again.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * Calls a consumer on subscription and an action when disposed.
 *
 * @param <T> the value type
 */
public final class DoOnLifecycleObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;

    public final Consumer<? super Disposable> onSubscribeConsumer;

    public final Action onDisposeAction;

    /**
     * Null until onSubscribe runs, so isDisposed must not be called before then.
     */
    public Disposable upstream;

    public DoOnLifecycleObserver(Observer<? super T> actual, Consumer<? super Disposable> onSubscribeConsumer, Action onDisposeAction) {
        this.downstream = actual;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void onSubscribe(Disposable upstream) {
        try {
            // The consumer runs before the subscription is validated or forwarded. If it throws a
            // non-fatal error, the upstream is disposed and downstream receives onSubscribe
            // followed by onError through EmptyDisposable.error.
            onSubscribeConsumer.accept(upstream);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }

        // validate rejects a second onSubscribe while an upstream is already set.
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        Disposable current = upstream;
        if (current != (DisposableHelper.DISPOSED)) {
            this.upstream = (DisposableHelper.DISPOSED);
            downstream.onError(t);
        } else {
            // dont bother with onDisposeAction during an error
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        Disposable current = upstream;
        if (current != (DisposableHelper.DISPOSED)) {
            this.upstream = (DisposableHelper.DISPOSED);
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        Disposable d = this.upstream;
        if (d != DisposableHelper.DISPOSED) {
            // The flag is set before the action runs, so a repeated dispose skips it. Failures
            // from the action go to RxJavaPlugins instead of the caller, and the upstream is still
            // disposed afterwards.
            this.upstream = DisposableHelper.DISPOSED;

            try {
                onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
