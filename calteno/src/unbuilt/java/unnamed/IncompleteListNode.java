/*
 * Wraps a non-null JobNodeList as an Incomplete state that always reports inactive.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;

import org.jetbrains.annotations.NotNull;

/**
 * Incomplete state holding a handler list; never active.
 */
public final class IncompleteListNode implements Incomplete {
    @NotNull
    public final JobNodeList list;

    public IncompleteListNode(@NotNull JobNodeList list) {
        ParameterChecks.checkNotNull(list, "list");
        this.list = list;
    }

    @Override
    @NotNull
    public JobNodeList getList() {
        return this.list;
    }

    @Override
    @NotNull
    public String toString() {
        // With debug flags on, the list's describe output labelled "New" is returned; otherwise
        // the default Object text.
        return DebugFlags.isEnabled() ? this.getList().describe("New") : super.toString();
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
