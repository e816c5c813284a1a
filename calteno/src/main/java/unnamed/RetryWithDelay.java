/*
 * Retry policy for RxJava error streams: each upstream error is mapped either to a one-shot timer
 * of delayMillis, which asks for another attempt, or back to that same error, which ends the
 * stream. retryCount is shared by every error this instance sees, so the limit covers the
 * instance's whole life unless setRetryCount resets it.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

  private static transient IpChange $ipChange;

  public final int maxRetries;

  public final long delayMillis;

  /**
   * Incremented once per error and never reset by apply; one instance reused for two streams
   * shares this count.
   */
  public int retryCount;

  public RetryWithDelay(int maxRetries, long delayMillis) {
    this.maxRetries = maxRetries;
    this.delayMillis = delayMillis;
  }

  @Override
  @NotNull
  public Observable<?> apply(@NotNull Observable<? extends Throwable> observable) throws Throwable {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2337")) {
      return (Observable) change.ipc$dispatch("2337", new Object[]{this, observable});
    } else {
      Intrinsics.checkNotNullParameter(observable, "observable");
      Observable retryObservable = observable.flatMap(
          new Function<Throwable, ObservableSource<?>>() {
            private static transient IpChange $ipChange;

            @Override
            public final ObservableSource<?> apply(Throwable throwable) {
              IpChange change = $ipChange;
              if (AndroidInstantRuntime.support(change, "2225")) {
                return (ObservableSource) change.ipc$dispatch("2225", new Object[]{this, throwable});
              } else {
                if (RetryWithDelay.this.maxRetries < 1 || RetryWithDelay
                    .this.delayMillis < 0) {
                  Observable.error(throwable);
                }

                // Worked example with maxRetries 3 and delayMillis 500: errors one to three each
                // get a log line and a 500 ms timer, and the fourth error makes retryCount 4,
                // which is above 3, so that error is passed on.
                ++RetryWithDelay.this.retryCount;
                if (RetryWithDelay.this.retryCount <= RetryWithDelay
                    .this.maxRetries) {
                  LogManager2.INSTANCE.log(
                      "get error, it will try after " + RetryWithDelay.this.delayMillis + " millisecond, retry count " + RetryWithDelay.this.retryCount);
                  return Observable.timer(RetryWithDelay.this.delayMillis, TimeUnit.MILLISECONDS);
                } else {
                  return Observable.error(throwable);
                }
              }
            }
          }
      );
      // Kotlin null check on the flatMap result; it throws only if flatMap returned null.
      Intrinsics.checkNotNullExpressionValue(retryObservable, "observable\n            .…throwable)\n            })");
      return retryObservable;
    }
  }

  public static final int getMaxRetries(RetryWithDelay retry) {
    return retry.maxRetries;
  }

  public static final int getRetryCount(RetryWithDelay retry) {
    return retry.retryCount;
  }

  public static final long getDelayMillis(RetryWithDelay retry) {
    return retry.delayMillis;
  }

  /**
   * Setting retryCount back to 0 lets the same instance allow maxRetries more attempts.
   */
  public static final void setRetryCount(RetryWithDelay retry, int retryCount) {
    retry.retryCount = retryCount;
  }

}
