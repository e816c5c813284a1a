/*
 * Adapts a MaybeSource so that each subscription is tied to a CompletableSource trigger. It
 * implements MaybeSubscribeProxy and extends MaybeBase, and both fields are fixed at construction.
 */
package unnamed;

import autodispose2.MaybeSubscribeProxy;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

public final class AutoDisposeMaybe<T> extends MaybeBase<T> implements MaybeSubscribeProxy<T> {

  public final MaybeSource<T> source;
  public final CompletableSource trigger;

  public AutoDisposeMaybe(MaybeSource<T> source, CompletableSource trigger) {
    this.source = source;
    this.trigger = trigger;
  }

  /**
   * Each subscriber gets its own AutoDisposeMaybeObserver built from the trigger and that
   * observer, and the source is subscribed once per subscriber.
   */
  @Override
  public void subscribeActual(MaybeObserver<? super T> observer) {
    source.subscribe(new AutoDisposeMaybeObserver<>(trigger, observer));
  }
}
