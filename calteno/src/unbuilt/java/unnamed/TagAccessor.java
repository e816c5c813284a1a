/*
 * Abstract pair of accessors that attach an optional value to a ConsensusDeferred and read it
 * back.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TagAccessor  {
    public abstract void setTag(@NotNull ConsensusDeferred<?> view, @Nullable Object value);

    @Nullable
    public abstract Object getTag(@NotNull ConsensusDeferred<?> view);
}
