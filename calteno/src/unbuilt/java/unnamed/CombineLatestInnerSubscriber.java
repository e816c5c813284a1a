/*
 * Subscribes to one source of a combine-latest coordinator. It requests bufferSize items up front,
 * wraps each value with NotificationLite.h and passes it to coordinator.combine with its index.
 * Completion or a first error marks the subscriber done and sends null for that index.
 */
package unnamed;

import rx.internal.operators.NotificationLite;
import rx.internal.operators.OnSubscribeCombineLatest$LatestCoordinator;

public final class CombineLatestInnerSubscriber<T, R> extends Subscriber2<T> {
    public final OnSubscribeCombineLatest$LatestCoordinator<T, R> coordinator;
    public final int index;
    public boolean done;

    public CombineLatestInnerSubscriber(OnSubscribeCombineLatest$LatestCoordinator<T, R> coordinator, int index) {
        this.coordinator = coordinator;
        this.index = index;
        this.requestN(coordinator.bufferSize);
    }

    public void requestBuffer(long n) {
        this.requestN(n);
    }

    @Override
    public void onCompleted() {
        if (!this.done) {
            this.done = true;
            // A null value with this index tells the coordinator that this source has finished.
            this.coordinator.combine((Object)null, this.index);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.done) {
            // An error after termination goes to ErrorHandlers instead of the coordinator, so the
            // coordinator sees at most one terminal event from this source.
            ErrorHandlers.handleError(e);
        } else {
            this.coordinator.onError(e);
            // The error is reported first, then the source is marked done and signalled as
            // finished.
            this.done = true;
            this.coordinator.combine((Object)null, this.index);
        }
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            this.coordinator.combine(NotificationLite.h(t), this.index);
        }
    }
}
