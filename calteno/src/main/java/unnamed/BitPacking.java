/*
 * Static helpers that cut an int into bytes and nibbles and rebuild them into 64-bit longs, mostly
 * with the int's upper bytes in the high half and shifted byte fields or the fixed 0x5000500
 * pattern in the low half. The low byte doubles as a tag: at 192 or above, its low nibble is the
 * type that matchesType and the isType helpers read. packLevels re-normalises two byte fields with
 * carries, and computeRange builds such fields from a counter.
 */
package unnamed;

public final class BitPacking {
    public static char getNibble(int value) {
        return (char) ((value >> 8) & 0xf);
    }

    public static boolean hasHighBit(int value) {
        // True when the low byte is 0xC0 or more, so both of its top bits are set; e.g. 0x1C1
        // gives true and 0x1BF gives false.
        return (value & 0xff) >= 192;
    }

    public static boolean isSimpleType(int value) {
        return !hasHighBit(value) || getLowNibble(value) == 1 || getLowNibble(value) == 2 || getLowNibble(value) == 4;
    }

    public static boolean isTypeOne(int value) {
        return matchesType(value, 1);
    }

    public static boolean isTypeEight(int value) {
        return matchesType(value, 8);
    }

    public static boolean isTypeNine(int value) {
        return matchesType(value, 9);
    }

    public static long toPackedRange(int value) {
        return shiftAndFlag(computeRange(value));
    }

    /**
     * The int is sign-extended before meeting the long mask, which drops that extension and the
     * low byte: -1 gives 0xFFFFFF00.
     */
    public static long maskMiddleBytes(int value) {
        return value & 0xffffff00L;
    }

    public static long expandLowBits(int value) {
        return (long) (~0xffff & value) << 32 | (long) (0xff00 & value) << 16 | (value & 0xff) << 8;
    }

    public static long decodeLowBits(int value) {
        int lowByte = value & 0xff;
        // Below the tag threshold the result equals expandLowBits; e.g. 0x030201 becomes
        // 0x0003000002000100.
        if (lowByte < 192) {
            return (long) (~0xffff & value) << 32 | (long) (value & 0xff00) << 16 | lowByte << 8;
        }
        int upper = value - lowByte;
        // A type-1 tag puts the cleared value in the high half with the 0x5000500 pattern, the
        // same as makeFromInt; other tags return the cleared value zero-extended.
        if ((lowByte & 0xf) == 1) {
            return (long) upper << 32 | 0x5000500L;
        }
        return upper & 0xffffffffL;
    }

    public static boolean matchesType(int value, int type) {
        return hasHighBit(value) && getLowNibble(value) == type;
    }

    public static int getLowNibble(int value) {
        return value & 0xf;
    }

    public static long readByteAt(byte[] bytes, long packed) {
        // The index is bits 24-31 of the low word, so the array needs an entry at that index (up
        // to 255); the high half of packed is dropped.
        return (bytes[(int) packed >>> 24] & 0xffL) << 24 | (packed & 0xffffffL);
    }

    public static long expandPacked(int level, long packed) {
        int low = (int) packed;
        // Bit 7 of the low word is the flag, and its low 7 bits scale the delta; e.g. level 5 with
        // low word 0x0283 gives flag true and delta (5-2)*3=9.
        return packLevels(packed >>> 32, (low & 0x80) != 0, (level - (low >> 8)) * (low & 0x7f));
    }

    public static long packLevels(long packed, boolean hasFlag, int delta) {
        // Bytes 1 and 2 act as digits offset by 2 in base 254 (byte 2 is offset by 4 in base 251
        // when flagged), the last carry is added into byte 3, and byte 0 is not kept. E.g. byte1
        // 5, byte2 6, delta 300, unflagged: 303 gives byte1 51, carry 1, byte2 7.
        int first = delta + (((int) (packed >> 8) & 0xff) - 2);
        long firstPart = first % 254 + 2 << 8;
        int carry = first / 254;
        long combined;
        int top;
        if (hasFlag) {
            int second = carry + (((int) (packed >> 16) & 0xff) - 4);
            combined = firstPart | second % 251 + 4 << 16;
            top = second / 251;
        } else {
            int second = carry + (((int) (packed >> 16) & 0xff) - 2);
            combined = firstPart | second % 254 + 2 << 16;
            top = second / 254;
        }
        return (packed & 0xff000000L) + ((long) top << 24) | combined;
    }

    public static long shiftAndFlag(long value) {
        return value << 32 | 0x5000500L;
    }

    public static int getFiveBits(int value) {
        return (value >> 8) & 0x1f;
    }

    public static int shiftBy13(int value) {
        return value >>> 13;
    }

    public static long maskLowByte(int value) {
        return value & 0xffffff00L;
    }

    public static long makeHighMask(int value) {
        return (long) (~0xffffff & value) << 32 | 0x5000000L | (value & 0xff0000) >> 8;
    }

    public static long makeMidMask(int value) {
        return (value & 0xff00L) << 16 | 0x500L;
    }

    public static long makeFromInt(int value) {
        return (long) (value & ~0xff) << 32 | 0x5000500L;
    }

    public static long computeRange(int value) {
        int next = value + 1;
        long low = next % 18 * 14 + 2;
        int rest = next / 18;
        // E.g. value 0 gives next 1: low 16, byte1 2, byte2 4, so 0xFE040210.
        return low | rest % 254 + 2 << 8 | rest / 254 % 251 + 4 << 16 | 0xfe000000L;
    }
}
