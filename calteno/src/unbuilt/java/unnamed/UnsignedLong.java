/*
 * Wraps one long as an immutable value whose equality and hash depend only on its raw bits, while
 * ordering and toString come from rd5.b and rd5.c. The static helpers take the raw long so callers
 * can work without a wrapper, and box creates a new instance on every call.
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
public final class UnsignedLong implements Comparable{
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    @InlineOnly
    public static int compareUnsigned(  long value, long other) {
        return rd5.b(value, other);
    }
    @NotNull
    public static String toStringUnsigned( long value) {
        return rd5.c(value);
    }

    @InlineOnly
    public final int compareToRaw(long other){
        return compareUnsigned(this.data,other);
    }

    @Override
    public int compareTo(Object other) {
        // Any argument that is not an UnsignedLong throws ClassCastException, and null throws
        // NullPointerException.
        return this.compareToRaw(((UnsignedLong)other).getData());
    }

    @PublishedApi
    public  UnsignedLong(  long data) {
        this.data = data;
    }

    @Override
    @NotNull
    public String toString() {
        return toStringUnsigned(this.data);
    }

    @Override
    public int hashCode() {
        return hashCodeRaw(this.data);
    }

    @Override
    public boolean equals( Object other) {
        return equalsRaw(this.data,other);
    }

    public final long data;

    public static final UnsignedLong box(long value) {
        return new UnsignedLong(value);
    }

    @PublishedApi
    public static long constructorImpl(  long data){
        return data;
    }

    public final long getData(){
        return data;
    }

    public static final boolean equalsRaw(long data, Object other) {
        // A plain Long with the same value, or null, is not equal.
        return other instanceof UnsignedLong && data == ((UnsignedLong)other).getData();
    }

    public static final int hashCodeRaw(long data) {
        // The >>> operator binds tighter than ^, so the high half is folded into the low half
        // before the cast keeps 32 bits; for example, 0x0000000100000001 gives 0.
        return (int) (data ^ data >>> 32);
    }

    public static final class Companion{
        private Companion(){}

        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }
}
