/*
 * Provides Kotlin-style helpers that return the shared empty set or shrink a read-only set to its
 * smallest fitting form.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.EmptySet;

import org.jetbrains.annotations.NotNull;

public class SetsKt extends SetUtils {
    @NotNull
    public static final <T> Set<T> emptySet() {
        return EmptySet.INSTANCE;
    }

    @NotNull
    public static final <T> Set<T> optimizeReadOnlySet(@NotNull Set<? extends T> $this$optimizeReadOnlySet) {
        int size = $this$optimizeReadOnlySet.size();
        // Size 0 gives the shared empty set, size 1 a singleton of the only element, and larger
        // sets are returned unchanged.
        return (Set<T>) (size != 0 ? size != 1 ? $this$optimizeReadOnlySet : SetUtils.singletonSet($this$optimizeReadOnlySet.iterator().next()) : emptySet());
    }
}
