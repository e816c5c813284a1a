package unnamed;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.SchedulerSupport;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Adds two hooks to Flowable: disposing the upstream, and receiving the Disposable when a
 * subscription starts.
 */
public abstract class AbstractDisposableSource<T> extends Flowable<T> {
    @SchedulerSupport("none")
    public abstract void disposeUpstream();

    @SchedulerSupport("none")
    public abstract void setOnSubscribe(@NonNull Consumer<? super Disposable> consumer);
}
