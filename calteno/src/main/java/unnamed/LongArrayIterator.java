/*
 * Yields the elements of a long array in index order as a Kotlin LongIterator, with position
 * holding the index of the next element.
 */
package unnamed;

import kotlin.collections.LongIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class LongArrayIterator extends LongIterator {
    public final long[] array;
    public int position;

    public LongArrayIterator(@NotNull long[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.array.length;
    }

    @Override
    public long nextLong() {
        try {
            long[] values = this.array;
            int index = this.position;
            this.position = index + 1;
            return values[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so position stays at the array length after an overrun.
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
