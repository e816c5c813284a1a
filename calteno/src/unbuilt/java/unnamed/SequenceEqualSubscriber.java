/*
 * One side of a sequence equality check: it buffers this source's items and records its end or
 * error. After every event it calls drain so the coordinator can compare both queues.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSequenceEqual;

/**
 * Routes events to the {@link ObservableSequenceEqual.EqualCoordinator} and queues the received items.
 * @param <T> the value type
 */
public final class SequenceEqualSubscriber<T> implements Observer<T> {

    public final ObservableSequenceEqual.EqualCoordinator<T> coordinator;

    public final int side;

    public final BoundedQueue<T> queue;

    public volatile boolean done;
    public Throwable error;

    public SequenceEqualSubscriber(ObservableSequenceEqual.EqualCoordinator<T> coordinator, int side, int bufferSize) {
        this.coordinator = coordinator;
        this.side = side;
        this.queue = new BoundedQueue<>(bufferSize);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The side number tells the coordinator which of its two sources owns this disposable.
        coordinator.setDisposable(d, side);
    }

    @Override
    public void onNext(T t) {
        queue.offer(t);
        coordinator.drain();
    }

    @Override
    public void onError(Throwable e) {
        // error is written before the volatile done, so a drain that sees done as true also sees
        // the error.
        error = e;
        done = true;
        coordinator.drain();
    }

    @Override
    public void onComplete() {
        done = true;
        coordinator.drain();
    }
}
