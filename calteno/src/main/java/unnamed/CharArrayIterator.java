/*
 * Walks a char array for Kotlin's CharIterator, keeping the next index in the public position
 * field and turning reads past the end into NoSuchElementException.
 */
package unnamed;

import kotlin.collections.CharIterator;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class CharArrayIterator extends CharIterator {

    public CharArrayIterator(@NotNull char[] array) {
        chars = array;
    }

    @Override
    public char nextChar() {
        try {
            return chars[position++];
        } catch (ArrayIndexOutOfBoundsException x) {
            // Undo the increment so a failed read leaves position at chars.length and hasNext
            // stays false.
            position--;
            throw new NoSuchElementException(x.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return position < chars.length;
    }

    public int position = 0;
    public final char[] chars;
}
