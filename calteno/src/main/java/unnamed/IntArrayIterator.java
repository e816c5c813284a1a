/*
 * Kotlin IntIterator that yields the elements of an int array in index order. It keeps a reference
 * to the array, not a copy, so later writes to the array show up in later values.
 */
package unnamed;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class IntArrayIterator extends IntIterator {
    public int index;
    public final int[] array;

    public IntArrayIterator(@NotNull int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public int nextInt() {
        int current;
        try {
            int[] values = this.array;
            current = this.index;
            // The index is advanced before the read; an out-of-range read then undoes the step so
            // hasNext stays false, and the error is rethrown as the NoSuchElementException the
            // iterator contract expects.
            this.index = current + 1;
            return values[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
