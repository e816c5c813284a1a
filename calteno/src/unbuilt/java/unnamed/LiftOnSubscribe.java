package unnamed;

import rx.Observable;

/**
 * Lifts an {@code OnSubscribe} through an {@code Operator}: each incoming subscriber is
 * wrapped by the operator and the wrapped subscriber is subscribed to the parent.
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class LiftOnSubscribe<T, R> implements Observable.OnSubscribe<R> {
    /** The source of the lifting calls. */
    public final Observable.OnSubscribe<T> parent;
    /** The subscriber-to-subscriber function. */
    public final Observable.Operator<? extends R, ? super T> operator;
    /**
     * Constructs an instance with the given parent and operator.
     * @param parent the parent OnSubscribe to call
     * @param operator the operator that wraps a Subscriber into another Subscriber
     */
    public LiftOnSubscribe(Observable.OnSubscribe<T> parent,
            Observable.Operator<? extends R, ? super T> operator) {
        this.parent = parent;
        this.operator = operator;
    }
    @Override
    public void call(Subscriber2<? super R> o) {
        try {
            // If the lift hook or the operator throws while wrapping, the error goes to the
            // original subscriber o, because no wrapped subscriber exists yet.
            Subscriber2 subscriber = (Subscriber2) ErrorHandlers.onLift(operator).call(o);
            try {
                // onStart runs before the parent subscribes, so setup happens before any emission.
                // A failure here or in the parent is reported and sent to the wrapped subscriber.
                subscriber.onStart();
                parent.call(subscriber);
            } catch (Throwable e) {
                RxErrors.report(e);
                subscriber.onError(e);
            }
        } catch (Throwable e) {
            RxErrors.report(e);
            o.onError(e);
        }
    }
}
