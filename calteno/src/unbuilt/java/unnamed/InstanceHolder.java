/*
 * Exposes one eagerly created instance; the private constructor blocks creation elsewhere.
 */
package unnamed;

public final class InstanceHolder extends BaseSingleton {

    private InstanceHolder() {
    }

    public static final InstanceHolder instance = new InstanceHolder();
    public static BaseSingleton getInstance() {
        return instance;
    }
}
