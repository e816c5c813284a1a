package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class MathUtils {
  private static transient IpChange $ipChange;

  /**
   * @return of mimimum: min and maximum: max between input and limits, end points included
   */
  public static int clamp(int input, int min, int max) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "31623")) {
      return (Integer) change.ipc$dispatch("31623", new Object[]{input, min, max});
    }
    // Throws even when input already lies between the bounds. Example: clamp(15, 0, 10) returns 10
    // and clamp(-3, 0, 10) returns 0.
    if (min > max) {
      throw new IllegalArgumentException("lowerBound <= upperBound");
    }
    if (input < min) {
      return min;
    } else if (input > max) {
      return max;
    }
    return input;
  }

  /**
   * @param a float to be compared
   * @param b float to be compared
   * @param epsilon delta that the two floats can be and still considered equal
   * @return true if value {@param a} is equal to value {@param b} within {@param epsilon}
   */
  public static boolean nearlyEquals(float a, float b, float epsilon) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "31635")) {
      return (Boolean) change.ipc$dispatch("31635", new Object[]{a, b, epsilon});
    }
    // The comparison is strict, so an epsilon of 0 is never met and NaN never matches. Example:
    // (1.0f, 1.05f, 0.1f) gives true.
    return Math.abs(a - b) < epsilon;
  }

  /**
   * @return value if value is within [min,max], or defaultValue if it is not
   */
  public static int valueOrDefault(int value, int min, int max, int defaultValue) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "31600")) {
      return (Integer) change.ipc$dispatch("31600", new Object[]{value, min, max, defaultValue});
    }
    // The bounds are not checked, so min > max always yields defaultValue. Example: (12, 0, 10, 5)
    // returns 5.
    if (min <= value && value <= max){
      return value;
    }
    return defaultValue;
  }

  /**
   * @return if value is in range [min,max] (end points included)
   */
  public static boolean isInRange(int value, int min, int max) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "31659")) {
      return (Boolean) change.ipc$dispatch("31659", new Object[]{value, min, max});
    }
    // Like valueOrDefault, this accepts min > max without an error and just returns false.
    return value >= min && value <= max;
  }
}
