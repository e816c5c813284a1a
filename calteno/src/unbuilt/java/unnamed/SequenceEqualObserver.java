/*
 * Feeds one of the compared sources of an RxJava sequence-equal operator into the shared
 * ObservableSequenceEqualSingle$EqualCoordinator. Each event is recorded here, then parent.drain()
 * is called so the coordinator can compare queued items. Items go into a BoundedQueue sized by the
 * constructor's third argument.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSequenceEqualSingle$EqualCoordinator;

public final class SequenceEqualObserver<T> implements Observer<T> {
    public volatile boolean done;
    public Throwable error;
    public final ObservableSequenceEqualSingle$EqualCoordinator<T> parent;
    public final int prefetch;
    public final BoundedQueue<T> queue;

    public SequenceEqualObserver(ObservableSequenceEqualSingle$EqualCoordinator<T> observableSequenceEqualSingle$EqualCoordinator, int i, int i2) {
        this.parent = observableSequenceEqualSingle$EqualCoordinator;
        this.prefetch = i;
        this.queue = new BoundedQueue<>(i2);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onSubscribe(Disposable disposable) {
        this.parent.setDisposable(disposable, this.prefetch);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onNext(T t) {
        this.queue.offer(t);
        this.parent.drain();
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onError(Throwable th) {
        this.error = th;
        // error is written before the volatile done flag, so a drain that sees done as true also
        // sees the error; onComplete leaves error null.
        this.done = true;
        this.parent.drain();
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onComplete() {
        this.done = true;
        this.parent.drain();
    }
}
