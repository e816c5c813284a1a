/*
 * One contender in an amb race: it forwards events to downstream only while it holds the shared
 * selection, so the first source to emit anything wins and the others' events are dropped.
 */
package unnamed;

import rx.internal.operators.OnSubscribeAmb;

public final class AmbSubscriber<T> extends Subscriber2<T> {
    public boolean claimed;
    public Subscriber2<? super T> downstream;
    public OnSubscribeAmb.Selection<T> selection;

    @Override
    public void onCompleted() {
        if (tryClaim()) {
            this.downstream.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (tryClaim()) {
            this.downstream.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (tryClaim()) {
            this.downstream.onNext(t);
        }
    }

    /**
     * After a win, claimed short-circuits. Otherwise the compareAndSet from null picks one winner,
     * which unsubscribes the others; a loser asks the selection to unsubscribe losers and drops
     * its event.
     */
    public final boolean tryClaim() {
        if (this.claimed) {
            return true;
        }
        if (this.selection.get() == this) {
            this.claimed = true;
            return true;
        } else if (this.selection.compareAndSet(null, this)) {
            this.selection.unsubscribeOthers(this);
            this.claimed = true;
            return true;
        } else {
            this.selection.unsubscribeLosers();
            return false;
        }
    }
}
