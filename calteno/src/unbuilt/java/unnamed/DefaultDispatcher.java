/*
 * Provides a single coroutine dispatcher instance that refuses to close and exposes a derived I/O
 * dispatcher. The static block runs after INSTANCE is assigned and limits its parallelism to the
 * "kotlinx.coroutines.io.parallelism" setting, whose fallback RangeUtils.coerceAtLeast derives
 * from 64 and ConfigKt.getDefaultInt().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultDispatcher extends CoroutineDispatcherBase {
    @NotNull
    public static final Dispatcher ioDispatcher;
    @NotNull
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();
    private DefaultDispatcher() {
        super(0, 0, null, 7, null);
    }

    static {
        DefaultDispatcher defaultDispatcher = INSTANCE;
        ioDispatcher = defaultDispatcher.limitedParallelism(ConfigKt.getIntWithFallback("kotlinx.coroutines.io.parallelism", RangeUtils.coerceAtLeast(64, ConfigKt.getDefaultInt()), 0, 0, 12, null));
    }

    @NotNull
    public final Dispatcher getIoDispatcher() {
        return ioDispatcher;
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("DefaultDispatcher cannot be closed");
    }

    @Override
    @NotNull
    public String toString() {
        return "DefaultDispatcher";
    }
}
