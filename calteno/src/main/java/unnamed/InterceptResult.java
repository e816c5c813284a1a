/*
 * Immutable value pairing an intercept flag with a non-null reason, with equality, hashing and
 * text form derived from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The base result for intercepting some request.
 */
public final class InterceptResult {
    public final boolean intercept;

    @NotNull
    public final String reason;

    public InterceptResult(boolean intercept, @NotNull String reason) {
        // Throws if reason is null, which upholds the @NotNull contract of getReason.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.intercept = intercept;
        this.reason = reason;
    }

    public final boolean isIntercept() {
        return this.intercept;
    }

    @NotNull
    public final String getReason() {
        return this.reason;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // The same reference is equal at once; otherwise the other object must be an
        // InterceptResult with an equal flag and reason.
        if (this != object) {
            if (object instanceof InterceptResult) {
                InterceptResult other = (InterceptResult) object;
                if (this.intercept == other.intercept && Intrinsics.areEqual(this.reason, other.reason)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: intercept true and reason "a" give 1 * 31 + 97 = 128.
        int interceptHash = this.intercept ? 1 : 0;
        int result = interceptHash * 31;
        String reason = this.reason;
        return result + (reason != null ? reason.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Example output: Resp(intercept=true, reason=a).
        return "Resp(intercept=" + this.intercept + ", reason=" + this.reason + ")";
    }
}
