/*
 * Passes every completion, error and item it receives straight to its LatestEmitter. requestMore
 * gives the emitter a public way to call requestN.
 */
package unnamed;

import rx.internal.operators.OperatorOnBackpressureLatest;

public final class LatestBackpressureSubscriber<T> extends Subscriber2<T> {
    public OperatorOnBackpressureLatest.LatestEmitter<T> emitter;

    public void requestMore(long n) {
        requestN(n);
    }

    @Override
    public void onCompleted() {
        this.emitter.onCompleted();
    }

    @Override
    public void onError(Throwable error) {
        this.emitter.onError(error);
    }

    @Override
    public void onNext(T t) {
        this.emitter.onNext(t);
    }

    @Override
    public void onStart() {
        // Requests 0 when started; more items are requested later through requestMore.
        this.requestN(0L);
    }
}
