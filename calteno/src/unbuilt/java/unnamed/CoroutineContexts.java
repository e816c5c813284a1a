/*
 * Exposes shared dispatchers as static constants: a default one from DispatcherFactory, the
 * unconfined singleton, and DefaultDispatcher's IO dispatcher, which is set in the static block.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CoroutineContexts {
    public static final CoroutineContexts INSTANCE = new CoroutineContexts();
    @NotNull
    public static final Dispatcher defaultDispatcher = DispatcherFactory.createDefault();
    @NotNull
    public static final Dispatcher unconfinedDispatcher = UnconfinedDispatcher.INSTANCE;
    @NotNull
    public static final Dispatcher ioDispatcher;

    private CoroutineContexts() {
    }

    @NotNull
    public static final Dispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    @NotNull
    public static final AbstractChannelNode getMainDispatcher() {
        // Read from MainDispatcherLoader on every call rather than cached here.
        return MainDispatcherLoader.mainDispatcher;
    }

    static {
        Dispatcher dispatcher = DefaultDispatcher.INSTANCE.getIoDispatcher();
        ioDispatcher = dispatcher;
    }
}
