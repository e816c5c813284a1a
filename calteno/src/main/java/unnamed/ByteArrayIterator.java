/*
 * Walks a byte array from index 0 upward as a Kotlin ByteIterator; index always points at the next
 * byte to return.
 */
package unnamed;

import kotlin.collections.ByteIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

/** An iterator over the values of a byte array. */
public final class ByteArrayIterator extends ByteIterator {

    public final byte[] array;
    public int index;

    public ByteArrayIterator(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }
    @Override
    public boolean hasNext() {
        return index < array.length;
    }
    @Override
    public byte nextByte() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // index++ has already run when the array access fails, so it is stepped back; index
            // then stays at array.length and hasNext stays false.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
