/*
 * Lets callers fetch a V by key K and an extra argument D, with separate regular and default
 * lookups.
 */
package unnamed;

public abstract class DualKeyedProvider<K, V, D> {
    public abstract V fetch(K key, D arg);

    public abstract V fetchDefault(K key, D arg);

}
