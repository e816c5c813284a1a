/*
 * A JobNodeBase whose remove is final and always throws UnsupportedOperationException.
 */
package unnamed;

/**
 * 预备占位 JobNode
 */
public class UnsupportedStub extends JobNodeBase {

    @Override
    public final boolean remove() {
        throw new UnsupportedOperationException();
    }

}
