/*
 * A substitution for an ICU rule-based number format whose transforms keep only a value minus its
 * floor and add parsed results to the base value. In digit mode (description ">>" or ">>>", or the
 * rule is the inherited numberRule), it formats and parses the number one digit at a time through
 * numberRule. Digits are separated by spaces unless the description is ">>>". Outside digit mode,
 * both formatting and parsing fall back to the base class.
 */
package unnamed;

import com.ibm.icu.text.RuleBasedNumberFormat;

import java.text.ParsePosition;

public class GroupingNumberFormat extends BaseNumberFormat {
   public boolean useSeparator = false;
   public boolean spaced = true;

   public GroupingNumberFormat(int position, NumberRule rule, RuleBasedNumberFormat format, String description) {
      super(position, rule, format, description);
      if (description.equals(">>") || description.equals(">>>") || rule == this.numberRule) {
         this.useSeparator = true;
         if (description.equals(">>>")) {
            this.spaced = false;
         }
      } else {
         // Outside digit mode the rule is switched to fractional form before base-class handling
         // is used.
         this.numberRule.makeFractional();
      }

   }

   @Override
   public double zeroValue(double value) {
      return 0.0D;
   }

   @Override
   public long integerOffset(long value) {
      return 0L;
   }

   @Override
   public double addValues(double newValue, double oldValue) {
      return newValue + oldValue;
   }

   @Override
   public double fraction(double value) {
      return value - Math.floor(value);
   }

   @Override
   public char separatorChar() {
      return '>';
   }

   @Override
   public Number parseNumber(String text, ParsePosition parsePosition, double baseValue, double upperBound, boolean lenientParse) {
      if (!this.useSeparator) {
         // Passes 0 as the upper bound instead of the given upperBound.
         return super.parseNumber(text, parsePosition, baseValue, 0.0D, lenientParse);
      } else {
         // The index starts at 1 only so that the loop is entered; each pass resets it to 0, and a
         // pass that consumes nothing ends the loop.
         ParsePosition workPosition = new ParsePosition(1);
         DecimalNumber digitList = new DecimalNumber();

         while(text.length() > 0 && workPosition.getIndex() != 0) {
            workPosition.setIndex(0);
            int digit = this.numberRule.parse(text, workPosition, 10.0D).intValue();
            // In lenient mode, text the rule cannot read is tried as a plain decimal number.
            if (lenientParse && workPosition.getIndex() == 0) {
               Number parsed = this.ruleFormat.getDecimalFormat().parse(text, workPosition);
               if (parsed != null) {
                  digit = parsed.intValue();
               }
            }

            if (workPosition.getIndex() != 0) {
               // store the digit as its ASCII character
               digit += 48;
               digitList.appendDigit(digit);
               // The caller's position advances by the characters consumed, and spaces skipped
               // after each digit are counted as well.
               parsePosition.setIndex(parsePosition.getIndex() + workPosition.getIndex());
               text = text.substring(workPosition.getIndex());

               while(text.length() > 0 && text.charAt(0) == ' ') {
                  text = text.substring(1);
                  parsePosition.setIndex(parsePosition.getIndex() + 1);
               }
            }
         }

         // No parsed digits gives 0; the result is then added to baseValue.
         double result = digitList.length == 0 ? 0.0D : digitList.toDouble();
         result = this.addValues(result, baseValue);
         return new Double(result);
      }
   }

   @Override
   public void formatNumber(double number, StringBuffer toInsertInto, int position) {
      if (!this.useSeparator) {
         super.formatNumber(number, toInsertInto, position);
      } else {
         DecimalNumber digitList = new DecimalNumber();
         digitList.setFromDouble(number, 20, true);
         boolean pastFirst = false;

         // Digits are taken from last to first, and each is inserted at the same spot, so they
         // come out in order. For 0.25 the digits are "25": "5" is written first, then "2" is
         // inserted before it with a space, giving the words for 2 and 5.
         while(digitList.length > Math.max(0, digitList.exponent)) {
            if (pastFirst && this.spaced) {
               toInsertInto.insert(this.pos + position, ' ');
            } else {
               pastFirst = true;
            }

            int digit = digitList.digits[--digitList.length] - 48;
            this.numberRule.format(digit, toInsertInto, this.pos + position);
         }

         // A negative exponent adds leading zeros in front. For 0.05 the digits are "5" with
         // exponent -1, so one zero word is inserted before the five.
         while(digitList.exponent < 0) {
            if (pastFirst && this.spaced) {
               toInsertInto.insert(this.pos + position, ' ');
            } else {
               pastFirst = true;
            }

            this.numberRule.format(0L, toInsertInto, this.pos + position);
            ++digitList.exponent;
         }
      }

   }
}
