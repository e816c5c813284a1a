/*
 * Creates and unwraps the failure form of kotlin.Result from Java. createFailure wraps a throwable
 * in Result.Failure, and throwOnFailure rethrows the wrapped throwable, doing nothing for any
 * other value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.PublishedApi;
import kotlin.Result;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class ResultUtilsKt {

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Object createFailure(@NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static final void throwOnFailure(@NotNull Object result) {
        // sneakyThrow itself always throws; the throw here just ends the statement, and checked
        // exceptions pass through undeclared.
        if (result instanceof Result.Failure)
            throw sneakyThrow(((Result.Failure)result).exception);
    }

    // Rethrows any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
