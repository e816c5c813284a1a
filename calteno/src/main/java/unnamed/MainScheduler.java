package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/** RxAndroid's main-thread scheduler under the names the callers use. */
public class MainScheduler {

    public static Scheduler mainThread() { return AndroidSchedulers.mainThread(); }
    public static Scheduler getMainThread() { return mainThread(); }
    public static Scheduler get() { return mainThread(); }
    public static Scheduler getScheduler() { return mainThread(); }
    public static Scheduler getMain() { return mainThread(); }
}
