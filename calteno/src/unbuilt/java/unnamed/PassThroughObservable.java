/*
 * Wraps each observer in a PassThroughObserver and subscribes it to the source. The wrapper drops
 * every onNext item and forwards onSubscribe, onError and onComplete, so the downstream learns
 * only whether and how the source ended. Disposal goes straight to the upstream Disposable.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Ignores the upstream items and relays only the subscription and the terminal events.
 *
 * @param <T> the value type
 */
public final class PassThroughObservable<T> extends ia5<T, T> {
    public PassThroughObservable(ObservableSource<T> source) {
        super(source);
    }

    public static final class PassThroughObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public Disposable upstream;

        public PassThroughObserver(Observer<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The wrapper, not upstream, is passed downstream, so dispose and isDisposed go
            // through it. Both need upstream, which is set only here.
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {
            // intentional no-op
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    @Override
    public void R(Observer<? super T> observer) {
        a.subscribe(new PassThroughObserver<>(observer));
    }
}
