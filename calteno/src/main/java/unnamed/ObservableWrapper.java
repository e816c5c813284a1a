/*
 * Turns any ObservableSource into an RxJava Observable by passing each subscriber straight to the
 * wrapped source, adding no operators or state of its own.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public final class ObservableWrapper<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public ObservableWrapper(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(final Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
