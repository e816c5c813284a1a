package unnamed;

import kotlinx.coroutines.Delay;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes MainEventLoop.defaultDelay, read once when this class loads.
 */
public final class DelayProvider {
    @NotNull
    public static final Delay delay = MainEventLoop.defaultDelay;

    @NotNull
    public static final Delay getDelay() {
        return delay;
    }
}
