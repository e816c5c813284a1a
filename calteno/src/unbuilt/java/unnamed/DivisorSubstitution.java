/*
 * Implements a substitution, marked by the '<' token, that divides the number being formatted by a
 * divisor and multiplies a parsed value back by it when restoring. The divisor is set at
 * construction or replaced by setDivisor as radix raised to exponent. A zero divisor is refused in
 * both places.
 */
package unnamed;

import com.ibm.icu.text.RuleBasedNumberFormat;

public class DivisorSubstitution extends BaseNumberFormat {
    public double divisor;

    public DivisorSubstitution(int pos, double divisor, NumberRule ldr, RuleBasedNumberFormat formatter, String description) {
        super(pos, ldr, formatter, description);

        this.divisor = divisor;
        // The error message splits description at pos, so pos must lie within the description's
        // length.
        if (divisor == 0.0) {
            throw new IllegalStateException("Substitution with bad divisor ("
                    + divisor + ") "
                    + description.substring(0, pos) + " | " + description.substring(pos));
        }
    }

    @Override
    public boolean equals(Object that) {
        if (super.equals(that)) {
            DivisorSubstitution that2 = (DivisorSubstitution)that;
            return this.divisor == that2.divisor;
        }
        return false;
    }

    @Override
    public double divisorValue(double number) {
        return divisor;
    }

    @Override
    public char tokenChar() {
        return '<';
    }

    @Override
    public void setDivisor(int radix, int exponent) {
        // For example, radix 10 with exponent 2 gives 100; a radix of 0 with a positive exponent
        // gives 0 and is rejected.
        this.divisor = Math.pow(radix, exponent);
        if (this.divisor == 0) {
            throw new IllegalStateException("Substitution with divisor 0");
        }
    }

    @Override
    public double restoreValue(double number, double rollbackDivisor) {
        return number * divisor;
    }

    @Override
    public long transformValue(long number) {
        // The long is divided as a double and floored; 1234 with divisor 100 yields 12.
        return (long)Math.floor(number / divisor);
    }

    @Override
    public double transformValue(double number) {
        // without a rule set the quotient keeps its fraction
        if (ruleSet == null) {
            return number / divisor;
        } else {
            return Math.floor(number / divisor);
        }
    }

    @Override
    public int hashCode() {
        // Constant, so objects that are equal always share a hash code.
        return 42;
    }
}
