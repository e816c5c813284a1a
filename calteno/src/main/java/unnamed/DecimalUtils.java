/*
 * Divides two floats or two doubles to a fixed number of decimals, cutting off extra digits with
 * ROUND_DOWN instead of rounding them.
 */
package unnamed;

import java.math.BigDecimal;

public class DecimalUtils {

    //保留小数，分母为0抛出异常
    public static float divide2(float dividend, float divisor, int scale) {
        // Using Float.toString makes 0.1f become BigDecimal 0.1 and not its long binary expansion.
        // For example, divide2(10, 3, 2) gives 3.33, and divide2(-10, 3, 2) gives -3.33.
        BigDecimal dd = new BigDecimal(Float.toString(dividend));
        BigDecimal divisorValue = new BigDecimal(Float.toString(divisor));
        return dd.divide(divisorValue, scale, BigDecimal.ROUND_DOWN).floatValue();
    }

    //保留小数，分母为0抛出异常
    public static double divide3(double dividend, double divisor, int scale) {
        BigDecimal dd = new BigDecimal(Double.toString(dividend));
        BigDecimal ss = new BigDecimal(Double.toString(divisor));
        return dd.divide(ss, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }
}
