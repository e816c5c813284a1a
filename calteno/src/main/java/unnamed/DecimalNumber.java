/*
 * Holds a decimal magnitude as ASCII digit bytes plus a power-of-ten exponent, read as 0.d1d2...dn
 * x 10^exponent, and converts it to and from long, double, BigInteger and both ICU and JDK
 * BigDecimal. The double and BigDecimal setters go through the text form and parseString, while
 * the long and BigInteger setters fill the digits directly; most setters then call roundAt, which
 * asks shouldRoundUp whether to carry. No sign is stored: parsing skips a leading minus, and
 * output methods prepend one when their includeSign argument is false. Only the first length bytes
 * of digits count, and bytes past it are ignored.
 */
package unnamed;

import com.ibm.icu.math.BigDecimal;

import java.math.BigInteger;

/**
 * Decimal number kept as ASCII digit characters; the value is 0.digits x 10^exponent.
 */
public final class DecimalNumber {
    // ASCII digits of Long.MIN_VALUE without the sign
    public static byte[] minValueDigits = new byte[19];
    /**
     * Count of meaningful bytes in digits; 0 means the value is zero.
     */
    public int length = 0;
    /**
     * Places the decimal point relative to the first digit: digits "125" with exponent 1 read as
     * 1.25, and with exponent -1 as 0.0125.
     */
    public int exponent = 0;
    /**
     * Holds character codes '0' to '9', not digit values; it starts at 19 bytes, enough for any
     * long, and ensureCapacity may swap in a larger array.
     */
    public byte[] digits = new byte[19];

    public DecimalNumber() {
    }

