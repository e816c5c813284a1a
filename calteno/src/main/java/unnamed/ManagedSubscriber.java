/*
 * Base subscriber that keeps its one upstream Subscription in an atomic reference, requests
 * everything once subscribed, and cancels that upstream when disposed; subclasses supply the
 * signal handlers.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.EndConsumerHelper;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public abstract class ManagedSubscriber<T> implements FlowableSubscriber<T>, Disposable {
    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    public final void cancelSubscription() {
        dispose();
    }

    public void requestUnbounded() {
        // Needs onSubscribe to have stored a subscription first; before that get() returns null.
        this.subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this.subscription);
    }

    @Override
    public final boolean isDisposed() {
        return this.subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // A second subscription is rejected and cancelled by setOnce, so no request reaches it.
        if (EndConsumerHelper.setOnce(this.subscription, s, getClass())) {
            requestUnbounded();
        }
    }
}
