/*
 * Runs a task over and over on an executor: each call runs the task, then resubmits this object
 * and stores the new Future in auxFuture. dispose swaps both mainFuture and auxFuture for a shared
 * sentinel and cancels whatever they held, and any future set after that is cancelled at once.
 * runner records the thread currently inside call, so that a cancel made from that same thread
 * does not interrupt it.
 */
package unnamed;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class RunnableFutureDisposable implements Callable<Void>, Disposable {
    /**
     * Shared marker meaning disposed; it is only compared by identity and never run.
     */
    public static final FutureTask<Void> disposedSentinel = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public final AtomicReference<Future<?>> auxFuture;
    public final ExecutorService executor;
    /**
     * Set from outside through setMainFuture; isDisposed reads only this reference.
     */
    public final AtomicReference<Future<?>> mainFuture = new AtomicReference<>();
    public Thread runner;
    public final Runnable task;

    public RunnableFutureDisposable(Runnable runnable, ExecutorService executorService) {
        this.task = runnable;
        this.auxFuture = new AtomicReference<>();
        this.executor = executorService;
    }

    @Override // java.util.concurrent.Callable
    public Void call() {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            this.runner = null;
            // runner is cleared before resubmitting, so the next run or a dispose from another
            // thread sees no active runner; the loop continues until dispose cancels the submitted
            // future or the task throws.
            setAuxFuture(this.executor.submit(this));
            return null;
        } catch (Throwable ex) {
            this.runner = null;
            RxJavaPlugins.onError(ex);
            // The error goes to RxJavaPlugins and is rethrown, and the task is not resubmitted
            // after a failure.
            throw ex;
        }
    }

    public void setMainFuture(Future<?> future) {
        Future<?> current;
        do {
            current = this.mainFuture.get();
            if (current == disposedSentinel) {
                // Already disposed, so the incoming future is cancelled straight away, with
                // interruption only when the caller is not the thread running the task.
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!this.mainFuture.compareAndSet(current, future));
    }

    public void setAuxFuture(Future<?> future) {
        Future<?> current;
        do {
            current = this.auxFuture.get();
            if (current == disposedSentinel) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!this.auxFuture.compareAndSet(current, future));
    }

    @Override // io.reactivex.rxjava3.disposables.Disposable
    public void dispose() {
        // getAndSet lets only one dispose see the real future; a second dispose finds the sentinel
        // and cancels nothing.
        Future<?> previous = this.mainFuture.getAndSet(disposedSentinel);
        boolean mayInterrupt = true;
        if (previous != null && previous != disposedSentinel) {
            previous.cancel(this.runner != Thread.currentThread());
        }
        Future<?> previousAux = this.auxFuture.getAndSet(disposedSentinel);
        if (previousAux != null && previousAux != disposedSentinel) {
            // Same interrupt rule as above: a dispose made from inside the running task cancels
            // without interrupting its own thread.
            if (this.runner == Thread.currentThread()) {
                mayInterrupt = false;
            }
            previousAux.cancel(mayInterrupt);
        }
    }

    @Override // io.reactivex.rxjava3.disposables.Disposable
    public boolean isDisposed() {
        return this.mainFuture.get() == disposedSentinel;
    }
}
