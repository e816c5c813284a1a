/*
 * Supplies base hooks for RxJava observables. Each method returns its argument unchanged, so a
 * subclass overrides only the hooks it needs and the rest pass values through.
 */
package unnamed;

import rx.Observable;
import rx.Subscription;

public abstract class RxHooks {

    @Deprecated
    public <T> Observable.OnSubscribe<T> hookOnSubscribe(Observable.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T, R> Observable.Operator<? extends R, ? super T> hookOperator(Observable.Operator<? extends R, ? super T> operator) {
        return operator;
    }

    @Deprecated
    public <T> Throwable hookError(Throwable error) {
        return error;
    }

    @Deprecated
    public <T> Subscription hookSubscription(Subscription subscription) {
        return subscription;
    }

    /**
     * onSubscribeFrom is ignored, and only onSubscribe is returned.
     */
    @Deprecated
    public <T> Observable.OnSubscribe<T> hookOnSubscribeFrom(
            Observable<? extends T> onSubscribeFrom,
            Observable.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }
}
