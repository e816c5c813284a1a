/*
 * Subtracts an amount from the int stored under a key in HealthPrefs, e.g. a stored 10 decremented
 * by 3 leaves 7.
 */
package unnamed;

public final class CounterDecrementer {

    public HealthPrefs store;

    public CounterDecrementer(HealthPrefs store) {
        this.store = store;
    }

    public final void decrement(String key, int value) {
        store.putInt(key, store.getInt(key) - value);
    }
}
