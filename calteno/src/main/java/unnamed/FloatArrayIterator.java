/*
 * Kotlin FloatIterator that walks a float array from index 0 up to the array's length.
 */
package unnamed;

import kotlin.collections.FloatIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class FloatArrayIterator extends FloatIterator {
    public final float[] array;
    public int index;

    public FloatArrayIterator(@NotNull float[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public float nextFloat() {
        try {
            float[] values = this.array;
            int current = this.index;
            this.index = current + 1;
            return values[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so index stays at array.length after an exhausted call. For two
            // floats, the third call moves index from 2 to 3 and then back to 2.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
