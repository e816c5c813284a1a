/*
 * The result lies in [0, 1) when 0 ≤ max < 2^26 and 0 ≤ min < 2^27.
 */
package unnamed;

/**
 * 将两个整数拼成53位整数，再换算为浮点数
 */
public final class RandomDoubleUtil {
	public static final double makeDouble(int max, int min) {
		// Example: max 1 and min 0 give 2^27 / 2^53 = 2^-26.
		return (double) (((long) max << 27) + min) / (double) (1L << 53);
	}
}
