/*
 * Holds one coroutine Incomplete state, which is passed to NullChecks.checkParameter before it is
 * stored.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.Incomplete;

import org.jetbrains.annotations.NotNull;

public final class IncompleteHolder {
    @JvmField
    @NotNull
    public final Incomplete state;

    public IncompleteHolder(@NotNull Incomplete state) {
        NullChecks.checkParameter(state, "state");
        this.state = state;
    }
}
