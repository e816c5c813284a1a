/*
 * Abstract one-method contract turning a possibly null value into another possibly null value.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public abstract class ValueTransformer {
    @Nullable
    public abstract Object transform(@Nullable Object value);
}
