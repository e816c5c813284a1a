/*
 * Turns an observable source into a single-value source: each call wraps the subscriber in a
 * SingleValueSubscriber, links it to the subscriber, then starts the source. The wrapper holds the
 * first value and emits it on completion, while no value or a second value becomes an error.
 */
package unnamed;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Single;

public final class SingleFromObservable<T> implements Single.OnSubscribe<T> {

    public final Observable.OnSubscribe<T> source;

    public static final class SingleValueSubscriber<T> extends Subscriber2<T> {
        public final BaseSubscriber<? super T> child;

        public int state;

        public T value;

        static final int EMPTY = 0;

        static final int NON_EMPTY = 1;

        static final int TERMINATED = 2;

        public SingleValueSubscriber(BaseSubscriber<? super T> child) {
            this.child = child;
        }

        @Override
        public void onNext(T value) {
            int s = state;
            if (s == EMPTY) {
                state = NON_EMPTY;
                this.value = value;
            } else if (s == NON_EMPTY) {
                state = TERMINATED;
                child.onError(new IndexOutOfBoundsException("The upstream produced more than " +
                        "one value"));
            }
            // else value already received, discard the rest.
        }

        @Override
        public void onCompleted() {
            int s = state;
            if (s == EMPTY) {
                // Completing before any value reports NoSuchElementException to the child.
                child.onError(new NoSuchElementException());
            } else if (s == NON_EMPTY) {
                state = TERMINATED;
                T v = value;
                // Clearing the field before delivery drops the wrapper's reference once the value
                // is handed on.
                value = null;
                child.onNext(v);
            }
            // else value already received, do nothing
        }

        @Override
        public void onError(Throwable e) {
            // After termination the child has already had its one signal, so a late error goes to
            // ErrorHandlers instead.
            if (state == TERMINATED) {
                ErrorHandlers.handle(e);
            } else {
                value = null;
                child.onError(e);
            }
        }
    }

    public SingleFromObservable(Observable.OnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void call(final BaseSubscriber<? super T> actual) {
        SingleValueSubscriber<T> single = new SingleValueSubscriber<>(actual);
        // Done before source.call so the wrapper is linked to the child before any upstream signal
        // arrives.
        actual.addSubscription(single);
        source.call(single);
    }
}
