/*
 * Bridges an upstream Observable into a PublishSubject. The pipe subscribes as an Observer and
 * re-emits each onNext item on the subject, which consumers reach through getSubject. Completion
 * and errors are not forwarded, so the subject stays open and an error leaves only a logged trace.
 * Each method after the constructor first hands the call to ipc$dispatch when
 * AndroidInstantRuntime supports the $ipChange hook.
 */
package unnamed;

import io.reactivex.rxjava3.subjects.Subject;


import io.reactivex.rxjava3.core.Observable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class ObservablePipe<T> implements Observer<T> {
    private static transient IpChange $ipChange;

    @NonNull
    public Subject<T> subject;

    public ObservablePipe() {
       // With the config's thread-safe flag on, the subject is serialized, so onNext calls from
       // several threads are delivered one at a time. Without it, callers must not emit
       // concurrently.
       if (ConfigManager2.getInstance().isThreadSafeEnabled()) {
            subject = PublishSubject.<T>create().toSerialized();
        } else {
            subject = PublishSubject.create();
        }
    }

    public Observable<T> getSubject() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20691")) {
            return (Observable) change.ipc$dispatch("20691", new Object[]{this});
        }
        return subject;
    }


    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20742")) {
            change.ipc$dispatch("20742", new Object[]{this, disposable});
        }
    }

    @Override
    public void onComplete() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20722")) {
            change.ipc$dispatch("20722", new Object[]{this});
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20731")) {
            change.ipc$dispatch("20731", new Object[]{this, e});
            return;
        }
        e.printStackTrace();
        Logger4.error("Pipe", "onError: ", e);
    }

    @Override
    public void onNext(@NonNull T t) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20734")) {
            change.ipc$dispatch("20734", new Object[]{this, t});
            return;
        }
        try {
            // An exception thrown while the subject delivers the item is caught and logged through
            // onError, so it does not reach the upstream source.
            subject.onNext(t);
        } catch (Exception e) {
            onError(e);
        }
    }
}
