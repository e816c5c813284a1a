package unnamed;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.SchedulerSupport;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * {@code ConnectableObservable} 变种，可重置的 ConnectableObservable
 *
 */
public abstract class ResettableConnectable<T> extends Observable<T> {
	/**
	 * Connects to the upstream.
	 * 
	 * @param onSubscribe
	 *            the consumer that receives the Disposable usable for
	 *            disconnecting from the upstream.
	 */
	@SchedulerSupport(value = SchedulerSupport.NONE)
	public abstract void connect(@NonNull Consumer<? super Disposable> onSubscribe);

	/**
	 * connect状态重置
	 */
	@SchedulerSupport(value = SchedulerSupport.NONE)
	public abstract void reset();
}
