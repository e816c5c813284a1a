/*
 * Walks a double array from first to last element as a Kotlin DoubleIterator, handing out
 * primitive doubles.
 */
package unnamed;

import kotlin.collections.DoubleIterator;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class DoubleArrayIterator extends DoubleIterator {
    public final double[] array;
    public int index;

    public DoubleArrayIterator(@NotNull double[] array) {
        // The array is kept as given, so later writes to it show up in the iteration.
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public double nextDouble() {
        try {
            double[] values = this.array;
            int i = this.index;
            this.index = i + 1;
            return values[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment from a read past the end, so index stays at array.length and
            // hasNext keeps returning false; the index error is rethrown as
            // NoSuchElementException.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
