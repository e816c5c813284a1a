/*
 * Number-format rule that produces no output: both format methods leave output unchanged,
 * transforms, bounds and combine return 0, toString is empty and isNull reports true. Only parse
 * does any work, returning the upper bound as its numeric result.
 */
package unnamed;

import com.ibm.icu.text.RuleBasedNumberFormat;

import java.text.ParsePosition;

public class ConstantRuleFormat extends BaseNumberFormat {
    public ConstantRuleFormat(int radix, NumberRule rule, RuleBasedNumberFormat owner, String str) {
        super(radix, rule, owner, str);
    }

    @Override
    public void format(long number, StringBuffer output, int pos) {
    }

    @Override
    public void format(double number, StringBuffer output, int pos) {
    }

    @Override
    public double calcBound(double number) {
        return 0;
    }

    @Override
    public long transform(long number) {
        return 0;
    }

    @Override
    public double transform(double number) {
        return 0;
    }


    @Override
    public String toString() {
        return "";
    }

    /**
     * Override equals.
     */
    @Override
    public boolean equals(Object that) {
        return super.equals(that);
    }

    /**
     * Override hashCode.
     */
    @Override
    public int hashCode() {
        return 0x2A;
    }

    @Override
    public boolean isNull() {
        return true;
    }

    @Override
    public char tokenChar() {
        return ' ';
    }

    @Override
    public double combine(double lowerBound, double upperBound) {
        return 0;
    }

    @Override
    public Number parse(String text, ParsePosition parsePosition, double upperBound,
                        double lowerBound, boolean lenientParse) {
        // The cast truncates toward zero, and the comparison tells whether the bound was a whole
        // number.
        long r = (long) upperBound;
        if (upperBound == (double) r) {
            // Whole bounds come back as Long, so 5.0 gives 5L; fractional ones such as 2.5 fall
            // through to a Double.
            return r;
        }
        return new Double(upperBound);
    }
}
