/*
 * Drops the first skipCount items from its source and forwards every later item, plus error and
 * completion, to the downstream observer. Each subscription creates its own SkipObserver, so the
 * countdown is kept per subscriber.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class SkipObservable<T> extends AbstractObservable<T, T> {
    public final long skipCount;

    public SkipObservable(ObservableSource<T> source, long skipCount) {
        super(source);
        this.skipCount = skipCount;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SkipObserver<T>(observer, skipCount));
    }

    public static final class SkipObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public long remaining;

        public Disposable upstream;

        public SkipObserver(Observer<? super T> actual, long skip) {
            this.downstream = actual;
            this.remaining = skip;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; the observer then passes itself
            // downstream so disposal goes through dispose().
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            long remaining = this.remaining;
            // With skipCount 2, the first two items count remaining down from 2 to 1 to 0 and are
            // dropped; the third is forwarded.
            if (remaining != 0L) {
                this.remaining = remaining - 1;
            } else {
                downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // dispose and isDisposed both go straight to the upstream Disposable.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
