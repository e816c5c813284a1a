/*
 * An Observable that finishes each subscriber at once with no items, shared through the single
 * EMPTY instance, and reports null as its scalar value.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.operators.ScalarSupplier;

public final class EmptyObservable extends Observable<Object> implements ScalarSupplier<Object> {

    public static final Observable<Object> EMPTY = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object get() {
        // Null from a ScalarSupplier tells RxJava's operators that the source is empty.
        return null;
    }
}
