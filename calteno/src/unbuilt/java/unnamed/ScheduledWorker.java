package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper class for ScheduledExecutorService that adapts it to a {@link Scheduler.Worker} requirement.
 */
public class ScheduledWorker extends Scheduler.Worker implements Disposable {

    public final ScheduledExecutorService executor;
    /**
     * Volatile because dispose and shutdown may run on another thread than the one calling
     * schedule.
     */
    public volatile boolean disposed;

    public ScheduledWorker(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolFactory.create(threadFactory);
    }

    /**
     * Wrapper for the ScheduledExecutorService to schedule a runnable.
     */
    @Override
    @NonNull
    public Disposable schedule(@NonNull Runnable run) {
        // A null unit is acceptable only because a zero delay takes the submit path, which never
        // reads unit.
        return schedule(run, 0, null);
    }

    /**
     * Wrapper for the ScheduledExecutorService to schedule a runnable after a delay.
     */
    @Override
    @NonNull
    public Disposable schedule(@NonNull Runnable action, long delayTime, @NonNull TimeUnit unit) {
        // After disposal nothing is submitted. The caller gets a no-op Disposable instead of a
        // rejected-execution error.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(action, delayTime, unit, null);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones. shutdown, below, lets
            // already queued tasks still run. Both mark the worker disposed only once.
            executor.shutdownNow();
        }
    }

    /**
     * Schedules the given runnable on the wrapped ScheduledExecutorService and wraps it into a
     * ScheduledRunnable to keep a reference to it.
     * This method can be used to allow running the task and keeping a reference to it for possible
     * cancellation before the task gets a chance to run.
     * Take care to remove() the runnable if it finished running or cancelled.
     */
    @NonNull
    public ScheduledRunnable scheduleActual(Runnable run, long delayTime, @NonNull TimeUnit unit, @Nullable DisposableContainer parent) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable runnable = new ScheduledRunnable(decoratedRun, parent);

        if (parent != null) {
            // add returns false when the parent is already disposed. The runnable is then returned
            // without ever being submitted.
            if (!parent.add(runnable)) {
                return runnable;
            }
        }

        try {
            Future<?> f;
            if (delayTime <= 0) {
                // The cast selects the Callable overload of submit and schedule.
                f = executor.submit((Callable<Object>)runnable);
            } else {
                f = executor.schedule((Callable<Object>)runnable, delayTime, unit);
            }
            runnable.setFuture(f);
        } catch (RejectedExecutionException ex) {
            if (parent != null) {
                parent.remove(runnable);
            }
            RxJavaPlugins.onError(ex);
        }
        return runnable;
    }

    /**
     * This wrapper turns the Future returned by ScheduledExecutorService.schedule into a
     * Disposable that calls cancel(true) on it.
     */
    public Disposable scheduleDirect(Runnable run, long delayTime, TimeUnit unit) {
        // true makes disposing the task cancel its future with interruption.
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run), true);
        try {
            Future<?> f;
            if (delayTime <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delayTime, unit);
            }
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less, so
        // that case goes through InstantPeriodicTask instead.
        if (period <= 0L) {
            InstantPeriodicTask periodicWrapper = new InstantPeriodicTask(decoratedRun, executor);
            try {
                Future<?> f;
                if (initialDelay <= 0L) {
                    f = executor.submit(periodicWrapper);
                } else {
                    f = executor.schedule(periodicWrapper, initialDelay, unit);
                }
                periodicWrapper.setFirst(f);
                return periodicWrapper;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun, true);
        try {
            Future<?> f = executor.scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
