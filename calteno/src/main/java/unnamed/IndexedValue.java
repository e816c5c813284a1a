/*
 * Immutable pair of an int index and a value. It offers component1/component2 accessors for
 * Kotlin-style destructuring, along with value-based equality, hashing and toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final T getValue() {
        return this.value;
    }

    public final int component1() {
        return this.index;
    }

    public final T component2() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // The same reference is equal at once. Otherwise another IndexedValue matches only with an
        // equal index and values compared by Intrinsics.areEqual, which treats two nulls as equal.
        if (this != object) {
            if (object instanceof IndexedValue) {
                IndexedValue it = (IndexedValue) object;
                if (this.index == it.index && Intrinsics.areEqual(this.value, it.value)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.index;
        T currentValue = this.value;
        // A null value contributes 0, so index 2 with a null value hashes to 2*31+0 = 62.
        result = result * 31 + (currentValue != null ? currentValue.hashCode() : 0);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
