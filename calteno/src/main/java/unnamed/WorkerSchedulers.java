package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** RxJava's background schedulers under the names the callers use. */
public class WorkerSchedulers {

    public static Scheduler io() { return Schedulers.io(); }
    public static Scheduler getNewThread() { return Schedulers.newThread(); }
}
