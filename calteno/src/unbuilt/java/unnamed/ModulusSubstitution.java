package unnamed;

import com.ibm.icu.text.RuleBasedNumberFormat;

import java.text.ParsePosition;

/**
 * A substitution that formats the remainder of dividing the number being formatted
 * by the divisor.
 */
public class ModulusSubstitution extends BaseNumberFormat {
    /**
     * A zero divisor is rejected. The message splits description at pos, so pos 1 on ">>" shows ">
     * | >".
     */
    public ModulusSubstitution(int pos, double radix, RuleSet ruleSet, NumberRule rule, RuleBasedNumberFormat formatter, String description) {
        super(pos, rule, formatter, description);
        this.divisor = radix;

        if (divisor == 0) {
            throw new IllegalStateException("Substitution with bad divisor (" + radix + ") "
                    + description.substring(0, pos) + " | " + description.substring(pos));
        }

        // Only the exact text ">>>" keeps the given rule set. For anything else the rule set is
        // null and formatting and parsing defer to the base class.
        if (description.equals(">>>")) {
            this.ruleSet = ruleSet;
        } else {
            this.ruleSet = null;
        }
    }

    /**
     * Returns the divisor used by this substitution.
     * @param radix ignored
     * @return The divisor.
     */
    @Override
    public double getDivisor(double radix) {
        // The divisor is fixed, so radix plays no part.
        return divisor;
    }

    /**
     * Combines a parsed value with a partial result: the partial result rounded
     * down to a multiple of the divisor, plus the parsed value.
     * @param base the parsed value
     * @param mod the partial result
     * @return the combined value
     */
    @Override
    public double calcUpperBound(double base, double mod) {
        // For mod 1234, divisor 100 and base 56: 1234 - 34 + 56 = 1256.
        return mod - mod % divisor + base;
    }

    //-----------------------------------------------------------------------
    // operations
    //-----------------------------------------------------------------------

    /**
     * Formats the remainder with the rule set if one is set,
     * otherwise defers to the base class.
     * @param number                  The number being formatted.
     * @param toInsertInto            The string where the result of formatting this
     *                                substitution is to be inserted.
     * @param position                The position in the result string of the substitution
     *                                being formatted.
     */
    @Override
    public void formatDouble(double number, StringBuffer toInsertInto, int position) {
        if (ruleSet == null) {
            super.formatDouble(number, toInsertInto, position);
        } else {
            // format the remainder using our rule set
            number = transformDouble(number);
            // pos is this substitution's offset within the rule text, added to the insertion
            // point.
            ruleSet.formatDouble(number, toInsertInto, position + pos);
        }
    }

    /**
     * Formats the remainder with the rule set if one is set,
     * otherwise defers to the base class.
     * @param number                  The number being formatted.
     * @param toInsertInto            The string where the result of formatting this
     *                                substitution is to be inserted.
     * @param position                The position in the result string of the substitution
     *                                being formatted.
     */
    @Override
    public void formatLong(long number, StringBuffer toInsertInto, int position) {
        if (ruleSet == null) {
            super.formatLong(number, toInsertInto, position);
        } else {
            // format the remainder using our rule set
            number = transformLong(number);
            ruleSet.formatLong(number, toInsertInto, position + pos);
        }
    }

    //-----------------------------------------------------------------------
    // parsing
    //-----------------------------------------------------------------------


    /**
     * If this substitution owns a rule set, this function uses that rule set to parse
     * the text; otherwise it defers to the base class.
     * @param text                    The text being parsed.
     * @param pp                      The position at which to start parsing.  This
     *                                will be updated to point after the text this substitution
     *                                successfully parsed on exit.
     * @param baseValue               A partial parse result that should be
     *                                combined with this substitution's parse result
     * @return                        The result of parsing this substitution.
     */
    @Override
    public Number parse(String text, ParsePosition pp, double baseValue, double upperBound, boolean withZeros) {
        if (ruleSet == null) {
            return super.parse(text, pp, baseValue, upperBound, withZeros);
        } else {
            Number tempResult = ruleSet.parse(text, pp, false, upperBound);
            // An index of 0 is taken as no match, and the raw result is returned without
            // combining.
            if (pp.getIndex() == 0) {
                return tempResult;
            } else {
                // matched
                double result = calcUpperBound(tempResult.doubleValue(), baseValue);
                // The result goes through an intermediate variable so that a whole value
                // is returned as a Long and any other value as a Double.
                long longResult = (long)result;
                // Whole results come back as Long, for example 1256.0 as 1256. Others, such as
                // 12.5, come back as Double.
                if (result == longResult) {
                    return Long.valueOf(longResult);
                } else {
                    return new Double(result);
                }
            }
        }
    }

    /**
     * @param radix the radix for the owning rule set
     * @param exp the exponent of that radix for the divisor value of this substitution
     */
    @Override
    public void setDivisorFromPower(int radix, int exp) {
        // Radix 10 and exp 2 give 100. Math.pow returns 0 for radix 0 with a positive exp, and
        // that is rejected.
        divisor = Math.pow(radix, exp);
        if (divisor == 0) {
            throw new IllegalStateException("Substitution with bad divisor");
        }
    }

    @Override
    public double transformDouble(double number) {
        // Java's % keeps the dividend's sign, so -7 % 5 is -2. 7.5 % 5 is 2.5, which floors to 2.
        return Math.floor(number % divisor);
    }

    @Override
    public long transformLong(long number) {
        // The remainder is taken in double arithmetic, so longs above 2^53 are rounded first.
        return (long)(Math.floor(number % divisor));
    }

    @Override
    public boolean isModulusSubstitution() {
        return true;
    }

    @Override
    public char tokenChar() {
        return '>';
    }

    /**
     * Compares two substitutions for equality.
     * @param that The substitution to compare this one to
     * @return    True if the two substitutions are the same
     */
    @Override
    public boolean equals(Object that) {
        // The divisor is compared only once super.equals has returned true.
        return super.equals(that) && divisor == ((ModulusSubstitution)that).divisor;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since equal substitutions always share it.
        return 42;
    }

    //-----------------------------------------------------------------------
    // data members
    //-----------------------------------------------------------------------

    /**
     * The amount to divide the number being formatted by before formatting it with this substitution.
     */
    public double divisor;

    /**
     * The rule set used to format the result; set only for a &gt;&gt;&gt; substitution,
     * null otherwise.
     */
    public RuleSet ruleSet;

}
