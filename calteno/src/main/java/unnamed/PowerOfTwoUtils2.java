package unnamed;

public final class PowerOfTwoUtils2 {

    private PowerOfTwoUtils2() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * 1<<x 向上取最小2的幂次方
     *
     * @param value value
     * @return power of two
     */
    public static int nextPowerOfTwo(int value) {
        // Rounds up: 5 gives 8, 8 stays 8, and 0 and 1 give 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * 判断一个数是否是2的幂
     *
     * @param value value
     * @return 是否是2的幂次方
     */
    public static boolean isPowerOfTwo(int value) {
        return value > 0 && (value & (value - 1)) == 0;
    }
}
