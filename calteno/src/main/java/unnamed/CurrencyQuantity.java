/*
 * A Quantity whose unit is an ICU Currency; getCurrency reads it back by casting the stored unit.
 */
package unnamed;

import com.ibm.icu.util.Currency;

public class CurrencyQuantity extends Quantity {

    public CurrencyQuantity(Number number, Currency unit) {
        super(number, unit);
    }

    public Currency getCurrency() {
        return (Currency) getUnit();
    }
}
