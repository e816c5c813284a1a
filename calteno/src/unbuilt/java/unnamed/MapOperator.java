/*
 * Applies a mapping function to each item of a source observable and passes the results to a
 * downstream subscriber. call wraps the downstream in a MapSubscriber, adds the wrapper to the
 * downstream with addSubscription, and then hands it to the source's n method. If the mapper
 * throws, the wrapper unsubscribes and sends one error. Its done flag stops later errors and
 * completions from reaching the downstream.
 */
package unnamed;

import rx.Observable;
import rx.Producer;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;

public final class MapOperator<T, R>
implements Observable.OnSubscribe<R> {

    public final Observable<T> source;

    public final Func1<? super T, ? extends R> mapper;

    public MapOperator(Observable<T> source, Func1<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void call(Subscriber2<? super R> t) {
        MapSubscriber<T, R> parent = new MapSubscriber<T, R>(t, mapper);

        t.addSubscription(parent);

        source.n(parent);
    }

    public static final class MapSubscriber<T, R>
    extends Subscriber2<T> {

        public final Subscriber2<? super R> actual;

        public final Func1<? super T, ? extends R> mapper;

        public boolean done;

        public MapSubscriber(Subscriber2<? super R> actual, Func1<? super T, ? extends R> mapper) {
            this.actual = actual;
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            R result;
            try {
                result = mapper.call(t);
            } catch (Throwable ex) {
                // ExceptionUtils.throwIfFatal runs before anything is cancelled.
                ExceptionUtils.throwIfFatal(ex);
                // Unsubscribing first stops further items, and the failed input item is attached
                // to the error as its last cause.
                unsubscribe();
                onError(OnErrorThrowable.addValueAsLastCause(ex, t));
                return;
            }
            
            actual.onNext(result);
        }

        @Override
        public void onError(Throwable e) {
            // After a terminal error, any later error goes to ErrorHandlers.handleError instead of
            // the downstream.
            if (done) {
                ErrorHandlers.handleError(e);
                return;
            }
            done = true;
            actual.onError(e);
        }

        @Override
        public void onCompleted() {
            // A completion that arrives after an error is dropped.
            if (done) {
                return;
            }
            actual.onCompleted();
        }

        @Override
        public void setProducer(Producer p) {
            // The producer passes straight through to the downstream, since each request for an
            // item maps to one item.
            actual.setProducer(p);
        }
    }
}
