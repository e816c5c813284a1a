/*
 * Static helper that rounds an int up to a power of two.
 */
package unnamed;

/**
 * 2的幂运算工具类
 *
 */
public final class PowerOfTwoUtils {

    private PowerOfTwoUtils() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * 将一个数向上取整到最接近的2的幂
     *
     * @param x 需要向上取整的数
     * @return 最接近的2的幂
     */
    public static int roundUpToPowerOfTwo(int x) {
        // For x=5: x-1=4 has 29 leading zeros, so 1<<3 gives 8. For x=8 the result stays 8. x=1
        // gives 1<<0=1. x=0 gives 1<<32, which Java masks to 1. Any x above 2^30 gives 1<<31,
        // which is negative.
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }
}
