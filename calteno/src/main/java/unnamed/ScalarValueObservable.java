/*
 * Observable that emits one fixed value and then completes. On subscribe it hands the observer a
 * ScalarDisposable and runs it to deliver the value. Implementing ScalarSupplier exposes the value
 * through get(), which RxJava operators can read without subscribing.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.rxjava3.operators.ScalarSupplier;

public final class ScalarValueObservable<T> extends Observable<T> implements ScalarSupplier<T> {

    public final T value;

    public ScalarValueObservable(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableScalarXMap.ScalarDisposable<T> disposable = new ObservableScalarXMap.ScalarDisposable<>(observer, value);
        // onSubscribe must come before run so the observer can dispose before the value arrives.
        observer.onSubscribe(disposable);
        disposable.run();
    }

    @Override
    public T get() {
        return value;
    }
}
