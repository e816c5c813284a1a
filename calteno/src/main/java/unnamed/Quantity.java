/*
 * Immutable amount paired with an ICU MeasureUnit; the constructor throws NullPointerException if
 * either one is null.
 */
package unnamed;

import com.ibm.icu.util.MeasureUnit;

public class Quantity {
    public final Number amount;
    public final MeasureUnit unit;

    public Quantity(Number amount, MeasureUnit unit) {
        if (amount != null && unit != null) {
            this.amount = amount;
            this.unit = unit;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Numbers of different classes still match when their double values are equal: Integer 2 and
     * Double 2.0 fail equals, but then 2.0 == 2.0 holds.
     */
    public static boolean numbersEqual(Number w, Number h) {
        if (w.equals(h)) {
            return true;
        } else {
            double wDouble = w.doubleValue();
            double hDouble = h.doubleValue();
            return wDouble == hDouble;
        }
    }

    public Number getAmount() {
        return this.amount;
    }

    public MeasureUnit getUnit() {
        return this.unit;
    }

    /**
     * The units must be equal, and the amounts are compared with numbersEqual.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Quantity)) {
            return false;
        } else {
            Quantity rhs = (Quantity)other;
            return this.unit.equals(rhs.unit) && numbersEqual(this.amount, rhs.amount);
        }
    }

    public int hashCode() {
        // The hash uses the double value, so quantities that are equal through numbersEqual, such
        // as 2 and 2.0 of the same unit, hash alike.
        return Double.valueOf(this.amount.doubleValue()).hashCode() * 31 + this.unit.hashCode();
    }

    public String toString() {
        String amountText = this.amount.toString();
        return amountText + " " + this.unit.toString();
    }

}
