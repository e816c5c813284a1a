/*
 * Calls a MainDispatcherFactory's createDispatcher and catches any Throwable, returning instead an
 * fr5 built from that throwable and the factory's hintOnError, so callers receive an object rather
 * than an exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.jetbrains.annotations.NotNull;

public final class TryCreateDispatcherKt {

    @InternalCoroutinesApi
    @NotNull
    public static final AbstractChannelNode tryCreateDispatcher(@NotNull MainDispatcherFactory mainDispatcherFactory, @NotNull List<? extends MainDispatcherFactory> factories) {
        // Null arguments fail here, before the try block, so they are not converted.
        Intrinsics.checkNotNullParameter(mainDispatcherFactory, "$this$tryCreateDispatcher");
        Intrinsics.checkNotNullParameter(factories, "factories");
        try {
            return mainDispatcherFactory.createDispatcher(factories);
        } catch (Throwable t) {
            return new fr5(t, mainDispatcherFactory.hintOnError());
        }
    }
}
