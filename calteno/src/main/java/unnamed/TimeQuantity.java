package unnamed;

import com.ibm.icu.util.TimeUnit;

/**
 * Takes an ICU TimeUnit, so the unit is always a time unit.
 */
public class TimeQuantity extends Quantity {

	/**
	 * Construct a quantity from a Number and a time unit
	 */
	public TimeQuantity(Number number, TimeUnit unit) {
		super(number, unit);
	}
}
