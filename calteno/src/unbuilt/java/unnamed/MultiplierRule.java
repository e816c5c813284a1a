/*
 * Number-format rule that multiplies a value by a fixed factor before formatting it. When the rule
 * text ends in "<<", a scaled mode is on: parse turns the main value into a fraction and shifts it
 * one more decimal place for each piece read ahead of it, and format pads with zeros.
 */
package unnamed;

import com.ibm.icu.text.RuleBasedNumberFormat;

import java.text.ParsePosition;

public class MultiplierRule extends BaseNumberFormat {
    public double multiplier;
    public boolean scaleDown;

    public MultiplierRule(int radix, double multiplier, NumberRule nf, 
                          RuleBasedNumberFormat rbnf, String ruleText) {
        // The superclass gets the text with one '<' removed, e.g. "#,##0<<" becomes "#,##0<",
        // while scaleDown still tests the unstripped text.
        super(radix, nf, rbnf, stripTrailingShift(ruleText));
        this.multiplier = multiplier;
        scaleDown = ruleText.endsWith("<<");
    }

    /**
     * Text without a trailing "<<", including text with a single trailing '<', is returned
     * unchanged.
     */
    public static String stripTrailingShift(String s) {
        if (s.endsWith("<<")) {
            // drop one '<' of the trailing "<<"
            return s.substring(0, s.length() - 1);
        }
        return s;
    }

    @Override
    public char getRuleChar() {
        return '<';
    }
    
    @Override
    public double getMultiplier(double n) {
        return multiplier;
    }

    @Override
    public Number parse(String text, ParsePosition parsePosition, double upperBound, double lowerBound, boolean all) {
        int origin = 0;
        if (scaleDown) {
            ParsePosition ppCopy = new ParsePosition(1);

            String temp = text;

            // Each pass asks rule for one more piece at the front. A pass that consumes nothing
            // ends the loop; each success adds to origin, advances parsePosition and skips the
            // spaces after it.
            while (temp.length() > 0 && ppCopy.getIndex() != 0) {
                ppCopy.setIndex(0);
                rule.parse(temp, ppCopy, 1).intValue();
                if (ppCopy.getIndex() == 0) {
                    break;
                }
                ++origin;

                parsePosition.setIndex(parsePosition.getIndex() + ppCopy.getIndex());
                temp = temp.substring(ppCopy.getIndex());
                for (;;) {
                    if (temp.length() > 0 && temp.charAt(0) == ' ') {
                        temp = temp.substring(1);
                        parsePosition.setIndex(parsePosition.getIndex() + 1);
                    } else {
                        break;
                    }
                }
            }
            // The main value is then parsed from a fresh string starting at index 0, with an upper
            // bound of 1.
            text = text.substring(parsePosition.getIndex());
            parsePosition.setIndex(0);
            upperBound = 1;
        }

        Number result = super.parse(text, parsePosition, upperBound, lowerBound, false);

        // in scaled mode, turn the parsed value into a fraction
        if (scaleDown) {
            long partialResult = result.longValue();
            long factor = 1;

            // smallest power of ten above partialResult
            while (factor <= partialResult) {
                factor *= 10;
            }

            for (int i = 0; i < origin; ++i) {
                // one more power of ten for each number parsed ahead of the main value
                factor *= 10;
            }
            // E.g. partialResult 25 with origin 2: factor goes 1, 10, 100, then 1000 and 10000,
            // giving 25/10000 = 0.0025; a result of 0 keeps factor 1 before the origin shifts.
            return new Double(((double)partialResult) / factor);

        }
        return result;
    }

    @Override
    public void format(double number, StringBuffer toInsertInto, int pos) {
        number = applyMultiplier(number);

        // in scaled mode, write a spaced zero for each power of ten the value falls short of the multiplier
        if (scaleDown && rule != null) {
            long res = (long)number;
            int origsize = toInsertInto.length();

            while ((res *= 10) < multiplier) {
                toInsertInto.insert(offset + pos, ' ');
                rule.formatLong(0, toInsertInto, offset + pos);
            }

            // pos moves past the inserted characters so the main value is written after them.
            pos += toInsertInto.length() - origsize;
        }

        if ((number == Math.floor(number)) && rule != null) {
            rule.formatLong((long)number, toInsertInto, pos + offset);
        } else if (rule != null) {
            rule.formatDouble(number, toInsertInto, pos + offset);
        } else {
            toInsertInto.insert(pos + offset, decimalFormat.format(number));
        }
    }

    @Override
    public boolean equals(Object that) {
        // Also requires an equal multiplier; hashCode returns a constant, so it stays consistent
        // with this.
        return super.equals(that) && multiplier == ((MultiplierRule)that).multiplier;
    }

    @Override
    public double applyMultiplier(double n) {
        // Rounds the product to the nearest whole number, e.g. 0.125 * 100 = 12.5 becomes 13.
        return Math.round(n * multiplier);
    }

    @Override
    public long applyMultiplierLong(long n) {
        return Math.round(n * multiplier);
    }

    @Override
    public double divide(double numerator, double denominator) {
        return numerator / denominator;
    }

    @Override
    public int hashCode() {
        return 42;
    }
}
