/*
 * Abstract ConsumerIndexQueue subclass that only passes its size to the super constructor.
 */
package unnamed;

public abstract class BoundedList2<E> extends ConsumerIndexQueue<E> {
    public BoundedList2(int size) {
        super(size);
    }
}
