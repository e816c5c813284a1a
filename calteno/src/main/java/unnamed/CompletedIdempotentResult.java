/*
 * Immutable holder for a value, a result and a non-null NotCompleted token, exposed as public
 * final fields and stored exactly as passed, with no checks.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.NotCompleted;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletedIdempotentResult {
    @JvmField
    @Nullable
    public final Object value;

    @JvmField
    @Nullable
    public final Object result;

    @JvmField
    @NotNull
    public final NotCompleted token;

    public CompletedIdempotentResult(@Nullable Object value, @Nullable Object result, @NotNull NotCompleted token) {
        this.value = value;
        this.result = result;
        this.token = token;
    }


    @Override
    @NotNull
    public String toString() {
        // Only result appears in the string; value and token are left out.
        return "CompletedIdempotentResult[" + result + ']';
    }
}
