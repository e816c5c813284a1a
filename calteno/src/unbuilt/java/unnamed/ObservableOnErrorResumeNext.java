/*
 * RxJava operator that, on the first error from the source, asks resumeFunction for a fallback
 * ObservableSource and subscribes the same observer to it. Downstream therefore sees the source's
 * items followed by the fallback's. Downstream receives one SequentialDisposable, and each
 * upstream subscription replaces the one inside it, so disposing downstream cancels whichever
 * source is current. terminated records that the resume step has happened, and completed records
 * that onComplete was delivered.
 */
package unnamed;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

public final class ObservableOnErrorResumeNext<T> extends AbstractObservable<T, T> {
    public final Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction;

    public ObservableOnErrorResumeNext(ObservableSource<T> source, Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction) {
        super(source);
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        OnErrorResumeNextObserver<T> parent = new OnErrorResumeNextObserver<>(observer, resumeFunction);

        // Downstream gets the disposable before the source is subscribed, so it can cancel even
        // during the first events.
        observer.onSubscribe(parent.disposable);

        source.subscribe(parent);
    }

    public static final class OnErrorResumeNextObserver<T> implements Observer<T> {

        public final Observer<? super T> downstream;

        public final SequentialDisposable disposable;

        public final Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction;

        public boolean terminated;
        public boolean completed;

        public OnErrorResumeNextObserver(Observer<? super T> downstream, Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction) {
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
            this.disposable = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Called once for the original source and again for the fallback, because the same
            // observer is resubscribed.
            disposable.replace(d);
        }

        @Override
        public void onNext(T t) {
            // Items arriving after completion are dropped.
            if (completed) {
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // A second error comes from the resume source and goes downstream. An error after
            // completion can no longer be delivered, so it goes to RxJavaPlugins.
            if (terminated) {
                if (completed) {
                    RxJavaPlugins.onError(t);
                } else {
                    downstream.onError(t);
                }
                return;
            }
            // Set before the resume function runs, so an error from the fallback takes the branch
            // above instead of resuming a second time.
            terminated = true;
            ObservableSource<? extends T> next;

            try {
                next = resumeFunction.apply(t);
            } catch (Throwable ex) {
                ErrorReporter2.throwIfFatal(ex);
                // If the resume function itself throws, downstream gets a CompositeException
                // holding both the original error and the function's error.
                downstream.onError(new CompositeException(t, ex));
                return;
            }

            if (next == null) {
                NullPointerException npe = new NullPointerException("Observable is null");
                // A null fallback ends the stream with a NullPointerException whose cause is the
                // original error.
                npe.initCause(t);
                downstream.onError(npe);
                return;
            }

            // Resubscribing this same observer routes the fallback's events through the same flags
            // and disposable.
            next.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (completed) {
                return;
            }
            completed = true;
            // terminated is also set, so a later onError goes to RxJavaPlugins instead of
            // triggering a resume.
            terminated = true;
            downstream.onComplete();
        }
    }
}
