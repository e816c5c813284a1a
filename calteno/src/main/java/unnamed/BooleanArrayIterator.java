/*
 * Walks a boolean array from front to back as a Kotlin BooleanIterator, handing out one element
 * per nextBoolean call.
 */
package unnamed;

import kotlin.collections.BooleanIterator;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class BooleanArrayIterator extends BooleanIterator {
    public int index;

    public final boolean[] array;

    public BooleanArrayIterator(@NotNull boolean[] array) {
        ParameterChecks.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override // kotlin.collections.BooleanIterator
    public boolean nextBoolean() {
        try {
            boolean[] values = this.array;
            int current = this.index;
            this.index = current + 1;
            return values[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The index was already advanced before the failed read, so it is stepped back to
            // equal the array length again, and every further call keeps throwing
            // NoSuchElementException.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