    /**
     * True only for the 19 magnitude digits of Long.MIN_VALUE with exponent 19, the one long that
     * toLong cannot rebuild by parsing an unsigned digit string.
     */
    public final boolean isMinValue() {
        if (this.exponent != this.length || this.length != 19) {
            return false;
        } else {
            for(int i = 0; i < this.length; ++i) {
                if (this.digits[i] != minValueDigits[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * The value is stored unchanged, so callers must pass a character code such as '7', because
     * the other methods compare against 48 to 57 and digitAt subtracts 48.
     */
    public void appendDigit(int value) {
        this.ensureCapacity(this.length + 1, this.length);
        this.digits[this.length++] = (byte)value;
    }

    /**
     * Grows to twice the requested minimum and copies only the first maximumLengthToPreserve
     * bytes; needing 20 bytes on a 19-byte array yields 40. A caller that rewrites every byte can
     * pass 0.
     */
    public final void ensureCapacity(int minimumCapacity, int maximumLengthToPreserve) {
        if (minimumCapacity > this.digits.length) {
            byte[] newDigits = new byte[minimumCapacity * 2];
            System.arraycopy(this.digits, 0, newDigits, 0, maximumLengthToPreserve);
            this.digits = newDigits;
        }

    }

    public byte digitAt(int index) {
        return (byte)(this.digits[index] - 48);
    }

    /**
     * Compares the stored form rather than the numeric value, so digits "50" and "5" with the same
     * exponent are unequal unless trailing zeros were removed first.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DecimalNumber)) {
            return false;
        } else {
            DecimalNumber test = (DecimalNumber)other;
            if (this.length == test.length && this.exponent == test.exponent) {
                for(int i = 0; i < this.length; ++i) {
                    if (this.digits[i] != test.digits[i]) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    public final double toDouble() {
        if (this.length == 0) {
            return 0.0;
        } else {
            // Builds text such as ".125E1" for digits "125" and exponent 1, which Double.valueOf
            // reads as 1.25; the result carries no sign.
            StringBuilder sb = new StringBuilder(this.length);
            sb.append('.');

            for(int i = 0; i < this.length; ++i) {
                sb.append((char)this.digits[i]);
            }

            sb.append('E');
            sb.append(Integer.toString(this.exponent));
            Double tempDouble = Double.valueOf(sb.toString());
            return tempDouble;
        }
    }

    public final long toLong() {
        if (this.length == 0) {
            return 0L;
        } else if (this.isMinValue()) {
            return Long.MIN_VALUE;
        } else {
            StringBuilder sb = new StringBuilder(this.length);

            // Emits exactly exponent characters, padding with '0' past the stored digits and
            // dropping fractional ones: "12" with exponent 4 gives 1200, and "125" with exponent 1
            // gives 1.
            for(int i = 0; i < this.exponent; ++i) {
                sb.append(i < this.length ? (char)this.digits[i] : '0');
            }

            return Long.parseLong(sb.toString());
        }
    }

    public BigDecimal toBigDecimal(boolean includeSign) {
        if (this.isZero()) {
            return BigDecimal.valueOf(0L);
        } else {
            // The value is the integer formed by the digits divided by 10^(length - exponent); for
            // "125" with exponent 1 the scale is 2, so the result is 125 at scale 2, or 1.25.
            long scale = (long)this.length - (long)this.exponent;
            int digs;
            if (scale > 0L) {
                // When the scale passes Integer.MAX_VALUE, the excess is taken off the digit
                // count, and if that leaves no digits the result is zero.
                if (scale > 2147483647L) {
                    long digitLoss = scale - 2147483647L;
                    if (digitLoss >= (long)this.length) {
                        return new BigDecimal(0);
                    }

                    digs = (int)((long)this.length - digitLoss);
                } else {
                    digs = this.length;
                }

                StringBuilder sb = new StringBuilder(digs + 1);
                // A false includeSign means a negative result, so the minus goes in front of the
                // unscaled integer.
                if (!includeSign) {
                    sb.append('-');
                }

                for(int i = 0; i < digs; ++i) {
                    sb.append((char)this.digits[i]);
                }

                BigInteger intPart = new BigInteger(sb.toString());
                return new BigDecimal(intPart, (int)scale);
            } else {
                // A scale of zero or less means a whole number, so the zero-padded plain string is
                // parsed instead.
                return new BigDecimal(this.toPlainString(includeSign));
            }
        }
    }

    public final String toPlainString(boolean includeSign) {
        if (this.isZero()) {
            return "0";
        } else {
            StringBuilder sb = new StringBuilder(this.length + 1);
            if (!includeSign) {
                sb.append('-');
            }

            // With exponent 1, "125" becomes "1.25"; with exponent 0, "5" becomes ".5" with no
            // leading zero; with exponent 5, "12" becomes "12000".
            int positionOfDecimalPoint = this.exponent;
            // A negative exponent writes the point and -exponent zeros first, then sets the
            // position to -1 so the digit loop adds no second point; "5" with exponent -2 becomes
            // ".005".
            if (positionOfDecimalPoint < 0) {
                sb.append('.');

                while(positionOfDecimalPoint < 0) {
                    sb.append('0');
                    ++positionOfDecimalPoint;
                }

                positionOfDecimalPoint = -1;
            }

            for(int i = 0; i < this.length; ++i) {
                if (positionOfDecimalPoint == i) {
                    sb.append('.');
                }

                sb.append((char)this.digits[i]);
            }

            for(; positionOfDecimalPoint > this.length; --positionOfDecimalPoint) {
                sb.append('0');
            }

            return sb.toString();
        }
    }

    public BigInteger toBigInteger(boolean includeSign) {
        if (this.isZero()) {
            return BigInteger.valueOf(0L);
        } else {
            // The text is padded with zeros out to exponent characters, so "12" with exponent 4
            // gives 1200; a false includeSign adds one slot for the leading minus.
            int digs = this.exponent > this.length ? this.exponent : this.length;
            if (!includeSign) {
                ++digs;
            }

            char[] sNumber = new char[digs];
            int i;
            if (!includeSign) {
                sNumber[0] = '-';

                for(i = 0; i < this.length; ++i) {
                    sNumber[i + 1] = (char)this.digits[i];
                }

                // Steps past the sign slot so the zero padding starts right after the shifted
                // digits.
                ++i;
            } else {
                for(i = 0; i < this.length; ++i) {
                    sNumber[i] = (char)this.digits[i];
                }
            }

            while(i < digs) {
                sNumber[i] = '0';
                ++i;
            }

            BigInteger bigInteger = new BigInteger(new String(sNumber));
            return bigInteger;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike.
        int hash = this.exponent;

        for(int i = 0; i < this.length; ++i) {
            hash = hash * 37 + this.digits[i];
        }

        return hash;
    }

    public boolean isZero() {
        for(int i = 0; i < this.length; ++i) {
            if (this.digits[i] != 48) {
                return false;
            }
        }

        return true;
    }

    /**
     * Drops trailing '0' bytes and reports whether what remains is a whole number, meaning no
     * digits are left or all of them sit before the point: "1200" with exponent 2 trims to "12"
     * and returns true, while "125" with exponent 1 returns false.
     */
    public boolean trimTrailingZeros() {
        int i;
        for(i = this.length; i > 0 && this.digits[i - 1] == 48; --i) {
            this.length = i - 1;
        }

        return i == 0 || this.exponent >= i;
    }

    /**
     * Keeps the first pos significant digits. A pos below 0, or at or past length, skips rounding
     * and only trims trailing zeros; pos 0 keeps nothing unless a carry creates a new leading 1.
     */
    public final void roundAt(int pos) {
        if (pos >= 0 && pos < this.length) {
            if (this.shouldRoundUp(pos)) {
                // carry the increment leftwards; past the first digit the number becomes 1 x 10^(exponent+1)
                while(true) {
                    --pos;
                    if (pos >= 0) {
                        ++this.digits[pos];
                        // A digit still at most '9' ends the carry; a byte left above '9' lies
                        // past the new length. "1996" rounded at 2 carries through the second '9'
                        // and stops at "2", giving 0.2.
                        if (this.digits[pos] <= 57) {
                            ++pos;
                            break;
                        }
                    } else {
                        this.digits[0] = 49;
                        ++this.exponent;
                        pos = 1;
                        break;
                    }
                }
            }

            this.length = pos;
        }

        // Runs even when no rounding happened, but stops at one digit, so a lone "0" survives.
        while(this.length > 1 && this.digits[this.length - 1] == 48) {
            --this.length;
        }

    }

    public final void setFromDouble(double d, int precision, boolean expd) {
        // Negative zero compares equal to 0.0, so it is replaced by positive zero before becoming
        // text.
        if (d == (double)0.0F) {
            d = 0.0;
        }

        Double cahedDoubleRep = d;
        String sd = cahedDoubleRep.toString();
        int maxLen = 19;
        this.parseString(sd, maxLen);
        // With expd, precision counts places after the point; a first digit further right rounds
        // to zero, as with 0.0001 (exponent -3) at precision 2.
        if (expd && -this.exponent > precision) {
            this.length = 0;
        } else if (expd && -this.exponent == precision) {
            if (this.shouldRoundUp(0)) {
                this.length = 1;
                ++this.exponent;
                this.digits[0] = 49;
            } else {
                this.length = 0;
            }
        } else {
            while(this.length > 1 && this.digits[this.length - 1] == 48) {
                --this.length;
            }

            // Converts places into a significant-digit count: 1.2345 has exponent 1, so precision
            // 2 becomes 3 and roundAt keeps "123", or 1.23. Without expd, precision 0 becomes -1,
            // which keeps every digit.
            if (expd) {
                precision += this.exponent;
            } else if (precision == 0) {
                precision = -1;
            }

            this.roundAt(precision);
        }
    }

    public final void setFromLong(long l) {
        this.setFromLongRounded(l, 0);
    }

    public final void setFromLongRounded(long l, int precision) {
        long y = l;
        int z = 19;
        if (l > 0L) {
            while(y > 0L) {
                --z;
                this.digits[z] = (byte)(y % 10L + 48L);
                y /= 10L;
            }

            // 1200 fills indexes 15 to 18, so z is 15, exponent 4, the last nonzero digit is at 16
            // and length is 2; moving "12" to the front gives 0.12 x 10^4.
            this.exponent = 19 - z;

            int x;
            for(x = 18; this.digits[x] == 48; --x) {
            }

            this.length = x - z + 1;
            System.arraycopy(this.digits, z, this.digits, 0, this.length);
        } else if (l == Long.MIN_VALUE) {
            this.length = 19;
            this.exponent = 19;
            System.arraycopy(minValueDigits, 0, this.digits, 0, 19);
        } else {
            // Leaves no digits, which isZero treats as zero.
            this.exponent = this.length = 0;
        }

        // Precision 0, as setFromLong passes, keeps every digit.
        if (precision > 0) {
            this.roundAt(precision);
        }

    }

    public final void setFromIcuDecimal(BigDecimal bd, int precision, boolean expd) {
        String s = bd.toString();
        this.setFromString(s, precision, expd);
    }

    /**
     * java.math.BigDecimal.toString may give text such as "1.23E+5"; parseString skips the '+' and
     * reads the exponent.
     */
    public final void setFromBigDecimal(java.math.BigDecimal bd, int precision, boolean expd) {
        String s = bd.toString();
        this.setFromString(s, precision, expd);
    }

    public final void parseString(String numberString, int maxDigits) {
        int pos = 0;
        this.length = 0;
        // -1 marks that no decimal point has been seen yet.
        this.exponent = -1;
        boolean seenSignificant = false;
        if (numberString.charAt(0) == '-') {
            pos = 1;
        }

        // leading zeros after the decimal point, not stored as digits
        int seenDecimal = 0;
        int exp = 0;

        for(char c = 0; pos < numberString.length(); ++pos) {
            c = numberString.charAt(pos);
            if (c == '.') {
                this.exponent = this.length;
            } else {
                // Everything after 'e' or 'E' and an optional '+' is the power of ten and ends the
                // scan.
                if (c == 'e' || c == 'E') {
                    ++pos;
                    if (numberString.charAt(pos) == '+') {
                        ++pos;
                    }

                    exp = Integer.valueOf(numberString.substring(pos));
                    break;
                }

                // Characters are dropped without rounding once maxDigits digits are stored.
                if (this.length < maxDigits) {
                    if (!seenSignificant && c != '0') {
                        seenSignificant = true;
                    }

                    // Zeros between the point and the first significant digit lower the exponent
                    // instead of being stored; zeros before the point are skipped.
                    if (!seenSignificant && this.exponent != -1) {
                        ++seenDecimal;
                    }

                    if (seenSignificant) {
                        this.ensureCapacity(this.length + 1, this.length);
                        this.digits[this.length++] = (byte)c;
                    }
                }
            }
        }

        // "123.45" gives "12345" with exponent 3; "0.00123" gives "123" with exponent 0 - 2 = -2;
        // "1.5E-3" gives "15" with exponent 1 - 3 = -2.
        if (this.exponent == -1) {
            this.exponent = this.length;
        }

        this.exponent += exp - seenDecimal;
    }

    public final void setFromString(String s, int precision, boolean expd) {
        // The cap is the whole text length, so no digit is lost before rounding; precision works
        // as in setFromDouble.
        this.parseString(s, s.length());
        if (expd) {
            precision += this.exponent;
        } else if (precision == 0) {
            precision = -1;
        }

        this.roundAt(precision);
    }

    public final void setFromBigInteger(BigInteger bi, int precision) {
        String s = bi.toString();
        // For "-1200", trimming gives length 3 and exponent 5, and dropping the sign makes them 2
        // and 4, so "12" is copied from offset 1, which is 0.12 x 10^4.
        this.exponent = this.length = s.length();

        while(this.length > 1 && s.charAt(this.length - 1) == '0') {
            --this.length;
        }

        int offs;
        if (s.charAt(0) == '-') {
            offs = 1;
            --this.length;
            --this.exponent;
        } else {
            offs = 0;
        }

        this.ensureCapacity(this.length, 0);

        for(int i = 0; i < this.length; ++i) {
            this.digits[i] = (byte)s.charAt(i + offs);
        }

        if (precision > 0) {
            this.roundAt(precision);
        }

    }

    // round half to even: a trailing exact 5 rounds up only after an odd digit
    public final boolean shouldRoundUp(int roundAt) {
        boolean result = false;
        // At position 1, "26" and "2501" round up, "25" stays because '2' is even, and "35" rounds
        // up. At position 0 an exact 5 stays, having no digit before it.
        if (roundAt < this.length) {
            if (this.digits[roundAt] > 53) {
                result = true;
            } else if (this.digits[roundAt] == 53) {
                int i = roundAt + 1;

                while(i < this.length) {
                    if (this.digits[i] != 48) {
                        result = true;
                        break;
                    }

                    ++i;
                }

                if (!result && roundAt > 0) {
                    result = this.digits[roundAt - 1] % 2 != 0;
                }
            }
        }

        return result;
    }

    @Override
    public String toString() {
        // Debug form such as "0.125x10^1" for digits "125" and exponent 1.
        if (this.isZero()) {
            return "0";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("0.");

            for(int i = 0; i < this.length; ++i) {
                sb.append((char)this.digits[i]);
            }

            sb.append("x10^").append(this.exponent);
            return sb.toString();
        }
    }

    static {
        String longStr = Long.toString(Long.MIN_VALUE);

        for(int i = 0; i < 19; ++i) {
            minValueDigits[i] = (byte)longStr.charAt(i + 1);
        }

    }
}
