/*
 * Boxed unsigned byte in the style of Kotlin's UByte. It holds a raw signed byte and reads it as 0
 * to 255 for printing and ordering, while equality and hashing use the raw bits. The static *Impl,
 * box and unbox helpers work on bare bytes, and the instance methods delegate to them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

@ExperimentalUnsignedTypes
@SinceKotlin(version = "1.3")
public final class UnsignedByte implements Comparable {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public final byte value;

    @PublishedApi
    public UnsignedByte(byte value) {
        this.value = value;
    }


    @Override
    @NotNull
    public String toString() {
        return toUnsignedString(value);
    }

    @PublishedApi
    public static byte unbox(byte value) {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @InlineOnly
    public static int compareUnsigned(byte left, byte right) {
        // Masking with 0xff lifts each byte into 0..255 before comparing, so -1 (255) ranks above
        // 1, where a signed compare would put it below.
        return Intrinsics.compare(left & 0xff, right & 0xff);
    }

    @NotNull
    public static String toUnsignedString(byte value) {
        return String.valueOf(value & 0xff);
    }

    public static final UnsignedByte box(byte value) {
        return new UnsignedByte(value);
    }

    public static boolean equalsImpl(byte value, Object other) {
        return other instanceof UnsignedByte && value == ((UnsignedByte) other).getValue();
    }

    public static int hashCodeImpl(byte value) {
        // Equal raw bytes give equal hashes, which agrees with equalsImpl; the hash can be
        // negative.
        return value;
    }

    @InlineOnly
    public final int compare(byte other) {
        return compareUnsigned(this.value, other);
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not an UnsignedByte.
        return compare(((UnsignedByte) other).getValue());
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public final byte getValue() {
        return value;
    }
}
