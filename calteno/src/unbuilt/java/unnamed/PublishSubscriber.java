/*
 * Queues upstream items and hands each one to the children of a shared array of inner producers.
 * Each round emits at most as many items as the smallest non-negative demand among those
 * producers. onNext, onError and onCompleted all lead into drain, and a synchronized
 * emitting/missed pair keeps drain on one thread at a time while letting other callers flag that
 * more work has arrived. Producers are removed copy-on-write with compareAndSet on subscribers. On
 * termination, that array is swapped for EMPTY_TERMINATED and current is cleared if it still
 * points here.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.exceptions.MissingBackpressureException;
import rx.internal.operators.NotificationLite;
import rx.internal.operators.OperatorPublish$InnerProducer;

public final class PublishSubscriber<T> extends Subscriber2<T> implements Subscription {

  /**
   * The two empty arrays are told apart by identity: EMPTY_PRODUCERS means none are left and
   * EMPTY_TERMINATED means this subscriber has finished. removeProducer stops on either.
   */
  public static final OperatorPublish$InnerProducer[] EMPTY_PRODUCERS = new OperatorPublish$InnerProducer[0];
  public static final OperatorPublish$InnerProducer[] EMPTY_TERMINATED = new OperatorPublish$InnerProducer[0];

  public Queue<Object> queue;

  public AtomicReference<PublishSubscriber<T>> current;

  /**
   * Set by the first onError or onCompleted, since both ignore later calls once it is non-null,
   * and read by drain without locking.
   */
  public volatile Object terminal;

  public AtomicReference<OperatorPublish$InnerProducer[]> subscribers;

  /**
   * Guarded by this object's monitor. missed records a drain request that arrived while another
   * thread was emitting, so that thread loops again.
   */
  public boolean emitting;
  public boolean missed;

  @Override
  public void onStart() {
    // Requests RequestLimits.SIZE up front. drain later requests back exactly as many items as it
    // takes from the queue.
    request(RequestLimits.SIZE);
  }

  @Override
  public void onNext(T t) {
    // A failed offer means upstream sent more than the queue holds, so it becomes a
    // MissingBackpressureException error.
    if (!queue.offer(NotificationLite.h(t))) {
      onError(new MissingBackpressureException());
    } else {
      drain();
    }
  }

  @Override
  public void onError(Throwable e) {
    if (terminal == null) {
      terminal = NotificationLite.c(e);
      drain();
    }
  }

  @Override
  public void onCompleted() {
    if (terminal == null) {
      terminal = NotificationLite.b();
      drain();
    }
  }

  @SuppressWarnings("unchecked")
  public void removeProducer(OperatorPublish$InnerProducer<T> producer) {
    for (;;) {
      OperatorPublish$InnerProducer<?>[] c = subscribers.get();
      if (c == EMPTY_PRODUCERS || c == EMPTY_TERMINATED) {
        return;
      }

      int j = -1;

      int len = c.length;
      for (int i = 0; i < len; i++) {
        // Only the first producer that is equal is removed, and an absent producer leaves the
        // array unchanged. With len 3 and j = 1, c[0] is copied to u[0] and c[2] to u[1].
        if (c[i].equals(producer)) {
          j = i;
          break;
        }
      }

      if (j < 0) {
        return;
      }

      OperatorPublish$InnerProducer<T>[] u;

      if (len == 1) {
        u = EMPTY_PRODUCERS;
      } else {
        u = new OperatorPublish$InnerProducer[len - 1];
        System.arraycopy(c, 0, u, 0, j);
        System.arraycopy(c, j + 1, u, j, len - j - 1);
      }
      // A failed swap means another thread changed the array after it was read, so the loop
      // retries with the fresh array.
      if (subscribers.compareAndSet(c, u)) {
        return;
      }
    }
  }

  @SuppressWarnings("unchecked")
  public void drain() {
    synchronized (this) {
      if (emitting)  {
        missed = true;
        return;
      }
      emitting = true;
      missed = false;
    }

    boolean skipFinal = false;
    try {
      OperatorPublish$InnerProducer[] ps = null;
      for (;;) {

        Object term = terminal;
        boolean empty = queue.isEmpty();

        if (checkTerminated(term, empty)) {
          skipFinal = true;
          return;
        }

        if (!empty) {
          // With demands 5 and 2 and one producer at Long.MIN_VALUE, r becomes 2 and replenish 1,
          // so len 3 is not equal to replenish and at most two items go out this round.
          long r = Long.MAX_VALUE;

          ps = subscribers.get();

          int len = ps.length;

          int replenish = 0;

          for (OperatorPublish$InnerProducer inner : ps) {
            long ri = inner.get();

            if (ri >= 0) {
              r = Math.min(r, ri);
            } else
            if (ri == Long.MIN_VALUE) {
              replenish++;
            }
          }

          if (len == replenish) {
            // every producer is unsubscribed: drop one item and request a replacement
            term = terminal;
            Object v = queue.poll();

            if (checkTerminated(term, v == null)) {
              skipFinal = true;
              return;
            }
            // One replacement is requested per dropped item, so upstream's outstanding request
            // count stays the same.
            request(1);
            continue;
          } else {
            long e = 0;

            while (e < r) {
              term = terminal;
              Object v = queue.poll();
              empty = v == null;

              if (checkTerminated(term, empty)) {
                skipFinal = true;
                return;
              }
              if (empty) {
                break;
              }

              Object vl = NotificationLite.e(v);
              for (OperatorPublish$InnerProducer inner : ps) {

                // Producers with zero demand are skipped for this item and never receive it.
                if (inner.get() > 0) {
                  try {
                    inner.child.onNext(vl);
                  } catch (Throwable ex) {
                    // A child that throws is unsubscribed, its error goes to
                    // RxErrors.throwOrReport, and produced is not counted for it.
                    inner.unsubscribe();
                    RxErrors.throwOrReport(ex, inner.child, vl);
                    continue;
                  }
                  inner.produced(1);
                }
              }

              e++;
            }

            if (e > 0) {
              request(e);
            }

            // The loop repeats straight away only when demand was positive and the last poll found
            // an item. Otherwise it falls through to the missed check.
            if (r != 0L && !empty) {
              continue;
            }
          }
        }

        synchronized (this) {
          if (!missed) {
            emitting = false;
            skipFinal = true;
            return;
          }
          missed = false;
        }
      }
    } finally {
      // skipFinal is still false here only when an exception escapes the loop, so emitting is
      // reset and later drains can run.
      if (!skipFinal) {
        synchronized (this) {
          emitting = false;
        }
      }
    }
  }

  public boolean checkTerminated(Object term, boolean empty) {
    if (term != null) {
      // When NotificationLite.f(term) is false, the error is delivered at once even with items
      // still queued. Otherwise completion waits until the queue is empty.
      if (!NotificationLite.f(term)) {
        Throwable err = NotificationLite.d(term);
        current.compareAndSet(PublishSubscriber.this, null);

        try {
          // getAndSet gives this array to only one caller, so a later check iterates
          // EMPTY_TERMINATED and delivers nothing more.
          for (OperatorPublish$InnerProducer inner : subscribers.getAndSet(EMPTY_TERMINATED)) {
            inner.child.onError(err);
          }
        } finally {
          // unsubscribe runs even if a child's onError throws.
          unsubscribe();
        }
        return true;
      }
      if (empty) {
        current.compareAndSet(PublishSubscriber.this, null);

        try {
          for (OperatorPublish$InnerProducer inner : subscribers.getAndSet(EMPTY_TERMINATED)) {
            inner.child.onCompleted();
          }
        } finally {
          unsubscribe();
        }
        return true;
      }
    }
    return false;
  }
}
