/*
 * Abstract FixedList subtype that only passes the capacity through.
 */
package unnamed;

public abstract class BoundedCollection<E> extends FixedList<E> {
    public BoundedCollection(int capacity) {
        super(capacity);
    }
}
