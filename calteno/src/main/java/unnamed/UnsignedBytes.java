package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Static utility methods pertaining to {@code byte} primitives that interpret values as
 * <i>unsigned</i> (that is, any negative value {@code b} is treated as the positive value
 * {@code 256 + b}).
 *
 */
@GwtIncompatible
public final class UnsignedBytes {
	private UnsignedBytes() {
	}

	/**
	 * Returns the value of the given byte as an integer, when treated as unsigned. That is, returns
	 * {@code value + 256} if {@code value} is negative; {@code value} itself otherwise.
	 */
	// 在java中，byte类型有符号8位，取值在-128~127，我们现在要获取无符号值0~255，可这样处理
	public static int toInt(byte value) {
		// The mask drops sign extension, so (byte) -1 becomes 255.
		return value & 0xFF;
	}

	/**
	 * Checked cast to byte. Throws if the value does not fit into an unsigned byte (0 to 255).
	 */
	@CanIgnoreReturnValue
	public static byte checkedCast(long value) {
		// The shift leaves zero only for 0 to 255. For example, 256 >> 8 is 1 and -1 >> 8 is -1,
		// so both are rejected.
		Preconditions.checkArgument(value >> 8 == 0, "out of range: %s", value);
		return (byte) value;
	}


	/**
	 * Compares the two specified {@code byte} values, treating them as unsigned values between
	 * {@code 0} and {@code 255} inclusive. For example, {@code (byte) -127} is considered greater than
	 * {@code (byte) 127} because it is seen as having the value of positive {@code 129}.
	 *
	 * @param a the first {@code byte} to compare
	 * @param b the second {@code byte} to compare
	 * @return a negative value if {@code a} is less than {@code b}; a positive value if {@code a} is
	 * greater than {@code b}; or zero if they are equal
	 */
	// 由于toInt时，已经转为正数了，所以直接比较大小就可以了。
	public static int compare(byte a, byte b) {
		// Both operands lie in 0 to 255, so the difference stays within -255 to 255 and cannot
		// overflow. For example, (byte) -127 against 127 gives 129 - 127 = 2.
		return toInt(a) - toInt(b);
	}

}
