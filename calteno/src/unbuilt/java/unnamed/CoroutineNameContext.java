/*
 * Coroutine context element that carries a string name. Two elements are equal when their names
 * are, hashCode follows the name, and toString prints CoroutineName(name). The shared Key object
 * identifies this element type among context keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoroutineNameContext extends ContextElementBase {
    /**
     * Built through the marker constructor, which only forwards to the private one.
     */
    public static final CoroutineNameContext.CoroutineNameKey Key = new CoroutineNameKey(null);
    @NotNull
    public String name;

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Override
    @NotNull
    public String toString() {
        return "CoroutineName(" + this.name + ")";
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is always equal. Any other object is equal only if it is a
        // CoroutineNameContext and Intrinsics.a accepts both names.
        if (this != other) {
            if (other instanceof CoroutineNameContext) {
                CoroutineNameContext that = (CoroutineNameContext) other;
                if (Intrinsics.areEqual(this.name, that.name)) {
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
        String name = this.name;
        // A null name, possible after the protected constructor, hashes to 0.
        int hash = name != null ? name.hashCode() : 0;
        return hash;
    }


    protected CoroutineNameContext() {
        super(null);
    }

    public CoroutineNameContext(@NotNull String name) {
        // this() runs the base setup before the name is stored.
        this();
        this.name = name;
    }

    public static final class CoroutineNameKey implements CoroutineContext.Key<CoroutineNameContext> {
        private CoroutineNameKey() {
        }

        public CoroutineNameKey(DefaultConstructorMarker marker) {
            this();
        }
    }
}
