/*
 * Wraps an ObservableSource so that each subscriber gets its own TakeUntilPredicateObserver. The
 * observer sits between the upstream and the downstream, emits every item first and tests it
 * afterward. The done flag lets at most one terminal signal reach the downstream, and errors that
 * arrive after that go to RxJavaPlugins.onError.
 */
package unnamed;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * Relays items and completes after the first item for which the predicate returns true.
 */
public final class TakeUntilPredicateObservable<T> extends AbstractObservable<T, T> {
    public final Predicate<? super T> predicate;

    public TakeUntilPredicateObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new TakeUntilPredicateObserver<T>(observer, this.predicate));
    }

    public static final class TakeUntilPredicateObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final Predicate<? super T> predicate;
        public boolean done;
        public Disposable upstream;

        public TakeUntilPredicateObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription, so upstream is set only once. The downstream
            // receives this wrapper as its Disposable.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // The item is emitted before the test, so the matching item is itself delivered.
                // For example, the predicate x > 2 on 1, 2, 3, 4 gives 1, 2, 3 and then
                // completion.
                this.downstream.onNext(t);

                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Any other error disposes upstream and goes
                    // through onError, which sets done.
                    ErrorReporter2.throwIfFatal(ex);
                    this.upstream.dispose();
                    this.onError(ex);
                    return;
                }

                if (b) {
                    // done is set before disposing, so any later onNext or onComplete from
                    // upstream is ignored, and a later onError goes to the plugins.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (this.done) {
                RxJavaPlugins.onError(t);
            } else {
                this.done = true;
                this.downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Disposal only cancels upstream. It does not set done or signal the downstream.
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
