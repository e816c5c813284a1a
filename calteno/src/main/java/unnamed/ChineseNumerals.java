package unnamed;

/**
 * Formats integer numbers into the Chinese/Korean numeral system.
 * <p>
 * ChineseNumerals formats numbers as Chinese numerals for Chinese and
 * as Korean numerals for Korean (Hangeul digits).
 * <p>
 * This class does not handle decimal numbers.
 */
public class ChineseNumerals {

    /**
     * digits needs 11 characters because values up to 10 index it directly. Three large units
     * cover numbers of at most 16 digits.
     */
    public static class NumeralSystem {
        /**
         * List of numerals, starting with 0, ending with 10
         */
        public final char[] digits;

        /**
         * List of smaller units: ten, hundred and thousand
         */
        public final char[] smallUnits;

        /**
         * List of bigger units, like ten thousand or 万
         */
        public final char[] largeUnits;

        /**
         * Character used in place of the digit '2' where it stands on its own
         * or before a unit other than ten
         */
        public final char twoChar;

        /**
         * Omit a leading "one" even when it is not followed by ten, as for Korean
         */
        public final boolean omitLeadingOne;

        public NumeralSystem(String digits, String smallUnits,
                             String largeUnits, char twoChar,
                             boolean omitLeadingOne) {
            this.digits = digits.toCharArray();
            this.smallUnits = smallUnits.toCharArray();
            this.largeUnits = largeUnits.toCharArray();
            this.twoChar = twoChar;
            this.omitLeadingOne = omitLeadingOne;
        }

        public static final NumeralSystem ENGLISH = new NumeralSystem("0123456789s",
                "sbq", "WYZ", 'L', false);
        public static final NumeralSystem CHINESE_TRADITIONAL = new NumeralSystem(
                "零一二三四五六七八九十", "十百千", "萬億兆", '兩', false);
        public static final NumeralSystem CHINESE_SIMPLIFIED = new NumeralSystem(
                "零一二三四五六七八九十", "十百千", "万亿兆", '两', false);
        public static final NumeralSystem KOREAN = new NumeralSystem("영일이삼사오육칠팔구십",
                "십백천", "만억?", '이', true);
    }

    /**
     * The sign is dropped, so -12 formats like 12. In CHINESE_SIMPLIFIED, 12 gives 十二, 102 gives
     * 一百零二 and 2000 gives 两千.
     */
    public static String formatNumber(final long value1,
                                      final NumeralSystem ns) {
        long value = value1;
        if (value < 0) {
            value = -value;
        }
        if (value <= 10) {
            if (value == 2) {
                return String.valueOf(ns.twoChar);
            }
            return String.valueOf(ns.digits[(int) value]);
        }

        // 保存数字的缓冲数组，从后往前填充，'*'表示待删除的位置
        char[] buf = new char[40];
        char[] numberChars = String.valueOf(value).toCharArray();
        int remaining = numberChars.length;
        // inner picks the next small unit. At -1 the next digit starts a new group and gets a
        // large unit instead.
        int inner = -1;
        int bit = buf.length;
        int currentLargeIndex = -1;
        boolean skipZero = true;
        boolean zeroAtTens = false;
        // Walk the digits from the lowest one, writing each unit before its digit
        while (--remaining >= 0) {
            if (inner == -1) {
                if (currentLargeIndex != -1) {
                    bit--;
                    buf[bit] = ns.largeUnits[currentLargeIndex];
                    skipZero = true;
                    zeroAtTens = false;
                }
                inner++;
            } else {
                bit--;
                buf[bit] = ns.smallUnits[inner];
                inner++;
                if (inner == 3) {
                    currentLargeIndex++;
                    inner = -1;
                }
            }

            int digit = numberChars[remaining] - '0';
            if (digit == 0) {
                // A zero digit drops the small unit written for it
                if (bit < buf.length - 1 && inner != 0) {
                    buf[bit] = '*';
                }

                // Zeros at the low end of a group are skipped, and a run of zeros writes one zero.
                if (skipZero || zeroAtTens) {
                    bit--;
                    buf[bit] = '*';
                } else {
                    bit--;
                    buf[bit] = ns.digits[0];

                    zeroAtTens = inner == 1;
                    skipZero = true;
                }
            } else {
                skipZero = false;
                bit--;
                buf[bit] = ns.digits[digit];
            }
        }

        // Each digit and each unit takes one slot, so groups repeat every 8 slots from the end.
        // Large units sit at 32, 24 and 16, and thousands digits at 33, 25 and 17.
        if (value > 1000000) {
            int offsetBit = 37;
            boolean tag = true;
            while (buf[offsetBit] != '0') {
                offsetBit -= 8;
                tag = !tag;
                if (offsetBit <= bit) {
                    break;
                }
            }
            offsetBit = 33;
            do {
                if (buf[offsetBit] == ns.digits[0]) {
                    if (!tag) {
                        buf[offsetBit] = '*';
                    }
                }
                offsetBit -= 8;
                tag = !tag;
            } while (offsetBit > bit);

            if (value >= 100000000L) {
                int j = 32;
                do {
                    int bitLimit = Math.max(bit - 1, j - 8);
                    boolean zero = true;
                    for (int i = j - 1; i > bitLimit; --i) {
                        if (buf[i] != '*') {
                            zero = false;
                            break;
                        }
                    }
                    // A group made only of removed marks drops its large unit. The unit becomes a
                    // zero only when the lower group's thousands digit is nonzero.
                    if (zero) {
                        if (buf[j + 1] != '*' && buf[j + 1] != ns.digits[0]) {
                            buf[j] = ns.digits[0];
                        } else {
                            buf[j] = '*';
                        }
                    }
                    j -= 8;
                } while (j > bit);
            }
        }
        // A two that is not followed by ten and not preceded by ten, zero or a removed mark uses twoChar
        for (int i = bit; i < buf.length; i++) {
            // For example, 2000 becomes 两千, while the 二 in 十二 and 二十 stays.
            if (buf[i] == ns.digits[2] && (i >= buf.length - 1 || buf[i + 1] != ns.smallUnits[0])) {
                if (i <= bit || (buf[i - 1] != ns.smallUnits[0] && buf[i - 1] != ns.digits[0] && buf[i - 1] != '*')) {
                    buf[i] = ns.twoChar;
                }

            }
        }
        // If starting with chinese 一
        if (buf[bit] == ns.digits[1]) {
            // Remove starting 一
            if (ns.omitLeadingOne || buf[bit + 1] == ns.smallUnits[0]) {
                // Korean drops a leading 일 before any unit, so 100 gives 백 where Chinese gives 一百.
                bit++;
            }
        }
        // 将需要去除的'*'号去掉，resetBit标记写入位置
        int resetBit = bit;
        int index = bit;
        for (; index < buf.length; index++) {
            if (buf[index] != '*') {
                buf[resetBit++] = buf[index];
            }
        }
        return new String(buf, bit, resetBit - bit);
    }
}
