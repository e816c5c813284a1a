/*
 * Helpers for UTF-8 and hex text. safeCharOffset walks UTF-8 bytes one code point at a time and
 * adds up the UTF-16 chars each one takes; byteToCharOffset hands its arguments to it unchanged.
 * parseHexDigit and hexDigitToInt turn a hex character into its value, and writeByteString copies
 * a slice of a ByteString into an okio Buffer.
 */
package unnamed;

import okio.Buffer;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class Utf8Kt {

    @NotNull
    public static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    @NotNull
    public static final char[] getHexDigits() {
        return Utf8Kt.hexDigits;
    }

    /**
     * Returns the number of UTF-16 chars taken by the first {@code to} code points of the UTF-8 bytes
     * (all of them if there are fewer), or -1 if a malformed sequence, a control character other than
     * \n and \r, or U+FFFD comes before that point.
     */
    public static final int safeCharOffset(@NotNull byte[] bytes, int to) {
        // size is the byte position, index is the number of code points accepted so far, and
        // charCount is their length in UTF-16 chars.
        int length = bytes.length;
        int size = 0;
        int charCount = 0;
        int index = 0;

        while (size < length) {
            byte b0 = bytes[size];
            if (b0 >= 0) {
                // a run of single-byte code points
                if (index == to) {
                    // The limit is checked before validation, so a rejected code point right at
                    // position to still gives a count. For bytes "a" followed by 0x01 with to = 1,
                    // the result is 1.
                    return charCount;
                }

                if (b0 != 10 && b0 != 13 && (b0 >= 0 && 31 >= b0 || 127 <= b0 && 159 >= b0) || b0 == 65533) {
                    return -1;
                }

                charCount += b0 < 65536 ? 1 : 2;
                index++;
                size++;

                // Consumes the rest of an ASCII run here instead of going back to the lead-byte
                // dispatch.
                while (size < length && bytes[size] >= 0) {
                    b0 = bytes[size];
                    if (index == to) {
                        return charCount;
                    }

                    if (b0 != 10 && b0 != 13 && (b0 >= 0 && 31 >= b0 || 127 <= b0 && 159 >= b0) || b0 == 65533) {
                        return -1;
                    }

                    charCount += b0 < 65536 ? 1 : 2;
                    index++;
                    size++;
                }
            } else if (b0 >> 5 == -2) {
                if (length <= size + 1) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                byte b1 = bytes[size];
                byte b2 = bytes[size + 1];
                // A continuation byte must have the form 10xxxxxx.
                if ((b2 & 192) != 128) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                // The XOR constant cancels the marker bits and the sign extension from promoting
                // the bytes. For C3 A9 the result is 0xE9, which is 233.
                int codePoint = 3968 ^ b2 ^ b1 << 6;
                // A value below 128 has a shorter encoding, so this overlong form is rejected; the
                // three-byte and four-byte branches apply the same rule with 2048 and 65536.
                if (codePoint < 128) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                if (index == to) {
                    return charCount;
                }

                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }

                charCount += codePoint < 65536 ? 1 : 2;
                index++;
                size += 2;
            } else if (b0 >> 4 == -2) {
                if (length <= size + 2) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                byte b1 = bytes[size];
                byte b2 = bytes[size + 1];
                if ((b2 & 192) != 128) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                byte b3 = bytes[size + 2];
                if ((b3 & 192) != 128) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                int codePoint = b3 ^ 0xfffe1f80 ^ b2 << 6 ^ b1 << 12;
                if (codePoint < 2048) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                // UTF-16 surrogate values from 0xD800 to 0xDFFF are not valid code points.
                if (55296 <= codePoint && 57343 >= codePoint) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                if (index == to) {
                    return charCount;
                }

                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }

                charCount += codePoint < 65536 ? 1 : 2;
                index++;
                size += 3;
            } else {
                // Continuation bytes and lead bytes from 0xF8 upward end up here and are rejected.
                if (b0 >> 3 != -2) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                if (length <= size + 3) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                byte b1 = bytes[size];
                byte b2 = bytes[size + 1];
                if ((b2 & 192) != 128) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                byte b3 = bytes[size + 2];
                if ((b3 & 192) != 128) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                byte b4 = bytes[size + 3];
                if ((b4 & 192) != 128) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                // For F0 9F 98 80 this gives 0x1F600, which adds 2 to charCount.
                int codePoint = 3678080 ^ b4 ^ b3 << 6 ^ b2 << 12 ^ b1 << 18;
                // Values above 0x10FFFF, the highest Unicode code point, are rejected.
                if (codePoint > 1114111) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                if (55296 <= codePoint && 57343 >= codePoint) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                if (codePoint < 65536) {
                    if (index == to) {
                        return charCount;
                    }

                    return -1;
                }

                if (index == to) {
                    return charCount;
                }

                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }

                // A code point above 0xFFFF takes a surrogate pair, so it counts as 2 chars.
                charCount += codePoint < 65536 ? 1 : 2;
                index++;
                size += 4;
            }
        }

        // Reached when the bytes run out before to code points are accepted. The result is the
        // count for the whole array, and 0 for an empty one.
        return charCount;
    }

    /**
     * Passes its argument to safeCharOffset as the code point limit.
     */
    public static final int byteToCharOffset(@NotNull byte[] bytes, int byteOffset) {
        return Utf8Kt.safeCharOffset(bytes, byteOffset);
    }

    public static final int hexDigitToInt(char digit) {
        return Utf8Kt.parseHexDigit(digit);
    }

    /**
     * Accepts both letter cases: 'B' gives 11 and 'b' gives 11. Any other character throws.
     */
    public static final int parseHexDigit(char digit) {
        if ('0' <= digit && '9' >= digit) {
            return digit - '0';
        } else if ('a' <= digit && 'f' >= digit) {
            return digit - 'a' + 10;
        } else if ('A' <= digit && 'F' >= digit) {
            return digit - 'A' + 10;
        } else {
            throw new IllegalArgumentException("Unexpected hex digit: " + digit);
        }
    }

    public static final void writeByteString(@NotNull ByteString byteString, @NotNull Buffer buffer, int offset, int byteCount) {
        // Copies the whole ByteString into an array first, then writes byteCount bytes starting at
        // offset.
        buffer.write(byteString.toByteArray(), offset, byteCount);
    }
}
