/*
 * An AbstractElementList whose four capability checks all return true, each declared final so
 * subclasses cannot change these answers.
 */
package unnamed;

public class FixedSizeList2<E> extends AbstractElementList<E> {
    @Override
    public final boolean isImmutable() {
        return true;
    }

    @Override
    public final boolean isFixedSize() {
        return true;
    }

    @Override
    public final boolean isAccessOrdered() {
        return true;
    }

    @Override
    public final boolean isThreadSafe() {
        return true;
    }
}
