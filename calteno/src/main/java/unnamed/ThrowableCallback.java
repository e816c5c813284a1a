package unnamed;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * 结合 Kotlin Interface to Callback
 * <p>
 */
abstract public class ThrowableCallback implements Function1<Throwable, KotlinUnit> {
    /**
     * Concrete subclasses must also implement invoke from Function1.
     */
    abstract public void handleError(@Nullable Throwable throwable);
}
