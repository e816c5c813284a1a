/*
 * Encodes byte arrays to standard Base64 text with '=' padding, using alphabet tables that a
 * static initializer fills once at class load. encodeTable maps each 6-bit value to its character.
 * decodeTable maps ASCII codes back to 6-bit values, with -1 for every character outside the
 * alphabet.
 */
package unnamed;

/**
 * Base64 转换类
 */
public final class Base642 {
    public static byte[] decodeTable = new byte[128];
    public static char[] encodeTable = new char[64];

    static {
        int i;
        for (i = 0; i < 128; i++) {
            // Every ASCII code starts as -1, so only the 64 alphabet characters assigned below end
            // up with a valid value.
            decodeTable[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 0x3F;
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        int j;
        for (i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = 0x2F;
    }

    /**
     * 进行Base64编码
     *
     * @param data 要编码的字节
     * @return 编码后的字符串, data 为 null 时返回 null
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int len = data.length;
        if (len == 0) {
            return "";
        }
        // Output has four characters per started 3-byte group: for 4 bytes, bits is 32,
        // bitsOverflow is 8 and totalChars is 4 * (1 + 1) = 8.
        int bits = len * 8;
        int bitsOverflow = bits % (3 * 8);
        int totalChars = 4 * ((bits / (3 * 8)) + (bitsOverflow == 0 ? 0 : 1));
        char[] out = new char[totalChars];
        byte in1;
        byte in2;
        byte in3;
        int outi = 0;
        int in = 0;
        // Runs while at least three unread bytes remain, splitting each 24-bit group into four
        // 6-bit indexes. Masking with 0xFC, 0x3, 0xF0 and so on also drops the sign bits that int
        // promotion adds to negative bytes.
        while (in < len - (3 - 1)) {
            in1 = data[in++];
            in2 = data[in++];
            in3 = data[in++];
            byte i0 = (byte) ((in1 & 0xFC) >> 2);
            byte i1 = (byte) (((in1 & 0x3) << 4) | ((in2 & 0xF0) >> 4));
            byte i2 = (byte) (((in2 & 0xF) << 2) | ((in3 & 0xC0) >> 6));
            byte i3 = (byte) (in3 & 0x3F);
            out[outi++] = encodeTable[i0];
            out[outi++] = encodeTable[i1];
            out[outi++] = encodeTable[i2];
            out[outi++] = encodeTable[i3];
        }
        // One leftover byte gives two characters plus '==', and two leftover bytes give three
        // characters plus '='. With no leftover, neither branch runs.
        if (bitsOverflow == (1 * 8)) {
            in1 = data[in];
            byte i0 = (byte) ((in1 & 0xFC) >> 2);
            byte i1 = (byte) ((in1 & 0x3) << 4);
            out[outi++] = encodeTable[i0];
            out[outi++] = encodeTable[i1];
            out[outi++] = '=';
            out[outi++] = '=';
        } else if (bitsOverflow == (2 * 8)) {
            in1 = data[in++];
            in2 = data[in++];
            byte i0 = (byte) ((in1 & 0xFC) >> 2);
            byte i1 = (byte) (((in1 & 0x3) << 4) | ((in2 & 0xF0) >> 4));
            byte i2 = (byte) ((in2 & 0xF) << 2);
            out[outi++] = encodeTable[i0];
            out[outi++] = encodeTable[i1];
            out[outi++] = encodeTable[i2];
            out[outi] = '=';
        }
        return new String(out);
    }
}
