/*
 * Static byte and integer helpers: range comparison and bounds checking for byte arrays, hex
 * formatting through the Utf8Kt.getHexDigits table, and byte-order reversal for short, int and
 * long. No state is kept, and each method works only on its arguments.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ByteUtilsKt {
    public static final boolean rangeEquals(@NotNull byte[] a, int aOffset, @NotNull byte[] b, int bOffset, int byteCount) {
        // Compares byteCount bytes from aOffset and bOffset and stops at the first difference. A
        // byteCount of 0 or less returns true, and a range past either array's end raises
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount gives a negative result when either one is negative. For
        // example, size 10, offset 4 and byteCount 7 fails because only 6 bytes remain after the
        // offset.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    @NotNull
    public static final String byteToHex(byte $this$byteToHex) {
        char[] hexChars = new char[2];
        // Widening sign-extends the byte, but each & 15 keeps only one nibble, so byte -1 uses
        // table index 15 for both characters.
        int i = $this$byteToHex;
        hexChars[0] = Utf8Kt.getHexDigits()[((i >> 4) & 15)];
        hexChars[1] = Utf8Kt.getHexDigits()[($this$byteToHex & 15)];
        return new String(hexChars);
    }

    @NotNull
    public static final String intToHex(int $this$intToHex) {
        // Zero returns early. Other values format all eight nibbles and then skip leading '0'
        // characters, so 0x1A comes out as two characters.
        if ($this$intToHex == 0) {
            return "0";
        }
        char[] result = new char[8];
        int i = $this$intToHex;
        result[0] = Utf8Kt.getHexDigits()[((i >> 28) & 15)];
        result[1] = Utf8Kt.getHexDigits()[((i >> 24) & 15)];
        result[2] = Utf8Kt.getHexDigits()[((i >> 20) & 15)];
        result[3] = Utf8Kt.getHexDigits()[((i >> 16) & 15)];
        result[4] = Utf8Kt.getHexDigits()[((i >> 12) & 15)];
        result[5] = Utf8Kt.getHexDigits()[((i >> 8) & 15)];
        result[6] = Utf8Kt.getHexDigits()[((i >> 4) & 15)];
        result[7] = Utf8Kt.getHexDigits()[($this$intToHex & 15)];
        int firstNonZero = 0;
        for (int i1 = 0; i1 < 8 && result[i1] == '0'; i1++) {
            firstNonZero = firstNonZero + 1;
        }
        return new String(result, firstNonZero, (8 - firstNonZero));
    }

    public static final short reverseBytesShort(short $this$reverseBytesShort) {
        int i = $this$reverseBytesShort;
        // Swaps the two low bytes of the 16-bit value, so 0x1234 becomes 0x3412.
        return (short) (((((short) (i & 65535)) & 255) << 8) | (((i & 65535) & 65280) >>> 8));
    }

    public static final int reverseBytesInt(int i) {
        int $this$reverseBytesInt = i;
        // Each byte is masked and moved to its mirrored position, so 0x11223344 becomes
        // 0x44332211. The top byte uses >>> so its sign bit does not spread into the result.
        return ((-16777216 & $this$reverseBytesInt) >>> 24) | ((16711680 & $this$reverseBytesInt) >>> 8) | ((65280 & $this$reverseBytesInt) << 8) | ((255 & $this$reverseBytesInt) << 24);
    }

    public static final long reverseBytesLong(long $this$reverseBytesLong) {
        // Uses the same masking as reverseBytesInt over eight bytes, so 0x0102030405060708 becomes
        // 0x0807060504030201. The small int masks are positive, so they widen to long without sign
        // extension.
        return ((-72057594037927936L & $this$reverseBytesLong) >>> 56) | ((71776119061217280L & $this$reverseBytesLong) >>> 40) | ((280375465082880L & $this$reverseBytesLong) >>> 24) | ((1095216660480L & $this$reverseBytesLong) >>> 8) | ((4278190080L & $this$reverseBytesLong) << 8) | ((16711680 & $this$reverseBytesLong) << 24) | ((65280 & $this$reverseBytesLong) << 40) | ((255 & $this$reverseBytesLong) << 56);
    }

}
