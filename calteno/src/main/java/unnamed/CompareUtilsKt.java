/*
 * Compares two possibly null Comparable values, treating the same reference, including two nulls,
 * as equal.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public class CompareUtilsKt {
    // null sorts before any non-null value
    public static final <T extends Comparable<?>> int compareNullable(@Nullable T source, @Nullable T data) {
        if (source == data) {
            return 0;
        }
        if (source == null) {
            return -1;
        }
        if (data != null) {
            // Both values are non-null here, so the order comes from source's own compareTo.
            return ((Comparable<Object>) source).compareTo(data);
        }
        return 1;
    }
}
