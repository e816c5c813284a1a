/*
 * Abstract job node declaring four operations for subclasses: register a handle, complete with a
 * value, try to resume with a value, and take the current state.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompletionHandlerBase extends JobNodeBase {
    public abstract void registerHandle(@NotNull Closed<?> handle);

    public abstract void complete(@NotNull Object value);

    @Nullable public abstract Object tryResume(@Nullable Object value);

    @Nullable public abstract Object takeState();
}
