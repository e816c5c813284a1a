package unnamed;

import com.ibm.icu.text.RuleBasedNumberFormat;

/**
 * Rule part marked by the '<' token: it uses the integral part of the number,
 * and its value has no upper bound.
 */
public class SeparatorRule extends BaseNumberFormat {
    public SeparatorRule(int radix, NumberRule alignRule, RuleBasedNumberFormat owner, String text) {
        super(radix, alignRule, owner, text);
    }

    @Override
    public char symbol() {
        return '<';
    }

    @Override
    public double add(double base, double increment) {
        return base + increment;
    }

    @Override
    public double maxValue(double radixWithExp) {
        // No upper bound, as the '<' rule allows any magnitude.
        return Double.MAX_VALUE;
    }

    @Override
    public double floor(double d) {
        // Keeps the integral part, rounding down: 2.7 gives 2.0, but -2.5 gives -3.0.
        return Math.floor(d);
    }

    @Override
    public long identity(long a) {
        return a;
    }
}
