package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtIncompatible;

/**
 * Static utility methods pertaining to {@code double} primitives, that are not already found in
 * either {@link Double} or {@link Math}.
 */
@GwtIncompatible
public final class DoubleUtils {

  /** Private constructor to prevent initialization */
  private DoubleUtils() {}

  /**
   * Returns {@code value} if it is positive, otherwise zero. NaN is rejected.
   *
   * @param value any number
   * @return This method returns the argument to facilitate use as an expression.
   */
  public static double clampToNonNegative(double value) {
    // This check comes before the comparison because NaN > 0 is false and would otherwise return
    // 0. Note that -0.0 also returns +0.0.
    Preconditions.checkArgument(!Double.isNaN(value));
    return value > 0 ? value : 0;
  }

  /**
   * Returns significand of a normal {@code value}, otherwise the behavior is unspecified. Unlike
   * {@link Math#getExponent} a significand can be used to build a new {@code double} using a given
   * exponent and the {@link Math#scalb} utility method.
   *
   * @param value a normal value
   * @return normal value significand bits
   */
  public static long getSignificandBits(double value) {
    Preconditions.checkArgument(isNormal(value), "not a normal value");
    int exponent = Math.getExponent(value);
    long bits = Double.doubleToRawLongBits(value);
    // This keeps the 52 fraction bits.
    bits &= 0xfffffffffffffL;
    // Zero and subnormals (exponent MIN_EXPONENT - 1) are shifted left by one. Normal values gain
    // the implicit leading bit 2^52. For example, 1.0 gives 0x10000000000000 and 1.5 gives
    // 0x18000000000000.
    return (exponent == Double.MIN_EXPONENT - 1) ? bits << 1 : bits | 0x10000000000000L;
  }

  /** True if {@code value} is finite, i.e. neither infinite nor NaN. */
  public static boolean isNormal(double value) {
    // getExponent returns MAX_EXPONENT + 1 only for infinity and NaN, so zero and subnormals also
    // pass.
    return Math.getExponent(value) <= Double.MAX_EXPONENT;
  }
}
