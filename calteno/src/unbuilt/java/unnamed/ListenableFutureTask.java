package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A {@code FutureTask} that is also a {@code ListenableFuture}: listeners added through
 * {@link #addListener} are run once the task is done.
 */
@GwtIncompatible
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {

  public static <V> ListenableFutureTask<V> create(Callable<V> callable) {
    return new ListenableFutureTask<>(callable);
  }

  public final ListenerList listeners = new ListenerList();

  public ListenableFutureTask(Callable<V> callable) {
    super(callable);
  }

  @Override
  public void addListener(Runnable listener, Executor exec) {
    listeners.add(listener, exec);
  }

  /**
   * FutureTask calls done() once the task finishes, fails or is cancelled, so listeners run in all
   * three cases and only after the result is settled.
   */
  @Override
  public void done() {
    listeners.execute();
  }
}
