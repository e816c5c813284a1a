package unnamed;

import kotlinx.coroutines.DefaultExecutorKt;

import kotlinx.coroutines.Delay;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes DefaultExecutorKt.getDefaultDelay(), read once when this class loads.
 */
public final class DelayProvider {
    @NotNull
    public static final Delay delay = DefaultExecutorKt.getDefaultDelay();

    @NotNull
    public static final Delay getDelay() {
        return delay;
    }
}
