/*
 * Wraps a required non-null object in an immutable holder whose toString shows that object inside
 * "Empty[...]".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class LockedEmpty {
    @JvmField
    @NotNull
    public final Object locked;

    public LockedEmpty(@NotNull Object locked) {
        // A null argument throws here, before the field is assigned.
        Intrinsics.checkNotNullParameter(locked, "locked");
        this.locked = locked;
    }

    @Override
    @NotNull
    public String toString() {
        return "Empty[" + locked + ']';
    }
}
