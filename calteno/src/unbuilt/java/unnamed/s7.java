/*
 * Adapts a Single source to AutoDispose's SingleSubscribeProxy. Each subscription through c
 * subscribes the stored source with a w7 built from the trigger completable and the downstream
 * observer.
 */
package unnamed;

import autodispose2.SingleSubscribeProxy;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

public final class s7<T> extends d95<T> implements SingleSubscribeProxy<T> {
    public final SingleSource<T> a;
    public final CompletableSource b;

    public s7(SingleSource<T> source, CompletableSource trigger) {
        this.a = source;
        this.b = trigger;
    }

    @Override
    public void c(SingleObserver<? super T> singleObserver) {
        this.a.subscribe(new w7<>(this.b, singleObserver));
    }
}
