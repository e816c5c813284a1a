/*
 * Walks a short array from index 0 upward, handing out primitive shorts without boxing; hasNext
 * compares the cursor with the array length.
 */
package unnamed;

import kotlin.collections.ShortIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class ShortArrayIterator extends ShortIterator {
    public int index;
    public final short[] array;

    public ShortArrayIterator(@NotNull short[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public short nextShort() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // index++ has already run when the access fails, so it is stepped back: at the end of
            // a 2-element array, index goes 2, 3, then back to 2, and hasNext stays false.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
