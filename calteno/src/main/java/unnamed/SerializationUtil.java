package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;

/** Utility methods to help serializing multiple sources into a single sequential output. */
public final class SerializationUtil {

  private SerializationUtil() {
    throw new IllegalStateException("No instances!");
  }

  /**
   * Prepares for termination if the WIP counter allows it.
   *
   * @param s the observer
   * @param wip the external WIP counter
   * @param error the external error concurrent queue
   */
  public static void drainDoneObserver(Observer<?> s, AtomicInteger wip, AtomicThrowable error) {
    // Only the caller that moves wip from 0 may terminate. A nonzero value means an onNext is
    // running, and its decrement sees this extra count and terminates in its place.
    if (wip.getAndIncrement() == 0) {
      error.tryTerminateConsumer(s);
    }
  }

  /**
   * Prepares for termination if the WIP counter allows it.
   *
   * @param s the subscriber
   * @param wip the external WIP counter
   * @param error the external error concurrent queue
   */
  public static void drainDoneSubscriber(Subscriber<?> s, AtomicInteger wip, AtomicThrowable error) {
    if (wip.getAndIncrement() == 0) {
      error.tryTerminateConsumer(s);
    }
  }

  /**
   * Adds the error to the concurrent error queue and terminates the consumer if the WIP counter
   * allows it.
   *
   * @param s the observer
   * @param e the Throwable to report
   * @param wip the external WIP counter
   * @param error the external error concurrent queue
   */
  public static void onErrorObserver(Observer<?> s, Throwable e, AtomicInteger wip, AtomicThrowable error) {
    // wip is counted only when the error was stored. A rejected error is reported by
    // tryAddThrowableOrReport itself and leaves wip unchanged.
    if (error.tryAddThrowableOrReport(e)) {
      if (wip.getAndIncrement() == 0) {
        error.tryTerminateConsumer(s);
      }
    }
  }

  /**
   * Adds the error to the concurrent error queue and terminates the consumer if the WIP counter
   * allows it.
   *
   * @param s the subscriber
   * @param e the Throwable to report
   * @param wip the external WIP counter
   * @param error the external error concurrent queue
   */
  public static void onErrorSubscriber(Subscriber<?> s, Throwable e, AtomicInteger wip, AtomicThrowable error) {
    if (error.tryAddThrowableOrReport(e)) {
      if (wip.getAndIncrement() == 0) {
        error.tryTerminateConsumer(s);
      }
    }
  }

  /**
   * Serialized sending of signals and handling of terminal conditions.
   *
   * @param <T> the value type to emit
   * @param s the observer
   * @param value the value to emit
   * @param wip the external WIP counter
   * @param error the external error concurrent queue
   */
  public static <T> void onNextObserver(Observer<? super T> s, T value, AtomicInteger wip, AtomicThrowable error) {
    // The plain get() skips the CAS while another signal holds wip. A value arriving then is
    // dropped, not queued.
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
      s.onNext(value);
      // A nonzero result means a terminal signal raised wip during onNext, so termination is
      // finished here for it.
      if (wip.decrementAndGet() != 0) {
        error.tryTerminateConsumer(s);
      }
    }
  }

  /**
   * Serialized sending of signals and handling of terminal conditions.
   *
   * @param <T> the value type to emit
   * @param s the subscriber
   * @param value the value to emit
   * @param wip the external WIP counter
   * @param error the external error concurrent queue
   * @return true if there is no contention in onNext.
   */
  public static <T> boolean onNextSubscriber(Subscriber<? super T> s, T value, AtomicInteger wip, AtomicThrowable error) {
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
      s.onNext(value);
      // True only when no terminal signal came in while the value was being delivered.
      if (wip.decrementAndGet() == 0) {
        return true;
      }
      error.tryTerminateConsumer(s);
    }
    return false;
  }
}
