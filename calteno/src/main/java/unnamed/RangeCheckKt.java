/*
 * Rejects an exclusive end index beyond size; a toIndex equal to size passes.
 */
package unnamed;

import kotlin.SinceKotlin;

public class RangeCheckKt {
    @SinceKotlin(version = "1.3")
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
