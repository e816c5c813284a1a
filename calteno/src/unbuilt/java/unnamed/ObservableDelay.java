/*
 * Shifts every upstream signal in time. Each subscription gets its own worker from the scheduler.
 * DelayObserver schedules onNext and onComplete on that worker after the given delay, and
 * schedules onError either after the same delay or at once, depending on delayError. The terminal
 * tasks dispose the worker once they have signalled, and disposing the observer disposes both the
 * upstream and the worker.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableDelay<T> extends AbstractObservable<T, T> {

    public final long delay;

    public final TimeUnit unit;

    public final TaskScheduler scheduler;

    public final boolean delayError;

    public ObservableDelay(ObservableSource<T> source, long delay, TimeUnit unit, TaskScheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // The downstream is wrapped in SerializedObservableSource only when delayError is false;
        // with delayError true it is used as given.
        Observer<? super T> observer = delayError ? s : new SerializedObservableSource<>(s);
        // There is one worker per subscriber, owned by its DelayObserver, which disposes it.
        TaskScheduler.Worker w = scheduler.createWorker();

        source.subscribe(new DelayObserver<>(observer, delay, unit, w, delayError));
    }

    public static final class DelayObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final long delay;
        public final TimeUnit unit;
        public final TaskScheduler.Worker worker;
        public final boolean delayError;

        public Disposable upstream;

        public DelayObserver(Observer<? super T> actual, long delay, TimeUnit unit, TaskScheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            worker.schedule(new OnNextTask(t), delay, unit);
        }

        @Override
        public void onError(Throwable t) {
            // With delayError false the error is scheduled with no delay. For a delay of 2
            // seconds, a value received at t=0 is due at t=2, but an error received at t=1 is due
            // at t=1; with delayError true that error is due at t=3.
            worker.schedule(new OnErrorTask(t), delayError ? delay : 0, unit);
        }

        @Override
        public void onComplete() {
            worker.schedule(new OnCompleteTask(), delay, unit);
        }

        @Override
        public void dispose() {
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reflects the worker's state, which dispose and both terminal tasks change by
            // disposing it.
            return worker.isDisposed();
        }

        public final class OnNextTask implements Runnable {
            public final T value;

            public OnNextTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.onNext(value);
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable e;

            public OnErrorTask(Throwable e) {
                this.e = e;
            }

            @Override
            public void run() {
                try {
                    downstream.onError(e);
                } finally {
                    // finally disposes the worker even when downstream.onError throws.
                    worker.dispose();
                }
            }
        }

        public final class OnCompleteTask implements Runnable {
            @Override
            public void run() {
                try {
                    downstream.onComplete();
                } finally {
                    // As with errors, the worker is disposed even if downstream.onComplete throws.
                    worker.dispose();
                }
            }
        }
    }
}
