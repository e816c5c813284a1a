package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * A request's answer as a stream: it hands its latest answer (or its error) to each observer, also to one that
 * subscribes after the answer came.
 */
public final class ResponseSubject<T> extends Subject<T> {
    private final BehaviorSubject<T> latest = BehaviorSubject.create();

    private ResponseSubject() {
    }

    public static <T> ResponseSubject<T> create() {
        return new ResponseSubject<>();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        latest.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        latest.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        latest.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        latest.onError(e);
    }

    @Override
    public void onComplete() {
        latest.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return latest.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return latest.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return latest.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return latest.getThrowable();
    }
}
