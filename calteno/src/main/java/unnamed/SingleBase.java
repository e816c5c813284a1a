package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

/** RxJava's Single under the name the asset service uses. */
public final class SingleBase {
    public static <T> Single<T> fromCallable(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
