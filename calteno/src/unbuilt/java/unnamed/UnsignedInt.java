/*
 * Boxes a 32-bit int read as unsigned. Ordering uses UnsignedUtils.compareUnsigned, toString
 * widens the bits to an unsigned long, and equality and hashing use the raw bits. The static box,
 * constructorImpl, equalsImpl and hashCodeImpl methods let callers work on plain int values and
 * box only when an object is needed.
 */
package unnamed;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

@ExperimentalUnsignedTypes
@SinceKotlin(version = "1.3")
public final class UnsignedInt implements Comparable {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final int data;

    @PublishedApi
    public UnsignedInt(int data) {
        this.data = data;
    }

    @InlineOnly
    public static int compareUnsigned(int uInt1, int uInt2) {
        return UnsignedUtils.compareUnsigned(uInt1, uInt2);
    }

    @NotNull
    public static String toUnsignedString(int uInt) {
        // Masking with 0xFFFFFFFFL drops the sign extension, so a stored -1 prints as 4294967295
        // and 0x80000000 prints as 2147483648.
        return String.valueOf(uInt & 0xFFFFFFFFL);
    }

    @InlineOnly
    public final int compareToInt(int other) {
        return compareUnsigned(this.data, other);
    }

    @Override
    public int compareTo(Object other) {
        // Because of the cast, comparing with anything other than an UnsignedInt throws
        // ClassCastException.
        return compareToInt(((UnsignedInt) other).getData());
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.data, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.data);
    }

    @Override
    @NotNull
    public String toString() {
        return toUnsignedString(this.data);
    }

    public static final UnsignedInt box(int v) {
        return new UnsignedInt(v);
    }

    @PublishedApi
    public static int constructorImpl(int data) {
        return data;
    }

    public static boolean equalsImpl(int data, Object other) {
        return other instanceof UnsignedInt && data == ((UnsignedInt) other).getData();
    }

    public static int hashCodeImpl(int data) {
        // The raw bits serve as the hash, so -1 hashes to -1 and equal values always hash alike.
        return data;
    }

    public final int getData() {
        return data;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
