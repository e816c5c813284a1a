/*
 * Holds a bit-packed flags word with an index array, byte data, a long extra value and a char
 * buffer. Static helpers read fields out of any flags value by masking and shifting, and the
 * instance getters apply them to this object's flags. Equality and hashing use flags, indices and,
 * when flags & 12 is nonzero, extra. clone gives the copy its own buffer array.
 */
package unnamed;

import java.util.Arrays;

public final class CharProperties extends RefCounted
{
    public int flags = 8208;
    public byte[] data;
    public long extra;
    public int[] indices = EMPTY_INTS;
    public char[] buffer = new char[384];
    public int lastIndex = -1;
    /**
     * Shared zero-length array, so indices is never null when left at its default or set through
     * setData.
     */
    public static final int[] EMPTY_INTS;

    /**
     * Two objects match only when both are exactly CharProperties and their flags are equal, their
     * extra values are equal when flags & 12 is nonzero, and their indices match element by
     * element; data and buffer are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!CharProperties.class.equals(obj.getClass())) {
            return false;
        }
        CharProperties charProperties = (CharProperties) obj;
        if (this.flags != charProperties.flags) {
            return false;
        }
        if ((this.flags & 12) != 0 && this.extra != charProperties.extra) {
            return false;
        }
        return Arrays.equals(this.indices, charProperties.indices);
    }

    public boolean hasFlag(int val) {
        return (flags & val) != 0;
    }

    public static int getMaskFor(int flags) {
        return isStyleA(flags) ? 65343 : 16191;
    }

    /**
     * Shifts flags left 8, XORs in extra only when equals would compare it, then XORs the index
     * count and each index shifted by its position; default flags 8208 with no indices give 8208
     * << 8 = 2101248.
     */
    @Override
    public int hashCode() {
        int flags = this.flags << 8;
        if ((this.flags & 12) != 0) {
            flags = (int) (flags ^ this.extra);
        }
        int hash = flags ^ this.indices.length;
        for (flags = 0; flags < this.indices.length; flags++) {
            hash ^= this.indices[flags] << flags;
        }
        return hash;
    }

    public static int shiftToType(int flags) {
        return flags >> 12;
    }

    @Override
    public CharProperties clone() {
        CharProperties result = (CharProperties) super.clone();
        result.buffer = (char[]) this.buffer.clone();
        return result;
    }

    public boolean isFlagClear() {
        return (flags & 1) == 0;
    }

    public boolean isSecondFlagSet() {
        return (flags & 2) != 0;
    }

    /**
     * Only bits 512 and 1024 count, so 768 & 1536 = 512 is true here; every value isStyleB accepts
     * is also accepted by isStyleA.
     */
    public static boolean isStyleA(int flags) {
        return ((flags & 1536) == 512);
    }

    public static boolean isStyleB(int flags) {
        return ((flags & 1792) == 768);
    }

    /**
     * Takes bits 16 to 64 as a value from 0 to 7; the default 8208 & 112 = 16 gives mode 1.
     */
    public int getMode() {
        return (flags & 112) >> 4;
    }

    /**
     * Default flags 8208 give 8208 >> 12 = 2; the arithmetic shift makes negative flags give a
     * negative type.
     */
    public int getType() {
        return shiftToType(flags);
    }

    public void setFlag(int mask, boolean flag) {
        if (flag) {
            flags = flags | mask;
        } else {
            flags = flags & ~mask;
        }
    }

    /**
     * A null index array becomes EMPTY_INTS because hashCode reads indices.length; data is stored
     * as given, null included.
     */
    public void setData(int[] idx, byte[] data) {
        if (idx == null) {
            idx = EMPTY_INTS;
        }
        this.data = data;
        this.indices = idx;
    }

    static {
        EMPTY_INTS = new int[0];
    }
}
