/*
 * Deprecated RxJava hook points that each return their input unchanged, so a subclass overrides
 * only the hooks it needs.
 */
package unnamed;

import rx.Observable;
import rx.Single;
import rx.Subscription;

public abstract class RxDeprecatedHooks {
    @Deprecated
    public <T> Single.OnSubscribe<T> hookSingleOnSubscribe(Single.OnSubscribe<T> f) {
        return f;
    }

    @Deprecated
    public <T, R> Observable.Operator<? extends R, ? super T> hookOperator(
            Observable.Operator<? extends R, ? super T> operator) {
        return operator;
    }

    @Deprecated
    public <T> Throwable hookError(Throwable error) {
        return error;
    }

    @Deprecated
    public <T> Subscription hookSubscription(Subscription s) {
        return s;
    }

    @Deprecated
    public <T> Observable.OnSubscribe<T> hookSingleToObservable(Single<? extends T> single,
                                                                Observable.OnSubscribe<T> f) {
        return f;
    }
}
