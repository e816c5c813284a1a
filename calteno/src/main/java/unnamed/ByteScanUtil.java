package unnamed;

public final class ByteScanUtil {
    private ByteScanUtil() {
    }

    // Matches a zero-terminated byte string against the text; returns the text index after the match or -1.
    public static int matchBytesPrefix(String text, byte[] bytes, int textIndex, int byteIndex) {
        // Bytes are compared as 0..255, so only chars up to U+00FF can match. bytes must hold a 0
        // at or after byteIndex.
        int length = text.length();
        int textPos = textIndex;
        int bytePos = byteIndex;
        byte b = 1;
        while (b != 0) {
            b = bytes[bytePos];
            bytePos++;
            if (b == 0) {
                return textPos;
            }
            if (textPos == length || text.charAt(textPos) != ((char) (b & 255))) {
                return -1;
            }
            textPos++;
        }
        return textPos;
    }

    // Returns the position just past the first occurrence of the value, or count if it is absent.
    public static int indexOfByte(byte[] bytes, int offset, int count, byte value) {
        int index;
        // For example, bytes {5,7,9} with offset 0, count 3 and value 7 return 2.
        for (index = 0; index < count; index++) {
            if (bytes[offset + index] == value) {
                index++;
                break;
            }
        }
        return index;
    }

    // Skips the given number of zero-terminated strings.
    public static int skipStrings(byte[] bytes, int offset, int count) {
        // Every skipped string needs its 0 terminator. A count of 0 or less returns offset.
        int pos = offset;
        int remaining = count;
        while (true) {
            int next = remaining - 1;
            if (remaining <= 0) {
                return pos;
            }
            byte b = 1;
            while (b != 0) {
                b = bytes[pos];
                pos++;
            }
            remaining = next;
        }
    }

    public static boolean isNoncharacter(int codePoint) {
        // True when the low 16 bits are FFFE or FFFF in any plane, or for U+FDD0..U+FDEF.
        return ((codePoint & 65534) == 65534) || (codePoint >= 64976 && codePoint <= 65007);
    }

    public static int packChars(char high, char low) {
        // For example, high 1 and low 2 give 65538. A high char of 0x8000 or more yields a
        // negative int.
        return (high << 16) | low;
    }
}
