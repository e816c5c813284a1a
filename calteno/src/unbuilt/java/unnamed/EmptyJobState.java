/*
 * An incomplete job state with no handler list, only an active flag; toString gives
 * "Empty{Active}" or "Empty{New}".
 */
package unnamed;

import kotlinx.coroutines.Incomplete;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyJobState implements Incomplete {
    public final boolean active;

    public EmptyJobState(boolean active) {
        this.active = active;
    }

    @Override 
    public boolean isActive() {
        return this.active;
    }

    @Override 
    @Nullable
    public NodeList getList() {
        // Always null, because this state carries no list of handlers.
        return null;
    }

    @Override 
    @NotNull
    public String toString() {
        return "Empty{" + (isActive() ? "Active" : "New") + '}';
    }
}
