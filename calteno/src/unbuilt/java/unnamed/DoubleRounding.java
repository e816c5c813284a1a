/*
 * Rounds finite doubles to integral values, still as doubles, under a RoundingMode, and converts
 * the result to long after a range check. Whether a value is integral is tested by comparing the
 * trailing zero bits of its significand with its binary exponent.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;

import java.math.RoundingMode;

@GwtCompatible(emulated = true)
public final class DoubleRounding {

  public static final double LN_2 = Math.log(2);

  @VisibleForTesting
  public static final double[] everySixteenthFactorial = {
    1.0,
    2.0922789888E13,
    2.631308369336935E35,
    1.2413915592536073E61,
    1.2688693218588417E89,
    7.156945704626381E118,
    9.916779348709496E149,
    1.974506857221074E182,
    3.856204823625804E215,
    5.5502938327393044E249,
    4.7147236359920616E284
  };

  private DoubleRounding() {}

  @GwtIncompatible
  public static boolean isMathematicalInteger(double x) {
    // Zero is tested separately because it has no set bits. For 2.5, the exponent is 1 and the
    // fraction bits are 01 followed by 50 zeros, so 52 - 50 = 2 exceeds 1 and the value is not
    // integral.
    return DoubleBits.isFinite(x)
        && (x == 0.0
            || 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificandBits(x))
                <= Math.getExponent(x));
  }

  @GwtIncompatible
  public static double round(double x, RoundingMode mode) {
    if (!DoubleBits.isFinite(x)) {
      throw new ArithmeticException("input is infinite or NaN");
    }
    switch (mode) {
      case UNNECESSARY:
        RoundingChecks.requireRoundingUnnecessary(isMathematicalInteger(x));
        return x;
      case FLOOR:
        // The cast truncates toward zero, so for a negative non-integer one less gives the floor:
        // -2.5 becomes -2, then -3. Non-integral doubles lie below 2^52 in magnitude, so the cast
        // cannot overflow.
        return (x >= 0.0 || isMathematicalInteger(x)) ? x : (long) x - 1L;
      case CEILING:
        return (x <= 0.0 || isMathematicalInteger(x)) ? x : (long) x + 1L;
      case DOWN:
        return x;
      case UP:
        return isMathematicalInteger(x) ? x : (long) x + (x > 0.0 ? 1L : -1L);
      case HALF_EVEN:
        return Math.rint(x);
      case HALF_UP:
        {
          double z = Math.rint(x);
          if (Math.abs(x - z) == 0.5) {
            // rint breaks ties toward even, so an exact half is moved away from zero instead: 2.5
            // becomes 3.0 and -2.5 becomes -3.0.
            return x + Math.copySign(0.5, x);
          } else {
            return z;
          }
        }
      case HALF_DOWN:
        {
          double z = Math.rint(x);
          if (Math.abs(x - z) == 0.5) {
            return x;
          } else {
            return z;
          }
        }
      default:
        throw new AssertionError();
    }
  }

  @GwtIncompatible
  public static long roundToLong(double x, RoundingMode mode) {
    double z = round(x, mode);
    RoundingChecks.requireInLongRange((-9.223372036854776E18 - z < 1.0) & (z < 9.223372036854776E18), x, mode);
    return (long) z;
  }
}
