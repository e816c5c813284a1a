/*
 * Number-format rule piece for the '=' symbol that leaves values unchanged: adjustValue and both
 * string conversions return their input, and doApply returns the bottom value and ignores the
 * previous one.
 */
package unnamed;

import com.ibm.icu.text.RuleBasedNumberFormat;

public class EqualsOperator extends BaseNumberFormat{

    public EqualsOperator (int produce, NumberRule numberRule, RuleBasedNumberFormat ruleFormat, String token){
        super(produce, numberRule, ruleFormat, token);
        // The check runs after the superclass has received the token and rejects a token that is
        // exactly "==".
        if (token.equals("==")) {
            throw new IllegalArgumentException("== is not a legal token");
        }
    }

    @Override
    public double adjustValue(double value) {
        return value;
    }

    @Override
    public double doApply(double bottom, double previous) {
        return bottom;
    }

    @Override
    public long doStringToLong(long value) {
        return value;
    }

    @Override
    public char getInternalSymbol() {
        return '=';
    }

    @Override
    public double doStringToDouble(double value) {
        return value;
    }
}
