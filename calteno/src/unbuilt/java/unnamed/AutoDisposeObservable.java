/*
 * Observable that subscribes each observer to the source through an AutoDisposingObserverImpl tied
 * to the scope CompletableSource, creating a new wrapper for each subscription in subscribeActual.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import autodispose2.AutoDisposingObserverImpl;
import autodispose2.ObservableSubscribeProxy;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public final class AutoDisposeObservable<T> extends Observable<T> implements ObservableSubscribeProxy<T> {
    public final ObservableSource<T> source;
    public final CompletableSource scope;

    public AutoDisposeObservable(ObservableSource<T> source, CompletableSource scope) {
        this.source = source;
        this.scope = scope;
    }


    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // The source is subscribed only when a downstream observer subscribes.
        this.source.subscribe(new AutoDisposingObserverImpl<>(this.scope, observer));
    }
}
