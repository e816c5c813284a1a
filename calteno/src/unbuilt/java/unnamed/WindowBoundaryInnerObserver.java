/*
 * Watches the boundary source of a window-boundary operator and forwards its events to
 * mainObserver. Each item becomes innerNext with the value dropped, and the first completion or
 * error becomes innerComplete or innerError. After that the done flag turns later events into
 * no-ops, except that a late error is passed to oc5.q.
 */
package unnamed;

import io.reactivex.rxjava3.internal.operators.observable.ObservableWindowBoundary$WindowBoundaryMainObserver;

public final class WindowBoundaryInnerObserver<T, B> extends DisposableObserverBase<B> {

    public final ObservableWindowBoundary$WindowBoundaryMainObserver<T, B> mainObserver;

    public boolean done;

    public WindowBoundaryInnerObserver(ObservableWindowBoundary$WindowBoundaryMainObserver<T, B> mainObserver) {
        this.mainObserver = mainObserver;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        mainObserver.innerComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            oc5.q(t);
            return;
        }
        done = true;
        mainObserver.innerError(t);
    }

    @Override
    public void onNext(B t) {
        if (done) {
            return;
        }
        mainObserver.innerNext();
    }
}
