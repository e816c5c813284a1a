package unnamed;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.core.CompletableSource;

/** AutoDispose's converters under the names the callers use. */
public class AutoDisposeUtils {

    public static <T> AutoDisposeConverter<T> autoDisposable(ScopeProvider scope) { return AutoDispose.autoDisposable(scope); }
    public static <T> AutoDisposeConverter<T> autoDisposable(CompletableSource scope) { return AutoDispose.autoDisposable(scope); }
    public static <T> AutoDisposeConverter<T> autoDispose(ScopeProvider scope) { return AutoDispose.autoDisposable(scope); }
    public static <T> AutoDisposeConverter<T> autoDispose(CompletableSource scope) { return AutoDispose.autoDisposable(scope); }
    public static <T> AutoDisposeConverter<T> toConverter(ScopeProvider scope) { return AutoDispose.autoDisposable(scope); }
    public static <T> AutoDisposeConverter<T> toConverter(CompletableSource scope) { return AutoDispose.autoDisposable(scope); }
}
