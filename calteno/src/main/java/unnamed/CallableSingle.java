/*
 * Wraps a Callable as an Observable that calls it once per subscriber and emits its value followed
 * by completion, or an error. It also implements Supplier so get() can call the Callable
 * synchronously, and both paths reject a null result.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;



import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

/**
 * 将 Callable 的返回值作为单个结果发射
 */
public final class CallableSingle<T> extends Observable<T> implements Supplier<T> {

    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }


    @Override
    public void subscribeActual(Observer<? super T> observer) {

        // onSubscribe is sent before the Callable runs so the observer can dispose first, in which
        // case the Callable is never called.
        DeferredScalarDisposable<T> d = new DeferredScalarDisposable<>(observer);
        observer.onSubscribe(d);

        if(d.isDisposed()){
            return;
        }

        T value;

        try {
            value = ExceptionHelper.nullCheck(callable.call(),"Callable returned a null value.");
        } catch (Throwable ex) {
            // Fatal errors are rethrown. Other errors go to the observer, or to
            // RxJavaPlugins.onError if it disposed while the Callable ran.
            Exceptions.throwIfFatal(ex);
            if(!d.isDisposed()) {
                observer.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
            return;
        }

        // complete emits the value and then onComplete, and emits nothing if the observer disposed
        // during the call.
        d.complete(value);

    }

    @Override
    public T get() throws Throwable {
        return ExceptionHelper.nullCheck(callable.call(),"The Callable returned a null value.");
    }
}
