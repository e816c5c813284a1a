/*
 * Shares one run of an RxJava Observable among callers: load() subscribes the wrapped source at
 * most once at a time and hands every caller the same BehaviorSubject, which replays the latest
 * value to late subscribers. requested is true while a run is under way and completed once a value
 * has arrived. A failed run clears both flags and swaps in a fresh subject, so the next load()
 * starts a new run.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 保证值执行一次
 */
public class RunOnceLoader<T> {
    private static transient IpChange $ipChange;
    public static final String TAG;
    /**
     * 正在运行
     */
    public AtomicBoolean requested = new AtomicBoolean(false);
    /**
     * 已经处理完成
     */
    public AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * Replaced only on error; callers holding the old subject receive the error, later callers get
     * the new one.
     */
    public BehaviorSubject<T> resultSubject = BehaviorSubject.create();

    public Observable<T> source;

    static {
        TAG = "jh0";
    }

    public RunOnceLoader(@NonNull Observable<T> source) {
        // The flag updates sit on the source chain itself, so they run before subscribeSource's
        // consumers see the value or error; subscribeOn moves the subscription onto the scheduler
        // from RxSchedulers.getNewThread().
        this.source = source.doOnNext(new Consumer<T>() {
            private static transient IpChange $ipChange;

            @Override
            public void accept(T t) throws Throwable {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7103")) {
                    change.ipc$dispatch("7103", new Object[]{this, t});
                    return;
                }
                Logger4.log(TAG, "运行成功...");
                // Set before requested is cleared, so a concurrent load() finds either a run in
                // progress or a finished one, never neither, and cannot start a second run.
                completed.set(true);
                requested.set(false);
            }
        }).doOnError(new Consumer<Throwable>() {
            private static transient IpChange $ipChange;

            @Override
            public void accept(Throwable throwable) throws Throwable {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7020")) {
                    change.ipc$dispatch("7020", new Object[]{this, throwable});
                    return;
                }
                Logger4.logError(TAG, "运行失败...", throwable);
                // Both flags cleared so the next load() passes compareAndSet and retries.
                requested.set(false);
                completed.set(false);
            }
        }).subscribeOn(RxSchedulers.getNewThread());
    }

    public final void subscribeSource() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7520")) {
            change.ipc$dispatch("7520", new Object[]{this});
            return;
        }
        this.source.subscribe(new Consumer<T>() {
            private static transient IpChange $ipChange;

            @Override
            public void accept(T t) throws Throwable {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7202")) {
                    change.ipc$dispatch("7202", new Object[]{this, t});
                    return;
                }
                resultSubject.onNext(t);
            }
        }, new Consumer<Throwable>() {
            private static transient IpChange $ipChange;

            @Override
            public void accept(Throwable throwable) throws Throwable {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7347")) {
                    change.ipc$dispatch("7347", new Object[]{this, throwable});
                    return;
                }
                // The fresh subject is installed before the error is emitted, so a subscriber that
                // reacts to the error by calling load() again gets a subject that has not
                // terminated.
                BehaviorSubject<T> failed = resultSubject;
                resultSubject = BehaviorSubject.create();
                failed.onError(throwable);
            }
        });
    }

    public Observable<T> load() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7611")) {
            return (Observable) change.ipc$dispatch("7611", new Object[]{this});
        }
        // Checked before requested so a finished run never starts another subscription; the
        // BehaviorSubject replays the stored value.
        if (completed.get()) {
            Logger4.log(TAG, "运行成功，直接返回...");
            return this.resultSubject;
        }
        // compareAndSet lets exactly one of several concurrent callers start the run; the others
        // get the same subject and wait for its value.
        if (requested.compareAndSet(false, true)) {
            Logger4.log(TAG, "没有运行，执行一次新的异步运行请求...");
            subscribeSource();
        } else {
            Logger4.log(TAG, "已经在运行，直接返回等待...");
        }
        return this.resultSubject;
    }
}
