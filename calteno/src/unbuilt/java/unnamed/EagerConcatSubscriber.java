/*
 * Maps each upstream value to an inner Observable, subscribes to every inner source at once
 * through its own BackpressureBuffer, and emits their items to child in the order the inner
 * sources arrived. The queue of buffers is guarded by synchronizing on it and holds inner sources
 * whose items are still pending. drain emits only from the head buffer, and the wip counter lets a
 * single thread drain at a time while other calls are counted as missed passes. Cancellation, an
 * outer error and an inner error each unsubscribe every queued buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.internal.operators.NotificationLite;
import rx.internal.operators.OperatorEagerConcatMap$EagerOuterProducer;

/** Subscribes to upstream eagerly and waits for the current inner subscriber to complete. */
public final class EagerConcatSubscriber<T, R> extends Subscriber2<T> {
  public Subscriber2<? super R> child;
  public Func1<? super T, ? extends Observable<? extends R>> mapper;
  public int prefetch;

  public Queue<BackpressureBuffer<R>> queue;

  public OperatorEagerConcatMap$EagerOuterProducer producer3;

  public AtomicInteger wip;

  public volatile boolean done;
  public Throwable error;

  public volatile boolean cancelled;

  public void cancelAll() {
    List<Subscription> list;
    synchronized (queue) {
      // Buffers are copied under the lock and unsubscribed outside it, so unsubscribe work does
      // not run while queue is locked.
      list = new ArrayList<Subscription>(queue);
      queue.clear();
    }
    for (Subscription s : list) {
      s.unsubscribe();
    }
  }

  public void drain() {
    // Only the caller that moves wip from 0 drains; others just raise the count, and the running
    // drainer loops again for them.
    if (wip.getAndIncrement() != 0) {
      return;
    }

    AtomicLong localRequested = producer3;
    Observer<? super R> local = child;

    int missed = 1;

    for (;;) {

      if (cancelled) {
        cancelAll();
        return;
      }

      boolean outerDone = done;

      BackpressureBuffer<R> active;

      synchronized (queue) {
        active = queue.peek();
      }

      boolean empty = active == null;

      if (outerDone) {
        Throwable e = error;
        if (e != null) {
          cancelAll();
          local.onError(e);
          return;
        } else
        if (empty) {
          local.onCompleted();
          return;
        }
      }

      if (!empty) {
        long requested = localRequested.get();
        // Long.MAX_VALUE means unbounded demand, so the requested count is not reduced after
        // emitting.
        boolean unbounded = requested == Long.MAX_VALUE;
        long emitted = 0L;

        Queue<Object> innerQueue = active.queue;
        boolean innerDone = false;

        for (;;) {
          // outerDone is reused here for the inner buffer's done flag.
          outerDone = active.done;

          Object v = innerQueue.peek();

          boolean innerEmpty = v == null;

          if (outerDone) {
            Throwable e = active.error;
            if (e != null) {
              cancelAll();
              local.onError(e);
              return;
            } else
            if (innerEmpty) {
              synchronized (queue) {
                queue.poll();
              }
              active.unsubscribe();
              // The finished inner source frees a slot, so one more upstream value is requested to
              // replace it.
              request(1);

              innerDone = true;

              break;
            }
          }

          if (innerEmpty) {
            break;
          }

          // Emission stops when emitted reaches requested; with requested 3 and 5 queued items, 3
          // are emitted and 2 wait for a later drain.
          if (requested != emitted) {
            innerQueue.poll();
            try {
              local.onNext(NotificationLite.e(v));
            } catch (Throwable ex) {
              ExceptionUtils.throwOrReport(ex, local, v);
              return;
            }

            emitted++;
          } else {
            break;
          }
        }
        if (emitted != 0) {
          if (!unbounded) {
            RequestUtils.produced(localRequested, emitted);
          }
          if (!innerDone) {
            // A still-running inner source is asked for as many items as were just emitted from
            // it.
            active.requestMore(emitted);
          }
        }

        if (innerDone) {
          // After an inner source finishes, the loop moves straight to the next queued buffer
          // without using up a missed pass.
          continue;
        }
      }

      // Subtracts the passes handled; a non-zero result means drain was called again meanwhile, so
      // the loop runs once more.
      missed = wip.addAndGet(-missed);
      if (missed == 0) {
        return;
      }
    }
  }

  @Override
  public void onNext(T t) {
    Observable<? extends R> o;

    try {
      o = mapper.call(t);
    } catch (Throwable e) {
      ExceptionUtils.throwOrReport(e, child, t);
      return;
    }

    if (cancelled) {
      return;
    }

    BackpressureBuffer<R> inner = new BackpressureBuffer<R>(this, prefetch);

    synchronized (queue) {
      // cancelled is checked again under the lock, so no buffer is added after cancelAll has
      // cleared the queue.
      if (cancelled) {
        return;
      }
      queue.add(inner);
    }

    if (cancelled) {
      return;
    }

    o.n(inner);

    drain();
  }

  @Override
  public void onError(Throwable e) {
    error = e;
    done = true;
    drain();
  }
  @Override
  public void onCompleted() {
    done = true;
    drain();
  }
}
