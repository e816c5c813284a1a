/*
 * Abstract base with four deprecated, overridable methods that receive Completable subscription
 * functions, operators or errors and return the object to use in their place.
 */
package unnamed;

import rx.Completable;

/**
 * Hooks for Completable parts; each default implementation returns its argument unchanged.
 */
public abstract class CompletableHooks {

    @Deprecated
    public Completable.OnSubscribe hookOnSubscribe(Completable.OnSubscribe onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public Completable.Operator hookOperator(Completable.Operator operator) {
        return operator;
    }

    @Deprecated
    public Throwable hookError(Throwable throwable) {
        return throwable;
    }

    /**
     * Unlike hookOnSubscribe, this also receives the Completable itself, so an override can decide
     * per instance.
     */
    @Deprecated
    public Completable.OnSubscribe hookSubscribe(Completable completable, Completable.OnSubscribe onSubscribe) {
        return onSubscribe;
    }
}
