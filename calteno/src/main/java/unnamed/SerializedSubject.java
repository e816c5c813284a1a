/*
 * Abstract base that acts as both an observable source and an observer. toSerialized wraps it in a
 * SerializedObserver3 unless it already is one, so repeated calls never wrap twice.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.annotations.CheckReturnValue;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;

public abstract class SerializedSubject<T> extends Observable<T> implements Observer<T> {

    @CheckReturnValue
    @NonNull
    public final SerializedSubject<T> toSerialized() {
        if (this instanceof SerializedObserver3) {
            return this;
        }
        return new SerializedObserver3<T>(this);
    }
}
