/*
 * Adapts an AbstractCompletable for autodispose's CompletableSubscribeProxy, tying each
 * subscription to the trigger source.
 */
package unnamed;

import autodispose2.CompletableSubscribeProxy;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

public final class CompletableProxy extends AbstractCompletable implements CompletableSubscribeProxy {

    public final AbstractCompletable upstream;

    public final CompletableSource trigger;

    public CompletableProxy(AbstractCompletable upstream, CompletableSource trigger) {
        this.upstream = upstream;
        this.trigger = trigger;
    }

    @Override
    public void e(CompletableObserver observer) {
        // Each call wraps the trigger and the incoming observer together in a new u7 and
        // subscribes upstream with that, so every subscriber gets its own wrapper.
        upstream.subscribe(new u7(trigger, observer));
    }
}
