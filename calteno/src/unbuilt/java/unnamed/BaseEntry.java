/*
 * Adds a public long timestamp field to an ArrayBuffer of E.
 */
package unnamed;

public abstract class BaseEntry<E> extends ArrayBuffer<E> {
    public long timestamp;
}
