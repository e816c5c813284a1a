/*
 * Forwards only the upstream items that pass the predicate. In normal mode onNext tests each item
 * and passes the accepted ones downstream. In a fused mode onNext forwards null, and poll does the
 * filtering instead by draining values until one passes.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Predicate;

public final class FilterObservable<T> extends AbstractObservableWithUpstream<T, T> {
    public final Predicate<? super T> predicate;

    public FilterObservable(ObservableSource<T> observableSource, Predicate<? super T> predicate) {
        super(observableSource);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {
        public final Predicate<? super T> predicate;

        public FilterObserver(Observer<? super T> observer, Predicate<? super T> predicate) {
            super(observer);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {

            // A predicate that throws goes to fail and the item is dropped without anything being
            // forwarded.
            if (sourceMode == 0) {
                boolean test;

                try {
                    test = predicate.test(t);
                } catch (Throwable t1) {
                    fail(t1);
                    return;
                }

                if (test) {
                    downstream.onNext(t);
                }
            }else{
                downstream.onNext(null);
            }
        }

        @Override
        @Nullable
        public T poll() throws Throwable {

            T current;
            // Rejected items are skipped, and a null poll result ends the loop and is returned. A
            // throwing predicate propagates to the caller.
            do {
                current = qd.poll();
            } while (current != null && !predicate.test(current));

            return current;
        }

        @Override
        public int requestFusion(int n) {
            return transitiveFusion(n);
        }
    }
}
