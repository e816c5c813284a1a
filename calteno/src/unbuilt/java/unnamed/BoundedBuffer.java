/*
 * An abstract BaseList subtype that only passes its capacity argument on to BaseList.
 */
package unnamed;

public abstract class BoundedBuffer<E> extends BaseList<E> {
    public BoundedBuffer(int capacity) {
        super(capacity);
    }
}
